package com.talrarel.supers.secure.messenger.sectormenu;

public interface ButtonEventListener {

    void onExpand();

    void onCollapse();

    /**
     * @param index the button tapped, 1 and up (0 is the main button)
     */
    void onButtonClicked(int index);

}
