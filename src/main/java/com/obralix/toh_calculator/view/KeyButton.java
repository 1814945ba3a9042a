/*
 * Deprecated button that, when constructed, wraps its existing background in a state list: a
 * darkened copy for the pressed state and the original otherwise.
 */
package com.obralix.toh_calculator.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

@Deprecated
public class KeyButton extends AppCompatButton {

    public KeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        styleBackground();
    }

    private void styleBackground() {
        // Get the current background
        Drawable normal = getBackground();

        // A mutated copy from the constant state, so the filter does not tint the original
        // drawable sharing that state.
        Drawable pressed = getBackground()
                .getConstantState().newDrawable();
        pressed.mutate();
        // SRC_ATOP lays black at alpha 50 over only the drawable's painted pixels.
        pressed.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                Color.argb(50, 0, 0, 0), BlendModeCompat.SRC_ATOP));

        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                pressed);
        // The empty set matches every state and the first match wins, so it must come after the
        // pressed entry.
        states.addState(new int[]{}, normal);

        setBackground(states);
    }
}
