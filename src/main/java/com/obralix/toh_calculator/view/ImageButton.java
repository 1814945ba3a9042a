/*
 * Image button whose background is a rounded drawable built from a colour field and rebuilt after
 * every measure and every enabled or selected change. While the button is disabled or selected, it
 * has no background.
 */
package com.obralix.toh_calculator.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.rey.material.widget.a_2;

import drawables.ButtonDrawable;

public class ImageButton extends a_2 {
    private int color;

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs, 0, 0);
    }

    /**
     * The highlight uses the colour's RGB at alpha 51 of 255. A corner radius of half the measured
     * width turns a square button into a circle.
     */
    private Drawable createBackground() {
        return new ButtonDrawable.Builder()
                .backgroundColor(color)
                .highlightColor(Color.argb(51, Color.red(color), Color.green(color), Color.blue(color)))
                .cornerRadius(getMeasuredWidth() / 2)
                .build();
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    /**
     * The drawable is recreated in full each time because its radius depends on the current width.
     */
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
