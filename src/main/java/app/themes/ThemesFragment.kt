/*
 * Shows every theme from ThemeViewModel in a two-column grid, inserts one extra entry of value 1
 * at index 3 before handing the list to ThemeAdapter2, and lets rows of view type 0 or 2 span both
 * columns. Each resume logs a screen view while the activity is open, a loaded native ad view gets
 * the themes ad place, and a tapped theme opens ApplyThemeFragment by its id and name.
 */
package app.themes

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment2
import app.binding.RecyclerFrameBinding
import app.theme.ApplyThemeFragment
import app.theme.ThemeAdapter2
import app.theme.ThemeViewModel
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.ThemeMetadata
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import logging.Logger

class ThemesFragment : BaseFragment2(), ThemeAdapter2.ThemeClickListener {

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does.
     */
    private val viewModel: ThemeViewModel by viewModels()
    private lateinit var binding: RecyclerFrameBinding

    companion object {
        /**
         * An empty Bundle is attached so that arguments is never null.
         */
        fun newInstance(): ThemesFragment {
            val fragment = ThemesFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isActivityOpen()) onContentReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // toMutableList returns a new list, so the insert below does not touch the view model's
        // list; add at index 3 needs at least three items, or it throws IndexOutOfBoundsException.
        val itemArr = viewModel.getAllThemeItems().toMutableList()
        // extra entry of value 1 at index 3
        itemArr.add(3, 1)
        val adapter = ThemeAdapter2(itemArr, this)
        // Two columns: a span of 2 fills a row, while two items of span 1 sit side by side.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                Logger.d("Debug data  :" + adapter.getItemViewType(position) + " - pos: " + position)
                // view types 0 and 2 take the full row
                return if (adapter.getItemViewType(position) == 0 || adapter.getItemViewType(position) == 2) {
                    2
                } else {
                    1
                }
            }
        }
        binding.list.layoutManager = layoutManager
        binding.list.adapter = adapter
    }

    override fun onContentReady() {
        FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.Themes,
            getElapsedSeconds()
        )
    }

    override fun onAdLoaded(adView: TemplateViewCustom) {
        // The ad place enum is passed by its name string.
        loadNativeAd(AdPlaces.native_themes.name, adView, "NATIVE_THEME_BASIC")
    }

    override fun onThemeSelected(theme: ThemeMetadata) {
        // The host activity must be a MainActivity, or this cast throws ClassCastException.
        ApplyThemeFragment.openThemeById(
            requireActivity() as MainActivity,
            theme.theme_id,
            theme.theme_name
        )
    }
}
