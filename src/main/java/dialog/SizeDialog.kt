package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.obralix.calculator.data.models.sizecal.ShoeSizeValue
import com.obralix.calculator.data.models.sizecal.model.SizeDetailData

/**
 * Lists the sizes of one country column with the selected row checked; tapping a size hands it to
 * the listener, which selects that row in every column.
 */
class SizeDialog private constructor() {

    interface OnSizeSelectedListener {
        fun onSizeSelected(item: ShoeSizeValue)
    }

    fun show(activity: Activity, item: SizeDetailData, listener: OnSizeSelectedListener) {
        // Rows without a size in this column are not offered.
        val sizes = item.valueWithIndexs.filter { it.value.isNotEmpty() }
        val checked = sizes.indexOfFirst { it.isSelected }
        AlertDialog.Builder(activity)
            .setTitle(item.name)
            .setSingleChoiceItems(sizes.map { it.value }.toTypedArray(), checked) { dialog, which ->
                dialog.dismiss()
                listener.onSizeSelected(sizes[which])
            }
            .show()
    }

    companion object {
        private val instance = SizeDialog()

        @JvmStatic
        fun getInstance(): SizeDialog = instance
    }
}
