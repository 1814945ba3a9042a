/*
 * Hosts a theme screen with a toolbar and three tab buttons that swap a child fragment into
 * R.id.frame_content: the theme list (tab 0), special themes (tab 1) and photo backgrounds (tab
 * 2). currentTab records which child is shown, and onViewCreated resets it to 0 before setupViews
 * loads the theme list to match. Each tab click returns early when its tab is already current, so
 * re-tapping does not recreate the child. The photo tab is refused with a dialog while the current
 * theme reports isExtendAppTheme, and the checked state is then moved back.
 */
package app.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import analytics.FirebaseEventLogger
import app.base.BaseFragment2
import app.binding.FragmentThemesBinding
import app.calc.ui.DialogHelper
import app.theme2.ThemeManager
import app.themes.PhotoThemeFragment
import app.themes.SpecialThemeFragment
import app.themes.ThemesFragment as ThemeListFragment
import calc.fragment.CalculatorFragment2
import com.blankj.utilcode.util.FragmentUtils
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.settings.UIName
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import feedback.ui.FeedbackFragment
import org.greenrobot.eventbus.EventBus

class ThemesFragment : BaseFragment2(), View.OnClickListener {

    private lateinit var binding: FragmentThemesBinding
    private var currentTab: Int = 0

    init {
        // Runs at construction, before any view exists, and sets the border style the base class
        // exposes.
        borderType = CalculatorFragment2.BorderStyle.WITH_BORDER
    }

    private fun openThemeChooser() {
        // Logs the help-menu click and then opens FeedbackFragment for the choose-theme screen;
        // the host activity must be MainActivity, or the cast throws.
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Themes_FeedbackMenu)
        FeedbackFragment.newInstance(UIName.CHOOSE_THEME.descriptor, requireActivity() as MainActivity)
    }

    private fun setupViews() {
        binding.toolbar.apply {
            setTitle(R.string.setting_label_change_theme_app)
            setNavigationOnClickListener(::onNavigationClick)
            inflateMenu(R.menu.menu_theme_list)
            setOnMenuItemClickListener(::onMenuItemClick)
        }

        // Posted on the default EventBus every time setupViews runs, which means once per view
        // creation.
        EventBus.getDefault().post(Event.STOP_CONVERT_EDITED_WORLD_TIME)

        binding.optionThreeButton.setOnClickListener(this)
        binding.optionTwoButton.setOnClickListener(this)
        binding.optionOneButton.setOnClickListener(this)

        val themesFragment = ThemeListFragment.newInstance()
        // This first child matches the currentTab value of 0 set just before setupViews was
        // called.
        FragmentUtils.replace(childFragmentManager, themesFragment, R.id.frame_content)
    }

    private fun onNavigationClick(view: View) {
        (requireActivity() as MainActivity).onBackPressed()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_help -> openThemeChooser()
        }
        // Returns true for every item id, so a click counts as handled even when the id is not
        // menu_help.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentThemesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reset keeps a recreated view in step with the theme list that setupViews loads, even
        // if this fragment instance held another tab value.
        currentTab = 0
        setupViews()
    }

    fun getCurrentTab(): Int = currentTab

    override fun onClick(view: View) {
        when (view.id) {
            binding.optionThreeButton.id -> {
                if (this.currentTab == 0) return
                this.currentTab = 0
                val themesFragment = ThemeListFragment.newInstance()
                FragmentUtils.replace(childFragmentManager, themesFragment, R.id.frame_content)
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Themes_TabTheme)
            }
            binding.optionTwoButton.id -> {
                if (this.currentTab == 1) return
                this.currentTab = 1
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Themes_TabSpecial)
                val specialThemeFragment = SpecialThemeFragment.newInstance()
                FragmentUtils.replace(childFragmentManager, specialThemeFragment, R.id.frame_content)
            }
            binding.optionOneButton.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Themes_TabBackground)
                // The background tab click is logged before the gate, so a refused tap is still
                // recorded.
                if (ThemeManager.getCurrentTheme().isExtendAppTheme()) {
                    DialogHelper.getInstance().showTextDialog(
                        requireActivity(),
                        getString(R.string.dialog_title_notification),
                        getString(R.string.dialog_text_theme_need_buy),
                        getString(R.string.dialog_button_ok),
                        click_btn_ev_name.Themes_CanNotchangeDlg_Cancel
                    )
                    binding.optionOneButton.isChecked = false
                    // If tab 1 is showing when the photo tab is refused, optionOneButton is
                    // unchecked and optionTwoButton is re-checked, so the buttons match the child
                    // that stays on screen.
                    if (currentTab == 0) {
                        binding.optionThreeButton.isChecked = true
                    } else {
                        binding.optionTwoButton.isChecked = true
                    }
                    return
                }
                // This runs only after the gate, so a refused tap never changes currentTab or the
                // child fragment.
                if (this.currentTab == 2) return
                this.currentTab = 2
                val photoThemeFragment = PhotoThemeFragment()
                FragmentUtils.replace(childFragmentManager, photoThemeFragment, R.id.frame_content)
            }
        }
    }

    companion object {
    }
}
