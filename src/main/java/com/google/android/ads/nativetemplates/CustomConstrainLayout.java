/*
 * ConstraintLayout that sets its background once, at construction, from ThemeManager's current
 * theme. Outside an extended app theme it keeps whatever background the layout XML gave it.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obralix.calculator.R;

import app.theme2.ThemeManager;

public class CustomConstrainLayout extends ConstraintLayout {
    public CustomConstrainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    private void applyBackground() {
        // Edit mode returns early so the layout editor preview never queries ThemeManager.
        if (isInEditMode()) {
            return;
        }
        if (ThemeManager.getCurrentTheme().isExtendAppTheme()) {
            // The style check is an exact, case-sensitive string match, and any other extended
            // style gets the second drawable.
            if (ThemeManager.getCurrentTheme().getTheme_style().equals("DARK_DARK_ACTIONBAR")) {
                setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_extend_theme));
            } else {
                setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_history_optionhistory_clipboard_extent_dark_theme));
            }
        }

    }
}
