/*
 * Shows a dialog where the user picks a measurement unit from tabbed category pages. onCreate
 * reads the arguments written by newInstance, and onViewCreated builds a pager with one
 * UnitSubListFragment page per category from FormatHelper.getCategoryUnits(). A pick on any page
 * goes through an anonymous listener, which logs the click, dismisses the dialog and passes the
 * unit to the parent fragment if the parent implements SelectUnitListener. Tapping the title view
 * dismisses the dialog instead and posts a cancel event carrying the category on the default
 * EventBus.
 */
package valnoro

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.base.BaseFragment
import app.binding.TabPagerBinding
import app.calc.ui.FormatHelper
import analytics.FirebaseEventLogger
import com.google.android.material.tabs.TabLayout
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.EventCancelSelectUnitDialog
import com.obralix.calculator.data.models.unit_convert.CategoryUnit
import com.obralix.calculator.data.models.unit_convert.Unit
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import logging.Logger
import org.greenrobot.eventbus.EventBus

class UnitListDialog : BaseFragment(), View.OnClickListener {

    private var title: String = ""
    /**
     * Starts as LENGTH, but onCreate replaces it with the argument value whenever arguments exist,
     * and onClick later unwraps it with !!.
     */
    private var categoryUnit: CategoryUnit? = CategoryUnit.LENGTH
    private var selectedUnit: Unit? = null

    /**
     * Stays null unless the parent fragment implements SelectUnitListener, and then a pick only
     * dismisses the dialog.
     */
    private var selectedUnitListener: SelectUnitListener? = null

    private lateinit var binding: TabPagerBinding

    private val handler = Handler(Looper.getMainLooper())

    /**
     * A pager position is an index into this list, so setupContent uses it to turn the selected
     * unit's category into a page number.
     */
    private val categories: List<CategoryUnit> = FormatHelper.getCategoryUnits()

    companion object {
        // The bundle keys here must match the keys onCreate reads back.
        fun newInstance(
            title: String,
            categoryUnit: CategoryUnit,
            unitSelected: Unit?
        ): UnitListDialog {
            val args = Bundle()
            val fragment =
                UnitListDialog()
            args.putString("TITLE", title)
            args.putSerializable("CATEGORY_UNIT", categoryUnit)
            args.putParcelable("UNIT_SELECTED", unitSelected)
            fragment.arguments = args
            return fragment
        }
    }

    interface SelectUnitListener {
        fun onUnitSelected(selectedUnit: Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is SelectUnitListener) {
            selectedUnitListener = parentFragment as SelectUnitListener
        }
        val args = arguments
        if (args != null) {
            // The !! throws if arguments exist without TITLE, and newInstance always sets it.
            title = args.getString("TITLE")!!
            categoryUnit = args.getSerializable("CATEGORY_UNIT") as CategoryUnit?
            selectedUnit = args.getParcelable("UNIT_SELECTED")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before content is added to the window, so this runs
        // before the inflated view is attached.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = TabPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Sizing happens here because the dialog window exists by onStart: full width, with
            // height wrapping the pager content.
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the soft keyboard hidden when the dialog opens, and the transparent window
        // background lets the layout's own background show.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private fun setupContent() {
        // An empty title falls back to a string resource.
        binding.subtitleView.text =
            if (title.isNotEmpty()) title else getString(R.string.call_it_a_day)

        binding.titleView.setOnClickListener(this)

        // The pages report to this anonymous listener rather than to the parent, so logging and
        // dismissal happen in one place before the parent is notified.
        val adapter = UnitPagerAdapter(
            requireContext(), childFragmentManager, selectedUnit,
            object : SelectUnitListener {
                override fun onUnitSelected(selectedUnit: Unit) {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_UnitListDlg_ItemClick)
                    dismiss()
                    Logger.log("TesterselectedUnitListener: $selectedUnitListener")
                    selectedUnitListener?.onUnitSelected(selectedUnit)
                }
            }
        )
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(TabPageListener(adapter))

        // Jumps without animation to the selected unit's category page, and with no selected unit
        // the pager stays on its first page.
        selectedUnit?.let { binding.viewPager.setCurrentItem(categories.indexOf(it.category), false) }
    }

    override fun onClick(v: View?) {
        // Returns without doing anything when FormatHelper.isNotDoubleClick() returns false, so
        // taps that it rejects are dropped.
        if (!FormatHelper.isNotDoubleClick()) {
            return
        }
        val id = v?.id
        if (id == binding.titleView.id) {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Unit_UnitListDlg_Cancel)
            dismiss()
            // The event is posted after dismiss, and the !! throws if the category argument was
            // null.
            EventBus.getDefault().post(EventCancelSelectUnitDialog(categoryUnit!!))
        }
    }

    class TabPageListener(private val adapter: UnitPagerAdapter) :
        TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        /**
         * Builds an enum constant name from the tab tag, so position 2 gives "TabArea" and looks
         * up Unit_UnitListDlg_TabArea. valueOf throws if no constant has that name.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val pos = it.position
                val tabTag = adapter.getTabTag(pos)
                FirebaseEventLogger.logClickButton(
                    click_btn_ev_name.valueOf(
                        "Unit_UnitListDlg_$tabTag"
                    )
                )
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}

    }

    class UnitPagerAdapter(
        private val context: Context,
        fm: FragmentManager,
        private val unitSelected: Unit?,
        private val selectedUnitListener: SelectUnitListener
    ) : FragmentStatePagerAdapter(
        // 1: only the current page's fragment is resumed
        fm, 1
    ) {

        private val categories: List<CategoryUnit> = FormatHelper.getCategoryUnits()

        /**
         * The page count and getItem both fetch the category list again, while getPageTitle uses
         * the list cached at construction, so all three rely on the list keeping the same order.
         */
        override fun getCount(): Int = FormatHelper.getCategoryUnits().size

        /**
         * Each page gets the same selected unit and the same listener, whatever its category.
         */
        override fun getItem(position: Int): Fragment {
            val categories: List<CategoryUnit> = FormatHelper.getCategoryUnits()
            val fragment: Fragment = UnitSubListFragment.newInstance(
                categories[position], unitSelected, selectedUnitListener
            )
            Logger.log("TesterselectedUnitListener: $selectedUnitListener")
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            val category: CategoryUnit = categories[position]
            return getCategoryTitle(category)
        }

        private fun getCategoryTitle(category: CategoryUnit): String {
            // Any category not named here is titled with the length title.
            return when (category) {
                CategoryUnit.LENGTH -> context.getString(R.string.length_title)
                CategoryUnit.MASS -> context.getString(R.string.mass_title)
                CategoryUnit.AREA -> context.getString(R.string.area_title)
                CategoryUnit.VOLUME -> context.getString(R.string.volume_title)
                CategoryUnit.TIME -> context.getString(R.string.time_title)
                CategoryUnit.TEMPERATURE -> context.getString(R.string.temprature_title)
                CategoryUnit.FORCE -> context.getString(R.string.force)
                CategoryUnit.ENERGY -> context.getString(R.string.energy)
                CategoryUnit.POWER -> context.getString(R.string.power)
                CategoryUnit.PRESSURE -> context.getString(R.string.pressure_title)
                CategoryUnit.SPEED -> context.getString(R.string.speed_title)
                CategoryUnit.FUEL_EFFICIENCY -> context.getString(R.string.fuel_efficiency)
                CategoryUnit.DATA_SIZE -> context.getString(R.string.data_size)
                else -> context.getString(R.string.length_title)
            }
        }

        /**
         * The tag depends only on the position, not on the category, so it matches the page only
         * while getCategoryUnits() keeps this order. For example, position 5 gives
         * "TabTemperature", and positions beyond 12 give "TabLength".
         */
        fun getTabTag(pos: Int): String {
            return when (pos) {
                0 -> "TabLength"
                1 -> "TabMass"
                2 -> "TabArea"
                3 -> "TabVolume"
                4 -> "TabTime"
                5 -> "TabTemperature"
                6 -> "TabForce"
                7 -> "TabEnergy"
                8 -> "TabPower"
                9 -> "TabPressure"
                10 -> "TabSpeed"
                11 -> "TabFuelEfficiency"
                12 -> "TabDataSize"
                else -> "TabLength"
            }
        }
    }
}
