package com.obralix.toh_calculator.view;

import android.widget.TextView;

/**
 * Listener of the text size changes of the resizing text views.
 */
public class TextSizeEvents {

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(TextView textView, float textSize);
    }
}
