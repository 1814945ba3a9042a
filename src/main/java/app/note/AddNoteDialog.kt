package app.note

import analytics.FirebaseEventLogger
import app.base.BaseFragment
import app.calc.ui.FormatHelper
import app.binding.DisplayPanelBinding
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.event.Event
import com.obralix.calculator.data.models.period.EventData
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import org.greenrobot.eventbus.EventBus
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A dialog allowing the user to add, update or delete the note of an [EventData].
 * */
class AddNoteDialog : BaseFragment(), View.OnClickListener {

    private lateinit var binding: DisplayPanelBinding
    private lateinit var eventData: EventData

    /**
     * Removes the dialog title and background, then inflates the layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the window content is set, so this runs before
        // the view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DisplayPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is closed when the dialog leaves the foreground.
        FormatHelper.hideKeyboard(binding.input.context, binding.input)
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is requested 200 ms after resume, once the dialog is on screen.
        Handler(Looper.getMainLooper()).postDelayed({
            showKeyboard()
        }, 200L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set text input configurations
        binding.input.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.input.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Set click listeners for the buttons
        binding.labelB.setOnClickListener(this)
        binding.labelC.setOnClickListener(this)


        // Set labels and texts
        binding.labelC.text = if (!isEditMode()) {
            getString(R.string.ADD)
        } else {
            getString(R.string.UPDATE)
        }

        // Set date
        binding.labelA.text = FormatHelper.formatTimeWithPattern(requireContext(), eventData.date, "EEE, dd MMM, yyyy")

        // Set text changes listener
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Handle on add enabled
                if (!isEditMode()) {
                    val enabled = editable != null && editable.isNotEmpty()
                    FormatHelper.setEnabledWithAlpha075(binding.labelC, enabled)
                }
            }
        })

        // Set data
        val note = this.eventData.value
        // setText fires afterTextChanged, so in add mode Save starts enabled only if the initial
        // note is not empty. The cursor is then placed after the existing text.
        binding.input.setText(note)
        binding.input.setSelection(note.length)
    }

    /**
     * Shows the soft keyboard for the note input.
     */
    private fun showKeyboard() {
        FormatHelper.showKeyboard(binding.input.context, binding.input)
    }


    /**
     * Checks if the event data already has an associated ID.
     *
     * @return true if an ID exists (updating), false otherwise (adding).
     */
    private fun isEditMode(): Boolean {
        // An id of 0 means the event has not been stored yet.
        return eventData.id != 0
    }

    /**
     * Handles the logic for adding a new note, updating an existing note, or deleting a note
     * if the text field is empty during an update operation.
     */
    private fun addOrUpdateNote() {
        var data = binding.input.text.toString()
        // Trimming makes whitespace-only input empty, so "  " deletes the note in edit mode.
        data = data.trim()

        // The database write runs on the IO dispatcher. The dialog is dismissed at once, without
        // waiting for the write.
        GlobalScope.launch(Dispatchers.IO + BaseApplication.exceptionHandler) {
            eventData.value = data
            if (!isEditMode()) {
                // Insert new note
                BaseApplication.database.eventDataDao().insert(eventData)
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_AddNoteDlg_AddNote)
            } else {
                if (data.isEmpty()) {
                    // Delete note if the text field is empty on update
                    BaseApplication.database.eventDataDao().delete(eventData)
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_AddNoteDlg_DeleteNote)
                } else {
                    // Update existing note
                    BaseApplication.database.eventDataDao().update(eventData)
                    FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_AddNoteDlg_UpdateNote)
                }
            }

            // Posted only after the insert, update or delete, so receivers see the stored state.
            EventBus.getDefault().post(Event.UPDATE_NOTE_EVENT_DATA)
        }
        dismiss()
    }

    /**
     * OnClick method.
     *
     * @param v The view that was clicked
     */
    override fun onClick(v: View?) {
        // Reject all duplicate clicks
        if (!FormatHelper.isNotDoubleClick()) return
        // Double clicks are rejected before the null check.
        v ?: return

        when (v.id) {
            binding.labelC.id -> {
                addOrUpdateNote()
            }

            binding.labelB.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.Ovulation_AddNoteDlg_Cancel)
                dismiss()
            }
        }
    }

    /**
     * This class is a companion object which has a function that returns a new [AddNoteDialog]
     * for the given event data.
     */
    companion object {
        fun newInstance(userData: EventData): AddNoteDialog {
            val args = Bundle()
            // The key must match the one read in onCreate.
            args.putParcelable("EVENT_DATA", userData)
            val fragment = AddNoteDialog()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Reads the event data from the fragment arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null) {
            // The !! throws if the arguments lack "EVENT_DATA"; newInstance always supplies it.
            this.eventData = requireArguments().getParcelable("EVENT_DATA")!!
        }
    }
}
