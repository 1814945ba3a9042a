// Stand-in for Android-Image-Cropper's CropImageView (not on Maven Central): the crop view and its option enums.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
