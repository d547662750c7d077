/*
 * Tints the touched view's background on press and clears the tint on release or cancel. Other
 * actions, such as moves, leave the tint alone, and every action is passed on unconsumed.
 */
package com.nornevio;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * Darkens a view's background with a colour filter while it is held down. It keeps no state, so
 * one instance can serve every button.
 */
public class FilterOnTouchListener implements View.OnTouchListener {
    /**
     * This is an ARGB colour with alpha 0x66, which is 102 of 255, so the black is about 40
     * percent opaque. SRC_ATOP draws it only over the background's own pixels.
     */
    static final int PRESSED_TINT = 0x66000000;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.getBackground().setColorFilter(PRESSED_TINT, PorterDuff.Mode.SRC_ATOP);
                v.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
        }
        // false lets the button go on to handle the touch, so the click still happens.
        return false;
    }
}
