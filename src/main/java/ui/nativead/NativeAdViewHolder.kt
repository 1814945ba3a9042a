/*
 * Binds one native ad into a row that holds two ad views and a divider, choosing the view from the
 * value that AdsRemoteConfig returns for getFetchTime.
 */
package ui.nativead

import analytics.AdsRemoteConfig
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.NativeAdPairBinding
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdViewHolder(itemBinding: NativeAdPairBinding) :
    RecyclerView.ViewHolder(itemBinding.getRoot()) {

    private var binding: NativeAdPairBinding

    init {
        binding = itemBinding
    }

    /**
     * A null ad hides both ad views and the divider with GONE. With an ad, a fetch time of 1 fills
     * adPrimary and 3 fills adSecondary; any other value leaves every view as it was. When
     * shouldShowNativeAd is false, the chosen view becomes INVISIBLE and keeps its space, while
     * the divider is left unchanged.
     */
    fun bindNativeAd(
        context: Context,
        nativeAd: NativeAd?,
        shouldShowNativeAd: Boolean
    ) {
        if (nativeAd != null) {
            if (AdsRemoteConfig.getInstance().getFetchTime() == 1L) {
                binding.adPrimary.setNativeAd(nativeAd)

                if (shouldShowNativeAd) {
                    binding.adPrimary.setVisibility(View.VISIBLE)
                    binding.divider.setVisibility(View.VISIBLE)
                } else {
                    binding.adPrimary.setVisibility(View.INVISIBLE)
                }
            } else if (AdsRemoteConfig.getInstance().getFetchTime() == 3L) {
                binding.adSecondary.setNativeAd(nativeAd)

                if (shouldShowNativeAd) {
                    binding.adSecondary.setVisibility(View.VISIBLE)
                    binding.divider.setVisibility(View.VISIBLE)
                } else {
                    binding.adSecondary.setVisibility(View.INVISIBLE)
                }
            }
        } else {
            binding.adSecondary.setVisibility(View.GONE)
            binding.adPrimary.setVisibility(View.GONE)
            binding.divider.setVisibility(View.GONE)
        }
    }
}
