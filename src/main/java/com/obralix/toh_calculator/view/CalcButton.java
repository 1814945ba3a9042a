/*
 * Draws a calculator key with a rounded background built from the app's button colour, and
 * rebuilds that background after every measure and every enabled or selected change. The colour is
 * read once in the constructor, and all updates go through one method that removes the background
 * while the key is disabled or selected.
 */
package com.obralix.toh_calculator.view;

import widget.BaseButton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import drawables.ButtonDrawable;
import com.obralix.calculator.R;

public class CalcButton extends BaseButton {

    private int color;

    public CalcButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0, 0);
    }

    private Drawable createBackground() {
        // The highlight keeps the colour's RGB at alpha 51 of 255, about 20%. The radius is half
        // the measured width, so it is 0 before the first measure.
        return new ButtonDrawable.Builder()
                .backgroundColor(color)
                .highlightColor(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)))
                .cornerRadius(getMeasuredWidth() / 2)
                .build();
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        color = ContextCompat.getColor(context, R.color.button_color);

        updateBackground();
    }

    private void updateBackground() {
        setBackground(isEnabled() && !isSelected() ? createBackground() : null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        updateBackground();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        updateBackground();
    }
}
