package com.obralix.calculator.data.models.settings;

import java.util.Locale;

/** The app's screens and groups; the descriptor is the name the settings store (last/startup screen, calculator list). */
public enum UIName {
    ALL_CONVERTS, GENERAL_CALCULATOR, LAST_USED_CALCULATOR,
    GROUP_FAVORITE, GROUP_AD, GROUP_CONVERT, GROUP_CONSUME, GROUP_MONEY, GROUP_HEALTH,
    UNIT_CONVERTER, HEX_DEC_CONVERTER, WORLD_TIME_CONVERTER, DATE_DIFFERENCE, AGE_CALCULATOR, TIME_DIFFERENCE,
    SIZE_CONVERTER, GPA_CALCULATOR,
    DISCOUNT_CALCULATOR, SALES_TAX_CALCULATOR, FUEL_COST_FRAGMENT, UNIT_PRICE_CALCULATOR, PERCENTAGE_CALCULATOR,
    MONEY_TIP_CALCULATOR,
    CURRENCY_CONVERTER, SAVINGS_CALCULATOR, LOAN_CALCULATOR,
    OVULATION_CALCULATOR, HEALTH_CALCULATOR,
    SETTINGS, REMOVE_ADS, CHOOSE_THEME, FAQ;

    public String getDescriptor() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** An unknown descriptor gives the general calculator, as UIData's lookups do. */
    public static UIName forDescriptor(String descriptor) {
        for (UIName name : values()) {
            if (name.getDescriptor().equals(descriptor)) return name;
        }
        return GENERAL_CALCULATOR;
    }
}
