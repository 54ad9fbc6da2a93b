package com.talrarel.supers.secure.messenger.activity;

import android.content.Intent;

import com.daimajia.androidanimations.library.Techniques;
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
        config.setLogoImage(R.mipmap.ic_launcher);
        config.setLogoDuration(2000);
        config.setLogoAnimation(Techniques.Bounce);
        
        config.setTitle(StringDecoder.decode(""));
        config.setTitleColor(R.color.white);
        config.setTitleSize(30f);
        config.setTitleDuration(3000);
        config.setTitleAnimation(Techniques.FlipInX);
    }

    @Override
    public void onSplashFinished() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
