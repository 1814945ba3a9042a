package com.obralix.toh_calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * The grid that holds a calculator pad's keys (CalculatorViewHelpers.sizePadButtons sizes them).
 */
public class CalculatorPadLayout extends GridLayout {

    public CalculatorPadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
