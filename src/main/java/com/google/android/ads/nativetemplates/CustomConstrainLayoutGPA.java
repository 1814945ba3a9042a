/*
 * LinearLayoutCompat that sets its background once, in the constructor, from ThemeManager's
 * current theme, skipping this in edit mode. Its DARK_DARK_ACTIONBAR mapping is the reverse of
 * CustomConstrainLayout's, and it also handles one non-extended style.
 */
package com.google.android.ads.nativetemplates;

import com.obralix.calculator.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.obralix.library.theme.models.ThemeMetadata;

import app.theme2.ThemeManager;

public class CustomConstrainLayoutGPA extends LinearLayoutCompat {
    public CustomConstrainLayoutGPA(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    private void applyBackground() {
        if (isInEditMode()) {
            return;
        }
        // The theme is read once into a local, so every check below sees the same metadata object.
        ThemeMetadata themeMetadata = ThemeManager.getCurrentTheme();
        if (themeMetadata.isExtendAppTheme()) {
            if (themeMetadata.getTheme_style().equals("DARK_DARK_ACTIONBAR")) {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_history_optionhistory_clipboard_extent_dark_theme));
            } else {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_extend_theme));
            }
        } else {
            // Among non-extended themes only LIGHT_DARK_ACTIONBAR_CLASSIC gets the light drawable,
            // and every other style keeps the XML background.
            if (themeMetadata.getTheme_style().equals("LIGHT_DARK_ACTIONBAR_CLASSIC")) {
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_history_optionhistory_clipboard_light_theme));
            }
        }
    }
}
