/*
 * Deprecated key image button holding a two-value mode, equals or next, that starts as equals.
 * Each mode change stores the value and recomputes the drawable state, so state-dependent images
 * can update.
 */
package com.obralix.toh_calculator.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obralix.library.theme.view.KeyImageButton;

import com.obralix.calculator.R;

@Deprecated
public class EqualsImageButton extends KeyImageButton {

    public enum ButtonState {
      EQUALS,
      NEXT
    };

    private static final int[] equalsStateSet = {R.attr.state_equals};
    private static final int[] nextStateSet = {R.attr.state_next};

    private ButtonState state = ButtonState.EQUALS;

    public EqualsImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Goes through setState so the drawable state is refreshed at creation too.
        initState();
    }

    private void initState() {
        setState(ButtonState.EQUALS);
    }

    public ButtonState getState() {
        return state;
    }

    public void setState(ButtonState state) {
        this.state = state;
        refreshDrawableState();
    }

}
