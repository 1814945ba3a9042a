/*
 * Reacts to a pick in the detail popup by showing the item's descriptor as the title, passing the
 * item to onSelected, then closing the popup.
 */
package app.calc.ui

import android.widget.PopupWindow
import app.binding.SettingsBinding2
import app.ui.list.UIDetailAdapter
import com.obralix.calculator.data.models.settings.UIDetail

class UiDetailPickListener(
    private val binding: SettingsBinding2,
    private val onSelected: (UIDetail) -> Unit,
    private val popup: PopupWindow
) : UIDetailAdapter.OnDetailClickListener {
    override fun onDetailClick(position: Int, item: UIDetail) {
        binding.titleText.setText(item.uiName.descriptor)
        onSelected.invoke(item)
        popup.dismiss()
    }
}
