/*
 * LinearLayoutCompat that picks its background once, in the constructor, from the current theme,
 * with edit mode skipped. Extended themes use the same mapping as CustomConstrainLayoutGPA, and
 * non-extended themes are handled separately below.
 */
package com.google.android.ads.nativetemplates;

import com.obralix.calculator.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.library.theme.models.ThemeMetadata;

import app.theme2.ThemeManager;

public class CustomLinearLayoutInGPA extends LinearLayoutCompat {
    public CustomLinearLayoutInGPA(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    private void applyBackground() {
        if (isInEditMode()) {
            return;
        }
        // Read once into a local so each branch tests the same theme object.
        ThemeMetadata themeMetadata = ThemeManager.getCurrentTheme();
        if (themeMetadata.isExtendAppTheme()) {
            if (themeMetadata.getTheme_style().equals("DARK_DARK_ACTIONBAR")) {
                setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_history_optionhistory_clipboard_extent_dark_theme));
            } else {
                setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_extend_theme));
            }
        } else {
            // A non-extended DARK_DARK_ACTIONBAR theme gets the same dark drawable as the extended
            // dark case, while other non-extended styles keep the XML background.
            if (themeMetadata.getTheme_style().equals("DARK_DARK_ACTIONBAR")) {
                setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.background_history_optionhistory_clipboard_extent_dark_theme));
            }
        }
    }
}
