package com.daldavel.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.c;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a.a.c_2;
import com.b.a.b_2;
import com.daldavel.reveal.lib.R;
import com.daldavel.config.SplashConfig;
import com.daldavel.util.LayoutResolver;
import com.daldavel.reveal.lib.util.RevealCenter;

import io.codetail.a.e;

public abstract class BaseSplashActivity extends c {
    private boolean revealStarted = false;
    private int layoutType = 0;
    private SplashConfig config;
    private RelativeLayout rootLayout;
    private ImageView logoView;
    private AppCompatTextView titleView;
    private FrameLayout loaderContainer;
    private com.b.a.a_2 loader;



    public void applyTitleFont(final String titleFontPath) {
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), titleFontPath);
        titleView.setTypeface(typeface);
    }


    public void initLayout(int layoutType) {
        setContentView(R.layout.activity_main_lib);
        rootLayout = (RelativeLayout) findViewById(R.id.rlColor);
        titleView = (AppCompatTextView) findViewById(R.id.txtTitle);
        switch (layoutType) {
            case 1:
                loaderContainer = (FrameLayout) findViewById(R.id.flCentral);
                setupLoader();
                break;
            case 2:
                logoView = (ImageView) findViewById(R.id.imgLogo);
                logoView.setImageResource(config.getRevealColor());
                break;
        }
    }


    public void setupLoader() {
        int size = getResources().getDimensionPixelSize(R.dimen.fourthSampleViewSize);
        FrameLayout.LayoutParams loaderLayoutParams = new FrameLayout.LayoutParams(size, size);
        loaderLayoutParams.setMargins(0, 0, 0, 50);

        loader = new b_2()
                .a(loaderContainer)
                .a(loaderLayoutParams)
                .a(config.getImageUrl())
                .a(config.getLoaderHeight(), config.getLoaderWidth())
                .c(config.getLoaderStyle())
                // The colour resources are passed as opaque RGB values
                .a(Color.parseColor(String.format("#%06X", (0xFFFFFF & getResources().getColor(config.getTrackColor())))))
                                .b(Color.parseColor(String.format("#%06X", (0xFFFFFF & getResources().getColor(config.getFillColor())))))
                .d(config.getFadeInDuration())
                .e(config.getFadeOutDuration())
                .a(new com.b.a.a.b())
                .a();

        loader.setOnStateChangeListener(new com.b.a.c.a_2() {
            @Override
            public void a(int state) {
                if (state == 3) {
                    showTitle();
                }
            }
        });
    }



    public void startReveal() {
        final int startRadius = 0;
        int endRadius = Math.max(rootLayout.getWidth(), rootLayout.getHeight()) + rootLayout.getHeight() / 2;
        int centerX = RevealCenter.resolve(rootLayout, config.getLayoutType());
        int centerY = RevealCenter.resolve(rootLayout, config.getRingCount());

        rootLayout.setBackgroundColor(getResources().getColor(config.getBackgroundColor()));

        io.codetail.a.b revealAnimator = e.a(rootLayout ,centerY , centerX  , startRadius, endRadius);

        revealAnimator.a(new AccelerateDecelerateInterpolator());
        revealAnimator.a(config.getDuration());
        revealAnimator.a(new io.codetail.a.b.a_2() {


            @Override
            public void a() {

            }


            @Override
            public void b() {

            }


            @Override
            public void c() {

            }


            @Override
            public void d() {
                if (layoutType == 1) {
                    loader.a();
                } else {
                    showLogo();
                }
            }
        });

        revealAnimator.a();
        revealStarted = true;
    }


    public void showLogo() {
        logoView.setVisibility(View.VISIBLE);
        logoView.setImageResource(config.getRevealColor());
        c_2.a(config.getLogoAnimation())
                .a(new com.c.a.a_2.a_3() {


                    @Override
                    public void a(com.c.a.a_2 animator) {

                    }


                    @Override
                    public void b(com.c.a.a_2 animator) {
                        showTitle();
                    }


                    @Override
                    public void c(com.c.a.a_2 animator) {

                    }
                })
                .a(config.getLogoDuration())
                .a(logoView);
    }


    public void showTitle() {
        titleView.setText(config.getTitle());
        titleView.setTextSize(config.getTitleSize());
        titleView.setTextColor(getResources().getColor(config.getTitleColor()));

        if (!config.getTitleFontPath().isEmpty())
            applyTitleFont(config.getTitleFontPath());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.flCentral);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleView.setLayoutParams(layoutParams);
        titleView.setVisibility(View.VISIBLE);

        c_2.a(config.getTitleAnimation())
                .a(new com.c.a.a_2.a_3() {


                    @Override
                    public void a(com.c.a.a_2 animator) {

                    }


                    @Override
                    public void b(com.c.a.a_2 animator) {
                        onSplashFinished();
                    }


                    @Override
                    public void c(com.c.a.a_2 animator) {

                    }
                })
                .a(config.getTitleDuration())
                .a(titleView);
    }


    /**
     * Lets subclasses adjust the splash settings before the layout is built.
     */
    public abstract void configure(SplashConfig config);


    /**
     * When the splash reveal finish, these method will be called,
     * override it so you can change to another activity, for instance.
     */
    public abstract void onSplashFinished();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Create a new SplashConfig
        config = new SplashConfig();

        //Let the subclass apply its settings
        configure(config);

        layoutType = LayoutResolver.resolveLayoutType(config);

        initLayout(layoutType);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //Only execute once
        if (hasFocus && !revealStarted) {
            startReveal();
        }
    }

}
