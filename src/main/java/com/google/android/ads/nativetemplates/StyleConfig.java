/*
 * Holds style settings for a native ad template. Fields start as null, zero or true and are set
 * only through TemplateStyleBuilder, which fills one StyleConfig and returns that same object from
 * build. The getters return the raw fields, so a template can tell unset values apart from set
 * ones.
 */
package com.google.android.ads.nativetemplates;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Colours, fonts and sizes a native ad template applies (the callers also name it templates.StyleConfig,
 * ads.template.StyleConfig, adstyle.StyleConfig, app.ads.TemplateStyle, app.nativetemplates.TemplateStyle).
 * Null or zero values keep what the template layout sets.
 */
public class StyleConfig {
    private ColorDrawable mainBackgroundColor;
    private Typeface headlineTypeface, advertiserTypeface, bodyTypeface, callToActionTypeface;
    /**
     * Integer rather than int, so null can stand for no colour set.
     */
    private Integer primaryTextColor, bodyTextColor, advertiserTextColor, callToActionTextColor;
    private float callToActionTextSize, headlineTextSize, advertiserTextSize, bodyTextSize;
    private ColorDrawable callToActionBackgroundColor, headlineBackgroundColor, advertiserBackgroundColor,
            bodyBackgroundColor;
    private Drawable callToActionBackground;
    /**
     * The icon is shown by default.
     */
    private boolean showIcon = true;

    public ColorDrawable getMainBackgroundColor() { return mainBackgroundColor; }

    public Typeface getHeadlineTypeface() { return headlineTypeface; }

    public Typeface getAdvertiserTypeface() { return advertiserTypeface; }

    public Typeface getBodyTypeface() { return bodyTypeface; }

    public Typeface getCallToActionTypeface() { return callToActionTypeface; }

    public Integer getPrimaryTextColor() { return primaryTextColor; }

    public Integer getBodyTextColor() { return bodyTextColor; }

    public Integer getAdvertiserTextColor() { return advertiserTextColor; }

    public Integer getCallToActionTextColor() { return callToActionTextColor; }

    public float getCallToActionTextSize() { return callToActionTextSize; }

    public float getHeadlineTextSize() { return headlineTextSize; }

    public float getAdvertiserTextSize() { return advertiserTextSize; }

    public float getBodyTextSize() { return bodyTextSize; }

    public ColorDrawable getCallToActionBackgroundColor() { return callToActionBackgroundColor; }

    public Drawable getCallToActionBackground() { return callToActionBackground; }

    public ColorDrawable getHeadlineBackgroundColor() { return headlineBackgroundColor; }

    public ColorDrawable getAdvertiserBackgroundColor() { return advertiserBackgroundColor; }

    public ColorDrawable getBodyBackgroundColor() { return bodyBackgroundColor; }

    public boolean shouldShowIcon() { return showIcon; }

    public static class TemplateStyleBuilder {
        /**
         * The builder writes into a single StyleConfig. Calls made after build() still change the
         * object already returned, and calling build() twice returns the same object.
         */
        private final StyleConfig style = new StyleConfig();

        /** Background of the whole template. */
        public TemplateStyleBuilder setBackgroundColor(int color) {
            style.mainBackgroundColor = new ColorDrawable(color);
            return this;
        }

        /** Colour of every text: label, headline, body and advertiser. */
        public TemplateStyleBuilder setTextColor(int color) {
            // Sets three of the four text colours; callToActionTextColor keeps its value.
            style.primaryTextColor = color;
            style.bodyTextColor = color;
            style.advertiserTextColor = color;
            return this;
        }

        /** Colour of the label and headline only. */
        public TemplateStyleBuilder setPrimaryTextColor(int color) {
            // The later call wins. setTextColor followed by setPrimaryTextColor gives the label
            // and headline their own colour while body and advertiser keep the shared one. In the
            // reverse order, setTextColor overwrites it.
            style.primaryTextColor = color;
            return this;
        }

        /** Background colour of the call-to-action button. */
        public TemplateStyleBuilder setButtonColor(int color) {
            // Wraps the colour in a new ColorDrawable. The separate callToActionBackground
            // Drawable is left as it was.
            style.callToActionBackgroundColor = new ColorDrawable(color);
            return this;
        }

        public StyleConfig build() {
            return style;
        }
    }
}
