/*
 * Shows size conversion charts chosen by gender and product type, as a list or as a table. Chart
 * data is read on an IO coroutine from a Hawk cache, or parsed from a bundled JSON asset, and each
 * value is tagged with its position before it reaches the adapters on the main thread. Taps on the
 * gender and product views go through setGender, then updateProductTypesForGender, then
 * setProductType, which fetches the rows from the view model, marks the selected column and pushes
 * them to ShoeSizeAdapter. The chosen column for each gender/product pair is kept in the view
 * model's iconResIds map. The current gender, product and column are saved to Hawk in onStop and
 * restored in onViewCreated before initView, so the first load uses the restored choice.
 */
package com.obralix.calculator.ui.convert.shoesize

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.CalculatorKeypadFragment
import app.binding.TableCardBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import analytics.AdsRemoteConfig
import analytics.FirebaseEventLogger
import dialog.SizeDialog
import logging.Logger
import com.blankj.utilcode.util.IntentUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.sizecal.GenderType
import com.obralix.calculator.data.models.sizecal.ProductType
import com.obralix.calculator.data.models.sizecal.ShoeSizeValue
import com.obralix.calculator.data.models.sizecal.model.SizeCalculator
import com.obralix.calculator.data.models.sizecal.model.SizeDetailData
import com.obralix.calculator.data.models.sizecal.model.SizeLastRecord
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import com.obralix.toh_calculator.view.CalculatorEditText
import table.Cell
import java.io.IOException
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SizeCalculatorFragment : CalculatorKeypadFragment(), View.OnClickListener {

    /**
     * Stays null until the background load in initView finishes, and getSizeDetailsForSelection
     * returns an empty list until then.
     */
    private var sizeCalculator: SizeCalculator? = null
    private lateinit var sizeCalViewModel: SizeCalculatorViewModel
    /**
     * Rows for the current gender/product pair. Each row holds one value per column, and a single
     * column index chosen for all rows is what the selection is.
     */
    private var sizeDetailList = ArrayList<SizeDetailData>()
    private var shoeSizeAdapter: ShoeSizeAdapter? = null
    /**
     * Last chosen column index, shared by every pair. selectIndexForData updates it, onStop saves
     * it and loadLastRecord restores it.
     */
    private var selectedRowIndex = 0

    private lateinit var tableAdapter: ShoeSizeTableAdapter

    private var genderType = GenderType.MEN
    private var productType = ProductType.NOTHING

    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding and getRootView throw if called
     * outside that span.
     */
    private var binding: TableCardBinding? = null
    /**
     * True means the RecyclerView list is visible and the table card hidden, as toggleTableList
     * shows; false means the table is shown.
     */
    private var isTableView = true

    /**
     * The size screen has no calculator input fields, so the keypad base class gets an empty list
     * and no keyboard.
     */
    override fun getEditTexts(): ArrayList<WeakReference<CalculatorEditText>> = ArrayList()

    override fun provideKeyboardType(): CalculatorKeypadFragment.KeyboardType = CalculatorKeypadFragment.KeyboardType.NONE

    override fun getRootView(): View = binding!!.root

    private fun selectView(view: View) {
        view.isSelected = true
    }

    private fun deselectViews(vararg views: View) {
        for (view in views) {
            view.isSelected = false
        }
    }

    private fun hideViews(vararg views: View) {
        for (view in views) {
            CalculatorViewHelpers.hideView(view)
        }
    }

    private fun selectViews(vararg views: View) {
        for (view in views) {
            CalculatorViewHelpers.showView(view)
        }
    }

    private fun clearProductTypeSelection() {
        // Clears the selected state of every child of the product container, so only the view set
        // afterwards by highlightProductType stays selected.
        val childList = CalculatorViewHelpers.getChildViews(binding!!.bottomBinding.llProductTypeContainer)
        for (childView in childList) {
            deselectViews(childView)
        }
    }

    private fun getBinding(): TableCardBinding {
        return binding!!
    }

    private fun resetViewModel() {
        // Called on the main thread in initView before the loaded data is stored, so the adapter's
        // country icon observer is in place by then.
        sizeCalViewModel.loadCountryIcons()
    }

    private fun updateWomenProductTypes() {
        // Shows the clothing, shoes, pants, shirt, hat and ring options and hides bra.
        val bottomBinding = getBinding().bottomBinding
        selectViews(
            bottomBinding.tvClothing, bottomBinding.tvShoes, bottomBinding.tvPants,
            bottomBinding.tvShirt, bottomBinding.tvHat, bottomBinding.tvRing
        )
        hideViews(bottomBinding.tvBra)
    }

    private fun updateMenProductTypes() {
        // Shows the clothing, shoes, bra, hat and ring options and hides pants and shirt.
        val bottomBinding = getBinding().bottomBinding
        selectViews(
            bottomBinding.tvClothing, bottomBinding.tvShoes, bottomBinding.tvBra,
            bottomBinding.tvHat, bottomBinding.tvRing
        )
        hideViews(bottomBinding.tvPants, bottomBinding.tvShirt)
    }

    private fun updateGirlProductTypes() {
        // Only the shoes option stays visible for this gender; every other product view is hidden.
        val bottomBinding = getBinding().bottomBinding
        selectViews(bottomBinding.tvShoes)
        hideViews(
            bottomBinding.tvClothing,
            bottomBinding.tvPants,
            bottomBinding.tvShirt,
            bottomBinding.tvHat,
            bottomBinding.tvRing,
            bottomBinding.tvBra
        )
    }

    private fun updateBoyProductTypes() {
        val bottomBinding = getBinding().bottomBinding
        selectViews(bottomBinding.tvShoes)
        hideViews(
            bottomBinding.tvClothing,
            bottomBinding.tvPants,
            bottomBinding.tvShirt,
            bottomBinding.tvHat,
            bottomBinding.tvRing,
            bottomBinding.tvBra
        )
    }

    /**
     * Gives the share text's label for the current gender; any value without its own branch falls
     * back to the men title.
     */
    private fun getGenderLabel(): String {
        return when (genderType) {
            GenderType.WOMEN -> {
                getString(R.string.size_women_title)
            }

            GenderType.BOY -> {
                getString(R.string.size_boy_title)
            }

            GenderType.GIRL -> {
                getString(R.string.size_girl_title)
            }

            GenderType.MEN -> {
                getString(R.string.size_men_title)
            }

            else -> {
                getString(R.string.size_men_title)
            }
        }
    }

    /**
     * Gives the share text's label for the current product; CLOTHING and any value not listed fall
     * into the clothing label.
     */
    private fun getProductLabel(): String {
        return when (productType) {
            ProductType.SHOES -> {
                getString(R.string.size_shoes)
            }

            ProductType.BRA -> {
                getString(R.string.size_bra)
            }

            ProductType.PANTS -> {
                getString(R.string.size_pants)
            }

            ProductType.SHIRT -> {
                getString(R.string.size_shirt)
            }

            ProductType.HAT -> {
                getString(R.string.size_hat)
            }

            ProductType.RING -> {
                getString(R.string.size_ring)
            }

            else -> {
                getString(R.string.size_clothing)
            }
        }
    }

    private fun buildSelectedValuesText(): String {
        // In list mode the saved column is used. In table mode the table's own selected row is
        // used instead, and a negative value, such as when nothing is selected, is clamped to 0.
        var index = selectedRowIndex
        if (!isTableView) {
            index = binding!!.tableview.selectedRow
        }
        if (index < 0) {
            index = 0
        }
        val sb = StringBuilder()
        // Writes one "name: value" line per row at the chosen column and skips rows whose value
        // there is empty.
        for (item in sizeDetailList) {
            val title = item.name
            val value = item.valueWithIndexs[index]
            if (!TextUtils.isEmpty(value.value)) {
                sb.append(title).append(": ").append(value.value).append("\n")
            }
        }
        return sb.toString()
    }

    private fun shareSizeResults() {
        // The message joins a heading, the gender and product labels, the per-row values and the
        // app's share footer; the same text is shown in the dialog and then sent.
        val shareMessage =
            StringBuilder().append(getString(R.string.size_converted)).append("\n\n")
                .append(getString(R.string.size_share_country)).append(": ")
                .append(getGenderLabel()).append("\n")
                .append(getString(R.string.size_share_product_type)).append(": ")
                .append(getProductLabel()).append("\n")
                .append(getString(R.string.size_share_measurement)).append("\n")
                .append(buildSelectedValuesText()).append("\n").append("\n\n")
                .append(FormatHelper.getShareText(requireContext()))

        DialogHelper.getInstance()
            .showOkDialog(
                requireActivity(),
                R.string.size_converted,
                shareMessage.toString(),
                R.string.btn_ok,
                {
                    // On OK the host activity's isNetworkFlag is set before the system share
                    // intent starts, and the same message text is passed to the intent.
                    val activity = requireActivity() as BaseActivity
                    activity.isNetworkFlag = true
                    startActivity(IntentUtils.getShareTextIntent(shareMessage.toString()))
                },
                click_btn_ev_name.SizeConverter_ShareDlg_Ok,
                click_btn_ev_name.SizeConverter_ShareDlg_Cancel
            )
    }

    private fun getSizeDetailsForSelection(): ArrayList<SizeDetailData> {
        // While the chart data is still loading this yields an empty list, so early taps on gender
        // or product only show an empty list.
        if (sizeCalculator != null) {
            return when (genderType) {
                GenderType.WOMEN -> {
                    sizeCalViewModel.getWomenSizeData(sizeCalculator!!, productType)
                }

                GenderType.BOY -> {
                    sizeCalViewModel.getBoySizeData(sizeCalculator!!, productType)
                }

                GenderType.GIRL -> {
                    sizeCalViewModel.getGirlSizeData(sizeCalculator!!, productType)
                }

                else -> {
                    sizeCalViewModel.getMenSizeData(sizeCalculator!!, productType)
                }
            }
        }
        return ArrayList()
    }

    private fun buildSelectionKey(): String {
        // Joins the enum names with an underscore, so WOMEN with BRA gives "WOMEN_BRA"; this is
        // the key for the per-pair column map.
        return "${genderType.name}_${productType.name}"
    }

    /**
     * Runs once the loaded data is stored, rebuilding the list for the current pair and seeding
     * the map so a restored column survives the first display.
     */
    private fun refreshSizeList() {
        Logger.log("SizeCalculatorFragment - Gender: $genderType, Product Type: $productType")
        sizeDetailList = getSizeDetailsForSelection()

        getBinding()

        // Get index of item selected from VM
        val key = buildSelectionKey()
        // The view-model map keeps the chosen row per gender/product pair, keyed as in
        // buildSelectionKey, for example "MEN_SHOES". A pair never chosen starts at the restored row.
        var indexSelected = sizeCalViewModel.iconResIds[key]
        if (indexSelected == null) {
            indexSelected = selectedRowIndex
            sizeCalViewModel.iconResIds[key] = indexSelected
        }

        // So update to Adapter
        selectIndexForData(sizeDetailList, indexSelected)
        // The adapter gets the index before the new rows, so the rows are drawn with the matching
        // selection.
        shoeSizeAdapter!!.setSelectedIndex(indexSelected)
        shoeSizeAdapter!!.setDataList(sizeDetailList)
    }

    /**
     * Marks only the view for the given product. The caller clears the others first, so exactly
     * one product view ends up selected.
     */
    private fun highlightProductType(productType: ProductType) {
        val bottomBinding = getBinding().bottomBinding
        when (productType) {
            ProductType.SHOES -> selectView(bottomBinding.tvShoes)
            ProductType.BRA -> selectView(bottomBinding.tvBra)
            ProductType.PANTS -> selectView(bottomBinding.tvPants)
            ProductType.SHIRT -> selectView(bottomBinding.tvShirt)
            ProductType.HAT -> selectView(bottomBinding.tvHat)
            ProductType.RING -> selectView(bottomBinding.tvRing)
            else ->  // Default is Clothing
                selectView(bottomBinding.tvClothing)
        }
    }

    /**
     * Shows the product views for the new gender and keeps the current product when it is offered
     * there. Otherwise it switches to a default, for example a BOY with HAT chosen goes to SHOES.
     */
    private fun updateProductTypesForGender(mCurrentGenderType: GenderType) {
        when (mCurrentGenderType) {
            GenderType.WOMEN -> {
                getBinding()
                updateMenProductTypes()
                // In this branch pants and shirt are hidden, so a product of SHIRT or PANTS is
                // moved to CLOTHING; any other product is only highlighted again.
                if (ProductType.SHIRT == productType || ProductType.PANTS == productType) {
                    setProductType(ProductType.CLOTHING)
                } else {
                    // Highlight Current Product Type
                    setProductType(productType, true)
                }
            }

            GenderType.BOY -> {
                updateBoyProductTypes()
                // Only shoes is offered here, so any other product is replaced by SHOES.
                if (ProductType.SHOES != productType) {
                    setProductType(ProductType.SHOES)
                } else {
                    // Highlight Current Product Type
                    setProductType(productType, true)
                }
            }

            GenderType.GIRL -> {
                updateGirlProductTypes()
                if (ProductType.SHOES != productType) {
                    setProductType(ProductType.SHOES)
                } else {
                    // Highlight Current Product Type
                    setProductType(productType, true)
                }
            }

            else -> {
                updateWomenProductTypes()
                // In this branch bra is hidden, so a product of BRA is moved to CLOTHING.
                if (ProductType.BRA == productType) {
                    setProductType(ProductType.CLOTHING)
                } else {
                    // Highlight Current Product Type
                    setProductType(productType, true)
                }
            }
        }
    }

    /**
     * Returns at once when the gender is unchanged, unless isRefresh is set as initView does to
     * force a full redraw; tapping MEN twice therefore does nothing the second time.
     */
    private fun setGender(gender: GenderType, isRefresh: Boolean = false) {
        if (gender == genderType && !isRefresh) return
        genderType = gender
        val fragmentBinding = getBinding()
        val topBinding = fragmentBinding.topBinding

        // Highlight UI
        when (genderType) {
            GenderType.WOMEN -> {
                selectView(topBinding.tvSizeWomenType)
                deselectViews(
                    topBinding.tvSizeMenType,
                    topBinding.tvSizeBoyType, topBinding.tvSizeGirlType
                )
            }

            GenderType.BOY -> {
                selectView(topBinding.tvSizeBoyType)
                deselectViews(
                    topBinding.tvSizeMenType,
                    topBinding.tvSizeWomenType, topBinding.tvSizeGirlType
                )
            }

            GenderType.GIRL -> {
                selectView(topBinding.tvSizeGirlType)
                deselectViews(
                    topBinding.tvSizeMenType,
                    topBinding.tvSizeWomenType, topBinding.tvSizeBoyType
                )
            }

            else -> {
                selectView(topBinding.tvSizeMenType)
                deselectViews(
                    topBinding.tvSizeWomenType,
                    topBinding.tvSizeBoyType, topBinding.tvSizeGirlType
                )
            }
        }

        // Hide or show Product type according to Gender
        updateProductTypesForGender(genderType)
    }

    /**
     * Same early return as setGender: an unchanged product is ignored unless isRefresh forces the
     * rows and highlight to be rebuilt.
     */
    private fun setProductType(productType: ProductType, isRefresh: Boolean = false) {
        if (productType == this.productType && !isRefresh) return
        this.productType = productType
        clearProductTypeSelection()
        highlightProductType(this.productType)

        sizeDetailList = getSizeDetailsForSelection()

        val key = buildSelectionKey()
        // Get selected index of current Product Type and Gender Type
        var indexSelected = sizeCalViewModel.iconResIds[key]
        // A pair with no stored column starts at column 0 and resets selectedRowIndex. Unlike
        // refreshSizeList, nothing is written to the map here, so the map stays empty for that
        // pair until a size is picked in the dialog.
        if (indexSelected == null) {
            indexSelected = 0
            selectedRowIndex = 0
        }

        // So update to Adapter
        shoeSizeAdapter!!.setSelectedIndex(indexSelected)
        // Also sets selectedRowIndex to indexSelected, which onStop then saves.
        selectIndexForData(sizeDetailList, indexSelected)
        shoeSizeAdapter?.setDataList(sizeDetailList)
        // The table is rebuilt only while it is visible; toggleTableList rebuilds it again when
        // the table is shown later.
        if (!isTableView) {
            updateTable()
        }
    }

    /**
     * True only for WOMEN or MEN combined with HAT; updateTable passes it to the table adapter's
     * column width calculation.
     */
    private fun isHatForAdultGender(): Boolean {
        return (
                (genderType == GenderType.WOMEN) || (genderType == GenderType.MEN))
                && (productType == ProductType.HAT
                )
    }

    private fun updateTable() {
        val fragmentBinding = getBinding()
        // The old selection is cleared first, so a row index from the previous pair does not carry
        // over into the new table.
        fragmentBinding.tableview.selectionHandler.clearSelection()
        tableAdapter.calculateColumnWidth(sizeDetailList.size, isHatForAdultGender())
        val headerList = sizeCalViewModel.buildHeaderList(sizeDetailList)
        // The table is built with no row headers; the view model gives the column headers and the
        // cells from the same rows.
        val rowHeaderList = emptyList<Cell>()
        val cellData = sizeCalViewModel.buildSizeTable(sizeDetailList)
        tableAdapter.setAllItems(headerList, rowHeaderList, cellData)
    }

    /**
     * One listener, this fragment, handles every gender view, every product view and the
     * list/table toggle image; onClick tells them apart by view id.
     */
    private fun setClickListeners() {
        val fragmentBinding = getBinding()
        val topBinding = fragmentBinding.topBinding
        val bottomBinding = fragmentBinding.bottomBinding

        topBinding.tvSizeMenType.setOnClickListener(this)
        topBinding.tvSizeWomenType.setOnClickListener(this)
        topBinding.tvSizeBoyType.setOnClickListener(this)
        topBinding.tvSizeGirlType.setOnClickListener(this)

        bottomBinding.tvClothing.setOnClickListener(this)
        bottomBinding.tvShoes.setOnClickListener(this)
        bottomBinding.tvBra.setOnClickListener(this)
        bottomBinding.tvHat.setOnClickListener(this)
        bottomBinding.tvRing.setOnClickListener(this)
        bottomBinding.tvShirt.setOnClickListener(this)
        bottomBinding.tvPants.setOnClickListener(this)

        fragmentBinding.imageView.setOnClickListener(this)
    }

    // Initialize views
    private fun initView() {
        // The adapters are created before the load starts, because the main-thread block below
        // pushes rows into them.
        setupRecyclerView()
        setupTableView()
        // Tied to the view's lifecycle scope, so the load is cancelled if the view is destroyed
        // before it ends.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Load data and reset view model
            val calculator = loadSizeCalculatorData()
            // Order matters: the calculator must be stored before setGender and setProductType,
            // whose row lookups return empty while it is null.
            withContext(Dispatchers.Main) {
                resetViewModel()
                storeSizeCalculator(calculator)
                setGender(genderType, true)
                setProductType(productType, true)
            }
        }
        val fragmentBinding = getBinding()
        showNativeAd(
            fragmentBinding.contentNativeTemplate,
            isEnableInConfig = AdsRemoteConfig.getInstance().isSizeConverterEnabled(),
            converterDetail = "SIZE_CALCULATOR_FRAGMENT"
        )
        onViewInitialized()
    }

    private suspend fun loadSizeCalculatorFromAssets(): SizeCalculator {
        lateinit var jsonString: String
        try {
            // Reads the whole asset as one string; a failed read is only logged.
            requireContext().assets.open("database/size_calculator.json").bufferedReader().use {
                jsonString = it.readText()
            }
        } catch (e: IOException) {
            Logger.log("getDataFromAssest : $e")
        }
        val testToken = object : TypeToken<SizeCalculator>() {}.type
        val gson = Gson()
        val sizeCalculator = gson.fromJson<SizeCalculator>(jsonString, testToken)
        // Caches the parsed object under the V3 key, so later loads read it from Hawk and skip
        // parsing the asset.
        Hawk.put("KEY_SIZE_CAL_DATA_V3", sizeCalculator)
        return sizeCalculator
    }

    private suspend fun loadSizeCalculatorData(): SizeCalculator {
        // Entries under the two older keys are deleted when found, so only the V3 entry is kept in
        // storage.
        val storedDataVersion = Hawk.get<SizeCalculator>("KEY_SIZE_CAL_DATA", null)
        if (storedDataVersion != null) {
            Hawk.delete("KEY_SIZE_CAL_DATA")
        }

        val storedDataVersion2: SizeCalculator? = Hawk.get<SizeCalculator>("KEY_SIZE_CAL_DATA_V2", null)
        if (storedDataVersion2 != null) {
            Hawk.delete("KEY_SIZE_CAL_DATA_V2")
        }

        // Uses the cached V3 data when present, and otherwise parses the bundled asset, which also
        // fills the cache.
        val storedData: SizeCalculator = Hawk.get<SizeCalculator>("KEY_SIZE_CAL_DATA_V3", null)
            ?: loadSizeCalculatorFromAssets()

        // Original Data
        val womenClothings = storedData.womenClothings
        val womenShoes = storedData.womenShoes
        val womenBras = storedData.womenBras

        val menShirts = storedData.menShirts
        val menPants = storedData.menPants
        val menShoes = storedData.menShoes
        val menClothings = storedData.menClothings
        val hatData = storedData.hats
        val ringData = storedData.rings
        val boyShoes = storedData.boyShoes
        val girlShoes = storedData.girlShoes

        // Link value with Index
        linkValueIndexes(
            womenClothings, womenShoes, womenBras, menShirts, menPants,
            menShoes, menClothings, hatData, ringData, boyShoes, girlShoes
        )
        return storedData
    }

    /**
     * For every row, the value whose index equals indexSelected is marked selected and all others
     * are cleared. With index 2, the third value of each row is selected, so one column is marked
     * across the whole chart.
     */
    private fun selectIndexForData(listShoe: ArrayList<SizeDetailData>, indexSelected: Int) {
        for (item in listShoe) {
            val values = item.valueWithIndexs
            values?.firstOrNull { it.isSelected }?.isSelected = false

            for (value in values) {
                value.isSelected = value.index == indexSelected
            }
        }
        // Save selected idx of last selection
        selectedRowIndex = indexSelected
    }

    // Linking index of data for quick search index from String value
    private fun linkValueIndexes(vararg listData: List<SizeDetailData>) {
        for (data in listData) {
            for (item in data) {
                val value = item.value
                item.valueWithIndexs = ArrayList()
                // Index for each value of data
                var index = 0
                for (shoeValue in value) {
                    // Default not selected
                    item.valueWithIndexs.add(ShoeSizeValue(false, index, shoeValue))
                    index++
                }
            }
        }
    }

    /*
        Events Override Zone
    */
    override fun setEditText(calculatorEditText: EditText, text: String) {
        // Do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Use Hawk to save data to SharedPreferences
        Hawk.init(this.context).build()

        // Using View Binding
        binding = TableCardBinding.inflate(inflater, container, false)

        // Using ViewModelProvider
        sizeCalViewModel =
            ViewModelProvider(this).get(SizeCalculatorViewModel::class.java)

        // If user turns off saving last result
        if (!isFlagEnabledInSettings() && savedInstanceState != null) {
            lifecycleScope.launch {
                delay(100)
            }
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // When the host activity is idle, the size screen view is logged again through
        // onKeypadAttached.
        if (isHostActivityIdle()) {
            onKeypadAttached()
        }
    }

    override fun onStop() {
        super.onStop()
        // The last choice is saved only while the settings flag is on; loadLastRecord checks the
        // same flag before restoring.
        if (isFlagEnabledInSettings()) {
            val savedItem = SizeLastRecord()
            savedItem.genderType = genderType
            savedItem.productType = productType
            savedItem.currentIndexSelected = selectedRowIndex
            Hawk.put("PREF_SIZE_CONVERTER", savedItem)
            Logger.log(
                "onStop SizeLastRecord = gender type = " + savedItem.genderType + ", product type = " + savedItem.productType
                        + ", currentIndex = " + savedItem.currentIndexSelected
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initView, because the forced setGender and setProductType in initView
        // use the restored gender and product.
        loadLastRecord()
        initView()
        setClickListeners()
    }

    override fun onClick(view: View) {
        // Fast repeated taps are dropped, so a double tap does not switch the selection twice.
        if (!FormatHelper.isNotDoubleClick()) {
            return
        }
        val fragmentBinding = getBinding()
        val topBinding = fragmentBinding.topBinding
        val bottomBinding = fragmentBinding.bottomBinding
        val viewId = view.id
        when (viewId) {
            // Gender types
            topBinding.tvSizeMenType.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_GenderMen)
                setGender(GenderType.MEN)
            }

            topBinding.tvSizeWomenType.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_GenderWomen)
                setGender(GenderType.WOMEN)
            }

            topBinding.tvSizeBoyType.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_GenderBoy)
                setGender(GenderType.BOY)
            }

            topBinding.tvSizeGirlType.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_GenderGirl)
                setGender(GenderType.GIRL)
            }

            // Product types
            bottomBinding.tvClothing.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ProductTypeClothing)
                setProductType(ProductType.CLOTHING)
            }

            bottomBinding.tvShoes.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ProductTypeShoes)
                setProductType(ProductType.SHOES)
            }

            bottomBinding.tvBra.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ProductTypeBra)
                setProductType(ProductType.BRA)
            }

            bottomBinding.tvHat.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ProductTypeHat)
                setProductType(ProductType.HAT)
            }

            bottomBinding.tvRing.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ProductTypeRing)
                setProductType(ProductType.RING)
            }

            bottomBinding.tvShirt.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ProductTypeShirt)
                setProductType(ProductType.SHIRT)
            }

            bottomBinding.tvPants.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ProductTypePants)
                setProductType(ProductType.PANTS)
            }

            fragmentBinding.imageView.id -> {
                // Flips the mode first, so the logged event names the mode now shown:
                // Size_ViewList when the list returns, Size_ViewTable otherwise.
                isTableView = !isTableView
                if (isTableView) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ViewList)
                } else {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ViewTable)
                }
                toggleTableList()
            }
        }
    }

    /**
     * Switches which of the list and the table card is visible and swaps the toggle icon. The
     * table is rebuilt when shown, because product changes made in list mode do not update it.
     */
    private fun toggleTableList() {
        val fragmentBinding = getBinding()
        if (isTableView) {
            CalculatorViewHelpers.showView(fragmentBinding.rcvSizeData)
            CalculatorViewHelpers.hideView(fragmentBinding.cardTable)
            fragmentBinding.imageView.setImageResource(R.drawable.ic_sort)
        } else {
            CalculatorViewHelpers.hideView(fragmentBinding.rcvSizeData)
            CalculatorViewHelpers.showView(fragmentBinding.cardTable)
            fragmentBinding.imageView.setImageResource(R.drawable.ic_table)
            updateTable()
        }
    }

    /**
     * Delivered on the main thread by EventBus; only ACTION_SHARE is handled, and it opens the
     * share dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {
        if (event === Event.ACTION_SHARE) {
            shareSizeResults()
        }
    }

    /**
     * Sets the loaded data and then rebuilds the list; this is the only place the calculator field
     * is assigned.
     */
    private fun storeSizeCalculator(sizeCalculator: SizeCalculator){
        this.sizeCalculator = sizeCalculator
        refreshSizeList()
    }

    fun loadLastRecord() {
        if (isFlagEnabledInSettings()) {
            // A missing record gives a fresh SizeLastRecord, so the fields take that object's
            // defaults.
            val lastSavedItem = Hawk.get("PREF_SIZE_CONVERTER", SizeLastRecord())
            if (lastSavedItem != null) {
                this.genderType = lastSavedItem.genderType
                this.productType = lastSavedItem.productType
                this.selectedRowIndex = lastSavedItem.currentIndexSelected
                Logger.log(
                    "loadLastRecord = gender type = " + lastSavedItem.genderType + ", product type = " + lastSavedItem.productType
                            + ", currentIndex = " + lastSavedItem.currentIndexSelected
                )
            }
        }
    }

    private fun setupRecyclerView() {
        val context = requireContext()
        // Tapping an item or its right icon both open the same size dialog for that row.
        val sizeListener: ShoeSizeAdapter.ShoeSizeListener = object : ShoeSizeAdapter.ShoeSizeListener {
            override fun onItemClick(item: SizeDetailData) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ItemClick)
                showSizeDialog(item)
            }

            override fun onRightIconClick(item: SizeDetailData) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_ItemClick)
                showSizeDialog(item)
            }
        }
        shoeSizeAdapter = ShoeSizeAdapter(context, sizeListener)
        val fragmentBinding = getBinding()
        fragmentBinding.rcvSizeData.layoutManager =
            LinearLayoutManager(activity)
        fragmentBinding.rcvSizeData.adapter = shoeSizeAdapter

        // Live Data for icons of countries
        sizeCalViewModel.sizeLiveData.observe(viewLifecycleOwner) { value: HashMap<String, SizeCountryIconName> ->
            shoeSizeAdapter!!.setCountryIconNames(value)
        }
    }

    private fun setupTableView() {
        val fragmentBinding = getBinding()
        tableAdapter = ShoeSizeTableAdapter()
        fragmentBinding.tableview.setAdapter(tableAdapter)
        fragmentBinding.tableview.setTableViewListener(
            ShoeSizeTableListener(
                fragmentBinding.tableview
            )
        )
        // Columns are not kept at a fixed width, and updateTable sets widths through
        // calculateColumnWidth.
        fragmentBinding.tableview.setHasFixedWidth(false)
    }

    // When item in list clicked, show Edit dialog
    private fun showSizeDialog(item: SizeDetailData) {
        SizeDialog.getInstance().show(requireActivity(), item,
            object : SizeDialog.OnSizeSelectedListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSizeSelected(item: ShoeSizeValue) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Size_SizeDialog_ItemClick)
                    Logger.log("TTTT: item index = " + item.index + " value selected: " + item.value)
                    // The picked value's index becomes the column for every row, is stored in the
                    // map for the current pair, and the adapter is refreshed with the new
                    // selection.
                    selectIndexForData(sizeDetailList, item.index)
                    val selectedKey = buildSelectionKey()
                    sizeCalViewModel.iconResIds[selectedKey] = item.index
                    shoeSizeAdapter!!.setSelectedIndex(item.index)
                    // Update adapter
                    shoeSizeAdapter!!.setDataList(sizeDetailList)
                }
            })
    }

    override fun onKeypadAttached() {
        // Logs the size screen view together with the elapsed seconds the base class reports.
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.SizeConverter, getElapsedSeconds())
    }

    private fun onViewInitialized() {}

    companion object {
        /**
         * Builds the fragment with an empty argument Bundle; no arguments are read anywhere in the
         * fragment.
         */
        fun newInstance(): SizeCalculatorFragment {
            val args = Bundle()
            val f = SizeCalculatorFragment()
            f.arguments = args
            return f
        }
    }
}
