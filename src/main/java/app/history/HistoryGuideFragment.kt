/*
 * Shows a guide screen whose toolbar image acts as a back button, and shows the bottom banner
 * around it. The binding is created in onCreateView and then used by onViewCreated and onResume,
 * so both depend on the view existing. onStart asks the host activity to load its banner and logs
 * the screen view. onResume shows the small bottom banner in the content frame while the activity
 * allows banners.
 */
package app.history

import ads.loader.BannerCallback
import ads.loader.BottomBannerLoader
import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding.ToolbarBinding2
import app.calc.ui.FormatHelper
import calc.fragment.CalculatorFragment2.BorderStyle
import com.obralix.calculator.AdPlaces
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import consent.AdManager

class HistoryGuideFragment : BaseFragment2() {

    companion object {
        fun create(): HistoryGuideFragment {
            return HistoryGuideFragment()
        }
    }

    private lateinit var binding: ToolbarBinding2

    /**
     * Set at construction so the border style is in place before any lifecycle callback runs.
     */
    init {
        borderType = BorderStyle.WITH_BORDER
    }

    /**
     * Override
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ToolbarBinding2.inflate(inflater, container, false).apply {
            this@HistoryGuideFragment.binding = this

        }.root
    }

    /**
     * This cast is not checked, so the host activity must be a BaseActivity.
     */
    override fun onStart() {
        super.onStart()
        (requireActivity() as BaseActivity).loadBottomBanner()
        FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.HistoryGuide,
            getElapsedSeconds()
        )
    }

    override fun onResume() {
        super.onResume()
        // Load banner if enabled
        val mainAct = activity as? BaseActivity
        if (mainAct != null && mainAct.isShowBanner) {
            val bannerLoader: BottomBannerLoader? =
               AdManager.getInstance().getAd(AdPlaces.small_banner_bottom.name) as BottomBannerLoader?
            bannerLoader?.handleLoadAndShow(binding.contentFrame)
            // After a banner is closed, clearing isShowBanner (only when the remote flag is on)
            // makes later onResume calls skip the banner.
            bannerLoader?.setCallback(object : BannerCallback() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    if (AdsRemoteConfig.getInstance()
                            .isTurnOffAdClickEnabled()
                    ) {
                        mainAct.isShowBanner = false
                    }
                }
            })
        }
    }


    /**
     * ACTIONS/LISTENERS
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.image.setOnClickListener(this::onBackClicked)
    }

    /**
     * Logs the back tap, then leaves this screen through popBackStack.
     */
    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        FormatHelper.logFirebaseEvent(click_btn_ev_name.GeneralCalculator_HistoryGuide_Back)
        popBackStack()
    }

}
