/*
 * LinearLayoutCompat that replaces its background once, at construction, with a corner-rectangle
 * drawable when the current theme is an extended app theme. Other themes keep the XML background.
 */
package com.google.android.ads.nativetemplates;

import com.obralix.calculator.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.theme2.ThemeManager;

public class CustomLinearLayoutInConvertersCategory extends LinearLayoutCompat {
    public CustomLinearLayoutInConvertersCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    private void applyBackground() {
        // Skipped in the layout editor so previews do not depend on ThemeManager state.
        if (isInEditMode()) {
            return;
        }
        if (ThemeManager.getCurrentTheme().isExtendAppTheme()) {
            // DARK_DARK_ACTIONBAR gets the dark variant, and every other extended style gets the
            // plain one.
            if (ThemeManager.getCurrentTheme().getTheme_style().equals("DARK_DARK_ACTIONBAR")) {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_default_theme_two_thirds_rectangle_corner_dark));
            } else {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_default_theme_two_thirds_rectangle_corner));
            }
        }
    }
}
