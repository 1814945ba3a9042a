/*
 * A generic history dialog: a subclass supplies the records LiveData, the pick, share and delete
 * actions, the row binding and the event prefix, and this class wires the list and menus around
 * them. onViewCreated observes records and pushes each new list whole into the inner
 * RecordAdapter. Its Holder binds a row, then hooks the row tap to onItemClick and the icon to
 * showOptions. Both paths log click events whose names are built from eventPrefix, so each
 * subclass prefix needs matching constants in click_btn_ev_name.
 */
package ui.history

import analytics.FirebaseEventLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryItemBinding
import app.calc.ui.DialogHelper
import app.calc.ui.FormatHelper
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R
import com.obralix.library.theme.models.analytics.click_btn_ev_name

/**
 * A calculator's history on the shared history row: the list, picking an entry (handed to the
 * calculator, which shows this dialog with its child fragment manager, and the dialog closes),
 * and share or delete from each row's menu. Subclasses name the records, their row texts and the
 * start of their click events.
 */
abstract class RecordHistoryDialog<T> : BaseHistoryDialogFragment() {

    /** The click events are "<eventPrefix>_HistoryDlg_…", e.g. SalesTaxCalculator_HistoryDlg_ItemClick. */
    protected abstract val eventPrefix: String
    protected abstract val records: LiveData<List<T>>
    protected abstract fun pick(record: T)
    protected abstract fun share(record: T)
    protected abstract fun delete(record: T)

    /** Fills a row's captions and values; value3 stays hidden. */
    protected abstract fun bindRow(row: HistoryItemBinding, record: T)

    private val adapter = RecordAdapter()

    /**
     * valueOf throws when no constant has the built name, so a prefix needs all six names used
     * below: ItemClick, ItemOptions, ItemOptionPopup_Share, ItemOptionPopup_Delete,
     * ItemOptionPopup_DeleteDlg_Ok and ItemOptionPopup_DeleteDlg_Cancel.
     */
    private fun event(name: String) = click_btn_ev_name.valueOf("${eventPrefix}_HistoryDlg_$name")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = adapter
        records.observe(viewLifecycleOwner) {
            binding.imageTwo.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            updateEmptyState(it.isEmpty())
            // The list is swapped whole and every row is rebound; an empty list leaves zero rows
            // with the empty state shown.
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    private fun onItemClick(record: T) {
        FirebaseEventLogger.logClickButton(event("ItemClick"))
        pick(record)
        // pick runs before dismiss, so the subclass gets the record while the dialog is still
        // attached.
        dismiss()
    }

    private fun showOptions(record: T, anchorView: View) {
        // Logged as soon as the menu opens, before any choice is made.
        FirebaseEventLogger.logClickButton(event("ItemOptions"))
        val popup = createPopupMenu(anchorView)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_share -> {
                    FirebaseEventLogger.logClickButton(event("ItemOptionPopup_Share"))
                    share(record)
                }
                R.id.menu_delete -> {
                    FirebaseEventLogger.logClickButton(event("ItemOptionPopup_Delete"))
                    // The Ok and Cancel event names are built as arguments here, so a missing
                    // constant fails when Delete is tapped, before the confirm dialog appears.
                    DialogHelper.getInstance().showOkDialogFromResource(
                        requireActivity(),
                        R.string.permanently_delete_history,
                        R.string.delete,
                        { delete(record) },
                        event("ItemOptionPopup_DeleteDlg_Ok"),
                        event("ItemOptionPopup_DeleteDlg_Cancel")
                    )
                }
            }
            // Every menu click counts as handled, even one matching neither id.
            true
        }
        popup.show()
    }

    inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<T> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            Holder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The cast holds because onCreateViewHolder only makes Holder, a LegacyBindingViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as LegacyBindingViewHolder<*>).setPosition(position)
        }

        inner class Holder(private val row: HistoryItemBinding) : LegacyBindingViewHolder<HistoryItemBinding>(row) {
            override fun setPosition(position: Int) {
                val item = items[position]
                // Every row but the last shows its divider. With 3 items, positions 0 and 1 are
                // visible (3 > 1, 3 > 2), while position 2 becomes INVISIBLE (3 > 3 is false) and
                // keeps its space.
                row.divider.visibility = if (items.size > position + 1) View.VISIBLE else View.INVISIBLE
                bindRow(row, item)
                // Set after bindRow, so value3 stays gone whatever bindRow does to it.
                row.value3.visibility = View.GONE
                // The listeners are set again on each bind and capture this bind's item, so a
                // recycled row acts on the record it now shows. isNotDoubleClick drops a tap that
                // comes too soon after the previous one.
                row.item.setOnClickListener { if (FormatHelper.isNotDoubleClick()) onItemClick(item) }
                // The menu is anchored on the whole row (row.item), not on the icon that was
                // tapped.
                row.icon.setOnClickListener { if (FormatHelper.isNotDoubleClick()) showOptions(item, row.item) }
            }
        }
    }
}
