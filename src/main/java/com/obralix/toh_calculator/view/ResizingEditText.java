/*
 * Fits the edit text's font size to the space it is given. Each measure pass records the width and
 * height left after padding, then picks the largest size that still fits. That size is found by
 * climbing from the minimum size in fixed steps until the text would overflow. setTextSize tells
 * the registered listener when the size changes, and deleteCharacter removes the selection or the
 * character before the caret.
 */
package com.obralix.toh_calculator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.obralix.calculator.R;

import app.calc.DecimalRounder;

/**
 * Edit text that fits its text size to its width, as ResizingTextView does for text views.
 */
public class ResizingEditText extends AppCompatEditText {

    public interface Callback {
        void onTextSizeChanged(TextView view, float size);

        void onHistoryRequested();
    }

    private float minimumTextSize, maximumTextSize, stepTextSize;
    private TextSizeEvents.OnTextSizeChangeListener sizeListener;
    private int availableWidth = -1, availableHeight = -1;
    private final Paint textPaint = new TextPaint();

    public ResizingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizingTextView, 0, 0);
            final float textSize = getTextSize();
            maximumTextSize = a.getDimension(R.styleable.ResizingTextView_maxTextSize, textSize);
            minimumTextSize = a.getDimension(R.styleable.ResizingTextView_minTextSize, textSize);
            // The default step is a third of the range, so a maximum of 48 and a minimum of 24
            // give a step of 8 and try sizes 32, 40 and 48.
            stepTextSize = a.getDimension(R.styleable.ResizingTextView_stepTextSize, (maximumTextSize - minimumTextSize) / 3);
            a.recycle();
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maximumTextSize);
        }
    }

    public float findFittingTextSize(String text) {
        // Before the first measure availableWidth is -1, so the current size is kept; a zero or
        // negative step would also stop the loop from advancing.
        if (availableWidth < 0 || maximumTextSize <= minimumTextSize || stepTextSize <= 0) {
            return getTextSize();
        }
        final int exponentCount = DecimalRounder.countChar(text, '^');
        float lowFit = minimumTextSize;
        while (lowFit < maximumTextSize) {
            // Clamping lets the last step land exactly on the maximum.
            final float high = Math.min(stepTextSize + lowFit, maximumTextSize);
            textPaint.setTextSize(high);
            // Each '^' needs half a line of extra height, so two carets at size 20 need 20 * 2 / 2
            // + 20 = 40 px.
            if (textPaint.measureText(text) > availableWidth || exponentCount * high / 2.0F + high > availableHeight) {
                break;
            }
            lowFit = high;
        }
        // The minimum is returned even when it overflows too.
        return lowFit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, findFittingTextSize(String.valueOf(getText())));
    }

    public void setOnTextSizeChangeListener(TextSizeEvents.OnTextSizeChangeListener listener) {
        sizeListener = listener;
    }

    @Override
    public void setTextSize(int unit, float size) {
        final float old = getTextSize();
        super.setTextSize(unit, size);
        // The listener hears only real changes, compared against the old size in pixels.
        if (sizeListener != null && size != old) {
            sizeListener.onTextSizeChanged(this, size);
        }
    }

    public Editable.Factory getEditableFactory() {
        return Editable.Factory.getInstance();
    }

    /**
     * Deletes the character before the caret, or the selection.
     */
    public void deleteCharacter() {
        // A selection of -1 is clamped to 0.
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(0, getSelectionEnd());
        if (getText() == null) {
            return;
        }
        // With the caret at 0 and no selection, nothing is deleted.
        if (start == end && start > 0) {
            getText().delete(start - 1, start);
        } else if (start != end) {
            // The selection may run backwards, so min and max put the ends in order.
            getText().delete(Math.min(start, end), Math.max(start, end));
        }
    }
}
