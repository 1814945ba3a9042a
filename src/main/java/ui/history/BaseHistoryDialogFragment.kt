/*
 * Base for a history dialog built on a native-ad item layout: it removes the dialog's title and
 * background, stretches it to full width, and routes a delete-all button and a cancel caption to
 * one click handler. Subclasses fill the list, call updateEmptyState to switch between the list
 * and an empty message with an ad, and implement onDeleteConfirmed, which runs only after the user
 * accepts a confirmation alert. The binding is created in onCreateView, so every other method
 * relies on that step having run first.
 */
package ui.history

import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.binding.NativeAdItemBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.R
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import consent.AdManager

abstract class BaseHistoryDialogFragment : BaseFragment(), View.OnClickListener {
    open lateinit var binding: NativeAdItemBinding

    /**
     * The title feature has to be requested before the dialog window receives content. dialog is
     * null when the fragment is not shown as a dialog, and in that case the window is left alone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Making dialog not have a title
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding = NativeAdItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs after super.onStart so the layout is applied to the dialog's window once the base start
     * work is done. The dialog then takes the parent's width, while its height wraps its content.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding
        binding.imageTwo.setOnClickListener(this)
        binding.caption.setOnClickListener(this)

        binding.recycler.layoutManager = LinearLayoutManager(activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        //Making dialog background transparent
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    fun createPopupMenu(anchorView: View): PopupMenu {
        val popupMenu = PopupMenu(requireContext(), anchorView)
        popupMenu.setForceShowIcon(true)
        popupMenu.setGravity(Gravity.START)
        popupMenu.inflate(R.menu.menu_dialog_history_popup)
        return popupMenu
    }

    /**
     * With isShow true the list is hidden and the empty message is shown, and the reverse happens
     * for false. The ad view is made invisible first and shown only when an ad loads, so an
     * earlier ad is not left on screen while a new one is requested. Impressions and failures hide
     * it again, and when no loader is registered for the empty-screen place it stays hidden.
     */
    open fun updateEmptyState(isShow: Boolean) {
        binding.recycler.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.bodyOne.visibility = if (isShow) View.VISIBLE else View.GONE

        CalculatorViewHelpers.makeInvisible(binding.adView)
        val adNative = AdManager.getInstance().getAd(AdPlaces.native_empty_screen.name) as? NativeAdLoader

        // Load empty-screen native ad
        adNative?.showAd(requireContext(), requireActivity() as AppCompatActivity, object : NativeAdListener {
            override fun onNativeAdLoaded(mNativeAd: NativeAd) {
                binding.adView.setNativeAd(mNativeAd)
                CalculatorViewHelpers.showView(binding.adView)
            }

            override fun onAdImpression() {
                CalculatorViewHelpers.hideView(binding.adView)
            }

            override fun onAdClosed() {}

            override fun onAdFailed() {
                CalculatorViewHelpers.hideView(binding.adView)
            }
        })

        if (adNative == null) {
            CalculatorViewHelpers.hideView(binding.adView)
        }
    }

    abstract fun onDeleteConfirmed()

    /**
     * Taps that FormatHelper.isNotDoubleClick rejects are ignored. The event prefix comes from
     * MainActivity's view model; if the host is another activity the prefix is null, and the
     * string templates then start with the text null.
     */
    override fun onClick(view: View) {
        if (!FormatHelper.isNotDoubleClick()) {
            return
        }

        val activity: MainActivity? = activity as? MainActivity
        val eventClick = activity?.viewModel?.uiDetail?.eventClick

        when (view.id) {
            binding.imageTwo.id -> {
                FormatHelper.logFirebaseEvent(subEvent = "${eventClick}_HistoryDlg_DeleteAll")
                DialogHelper.getInstance().showMessageAlert(
                    requireActivity(),
                    getString(R.string.msg_sure_clear),
                    getString(R.string.all_cancel_lower),
                    {
                        onDeleteConfirmed()
                    },
                    isShowBtnCancel = true,
                    click_btn_ev_name.valueOf("${eventClick}_HistoryDlg_DeleteAllDlg_Ok"),
                    click_btn_ev_name.valueOf("${eventClick}_HistoryDlg_DeleteAllDlg_Cancel")
                )
            }

            binding.caption.id -> {
                FormatHelper.logFirebaseEvent(subEvent = "${eventClick}_HistoryDlg_Cancel")
                dismiss()
            }
        }
    }
}
