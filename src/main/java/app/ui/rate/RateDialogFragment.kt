/*
 * Shows a rating prompt as a dialog fragment whose three clickable text views log a click event
 * and record the user's choice in BaseApplication.preferencesHelper. newInstance packs the exit
 * flag, maximum height and dim setting into arguments, which onCreate reads back. showRateDialog
 * bumps the suggestion counter before showing. On dismiss, MainActivity's rateManager gets
 * onDismissed only while the exit flag is still set; the good-rating handler clears it after
 * calling onRated, so that path skips onDismissed.
 */
package app.ui.rate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.FirebaseEventLogger
import app.binding.ItemThumbnailBinding
import androidx.fragment.app.FragmentManager
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class RateDialogFragment : BaseDialogFragment() {

    /**
     * Read from arguments in onCreate and cleared by onRateGoodClick, so onDismiss does not notify
     * rateManager a second time.
     */
    private var shouldShowExitDialog = false

    private lateinit var binding: ItemThumbnailBinding

    /**
     * Decline path: turns future prompts off, stamps the show time and stores the current version
     * code as the rated version.
     */
    private val onNotReallyClick = View.OnClickListener {
        // Tracking event
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Main_RateDlg_NotReally)
        BaseApplication.preferencesHelper.setShouldShowRateDialog(false)
        BaseApplication.preferencesHelper.setLastRateShowTime(System.currentTimeMillis())
        BaseApplication.preferencesHelper.rateVersion = BaseApplication.preferencesHelper.versionCode
        dismiss()
    }

    private val onRateGoodClick = View.OnClickListener {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Main_RateDlg_Good)
        (activity as MainActivity).rateManager?.onRated(shouldShowExitDialog)
        shouldShowExitDialog = false
        BaseApplication.preferencesHelper.setLastRateShowTime(System.currentTimeMillis())
        BaseApplication.preferencesHelper.rateVersion = BaseApplication.preferencesHelper.versionCode
        dismiss()
    }

    /**
     * Postpone path: keeps prompts on and resets the suggestion counter to 0, but leaves show time
     * and rated version unchanged.
     */
    private val onRateLaterClick: View.OnClickListener = View.OnClickListener {
        // Tracking event
        FirebaseEventLogger.logClickButton(click_btn_ev_name.Main_RateDlg_Later)

        BaseApplication.preferencesHelper.setShouldShowRateDialog(true)
        BaseApplication.preferencesHelper.setGoogleRateSuggestionCount(0)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemThumbnailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tvTitle rates good, tvSubTitle postpones and tvDetails declines.
        binding.run {
            tvTitle.setOnClickListener(onRateGoodClick)
            tvSubTitle.setOnClickListener(onRateLaterClick)
            tvDetails.setOnClickListener(onNotReallyClick)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setupDialogWindow(dialog)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (shouldShowExitDialog) {
            (activity as MainActivity).rateManager?.onDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing keys read as false or 0; without arguments, the flag stays false and the height
        // and dim setters are not called.
        arguments?.let {
            shouldShowExitDialog = it.getBoolean("should_show_exit_dialog")
            setMaxHeight(it.getInt("max_height"))
            setShouldHideDim(it.getBoolean("should_hide_dim"))
        }
    }

    fun showRateDialog(manager: FragmentManager) {
        // Adds one per show, so a count of 2 becomes 3; onRateLaterClick resets it to 0.
        BaseApplication.preferencesHelper.setGoogleRateSuggestionCount(BaseApplication.preferencesHelper.getGoogleRateSuggestionCount() + 1)
        show(manager, RateDialogFragment::class.java.canonicalName)
    }

    companion object Factory {

        fun newInstance(shouldShowExitDialogOnDismiss: Boolean, maxHeight: Int, shouldHideDim: Boolean): RateDialogFragment {
            val args = Bundle().apply {
                putBoolean("should_show_exit_dialog", shouldShowExitDialogOnDismiss)
                putInt("max_height", maxHeight)
                putBoolean("should_hide_dim", shouldHideDim)
            }

            return RateDialogFragment().apply {
                arguments = args
            }
        }
    }
}
