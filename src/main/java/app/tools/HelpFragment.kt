/*
 * Shows a help screen with two tabs: an app tour built from view-model options and an FAQ list in
 * a RecyclerView. newInstance stores a mode and a tool tag as arguments, and setupViews reads them
 * once the view exists. setupViews loads the view-model options, fills the tour for the tool that
 * matches the tag, and opens the FAQ tab when mode is 1. currentTab records which tab is visible,
 * and each tab switch or view teardown calls onContentReady to log a screen view with the elapsed
 * time for that tab. Picking a tool from the title popup rebuilds the tour content in place.
 */
package app.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment2
import app.binding.SettingsBinding2
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.calc.ui.CalculatorViewHelpers
import app.dialog.MessageView
import app.dialog.TourItemView
import app.tools.ToolMenuViewModel.ToolType
import analytics.FirebaseEventLogger
import calc.fragment.CalculatorFragment2
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import feedback.ui.FeedbackFragment
import logging.Logger

class HelpFragment : BaseFragment2(), View.OnClickListener {
    private lateinit var binding: SettingsBinding2
    /**
     * Read from the FAQ_MODE argument: 1 opens the FAQ tab, and 0 selects the longer FAQ list in
     * buildItems; any other value keeps the tour tab and gets the shorter list.
     */
    private var mode= 0
    /**
     * 0 means the tour tab is showing and 1 means the FAQ tab; onContentReady reads it to pick the
     * screen name it logs.
     */
    private var currentTab = 0
    private val viewModel: ToolMenuViewModel by viewModels()
    /**
     * Navigation tag for the tool whose tour is shown; it defaults to the all-converters event
     * name when no argument is given.
     */
    private var tag = ""

    init {
        borderType = CalculatorFragment2.BorderStyle.WITH_BORDER
    }

    /**
     * onContentReady must run before currentTab changes, so the logged screen view belongs to the
     * tab being left; startTime is then reset so the new tab's time starts at zero. Choosing the
     * tab that is already showing logs nothing and keeps the timer running.
     */
    private fun showFaqTab(isFAQ: Boolean) {
        if (isFAQ) {
            CalculatorViewHelpers.showView(binding.recyclerView)
            CalculatorViewHelpers.hideView(binding.sectionTwo)

            if (currentTab == 0) {
                onContentReady()
                startTime = System.currentTimeMillis()
            }

            currentTab = 1
        } else {
            CalculatorViewHelpers.showView(binding.sectionTwo)
            CalculatorViewHelpers.hideView(binding.recyclerView)
            if (currentTab == 1) {
                onContentReady()
                startTime = System.currentTimeMillis()
            }
            currentTab = 0
        }
    }

    /**
     * Items alternate between a title, built with the one-argument constructor, and its
     * description, built with the two-argument form. Mode 0 yields seven pairs (14 items); every
     * other mode yields three pairs (6 items).
     */
    private fun buildItems(): ArrayList<ReminderDialog.Item> {
        return ArrayList<ReminderDialog.Item>().apply {
            if (mode == 0) {
                add(ReminderDialog.Item(getString(R.string.txt_reminder)))
                add(ReminderDialog.Item(getString(R.string.txt_reminder_desc),""))
                add(ReminderDialog.Item(getString(R.string.txt_repeat_cycle)))
                add(ReminderDialog.Item(getString(R.string.txt_repeat_cycle_desc),""))
                add(ReminderDialog.Item(getString(R.string.txt_fertility_period)))
                add(ReminderDialog.Item(getString(R.string.txt_fertility_period_desc),""))
                add(ReminderDialog.Item(getString(R.string.txt_his)))
                add(ReminderDialog.Item(getString(R.string.txt_his_desc),""))
                add(ReminderDialog.Item(getString(R.string.txt_what_ovulation)))
                add(ReminderDialog.Item(getString(R.string.txt_what_ovulation_desc),""))
                add(ReminderDialog.Item(getString(R.string.txt_fertility_accuracy)))
                add(ReminderDialog.Item(getString(R.string.txt_fertility_accuracy_desc),""))
                add(ReminderDialog.Item(getString(R.string.txt_show_fertility)))
                add(ReminderDialog.Item(getString(R.string.txt_show_fertility_desc),""))
            } else {
                add(ReminderDialog.Item(getString(R.string.txt_initialize_value)))
                add(ReminderDialog.Item(getString(R.string.txt_initialize_value_desc),""))
                add(ReminderDialog.Item(getString(R.string.txt_observation_period)))
                add(ReminderDialog.Item(getString(R.string.txt_observation_period_desc),""))
                add(ReminderDialog.Item(getString(R.string.txt_share_via)))
                add(ReminderDialog.Item(getString(R.string.txt_share_via_desc),""))
            }
        }
    }

    /**
     * The `as MainActivity` cast throws ClassCastException if this fragment is hosted by any other
     * activity.
     */
    private fun sendFeedback() {
        FeedbackFragment.newInstance(
            UIName.FAQ.descriptor,
            requireActivity() as MainActivity
        )
    }

    /**
     * Clears sectionOne first, so each call from the tour popup replaces the previous tool's views
     * instead of appending to them. For PERCENTAGE the first loop adds only primaries 0 to 4, and
     * primaries 5 to 10 are inserted after the first message. Example: with 11 primaries and 3
     * messages, the order is tour 0-4, message 0, tour 5-10, message 1, message 2.
     */
    private fun populateContent(type: ToolType, item: UIDetail) {
        try {
            binding.sectionOne.removeAllViews()
            val primaryOptions = viewModel.getPrimaryOptions(type)
            primaryOptions?.let {
                it.forEachIndexed { index, uiName ->
                    if (index <= 4 || type != ToolType.PERCENTAGE) {
                        val drawerItemView = TourItemView(binding.sectionOne.context)
                        // The third argument is true only for DISCOUNT and SALE_TAX.
                        drawerItemView.showTour(
                            uiName.first,
                            uiName.second,
                            type == ToolType.DISCOUNT || type == ToolType.SALE_TAX
                        )
                        binding.sectionOne.addView(drawerItemView)
                    }
                }
            }
            val secondaryOptions = viewModel.getSecondaryOptions(type)
            // If PERCENTAGE has fewer than two secondary options, the index == 1 branch never runs
            // and primaries 5 to 10 are not shown.
            secondaryOptions?.forEachIndexed { index, uiName ->
                // Percentage shows its remaining tour items after the first message
                if (index == 1 && type == ToolType.PERCENTAGE) {
                    // subList(5, 11) needs at least 11 primary entries; with fewer it throws, the
                    // catch below logs it, and setTitleFor is skipped for this call.
                    primaryOptions?.subList(5, 11)?.forEachIndexed { index, uiName ->
                        val drawerItemView = TourItemView(binding.sectionOne.context)
                        drawerItemView.showTour(
                            uiName.first,
                            uiName.second,
                            type == ToolType.DISCOUNT || type == ToolType.SALE_TAX
                        )
                        binding.sectionOne.addView(drawerItemView)
                    }
                }
                val drawerItemView = MessageView(binding.sectionOne.context)
                drawerItemView.setContent(uiName.first, uiName.second)
                binding.sectionOne.addView(drawerItemView)
            }
            // Runs only after every view has been added without an exception, so the title changes
            // only when the content was rebuilt.
            setTitleFor(item)
        } catch (e: Exception) {
            Logger.log("FAQFragment Exception $e")
        }
    }

    private fun setupViews() {
        binding.toolbar.also {
            it.inflateMenu(R.menu.faq_menu)
            it.setOnMenuItemClickListener(::handleMenuItem)
        }

        // Missing arguments fall back to mode 0 (tour tab, long FAQ list) and the all-converters
        // tag.
        mode = arguments?.getInt(FAQ_MODE) ?: 0
        val defaultTag = UIDetail.ALL_CONVERTERS.eventName
        tag = arguments?.getString(FAQ_TAG) ?: defaultTag
        // Runs before populateContent queries the view model for the tag's type and its options.
        viewModel.loadOptions(requireContext())
        val item = UIData.findFragmentByEvent(tag)
        populateContent(viewModel.typeForNavTag(tag), item)
        binding.toolbar.setTitle(R.string.txt_faq)
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        // If mode == 1 => it open FAQ tab
        if (mode == 1) {
            binding.radioOne.isChecked = false
            binding.radioTwo.isChecked = true
            currentTab = 1
            showFaqTab(true)
        }
        // The FAQ adapter is attached whatever the starting tab is, so the list is ready when the
        // user switches to it.
        val adapter = ReminderDialog(requireContext(), buildItems())
        adapter.setSpanCount(1)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.radioTwo.setOnClickListener(this)
        binding.radioOne.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Logs the screen view for whichever tab is showing when the view is torn down, which closes
     * the time measurement for that tab.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onContentReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Every menu item is consumed by returning true; only action_more does anything, opening the
     * overflow popup.
     */
    private fun handleMenuItem(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_more -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_OptionMenu)
                showPopupMenu(item.itemId, R.menu.faq_popup)
                true
            }
            else -> true
        }


    private fun onBackClicked(v: View) {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_Back)
        (requireActivity() as MainActivity).onBackPressed()
    }

    /**
     * Logs under the screen name that matches currentTab, together with the elapsed seconds since
     * startTime was last reset.
     */
    override fun onContentReady() {
        if (currentTab == 0) {
            FirebaseEventLogger.logScreenView(
                screen_view_ev_screen_name.HelpAppTour,
                getElapsedSeconds()
            )
        } else FirebaseEventLogger.logScreenView(
            screen_view_ev_screen_name.HelpFAQs,
            getElapsedSeconds()
        )
    }

    /**
     * A null view matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.radioTwo.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_FAQs)
                showFaqTab(true)
            }
            binding.radioOne.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTour)
                showFaqTab(false)
            }
            binding.titleText.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_Show)
                showTourPopup(v)
            }
        }
    }

    private fun setTitleFor(item: UIDetail) {
        binding.titleText.text = getString(item.displayNameId)
    }

    private fun showPopupMenu(@IdRes menuId: Int, @MenuRes menuRes: Int) {
        // Anchors the popup on the toolbar's own view for the menu item; if that view is not
        // found, no popup is shown.
        val v: View = binding.toolbar.findViewById(menuId) ?: return
        val menu = FormatHelper.createPopupMenu(requireContext(), v).apply {
            inflate(menuRes)
            setOnMenuItemClickListener(::handlePopupItem)
        }

        menu.show()
    }

    /**
     * Both known actions log their click before acting; unknown items are still consumed by
     * returning true.
     */
    private fun handlePopupItem(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_disclaimer -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_OptionPopup_Disclaimer)
                DialogHelper.getInstance().showDisclaimerDialog(requireActivity())
                true
            }
            R.id.action_feedback -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_OptionPopup_Feedback)
                sendFeedback()
                true
            }
            else -> true
        }

    /**
     * Maps the picked entry's event name to a ToolType, logs the click, and rebuilds the tour for
     * that type with the entry as the new title. Any event name not listed falls into the empty
     * else branch, which leaves the current content and title unchanged.
     */
    private fun showTourPopup(view: View?) {
        val cxt = requireContext()
        FormatHelper.showUIDetailPopup(cxt, binding) {
            when (it.eventName) {
                "nav_general" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_GeneralCalculator)
                    populateContent(ToolType.GENERAL, it)
                }

                "nav_age" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_AgeCalculator)
                    populateContent(ToolType.AGE, it)
                }
                "nav_date" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_DateCalculator)
                    populateContent(ToolType.DATE, it)
                }
                "nav_loan" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_LoanCalculator)
                    populateContent(ToolType.LOAN, it)
                }
                "nav_time" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_TimeDifference)
                    populateContent(ToolType.TIME, it)
                }
                "nav_fuelCost" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_FuelCostCalculator)
                    populateContent(ToolType.FUEL_COST, it)
                }
                "nav_health" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_HealthCalculator)
                    populateContent(ToolType.HEALTH, it)
                }

                "nav_saving" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_SavingCalculator)
                    populateContent(ToolType.SAVING, it)
                }
                "nav_currencyConvert" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_CurrencyConverter)
                    populateContent(ToolType.CURRENCY_CONVERTER, it)
                }
                "nav_worldTime" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_WorldTimeConverter)
                    populateContent(ToolType.WORLD_TIME, it)
                }
                "nav_ovulation" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_OvulationCalculator)
                    populateContent(ToolType.OVULATION, it)
                }
                "nav_size" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_SizeConveter)
                    populateContent(ToolType.SIZE, it)
                }
                "nav_percentage" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_PercentageCalculator)
                    populateContent(ToolType.PERCENTAGE, it)
                }
                "nav_gpa" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_GPACalculator)
                    populateContent(ToolType.GPA, it)
                }
                "nav_elneTro" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_TipCalculator)
                    populateContent(ToolType.TIP, it)
                }
                "nav_discount" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_DiscountCalculator)
                    populateContent(ToolType.DISCOUNT, it)
                }
                "nav_galleLia" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_HexCalculator)
                    populateContent(ToolType.HEXADECIMAL, it)
                }
                "nav_unitPrice" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_UnitPriceCalculator)
                    populateContent(ToolType.UNIT_PRICE, it)
                }
                "nav_unitConvert" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_UnitConverter)
                    populateContent(ToolType.UNIT_CONVERTER, it)
                }
                "nav_all_converts" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_AllConverts)
                    populateContent(ToolType.ALL_CONVERTER, it)
                }
                "nav_saleTax" -> {
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Help_AppTourPopup_SaleTaxCalculator)
                    populateContent(ToolType.SALE_TAX, it)
                }
                else -> {

                }
            }
        }
    }
    companion object {
        /**
         * Bundle keys that are shared by newInstance, which writes the arguments, and setupViews,
         * which reads them back.
         */
        private const val FAQ_MODE = "FAQ_MODE"
        private const val FAQ_TAG = "FAQ_TAG"

        /**
         * Passes mode and tag through fragment arguments, so setupViews can read them again when
         * the fragment is recreated.
         */
        fun newInstance(mode: Int, tag: String): HelpFragment =
            HelpFragment().apply {
                arguments = Bundle().apply {
                    putInt(FAQ_MODE, mode)
                    putString(FAQ_TAG, tag)
                }
            }
    }
}
