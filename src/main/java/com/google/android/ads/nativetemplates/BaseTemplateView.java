package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A view that shows a native ad in a template (the callers also name it templates.BaseTemplateView,
 * ads.template.BaseTemplateView, app.nativetemplates.BaseTemplateView).
 */
public abstract class BaseTemplateView extends FrameLayout {

    public BaseTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setNativeAd(NativeAd nativeAd);

    public abstract void setStyles(StyleConfig styleConfig);
}
