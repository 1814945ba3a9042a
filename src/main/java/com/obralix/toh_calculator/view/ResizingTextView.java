/*
 * Text view that picks the largest text size, stepping up from a minimum to a maximum, at which
 * its text fits the padded width and a height that grows with each '^' in the text. onMeasure
 * records the available space and refits, and setText refits against the last recorded space. Each
 * setTextSize call that changes the size is reported to an optional listener. The bounds and step
 * come from XML attributes or setters and take effect at the next refit.
 */
package com.obralix.toh_calculator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.obralix.calculator.R;
import app.calc.DecimalRounder;

/**
 * Text view that resizes its own text size to fit its bounds.
 */
public class ResizingTextView extends AppCompatTextView {

    /**
     * These are pixel sizes. Without attributes they stay 0, so findFittingTextSize keeps the
     * current size.
     */
    private float minimumTextSize, maximumTextSize, stepTextSize;
    private TextSizeEvents.OnTextSizeChangeListener sizeListener;
    /**
     * Stays -1 until the first measure, and the negative width makes findFittingTextSize keep the
     * current size.
     */
    private int availableWidth = -1, availableHeight = -1;
    private final Paint textPaint = new TextPaint();
    private boolean dirty = false;

    public ResizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Converts the attribute values into a more useful format for
     * internal use.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.ResizingTextView, 0, 0);

            final float textSize = getTextSize();

            maximumTextSize = a.getDimension(R.styleable.ResizingTextView_maxTextSize, textSize);
            minimumTextSize = a.getDimension(R.styleable.ResizingTextView_minTextSize, textSize);
            // The default step splits the range into three. For example, min 20px and max 50px
            // give a step of 10px, so 30, 40 and 50 are tried.
            stepTextSize = a.getDimension(R.styleable.ResizingTextView_stepTextSize, (maximumTextSize - minimumTextSize) / 3);

            a.recycle();

            // Force the default text size to be the maximum
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maximumTextSize);
        }
    }

    public float findFittingTextSize(String text) {
        if ( availableWidth < 0 || maximumTextSize <= minimumTextSize )
            return getTextSize();

        // Each '^' raises part of the text, so it needs extra height
        final int exponentCount = DecimalRounder.countChar(text, '^');

        // Linear search upward that returns the minimum even if that does not fit. With min 20,
        // max 50 and step 10, text that fits at 30px but overflows at 40px gives 30.
        float lowFit = minimumTextSize;
        while ( lowFit < maximumTextSize ) {
            // Clamped so the last try is exactly the maximum: from 45 with step 10 it tries 50,
            // not 55. The height test adds half a size per '^', so two carets at 40px need 80px.
            final float high = Math.min(stepTextSize + lowFit, maximumTextSize);

            // Set paint to next text size
            textPaint.setTextSize(high);

            // If we are too wide or too tall to fit, stop here
            if ( textPaint.measureText(text) > availableWidth
                    || exponentCount * high / 2.0F + high > availableHeight )
                break;

            // Otherwise record the last best fit and continue search
            lowFit = high;
        }

        return lowFit;
    }

    public void refitText() {
        final float oldSize = getTextSize();
        final float newSize = findFittingTextSize(getText().toString());

        if ( oldSize != newSize ) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Determine available width
        availableWidth = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();

        availableHeight = MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingTop() - getPaddingBottom();

        // This pass's measured dimensions were computed with the previous text size.
        final float textSize = findFittingTextSize(getText().toString());

        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * The setters only store values; findFittingTextSize uses them on its next run.
     */
    public void setMaximumTextSize(float newMax) {
        maximumTextSize = newMax;
    }

    public void setMinimumTextSize(float newMin) {
        minimumTextSize = newMin;
    }

    public void setOnTextSizeChangeListener(TextSizeEvents.OnTextSizeChangeListener listener) {
        sizeListener = listener;
    }

    public void setStepTextSize(float newStep) {
        stepTextSize = newStep;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        refitText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The requested value is compared with the pixel size read before the change, and the
        // listener hears only when they differ.
        final float old = getTextSize();

        super.setTextSize(unit, size);

        if ( sizeListener != null && size != old )
            sizeListener.onTextSizeChanged(this, size);
    }

}
