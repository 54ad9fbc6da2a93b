package com.daldavel.util;

import com.daldavel.config.SplashConfig;

public class LayoutResolver {

    // 1 shows the loader, 2 shows the logo
    public static int resolveLayoutType(SplashConfig config) {
        return config.getImageUrl().isEmpty() ? 2 : 1;
    }

}
