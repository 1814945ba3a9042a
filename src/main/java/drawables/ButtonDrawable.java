/*
 * The builder only stores the three values; build makes two fresh rounded GradientDrawables from
 * them and puts them in a StateListDrawable, so one builder can produce several independent
 * drawables.
 */
package drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A key background: a rounded shape in the background colour, in the highlight colour while
 * pressed.
 */
public class ButtonDrawable {

    public static class Builder {
        /**
         * Values never set stay 0: a transparent fill and square corners.
         */
        private int backgroundColor;
        private int highlightColor;
        private int cornerRadius;

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder highlightColor(int color) {
            this.highlightColor = color;
            return this;
        }

        public Builder cornerRadius(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Drawable build() {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, shape(highlightColor));
            // The empty state set matches any state, so it must come after the pressed entry,
            // because StateListDrawable uses the first entry that matches.
            states.addState(new int[]{}, shape(backgroundColor));
            return states;
        }

        private GradientDrawable shape(int color) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(cornerRadius);
            return shape;
        }
    }
}
