/*
 * AppCompatButton that picks its background and text color once, in the constructor, from
 * LayoutConfig's layout type and the current theme. It uses the same rules as CustomCtaButton but
 * keeps normal button measuring, with no fixed width.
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
public class CustomCtaButtonInAdUnified extends AppCompatButton {
    public CustomCtaButtonInAdUnified(Context context, AttributeSet attrs) {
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
            // Otherwise extended themes get the scientific-button drawable and all others the
            // equal-button drawable, both resolved through the theme resource provider, with the
            // function-button text color in either case.
            backgroundButton = themeMetadata.isExtendAppTheme()
                    ? ThemeManager.themeResourceProvider.getDrawable(themeMetadata.getRes_drawable_bg_button_scientific())
                    : ThemeManager.themeResourceProvider.getDrawable(themeMetadata.getRes_drawable_bg_button_equal());
            textColor = ThemeManager.themeResourceProvider.getColor(themeMetadata.getRes_color_button_function());
        }

        setBackground(backgroundButton);
        setTextColor(textColor);
    }
}
