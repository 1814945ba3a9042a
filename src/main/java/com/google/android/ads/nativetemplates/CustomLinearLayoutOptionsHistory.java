/*
 * LinearLayoutCompat that sets an item-history background once, at construction, when the current
 * theme is an extended app theme. Non-extended themes keep the XML background.
 */
package com.google.android.ads.nativetemplates;

import com.obralix.calculator.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.theme2.ThemeManager;

/**
 * Custom background of LinearLayout Option History.
 */
public class CustomLinearLayoutOptionsHistory extends LinearLayoutCompat {
    public CustomLinearLayoutOptionsHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    private void applyBackground() {
        // Edit mode returns early, so layout previews never call ThemeManager.
        if (isInEditMode()) {
            return;
        }
        if (ThemeManager.getCurrentTheme().isExtendAppTheme()) {
            // The style string must match exactly, and any other extended style falls to the
            // non-dark drawable.
            if (ThemeManager.getCurrentTheme().getTheme_style().equals("DARK_DARK_ACTIONBAR")) {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_item_history_extend_dark_theme));
            } else {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_item_history_extend));
            }
        }
    }
}
