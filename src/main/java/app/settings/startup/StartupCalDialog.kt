/*
 * Shows the startup-screen choices from UIData.LIST_STARTUP in a full-width dialog and saves the
 * one the user picks. onViewCreated sets up the list only after onCreateView has inflated
 * mBinding, and setupList depends on that order. A pick logs a click event, saves the screen's
 * descriptor through preferencesHelper, tells the parent fragment if it implements OnListener, and
 * then dismisses. Tapping the title logs a cancel event and dismisses without saving.
 */
package app.settings.startup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DividerItemDecoration
import timber.log.Timber
import app.base.BaseFragment
import app.binding.ListScreenBinding
import analytics.FirebaseEventLogger
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.library.theme.models.analytics.click_btn_ev_name

class StartupCalDialog : BaseFragment(), View.OnClickListener, StartupAdapter.ItemClickListener {

    private lateinit var mBinding: ListScreenBinding
    private var listener: OnListener? = null

    private fun setupList() {
        mBinding.titleText.setOnClickListener(this)
        val adapter = StartupAdapter()
        mBinding.listFirst.setAdapter(adapter)
        mBinding.listFirst.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        adapter.setItemClickListener(this)
        adapter.submitList(UIData.LIST_STARTUP)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Removes the title and makes the window background transparent before the content is
        // inflated, since requestFeature must run before the window's content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mBinding = ListScreenBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Runs in onStart, once the dialog window exists, and makes the dialog span the full
            // screen width while its height wraps the list.
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun onItemClick(screen: UIDetail) {
        try {
            // Builds the event name from a prefix plus screen.eventClick. valueOf throws when no
            // constant has that name, and the catch only logs the error, so the choice is still
            // saved and the dialog still closes.
            FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf("Setting_StartupDlg_" + screen.eventClick))
        } catch (e: Exception) {
            Timber.e(e)
        }
        BaseApplication.preferencesHelper.setStartupScreen(screen.uiName.getDescriptor())
        listener?.onStartupChanged(screen)
        dismiss()
    }

    override fun onClick(view: View) {
        when (view.id) {
            mBinding.titleText.getId() -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Setting_StartupDlg_Cancel)
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Left null unless parentFragment implements OnListener, in which case no change is reported.
        if (parentFragment is OnListener) listener = parentFragment as OnListener
    }

    interface OnListener {
        fun onStartupChanged(screen: UIDetail)
    }

    companion object {
        fun newInstance(): StartupCalDialog {
            return StartupCalDialog()
        }
    }

}
