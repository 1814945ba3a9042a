/*
 * Formula field that, right after construction, takes its text colour from the current theme
 * through the theme resource provider. An empty formula colour name in the theme leaves the
 * inherited text colour unchanged.
 */
package com.obralix.toh_calculator.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obralix.library.theme.models.ThemeMetadata;

import app.assets.ResourceHelper;
import app.theme2.ThemeManager;

public class CalculatorEditTextCustomTheme extends CalculatorEditText {
    public CalculatorEditTextCustomTheme(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTheme();
    }

    public void applyTheme() {
        ResourceHelper rp = ThemeManager.themeResourceProvider;
        ThemeMetadata themeInfo = ThemeManager.getCurrentTheme();
        if (!themeInfo.getRes_color_calculator_formula().isEmpty()) {
            setTextColor(rp.getColor(themeInfo.getRes_color_calculator_formula()));
        }
    }
}
