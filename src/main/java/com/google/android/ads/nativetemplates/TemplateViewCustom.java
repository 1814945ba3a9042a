/*
 * Native ad template view that inflates a layout chosen by an XML attribute and looks up its asset
 * views by id once inflation finishes. It then takes two independent inputs: setStyles stores a
 * StyleConfig and restyles the views, and setNativeAd registers the asset views with the
 * NativeAdView, fills them from the ad and hands the ad over. The shared state is the set of view
 * fields, any of which may be null when the layout lacks that id, plus the stored StyleConfig.
 * setNativeAd reads that config for icon visibility, so calling setStyles first decides whether
 * the icon shows, while the reverse order leaves it visible.
 */
package com.google.android.ads.nativetemplates;

import com.obralix.calculator.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateViewCustom extends BaseTemplateView {

    /**
     * View references are filled in onFinishInflate, and findViewById gives null for any id the
     * inflated layout lacks, which is why most uses below are null-checked.
     */
    private TextView adLabelTextView;
    /**
     * nativeAdView and backgroundLayout are used without null checks. The layout must therefore
     * provide R.id.native_ad_view for setNativeAd, and R.id.background for applyStyles whenever a
     * main background color is set.
     */
    private NativeAdView nativeAdView;
    private LinearLayout backgroundLayout;
    private ImageView iconView;
    private RatingBar starRatingBar;
    private TextView bodyTextView;
    private TextView headlineTextView;
    private TextView priceTextView;
    private TextView storeTextView;
    private Button callToActionButton;
    private TextView advertiserTextView;
    private MediaView mediaView;
    private NativeAd nativeAd;
    private int layoutResId;
    /**
     * Null until setStyles is called, and setNativeAd treats null as showing the icon.
     */
    private StyleConfig styleConfig;

    public TemplateViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation happens in the constructor, so the template's children are already attached
        // when onFinishInflate looks them up.
        inflateLayout(context, attrs);
    }

    /**
     * Applies the current style configuration to the template views.
     */
    private void applyStyles() {
        // Main background
        ColorDrawable mainBackgroundColor = styleConfig.getMainBackgroundColor();
        // styleConfig itself is dereferenced unchecked, so applyStyles expects a non-null config.
        // The main color goes on first; per-view background colors set later in this method
        // overwrite it, so a headline background color, for example, wins over the main color on
        // the headline.
        if (mainBackgroundColor != null) {
            backgroundLayout.setBackground(mainBackgroundColor);
            if (advertiserTextView != null) {
                advertiserTextView.setBackground(mainBackgroundColor);
            }
            if (bodyTextView != null) {
                bodyTextView.setBackground(mainBackgroundColor);
            }
            if (headlineTextView != null) {
                headlineTextView.setBackground(mainBackgroundColor);
            }
            if (adLabelTextView != null) {
                adLabelTextView.setBackground(mainBackgroundColor);
            }
        }

        // Fonts
        Typeface headlineTypeface = styleConfig.getHeadlineTypeface();
        // Every style property is optional: a null typeface or color leaves the value from the
        // layout untouched.
        if (headlineTypeface != null) {
            if (headlineTextView != null) {
                headlineTextView.setTypeface(headlineTypeface);
            }
        }

        Typeface advertiserTypeface = styleConfig.getAdvertiserTypeface();
        if (advertiserTypeface != null) {
            if (advertiserTextView != null) {
                advertiserTextView.setTypeface(advertiserTypeface);
            }
        }

        Typeface bodyTypeface = styleConfig.getBodyTypeface();
        if (bodyTypeface != null) {
            if (bodyTextView != null) {
                bodyTextView.setTypeface(bodyTypeface);
            }
        }

        Typeface ctaButtonTypeface = styleConfig.getCallToActionTypeface();
        if (ctaButtonTypeface != null) {
            if (callToActionButton != null) {
                callToActionButton.setTypeface(ctaButtonTypeface);
            }
        }

        // Text colors
        if (styleConfig.getPrimaryTextColor() != null) {
            if (adLabelTextView != null) {
                adLabelTextView.setTextColor(styleConfig.getPrimaryTextColor().intValue());
            }
        }
        // The primary text color covers both the ad label and the headline.
        if (styleConfig.getPrimaryTextColor() != null) {
            if (headlineTextView != null) {
                headlineTextView.setTextColor(styleConfig.getPrimaryTextColor().intValue());
            }
        }
        if (styleConfig.getBodyTextColor() != null) {
            if (bodyTextView != null) {
                bodyTextView.setTextColor(styleConfig.getBodyTextColor().intValue());
            }
        }

        if (styleConfig.getAdvertiserTextColor() != null) {
            if (advertiserTextView != null) {
                advertiserTextView.setTextColor(styleConfig.getAdvertiserTextColor().intValue());
            }
        }

        if (styleConfig.getCallToActionTextColor() != null) {
            if (callToActionButton != null) {
                callToActionButton.setTextColor(styleConfig.getCallToActionTextColor().intValue());
            }
        }

        // Text sizes
        float ctaButtonTextSize = styleConfig.getCallToActionTextSize();
        // Sizes of 0 or below mean not set. TextView.setTextSize(float) reads the value in scaled
        // pixels, so 14 becomes 14sp.
        if (ctaButtonTextSize > 0) {
            if (callToActionButton != null) {
                callToActionButton.setTextSize(ctaButtonTextSize);
            }
        }

        float headlineTextSize = styleConfig.getHeadlineTextSize();
        if (headlineTextSize > 0) {
            if (headlineTextView != null) {
                headlineTextView.setTextSize(headlineTextSize);
            }
        }

        float advertiserTextSize = styleConfig.getAdvertiserTextSize();
        if (advertiserTextSize > 0) {
            if (advertiserTextView != null) {
                advertiserTextView.setTextSize(advertiserTextSize);
            }
        }

        float bodyTextSize = styleConfig.getBodyTextSize();
        if (bodyTextSize > 0) {
            if (bodyTextView != null) {
                bodyTextView.setTextSize(bodyTextSize);
            }
        }

        // Background color styles
        ColorDrawable ctaButtonBackgroundColor = styleConfig.getCallToActionBackgroundColor();
        Drawable ctaButtonBackground = styleConfig.getCallToActionBackground();
        // A full Drawable takes priority over the plain color. If the drawable is set but the
        // button is missing, control reaches the color branch, whose own check also finds no
        // button, so nothing changes.
        if (ctaButtonBackground != null && callToActionButton != null) {
            callToActionButton.setBackground(ctaButtonBackground);
        } else if (ctaButtonBackgroundColor != null) {
            if (callToActionButton != null) {
                callToActionButton.setBackground(ctaButtonBackgroundColor);
            }
        }
        // Applied after the main background so this per-view color replaces it.
        ColorDrawable headlineBackground = styleConfig.getHeadlineBackgroundColor();
        if (headlineBackground != null) {
            if (headlineTextView != null) {
                headlineTextView.setBackground(headlineBackground);
            }
        }
        ColorDrawable advertiserBackground = styleConfig.getAdvertiserBackgroundColor();
        if (advertiserBackground != null) {
            if (advertiserTextView != null) {
                advertiserTextView.setBackground(advertiserBackground);
            }
        }
        ColorDrawable bodyBackground = styleConfig.getBodyBackgroundColor();
        if (bodyBackground != null) {
            if (bodyTextView != null) {
                bodyTextView.setBackground(bodyBackground);
            }
        }

        // Typeface and size changes alter text metrics, so the view is both redrawn and
        // remeasured.
        invalidate();
        requestLayout();
    }

    private void inflateLayout(Context context, AttributeSet attrs) {
        // Falls back to R.layout.default_template when the layout attribute is absent. The
        // TypedArray is recycled even if reading fails.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TemplateViewCustom, 0, 0);
        try {
            layoutResId = attributes.getResourceId(R.styleable.TemplateViewCustom_layout, R.layout.default_template);
        } finally {
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly as children of this
        // template view.
        inflater.inflate(layoutResId, this);
    }

    @Override
    public void onFinishInflate() {
        // Lookups run after super so the children added in the constructor are in place.
        super.onFinishInflate();
        nativeAdView = findViewById(R.id.native_ad_view);
        iconView = findViewById(R.id.icon);
        headlineTextView = findViewById(R.id.headline);
        advertiserTextView = findViewById(R.id.advertiser);
        starRatingBar = findViewById(R.id.rating_bar);
        if (starRatingBar != null) {
            // Disabling the bar makes it display-only, so touches cannot change the shown rating.
            starRatingBar.setEnabled(false);
        }
        bodyTextView = findViewById(R.id.body);
        mediaView = findViewById(R.id.media_view);
        priceTextView = findViewById(R.id.price);
        storeTextView = findViewById(R.id.store);
        backgroundLayout = findViewById(R.id.background);
        callToActionButton = findViewById(R.id.cta);
        adLabelTextView = findViewById(R.id.ad_label);
    }

    @Override
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        // Set up native ad.
        nativeAdView.setHeadlineView(headlineTextView);
        // Registration passes whatever the lookup found, null included, so the getter checks below
        // reflect which assets this layout actually has.
        nativeAdView.setBodyView(bodyTextView);
        nativeAdView.setCallToActionView(callToActionButton);
        nativeAdView.setIconView(iconView);
        nativeAdView.setPriceView(priceTextView);
        nativeAdView.setStarRatingView(starRatingBar);
        nativeAdView.setStoreView(storeTextView);
        nativeAdView.setAdvertiserView(advertiserTextView);
        nativeAdView.setMediaView(mediaView);

        // Applies only when the layout has a media view. If the media content is null, the view is GONE
        // and frees its space.
        if (nativeAdView.getMediaView() != null) {
            if (nativeAd.getMediaContent() != null) {
                mediaView.setMediaContent(nativeAd.getMediaContent());
                mediaView.setVisibility(VISIBLE);
            } else {
                mediaView.setVisibility(GONE);
            }
        }

        // Headline
        if (nativeAdView.getHeadlineView() != null) {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        // Body
        if (nativeAdView.getBodyView() != null) {
            // Missing text assets become INVISIBLE, keeping their space so the layout does not
            // shift, whereas a missing icon, media, rating or advertiser becomes GONE.
            if (nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(INVISIBLE);
            } else {
                // Visibility is reset to VISIBLE on every call, so a view hidden for an earlier ad
                // without this asset reappears when a later ad has it.
                nativeAdView.getBodyView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
        }

        // CTA
        if (nativeAdView.getCallToActionView() != null) {
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(VISIBLE);
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        }

        // Icon
        if (nativeAdView.getIconView() != null) {
            // With an icon present, the stored StyleConfig decides visibility: shouldShowIcon
            // returning false hides the icon even though its drawable was set, and having no
            // config shows it.
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                        nativeAd.getIcon().getDrawable());
                // A local copy lets the null check and the shouldShowIcon call use the same
                // reference.
                StyleConfig styleConfig = this.styleConfig;
                if (styleConfig != null) {
                    if (styleConfig.shouldShowIcon()) {
                        nativeAdView.getIconView().setVisibility(VISIBLE);
                    } else {
                        nativeAdView.getIconView().setVisibility(GONE);
                    }
                } else {
                    nativeAdView.getIconView().setVisibility(VISIBLE);
                }
            }
        }

        // Price
        if (nativeAdView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }
        }

        // Store
        if (nativeAdView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                nativeAdView.getStoreView().setVisibility(INVISIBLE);
            } else {
                nativeAdView.getStoreView().setVisibility(VISIBLE);
                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
            }
        }

        // Star rating
        if (nativeAd.getStarRating() == null && nativeAdView.getStarRatingView() != null) {
            nativeAdView.getStarRatingView().setVisibility(GONE);
        } else {
            // The else branch is also taken when there is no rating view. This check then skips
            // it, so the rating is unboxed only when non-null.
            if (nativeAdView.getStarRatingView() != null) {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().
                        floatValue());
                nativeAdView.getStarRatingView().setVisibility(VISIBLE);
            }
        }

        // Advertiser
        if (nativeAd.getAdvertiser() == null && nativeAdView.getAdvertiserView() != null) {
            nativeAdView.getAdvertiserView().setVisibility(GONE);
        } else {
            // If the ad has an advertiser but the layout has no advertiser view, control lands
            // here and this check skips the cast.
            if (nativeAdView.getAdvertiserView() != null) {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(VISIBLE);
            }
        }

        // The ad is handed to the NativeAdView only after every asset view has been registered and
        // filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void setStyles(StyleConfig styleConfig) {
        // Stored before applying, so later setNativeAd calls see the same config when deciding
        // icon visibility.
        this.styleConfig = styleConfig;
        applyStyles();
    }
}
