/*
 * Reacts to a pick in the place popup by logging an event, showing the text and closing the popup.
 */
package app.calc.ui

import android.widget.PopupWindow
import analytics.FirebaseEventLogger
import app.binding.ListScreenBinding
import app.ui.list.TextAdapter
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import logging.Logger

class PlacePopupPickListener(
    private val items: List<UIDetail>,
    private val binding: ListScreenBinding,
    private val popup: PopupWindow
) : TextAdapter.OnTextClickListener {
    override fun onTextClick(position: Int, text: String) {
        try {
            // The event name is built from the item's eventClick. valueOf throws when no constant
            // matches, which is only logged, so the pick still completes.
            FirebaseEventLogger.logClickButton(click_btn_ev_name.valueOf("Feedback_PlacePopup_" + items[position].eventClick))
        } catch (e: Exception) {
            Logger.error(e)
        }
        binding.textView.setText(text)
        popup.dismiss()
    }
}
