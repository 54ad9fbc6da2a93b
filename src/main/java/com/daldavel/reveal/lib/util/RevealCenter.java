package com.daldavel.reveal.lib.util;

import android.view.View;

public class RevealCenter {

    // The point at 1/parts of the view's shorter side, so it lies within the view on either axis
    public static int resolve(View view, int parts) {
        return Math.min(view.getWidth(), view.getHeight()) / parts;
    }

}
