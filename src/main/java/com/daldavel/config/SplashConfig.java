package com.daldavel.config;

import com.daimajia.androidanimations.library.Techniques;
import com.daldavel.reveal.lib.R;

import java.io.Serializable;

public class SplashConfig implements Serializable {

    private int backgroundColor;
    private int ringCount;
    private int duration;
    private int logoImage;
    private int layoutType;

    private Techniques logoAnimation;
    private int logoDuration;

    private String imageUrl;
    private int strokeWidth;
    private int trackColor;
    private int fillColor;
    private int loaderWidth;
    private int loaderHeight;
    private int fadeInDuration;
    private int fadeOutDuration;

    private String title;
    private Techniques titleAnimation;
    private int titleDuration;
    private float titleSize;
    private int titleColor;
    private String titleFontPath;

    public SplashConfig() {
        resetDefaults();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setLogoAnimation(Techniques logoAnimation) {
        this.logoAnimation = logoAnimation;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    
    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setTitleAnimation(Techniques titleAnimation) {
        this.titleAnimation = titleAnimation;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getLoaderWidth() {
        return loaderWidth;
    }

    public void setLogoImage(int logoImage) {
        this.logoImage = logoImage;
    }

    public int getLoaderHeight() {
        return loaderHeight;
    }

    public void setLogoDuration(int logoDuration) {
        this.logoDuration = logoDuration;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleDuration(int titleDuration) {
        this.titleDuration = titleDuration;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setRingCount(int ringCount) {
        this.ringCount = ringCount;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public Techniques getLogoAnimation() {
        return logoAnimation;
    }

    public int getDuration() {
        return duration;
    }

    public int getLogoImage() {
        return logoImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLogoDuration() {
        return logoDuration;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleDuration() {
        return titleDuration;
    }

    public Techniques getTitleAnimation() {
        return titleAnimation;
    }

    public int getRingCount() {
        return ringCount;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getFadeInDuration() {
        return fadeInDuration;
    }

    public int getFadeOutDuration() {
        return fadeOutDuration;
    }

    public String getTitleFontPath() {
        return titleFontPath;
    }


    public void resetDefaults() {
        duration = 2000;
        ringCount = 4;
        layoutType = 2;
        backgroundColor = R.color.bckg;
        logoImage = android.R.mipmap.sym_def_app_icon;
        logoAnimation = Techniques.FadeInDown;
        logoDuration = 2000;
        imageUrl = "";
        strokeWidth = 2;
        trackColor = android.R.color.white;
        fillColor = R.color.filn;
        loaderWidth = 400;
        loaderHeight = 400;
        fadeInDuration = 2000;
        fadeOutDuration = 2000;
        title = "Awesome Splash Screen";
        titleDuration = 1500;
        titleAnimation = Techniques.SlideInUp;
        titleSize = 40f;
        titleColor = android.R.color.white;
        titleFontPath = "";
    }

}
