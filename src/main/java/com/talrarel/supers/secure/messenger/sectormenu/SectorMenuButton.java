package com.talrarel.supers.secure.messenger.sectormenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * A main button at the bottom centre; tapping it expands the other buttons in a sector above it, or collapses them.
 */
public class SectorMenuButton extends FrameLayout {

    private ButtonEventListener buttonEventListener;
    private boolean expanded;

    public SectorMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtons(List<MenuButtonData> buttonDatas) {
        removeAllViews();
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < buttonDatas.size(); i++) {
            MenuButtonData data = buttonDatas.get(i);
            ImageView button = new ImageView(getContext());
            button.setImageResource(data.imageResource);
            button.setPadding(data.iconPadding, data.iconPadding, data.iconPadding, data.iconPadding);
            button.setBackgroundColor(data.color);
            if (i > 0) {
                // Spread over the upper half circle, two button sizes away from the main button
                double angle = Math.PI * i / buttonDatas.size();
                button.setTranslationX((float) (-2 * size * Math.cos(angle)));
                button.setTranslationY((float) (-2 * size * Math.sin(angle)));
                button.setVisibility(GONE);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonTapped(index);
                }
            });
            addView(button, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
    }

    public void setButtonEventListener(ButtonEventListener buttonEventListener) {
        this.buttonEventListener = buttonEventListener;
    }

    private void onButtonTapped(int index) {
        if (index > 0) {
            buttonEventListener.onButtonClicked(index);
        }
        expanded = index == 0 && !expanded;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        if (expanded) {
            buttonEventListener.onExpand();
        } else {
            buttonEventListener.onCollapse();
        }
    }

}
