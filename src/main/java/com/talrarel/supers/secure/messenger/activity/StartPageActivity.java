package com.talrarel.supers.secure.messenger.activity;

import android.content.Intent;

import com.a.a.a.b_2;
import com.daldavel.config.SplashConfig;
import com.daldavel.ui.BaseSplashActivity;
import com.talrarel.supers.secure.messenger.R;

import text.codec.StringDecoder;

public class StartPageActivity extends BaseSplashActivity {

    @Override
    public void configure(SplashConfig config) {
        config.setBackgroundColor(R.color.primary);
        config.setDuration(2000);
        config.setRingCount(4);
        
        config.setLayoutType(2);
        config.setRevealColor(R.mipmap.ic_launcher);
        config.setLogoDuration(2000);
        config.setLogoAnimation(b_2.Bounce);
        
        config.setTitle(StringDecoder.decode(""));
        config.setTitleColor(R.color.white);
        config.setTitleSize(30f);
        config.setTitleDuration(3000);
        config.setTitleAnimation(b_2.FlipInX);
    }

    @Override
    public void onSplashFinished() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
