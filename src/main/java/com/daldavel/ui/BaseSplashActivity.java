package com.daldavel.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.YoYo;
import com.github.jorgecastillo.FillableLoaderBuilder;
import com.github.jorgecastillo.State;
import com.daldavel.reveal.lib.R;
import com.daldavel.config.SplashConfig;
import com.daldavel.util.LayoutResolver;
import com.daldavel.reveal.lib.util.RevealCenter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

public abstract class BaseSplashActivity extends AppCompatActivity {
    private boolean revealStarted = false;
    private int layoutType = 0;
    private SplashConfig config;
    private RelativeLayout rootLayout;
    private ImageView logoView;
    private AppCompatTextView titleView;
    private FrameLayout loaderContainer;
    private com.github.jorgecastillo.FillableLoader loader;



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
                logoView.setImageResource(config.getLogoImage());
                break;
        }
    }


    public void setupLoader() {
        int size = getResources().getDimensionPixelSize(R.dimen.fourthSampleViewSize);
        FrameLayout.LayoutParams loaderLayoutParams = new FrameLayout.LayoutParams(size, size);
        loaderLayoutParams.setMargins(0, 0, 0, 50);

        loader = new FillableLoaderBuilder()
                .parentView(loaderContainer)
                .layoutParams(loaderLayoutParams)
                .svgPath(config.getImageUrl())
                .originalDimensions(config.getLoaderHeight(), config.getLoaderWidth())
                .strokeWidth(config.getStrokeWidth())
                // The colour resources are passed as opaque RGB values
                .strokeColor(Color.parseColor(String.format("#%06X", (0xFFFFFF & getResources().getColor(config.getTrackColor())))))
                                .fillColor(Color.parseColor(String.format("#%06X", (0xFFFFFF & getResources().getColor(config.getFillColor())))))
                .strokeDrawingDuration(config.getFadeInDuration())
                .fillDuration(config.getFadeOutDuration())
                .clippingTransform(new com.github.jorgecastillo.clippingtransforms.PlainClippingTransform())
                .build();

        loader.setOnStateChangeListener(new com.github.jorgecastillo.listener.OnStateChangeListener() {
            @Override
            public void onStateChange(int state) {
                if (state == State.FINISHED) {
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

        SupportAnimator revealAnimator = ViewAnimationUtils.createCircularReveal(rootLayout ,centerX , centerY  , startRadius, endRadius);

        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimator.setDuration(config.getDuration());
        revealAnimator.addListener(new SupportAnimator.AnimatorListener() {


            @Override
            public void onAnimationStart() {

            }


            @Override
            public void onAnimationEnd() {
                if (layoutType == 1) {
                    loader.start();
                } else {
                    showLogo();
                }
            }


            @Override
            public void onAnimationCancel() {

            }


            @Override
            public void onAnimationRepeat() {

            }
        });

        revealAnimator.start();
        revealStarted = true;
    }


    public void showLogo() {
        logoView.setVisibility(View.VISIBLE);
        logoView.setImageResource(config.getLogoImage());
        YoYo.with(config.getLogoAnimation())
                .withListener(new AnimatorListenerAdapter() {


                    @Override
                    public void onAnimationStart(Animator animator) {

                    }


                    @Override
                    public void onAnimationEnd(Animator animator) {
                        showTitle();
                    }


                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }
                })
                .duration(config.getLogoDuration())
                .playOn(logoView);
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

        YoYo.with(config.getTitleAnimation())
                .withListener(new AnimatorListenerAdapter() {


                    @Override
                    public void onAnimationStart(Animator animator) {

                    }


                    @Override
                    public void onAnimationEnd(Animator animator) {
                        onSplashFinished();
                    }


                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }
                })
                .duration(config.getTitleDuration())
                .playOn(titleView);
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
