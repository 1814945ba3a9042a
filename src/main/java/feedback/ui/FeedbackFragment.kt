/*
 * The screen collects user feedback. Lines from a string array show as toggleable list items,
 * other text arrives through a dialog, and images are added with the system content picker. Taps
 * go through onClick. On submit it checks the content rules, builds the text in buildFeedbackText,
 * passes that text and the picked image URIs to FeedbackMailer, then clears the form with
 * resetForm. The binding exists only between onCreateView and onDestroyView, and both adapters are
 * built in setupViews. Every handler therefore assumes the view is already in place.
 */
package feedback.ui

import analytics.FirebaseEventLogger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding.ListScreenBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import app.ui.list.CalendarFeedbackAdapter
import app.ui.list.UriAdapter
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import dialog.OtherFeedbackDialog
import mail.FeedbackMailer
import model.FeedbackItem
import model.FeedbackType
import calc.fragment.CalculatorFragment2

/**
 * Feedback screen: the user picks predefined feedback items, may enter other text
 * and attach images, then submits everything.
 */
class FeedbackFragment : BaseFragment2(), View.OnClickListener, OtherFeedbackDialog.Listener {

    /**
     * The view model is used here only to turn the calculator descriptor into its UI detail.
     */
    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! throws if it runs
     * outside that window.
     */
    private var binding: ListScreenBinding? = null
    /**
     * Both adapters are created in setupRecyclerViews; picker results and click callbacks use
     * them, so they must not fire before onViewCreated.
     */
    private lateinit var adapter: CalendarFeedbackAdapter
    private lateinit var imageAdapter: UriAdapter

    /**
     * Kept so resetForm can put the header back to the calculator's display name after a send.
     */
    @StringRes
    private var calculatorNameRes: Int = 0

    /**
     * Runs at construction, before any lifecycle callback, so the bordered style is chosen before
     * the view is built.
     */
    init {
        borderType = CalculatorFragment2.BorderStyle.WITH_BORDER
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started; a cancelled pick has no data URI and returns without
     * changing anything.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data ?: return@registerForActivityResult
            imageAdapter.addUri(uri)
            updateVisibility()
        }

    /**
     * Sets isNetworkFlag on the host BaseActivity, then launches a GET_CONTENT intent limited to
     * image MIME types; the chosen URI comes back through pickImageLauncher.
     */
    private fun openImagePicker() {
        (requireActivity() as BaseActivity).isNetworkFlag = true
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }
        pickImageLauncher.launch(intent)
    }

    /**
     * The image list is shown only while at least one URI is held, and the add-image icon is
     * hidden once hasMoreThanTwoUris reports true.
     */
    private fun updateVisibility() {
        val theBinding = binding!!
        if (imageAdapter.hasUris) {
            CalculatorViewHelpers.showView(theBinding.listSecond)
        } else {
            CalculatorViewHelpers.hideView(theBinding.listSecond)
        }
        if (imageAdapter.hasMoreThanTwoUris) {
            CalculatorViewHelpers.hideView(theBinding.iconImage)
        } else {
            CalculatorViewHelpers.showView(theBinding.iconImage)
        }
    }

    /**
     * Called after a send: restores the header text, unchecks all items, drops the images and the
     * other text, then recomputes visibility so the empty image list hides.
     */
    private fun resetForm() {
        val theBinding = binding!!
        theBinding.textView.setText(calculatorNameRes)
        adapter.clearSelection()
        imageAdapter.clearUris()
        theBinding.subtitleText.setText("")
        updateVisibility()
    }

    /**
     * For header "Loan", items A and B, and other text "slow", the result is "Loan: \nA\nB\n\n" +
     * the tv_other label + ": \nslow\n".
     */
    private fun buildFeedbackText(listItemSelectedData: List<FeedbackItem>): String {
        val builder = StringBuilder().apply {
            append(binding!!.textView.text.toString() + ": ")
            append("\n")
            if (listItemSelectedData.isNotEmpty()) {
                listItemSelectedData.forEach {
                    append(it.text)
                    append("\n")
                }
            }
            val subTitle = getInputText()
            if (subTitle.isNotEmpty()) {
                append("\n")
                append(getString(R.string.tv_other))
                append(": ")
                append("\n")
                append(subTitle)
                append("\n")
            }
        }
        return builder.toString()
    }

    /**
     * Trimmed, so text made only of whitespace counts as empty in the submit checks and in the
     * length rule.
     */
    private fun getInputText(): String = binding!!.subtitleText.text.toString().trim()

    private fun setupRecyclerViews() {
        val theBinding = binding!!
        val ctx = requireContext()
        // Only NORMAL items toggle; the event name uses the 1-based position, so position 0 logs
        // Feedback_MsgFeedback_1, and enum valueOf throws IllegalArgumentException when no
        // constant has that name.
        adapter = CalendarFeedbackAdapter(ctx, object : CalendarFeedbackAdapter.OnFeedbackClickListener {
            override fun onFeedbackClick(position: Int, feedbackCal: FeedbackItem) {
                when (feedbackCal.type) {
                    FeedbackType.NORMAL -> {
                        FirebaseEventLogger.logClickButton(
                            click_btn_ev_name.valueOf("Feedback_MsgFeedback_" + (position + 1))
                        )
                        feedbackCal.checked = !feedbackCal.checked
                    }
                    else -> {}
                }
                adapter.notifyItemChanged(position)
            }
        })
        // Built fresh from the string array with every item unchecked, so selections do not
        // survive a recreated view.
        adapter.setItems(
            ArrayList(
                resources.getStringArray(R.array.feedback_array_content)
                    .map { FeedbackItem(it, FeedbackType.NORMAL, false) }
            )
        )
        theBinding.listFirst.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        theBinding.listFirst.setAdapter(adapter)

        // Tapping an image removes it and refreshes visibility, which can bring the add icon back.
        imageAdapter = UriAdapter(ctx, object : UriAdapter.OnUriClickListener {
            override fun onUriClick(position: Int, uri: Uri) {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Feedback_PhotoItem_Remove)
                imageAdapter.removeUri(position)
                updateVisibility()
            }
        })
        theBinding.listSecond.setAdapter(imageAdapter)
    }

    private fun setupViews() {
        val theBinding = binding!!
        theBinding.toolbar.setTitle(R.string.menu_feedback)
        theBinding.toolbar.setNavigationOnClickListener { (requireActivity() as MainActivity).onBackPressed() }

        theBinding.titleText.setOnClickListener(this)
        theBinding.iconImage.setOnClickListener(this)
        theBinding.subtitleText.setOnClickListener(this)

        // The settings popup receives the whole binding, so it works directly on these views.
        theBinding.sectionLayout.setOnClickListener {
            FirebaseEventLogger.logClickButton(click_btn_ev_name.Feedback_PlacePopup_Click)
            FormatHelper.showSettingsPopup(requireContext(), binding!!)
        }

        // The key matches the one written in newInstance; without it the general calculator's
        // descriptor is used, and findUiDetail throws if the descriptor matches nothing.
        val calculatorName = arguments?.getString("CURRENT_CALCULATOR")
            ?: UIDetail.GENERAL_CALCULATOR.uiName.descriptor

        calculatorNameRes = viewModel.findUiDetail(calculatorName).displayNameId
        theBinding.textView.setText(calculatorNameRes)
        // The layout is shared with the startup-calculator dialog, so the feedback words are set here.
        theBinding.titleText.setText(R.string.body_send)
        theBinding.subtitleText.setHint(R.string.tv_other)
        setupRecyclerViews()
        updateVisibility()
    }

    private fun showToast(@StringRes content: Int) {
        Toast.makeText(requireContext(), content, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListScreenBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The screen-view event is logged before the binding is dropped, so the views are not held
     * after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onContentReady()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Reports the screen view with the elapsed seconds that getElapsedSeconds supplies.
     */
    override fun onContentReady() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.Feedback, getElapsedSeconds())
    }

    /**
     * Called by OtherFeedbackDialog to put the edited text back into the field.
     */
    override fun setInputText(text: String) {
        binding!!.subtitleText.setText(text)
    }

    /**
     * Taps rejected by the double-click guard return before anything is logged.
     */
    override fun onClick(v: View) {
        if (!FormatHelper.isNotDoubleClick()) return
        val theBinding = binding!!
        when (v.id) {
            theBinding.subtitleText.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Feedback_OtherDlg_Click)
                OtherFeedbackDialog.newInstance(getInputText())
                    .show(childFragmentManager, OtherFeedbackDialog::class.java.simpleName)
            }

            theBinding.titleText.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Feedback_Submit)
                val listItemSelectedData = adapter.getSelectedItems()
                // Other text given alone must be long enough
                if (isInputLongEnough() || listItemSelectedData.isNotEmpty() || getInputText().isEmpty()) {
                    // With no items and text of 1 to 7 characters, such as "bug", the outer check
                    // fails and shows tv_feedback_error_other; with no items and empty text, this
                    // inner check shows the no-content toast; with one item, "bug" is sent.
                    if (listItemSelectedData.isEmpty() && getInputText().isEmpty()) {
                        FirebaseEventLogger.logScreenEvent("btn_feedback_no_content")
                        showToast(R.string.tv_feedback_error_content)
                        return
                    }
                    // The form is cleared as soon as FeedbackMailer.send returns, whatever the
                    // outcome of the send.
                    val feedbackText = buildFeedbackText(listItemSelectedData)
                    val activity = requireActivity() as AppCompatActivity
                    FeedbackMailer.send(activity, feedbackText, imageAdapter.uriList)
                    resetForm()
                } else {
                    showToast(R.string.tv_feedback_error_other)
                    FirebaseEventLogger.logScreenEvent("btn_feedback_no_other")
                }
            }

            theBinding.iconImage.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Feedback_PhotoClick)
                openImagePicker()
            }
        }
    }

    /**
     * The length is counted after trimming, so "  abc  " counts as 3 characters.
     */
    private fun isInputLongEnough(): Boolean = getInputText().length >= 8

    companion object {
        /**
         * Both creates the fragment and adds it to the activity under the tag "Feedback", so the
         * caller must not add it again.
         */
        fun newInstance(calculator: String, activity: MainActivity): FeedbackFragment {
            val fragment = FeedbackFragment().apply {
                val args = Bundle()
                args.putString("CURRENT_CALCULATOR", calculator)
                arguments = args
            }
            activity.addFragment(fragment, "Feedback")
            return fragment
        }
    }
}
