/*
 * Lists special themes and routes taps either to applying a theme or to the remove-ads purchase
 * screen. loadSpecialThemes builds a new ThemeAdapter from the view model's items each time it
 * runs, on view creation and on the primary button, so the adapter field always holds the latest
 * list. The header row is removed when the activity-scoped view model's backgroundTrigger fires or
 * when the purchase screen returns.
 */
package app.themes

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import app.base.BaseFragment2
import app.binding.ThemeListBinding
import app.theme.ApplyThemeFragment
import app.theme.ThemeAdapter
import app.theme.ThemeViewModel
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.calculator.ui.purchase.RemoveAdsActivity
import com.obralix.library.theme.models.SpecialThemeDetail
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.library.theme.utils.ThemeConstants

class SpecialThemeFragment : BaseFragment2(), ThemeAdapter.SpecialThemeListener {

    /**
     * Set only in onCreateView. While it is null, loadSpecialThemes does nothing.
     */
    private var binding: ThemeListBinding? = null

    private var adapter: ThemeAdapter? = null

    /**
     * Scoped to the host activity, so every fragment in that activity that uses activityViewModels
     * shares this instance and its backgroundTrigger.
     */
    private val viewModel: ThemeViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThemeListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        if (isActivityOpen()) onContentReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSpecialThemes()
        setupViews()
    }

    private fun setupViews() {
        binding?.btnPrimary?.setOnClickListener { onUpgradeClick(it) }
        viewModel.backgroundTrigger.observe(viewLifecycleOwner) { adapter?.removeHeader() }
    }

    private fun onUpgradeClick(view: View) {
        loadSpecialThemes()
    }

    private fun loadSpecialThemes() {
        val mapping = ThemeConstants.getSpecialThemesMapping(requireContext())
        binding?.let { b ->
            val data = viewModel.buildThemeItems(mapping).toMutableList()
            // Inserts the value 1 at index 2 before the adapter is built. The list needs at least
            // two items, or add throws.
            data.add(2, 1)
            adapter = ThemeAdapter(data, this)
            b.rvList.adapter = adapter
        }
    }

    /**
     * The result code is not checked, so a cancelled purchase also removes the header.
     */
    private fun onPurchaseResult(result: ActivityResult) {
        adapter?.removeHeader()
    }

    override fun onContentReady() {
        // Logs on every call with whatever getElapsedSeconds returns, including zero.
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.Special, getElapsedSeconds())
    }

    override fun showAd(adView: TemplateViewCustom) {
        loadNativeAd(
            AdPlaces.native_themes.name,
            adView, "NATIVE_THEME_SPECIAL"
        )
    }

    override fun onThemeClick(theme: SpecialThemeDetail) {
        ApplyThemeFragment.openSpecialTheme(requireActivity() as MainActivity, theme.convertToThemeMetadata())
    }

    override fun onMoreClick() {
        RemoveAdsActivity.launch(requireActivity(), purchaseLauncher)
    }

    companion object {
        fun newInstance(): SpecialThemeFragment {
            val fragment = SpecialThemeFragment()
            // Attaches an empty arguments bundle, which nothing in this class reads.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Declared after the companion object but still initialised during construction, which meets
     * the Activity Result API rule that registration must come before the fragment is created.
     * onMoreClick passes it to RemoveAdsActivity.
     */
    private val purchaseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onPurchaseResult(result) }
}
