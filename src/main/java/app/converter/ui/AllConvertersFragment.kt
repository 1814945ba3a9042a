/*
 * Shows a searchable list of every calculator under a reorderable grid of favorites, and opens the
 * calculator the user taps. allItems is the full catalog, favoriteItems holds the subset flagged
 * isFavorite in the user's order, and shownItems mirrors whatever the lower adapter currently
 * displays. Every favorite change is written to preferences through saveFavorites as descriptor
 * lists. loadFavorites reads them back each time the shared view model's selected index changes.
 * Edit mode for favorites is switched through the activity-scoped visibleLiveData, and native ads
 * are requested on resume for the header template and for the AD rows of the list.
 */
package app.converter.ui

import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import app.base.BaseFragment2
import app.binding.SearchTemplateBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import app.calculator.popup.UiDetailViewModel
import app.util.drag.DragStartListener
import app.util.drag.ItemTouchHelperCallback
import app.theme2.LayoutConfig
import app.theme2.ThemeManager
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ads.nativetemplates.StyleConfig
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.CalcList
import com.obralix.calculator.data.models.settings.CalculatorType
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import consent.AdManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * Implements DragStartListener so the favorite adapter can hand a touched view holder to
 * itemTouchHelper through onStartDrag.
 */
class AllConvertersFragment : BaseFragment2(), DragStartListener {
    private lateinit var binding: SearchTemplateBinding
    private lateinit var favoriteAdapter: FavoriteAdapter
    private lateinit var allAdapter: UIDetailAdapter
    /**
     * Holds the lists last read from preferences in loadFavorites.
     */
    private var calcList = CalcList()
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Activity-scoped, so edit mode and selected index are shared with other fragments of the same
     * activity.
     */
    private val viewModel: UiDetailViewModel by activityViewModels()

    /**
     * Refers to the list held in UIData, so isFavorite flags set here change those shared UIDetail
     * objects.
     */
    private val allItems = UIData.LIST_ALL_CALCULATORS_IN_ALL_CONVERTS_NO_ADS
    private val favoriteItems = mutableListOf<UIDetail>()
    /**
     * Must match the list last submitted to allAdapter, because onAddFavorite turns an adapter
     * position into an item through it; every submitList on allAdapter is paired with an
     * assignment here.
     */
    private var shownItems: List<UIDetail> = allItems

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews() {
        with(binding) {
            // Setup favorite grid
            favoriteAdapter = FavoriteAdapter(
                object : FavoriteAdapter.ItemActionListener {
                    override fun onItemClick(item: UIDetail) {
                        openCalculator(item)
                    }

                    override fun onRemoveFavorite(item: UIDetail) {
                        // Finds the same object in allItems to clear its flag before
                        // removeFavorite rebuilds both lists.
                        val position = allItems.indexOf(item)
                        allItems[position].isFavorite = false
                        removeFavorite(item, position)
                    }

                    override fun onItemMove(fromPosition: Int, toPosition: Int) {
                        // Reorders in place and saves at once so the new order persists; moving
                        // from 0 to 2 in [A, B, C] gives [B, C, A].
                        val item = favoriteItems[fromPosition]
                        favoriteItems.removeAt(fromPosition)
                        favoriteItems.add(toPosition, item)
                        favoriteAdapter.notifyItemMoved(fromPosition, toPosition)
                        saveFavorites()
                    }

                    override fun onItemDismiss(position: Int) {
                        // Only the backing list and that one adapter position change here.
                        favoriteItems.removeAt(position)
                        favoriteAdapter.notifyItemRemoved(position)
                    }
                },
                this@AllConvertersFragment
            )

            // Favorites are laid out four to a row.
            listOne.layoutManager = GridLayoutManager(requireContext(), 4)
            listOne.adapter = favoriteAdapter
            // The callback wraps favoriteAdapter; drags are started from the adapter through
            // onStartDrag.
            itemTouchHelper =
                ItemTouchHelper(ItemTouchHelperCallback(favoriteAdapter))
            itemTouchHelper.attachToRecyclerView(listOne)

            // Setup all items list
            allAdapter = UIDetailAdapter(
                object : UIDetailAdapter.OnItemClickListener {
                    override fun onItemClick(item: UIDetail) {
                        openCalculator(item)
                    }

                    override fun onRemoveFavorite(item: UIDetail, position: Int) {
                        // Clears the flag first so the rebuilt lower list shows the item as not
                        // favorite.
                        item.isFavorite = false
                        removeFavorite(item, position)
                    }

                    override fun onAddFavorite(position: Int) {
                        // The favorites title becomes visible because the list cannot be empty
                        // after this add.
                        CalculatorViewHelpers.showView(titleText)
                        // The position is taken from shownItems rather than allItems because the
                        // list may be filtered by a search at this moment.
                        val item = shownItems[position]
                        item.isFavorite = true
                        favoriteItems.add(item)
                        // The same mutable list instance is submitted each time, followed by a
                        // full refresh of the grid.
                        favoriteAdapter.submitList(favoriteItems)
                        favoriteAdapter.notifyDataSetChanged()
                        saveFavorites()
                    }
                }
            )
            listTwo.layoutManager = LinearLayoutManager(requireContext())
            listTwo.adapter = allAdapter
            listTwo.itemAnimator = null
            listTwo.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Dismisses the keyboard as soon as the user starts dragging the list.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        FormatHelper.hideKeyboard(this@AllConvertersFragment.requireContext(), searchInput)
                    }
                }
            })
            // close button
            imageFour.setOnClickListener { onEditFavoritesClick(it) }

            // edit button
            imageTwo.setOnClickListener { onCancelFavoriteEdit(it) }

            // Setup search
            searchInput.setOnFocusChangeListener { _, hasFocus ->
                onSearchFocusChanged(
                    this@with,
                    this@AllConvertersFragment,
                    hasFocus
                )
            }

            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // No implementation needed
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No implementation needed
                }

                // Trimming makes a query of only spaces count as empty, which restores the full
                // list.
                override fun afterTextChanged(s: Editable?) {
                    filterCalculators(s.toString().trim())
                }
            })

            searchInput.setOnEditorActionListener { v, actionId, event ->
                onSearchEditorAction(this, this@AllConvertersFragment, v, actionId, event)
            }

            imageThree.setOnClickListener {
                onSearchClearClick(
                    this@with,
                    this@AllConvertersFragment,
                    it
                )
            }

            // A theme with a static background gets its formula color for the title; otherwise an
            // enabled custom photo background gets the light formula color; otherwise the title
            // color is left unchanged.
            val currentTheme = ThemeManager.getCurrentTheme()
            val themeBackground = currentTheme.res_static_background
            if (!themeBackground.isNullOrEmpty()) {
                CalculatorViewHelpers.setTextColorSafe(
                    titleText,
                    ThemeManager.themeResourceProvider.getColor(currentTheme.res_color_calculator_formula)
                )
            } else if (LayoutConfig.getPhotoPath()
                    .isNotEmpty() && LayoutConfig.isBackgroundEnabled()
            ) {
                CalculatorViewHelpers.setTextColorSafe(titleText, R.color.calc_formula_color_light)
            }


            // True means favorites edit mode, showing the header row and hiding the search
            // controls; false brings them back, with the clear icon imageThree shown when search
            // text is present and imageFour shown when it is empty.
            viewModel.visibleLiveData.observe(viewLifecycleOwner) { formatted ->
                favoriteAdapter.setMoveMode(formatted)
                allAdapter.setFavoriteMode(formatted)
                if (formatted) {
                    headerRow.visibility = View.VISIBLE
                    searchInput.visibility = View.GONE
                    iconImage.visibility = View.GONE
                    imageFour.visibility = View.GONE
                    imageOne.visibility = View.GONE
                } else {
                    headerRow.visibility = View.GONE
                    searchInput.visibility = View.VISIBLE
                    iconImage.visibility = View.VISIBLE
                    imageOne.visibility = View.VISIBLE
                    if (searchInput.text.toString().isEmpty()) {
                        imageFour.visibility = View.VISIBLE
                    } else {
                        imageThree.visibility = View.VISIBLE
                        imageFour.visibility = View.GONE
                    }
                }
            }

            // favoriteItems is cleared first because loadFavorites only appends, so without it
            // each emission would duplicate every favorite.
            viewModel.selectedIndexLiveData.observe(viewLifecycleOwner) {
                favoriteItems.clear()
                loadFavorites()
                favoriteAdapter.submitList(favoriteItems)
                shownItems = allItems
                allAdapter.submitList(allItems)
                favoriteAdapter.notifyDataSetChanged()
                allAdapter.notifyDataSetChanged()
            }
            imageOne.setOnClickListener { onGeneralCalculatorClick(it) }
            // Styles the native ad template with the theme's list background and text colors.
            templateView.setStyles(
                StyleConfig.TemplateStyleBuilder()
                    .setBackgroundColor(FormatHelper.getThemeAttrColor(R.attr.calc_list_item_bg, requireContext()))
                    .setTextColor(FormatHelper.getThemeAttrColor(R.attr.searchView_text_color, requireContext()))
                    .build()
            )
        }

        // Requests the header ad once the views are wired.
        loadFavoriteNativeAd()
    }

    private fun onCancelFavoriteEdit(view: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.AllConverters_CancelEditFavorites)
        // The visibleLiveData observer in setupViews switches the controls back to search mode.
        viewModel.visibleLiveData.value = false
    }

    private fun onSearchFocusChanged(
        binding: SearchTemplateBinding,
        fragment: AllConvertersFragment,
        hasFocus: Boolean
    ) {
        // While the search field has focus, the clear icon replaces imageFour.
        if (hasFocus) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.AllConverters_Search)
            binding.imageFour.visibility = View.GONE
            binding.imageThree.visibility = View.VISIBLE
        } else {
            FormatHelper.hideKeyboard(
                fragment.requireContext(),
                binding.searchInput
            )
            // Losing focus with text still present keeps the filtered results; only an empty field
            // restores the full list and footer.
            if (binding.searchInput.text.toString().isEmpty()) {
                binding.imageThree.visibility = View.GONE
                binding.imageFour.visibility = View.VISIBLE
                binding.footerRow.visibility = View.VISIBLE
                shownItems = allItems
                allAdapter.submitList(allItems)
                allAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun onSearchEditorAction(
        binding: SearchTemplateBinding,
        fragment: AllConvertersFragment,
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the Done action is consumed; returning false for any other action leaves it to the
        // default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.searchInput.clearFocus()
            FormatHelper.hideKeyboard(fragment.requireContext(), binding.searchInput)
            true
        } else {
            false
        }
    }

    private fun onSearchClearClick(
        binding: SearchTemplateBinding,
        fragment: AllConvertersFragment,
        v: View
    ) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.AllConverters_CancelSearch)
        // With an empty field the button just ends the search; with text it clears the text but
        // keeps focus and the keyboard so the user can type again.
        if (binding.searchInput.text.toString().isEmpty()) {
            binding.searchInput.clearFocus()
            FormatHelper.hideKeyboard(fragment.requireContext(), binding.searchInput)
        } else {
            binding.searchInput.requestFocus()
            FormatHelper.showKeyboard(fragment.requireContext(), binding.searchInput)
            // setText("") also fires afterTextChanged, so filterCalculators("") runs as well and
            // hides emptyText too.
            binding.searchInput.setText("")
            binding.emptyText.visibility = View.GONE
            binding.footerRow.visibility = View.VISIBLE
            shownItems = allItems
            allAdapter.submitList(allItems)
            allAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Casts the host to MainActivity, so this fragment must be shown inside that activity.
     */
    private fun onGeneralCalculatorClick(it: View) {
        (requireActivity() as MainActivity).openFragment(UIName.GENERAL_CALCULATOR)
    }

    private fun openCalculator(item: UIDetail) {
        try {
            // For example, an eventClick of X gives the name AllConverters_X; valueOf throws when
            // no constant has that name, and the catch only logs it so the calculator still opens.
            val eventName = "AllConverters_${item.eventClick}"
            FirebaseEventLogger.logClickButton(
                click_btn_ev_name.valueOf(
                    eventName
                )
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
        (requireActivity() as MainActivity).openFragment(item.uiName)
    }

    private fun filterCalculators(query: String?) {
        // Non-null input is split into two cases: an empty query restores everything and any other
        // text filters.
        if (query == null) return
        if (query.isEmpty()) {
            binding.footerRow.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            shownItems = allItems
            allAdapter.submitList(allItems)
            allAdapter.notifyDataSetChanged()
        } else {
            // Matches the localized display name case-insensitively and drops HEADER and AD rows,
            // so results contain only calculators.
            val filteredItems = allItems
                .filter {
                    resources.getString(it.displayNameId)
                        .contains(query, ignoreCase = true) && (it.type != CalculatorType.HEADER && it.type != CalculatorType.AD)
                }
            binding.footerRow.visibility = View.GONE
            // The empty-results text is shown only when nothing matched.
            binding.emptyText.visibility =
                if (filteredItems.size > 0) View.GONE else View.VISIBLE
            shownItems = filteredItems
            allAdapter.submitList(filteredItems)
            allAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Removes the item from favoriteItems, hides the title when none remain, refreshes both
     * adapters with the full lower list and persists the result.
     */
    private fun removeFavorite(item: UIDetail, position: Int) {
        favoriteItems.indexOf(item)
        favoriteItems.remove(item)
        if (favoriteItems.isEmpty()) CalculatorViewHelpers.hideView(binding.titleText)
        favoriteAdapter.submitList(favoriteItems)
        favoriteAdapter.notifyDataSetChanged()
        shownItems = allItems
        allAdapter.submitList(allItems)
        allAdapter.notifyDataSetChanged()
        saveFavorites()
    }

    private fun loadFavoriteNativeAd() {
        // A remote flag decides whether the header ad is requested at all; without it the template
        // is hidden.
        val showNativeAllConverts = AdsRemoteConfig.getInstance().isFlagSet("NATIVE_ALL_CONVERTS")
        if (showNativeAllConverts) {
            val adLoader =
                AdManager.getInstance().getAd(AdPlaces.native_all_converts.name) as NativeAdLoader?
            if (adLoader != null) {
                adLoader.showAd(
                    context,
                    context as AppCompatActivity,
                    object : NativeAdListener {
                        override fun onAdImpression() {
                            // When the remote setting to turn off ads on interaction is enabled,
                            // the flag is cleared so later loads skip this ad.
                            if (AdsRemoteConfig.getInstance().isTurnOffAdClickEnabled()) {
                                AdsRemoteConfig.getInstance().clearFlag("NATIVE_ALL_CONVERTS")
                            }
                            CalculatorViewHelpers.hideView(binding.templateView)
                        }

                        override fun onAdClosed() {
                            // Requests a fresh header ad when the current one is closed.
                            loadFavoriteNativeAd()
                        }

                        override fun onAdFailed() {
                            CalculatorViewHelpers.hideView(binding.templateView)
                        }

                        override fun onNativeAdLoaded(nativeAd: NativeAd) {
                            binding.templateView.setNativeAd(nativeAd)
                            CalculatorViewHelpers.showView(
                                binding.templateView
                            )
                        }
                    }
                )
            }
            // No loader for this place means nothing will ever fill the template, so it is hidden.
            if (adLoader == null) {
                CalculatorViewHelpers.hideView(binding.templateView)
            }
        } else {
            CalculatorViewHelpers.hideView(binding.templateView)
        }
    }

    /**
     * Fills the AD rows of the lower list; after both a load and a failure, every index in
     * allItems whose type is AD is redrawn so those rows show or drop the ad.
     */
    private fun loadAllNativeAd() {
        val adLoader =
            AdManager.getInstance().getAd(AdPlaces.native_all_converts_1.name) as NativeAdLoader?
        if (adLoader != null) {
            adLoader.showAd(
                context,
                context as AppCompatActivity,
                object : NativeAdListener {
                    override fun onAdImpression() {
                        Timber.d("AdDebugLog : onAdClickedTOH")
                        (activity as MainActivity).setBannerVisible(true)
                    }

                    override fun onAdClosed() {
                        Timber.d("AdDebugLog : onAdClosedTOH")
                        // Requests a new row ad after the current one is closed.
                        loadAllNativeAd()
                    }

                    override fun onAdFailed() {
                        Timber.d("AdDebugLog : onAdFailedTOH")
                        allAdapter.setNativeAd(null)
                        allItems.forEachIndexed { index, item ->
                            if (item.type == CalculatorType.AD) {
                                allAdapter.notifyItemChanged(index)
                            }
                        }
                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        Timber.d("AdDebugLog : onAdLoadedTOH")
                        allAdapter.setNativeAd(nativeAd)
                        allItems.forEachIndexed { index, item ->
                            if (item.type == CalculatorType.AD) {
                                allAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds a fresh CalcList: all receives the descriptor of each non-header item that is not
     * flagged favorite, and favorite receives descriptors in the order of favoriteItems so drag
     * ordering is kept.
     */
    private fun saveFavorites() {
        lifecycleScope
        val newList = CalcList()
        allItems.forEach {
            if (it.type != CalculatorType.HEADER) {
                if (!it.isFavorite) {
                    newList.all.add(it.uiName.descriptor)
                }
            }
        }
        favoriteItems.forEach {
            newList.favorite.add(it.uiName.descriptor)
        }

        with(BaseApplication) {
            // The changed marker is set only the first time the new lists differ from the stored
            // ones; this method never resets it.
            if (!preferencesHelper.isCalcListChanged && preferencesHelper.calcList != newList) {
                preferencesHelper.isCalcListChanged = true
            }
            // The lists are written whether or not they differ from what is stored.
            preferencesHelper.saveCalcList(newList)
        }
    }

    private fun loadFavorites() {
        // Sets every item's flag from the stored favorites, then appends matching items in stored
        // order; stored descriptors with no matching item are skipped, and callers must clear
        // favoriteItems first.
        calcList = BaseApplication.preferencesHelper.calcList
        allItems.forEach {
            it.isFavorite = calcList.favorite.contains(it.uiName.descriptor)
        }
        calcList.favorite.forEach {
            allItems.find { ui -> ui.uiName.descriptor == it }?.let {
                favoriteItems.add(it)
            }
        }
        // With no favorites the title above the grid stays hidden.
        if (favoriteItems.isEmpty()) CalculatorViewHelpers.hideView(binding.titleText)
    }

    private fun onEditFavoritesClick(view: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.AllConverters_EditFavorites)
        // The visibleLiveData observer switches the screen into favorites edit mode.
        viewModel.visibleLiveData.value = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here; the fragment manager attaches the
        // returned root.
        binding = SearchTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The screen view is logged only when the base class reports the activity as open.
        if (isActivityOpen()) {
            onContentReady()
        }
    }


    override fun onResume() {
        super.onResume()
        // binding is checked before use; the header ad is requested again only while its template
        // is not visible.
        if (::binding.isInitialized) {
            if (binding.templateView.visibility != View.VISIBLE) {
                loadFavoriteNativeAd()
            }
        }
        // allAdapter must already exist, which holds once setupViews has run; the row ad is
        // requested only while none is held.
        if (allAdapter.getNativeAd() == null) {
            loadAllNativeAd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs here because the inflated views and viewLifecycleOwner now exist.
        setupViews()
    }

    override fun onContentReady() {
        // Logs the screen view with the elapsed seconds the base fragment reports.
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.CategoryCalculator, getElapsedSeconds())
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        // A null holder is ignored, so only a real view holder starts a drag.
        if (viewHolder != null) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }
}
