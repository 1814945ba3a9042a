/*
 * AppCompatButton styled once at construction from LayoutConfig and the current theme. Unlike its
 * sibling buttons, it takes its text color from the equal-button color and gives extended
 * DARK_DARK_ACTIONBAR themes an app drawable instead of a theme-provided one.
 */
package com.google.android.ads.nativetemplates;

import com.obralix.calculator.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.obralix.library.theme.models.ThemeMetadata;

import app.theme2.LayoutConfig;
import app.theme2.ThemeManager;

/**
 * Themed call-to-action button.
 */
public class CustomCtaButtonInGPA extends AppCompatButton {
    public CustomCtaButtonInGPA(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    private void applyStyle(Context context) {
        ThemeMetadata themeMetadata = ThemeManager.getCurrentTheme();
        Drawable backgroundButton;
        int textColor;

        LayoutConfig layoutConfig = LayoutConfig.INSTANCE;
        // Layout type 1 uses a transparent button with black text
        if (layoutConfig.getLayoutType() == 1L) {
            backgroundButton = context.getDrawable(R.drawable.bg_button_transparent);
            textColor = ContextCompat.getColor(context, R.color.colorBlack);
        } else {
            // Text color is fixed before the background is chosen, so every theme-driven case
            // shares the equal-button color.
            textColor = ThemeManager.themeResourceProvider.getColor(themeMetadata.getRes_color_button_equal());
            if (themeMetadata.isExtendAppTheme()) {
                // Only this combination bypasses the theme resource provider, loading
                // background_extend_theme directly through the context. Other extended styles get
                // the scientific-button drawable.
                if (themeMetadata.getTheme_style().equals("DARK_DARK_ACTIONBAR")) {
                    backgroundButton = context.getDrawable(R.drawable.background_extend_theme);
                } else {
                    backgroundButton = ThemeManager.themeResourceProvider.getDrawable(themeMetadata.getRes_drawable_bg_button_scientific());
                }

            } else {
                // Non-extended themes use the equal-button drawable, whatever their style string.
                backgroundButton = ThemeManager.themeResourceProvider.getDrawable(themeMetadata.getRes_drawable_bg_button_equal());
            }
        }

        setBackground(backgroundButton);
        setTextColor(textColor);
    }
}
