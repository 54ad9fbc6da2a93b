package com.talrarel.supers.secure.messenger.sectormenu;

import android.content.Context;

/**
 * One button of a {@link SectorMenuButton}: its icon, the padding around the icon and its colour.
 */
public class MenuButtonData {

    int imageResource;
    int iconPadding;
    int color;

    public static MenuButtonData create(Context context, int imageResource, float iconPaddingDp) {
        MenuButtonData data = new MenuButtonData();
        data.imageResource = imageResource;
        data.iconPadding = (int) (iconPaddingDp * context.getResources().getDisplayMetrics().density);
        return data;
    }

    public void setColorResource(Context context, int colorResource) {
        color = context.getResources().getColor(colorResource);
    }

}
