/*
 * Shows one radio row per language and keeps a single selected index in selectedPosition, a public
 * var. Tapping a row or its radio button moves the selection there and rebinds the old and new
 * rows, so only one button stays checked.
 */
package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioOptionBinding
import app.locale.LanguageDetail

/** The language picker's rows; a tap moves the single selection to that row. */
class LanguageAdapter(private val languages: List<LanguageDetail>, var selectedPosition: Int) :
    RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(val binding: RadioOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RadioOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvText.text = languages[position].languageDisplay
        holder.binding.rdButton.isChecked = position == selectedPosition
        /**
         * bindingAdapterPosition is read at tap time, so a row that moved after binding still
         * selects itself. A negative old index, such as -1 for no selection, skips the old row's
         * refresh.
         */
        val select = {
            val old = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }
        holder.binding.root.setOnClickListener { select() }
        holder.binding.rdButton.setOnClickListener { select() }
    }

    override fun getItemCount() = languages.size
}
