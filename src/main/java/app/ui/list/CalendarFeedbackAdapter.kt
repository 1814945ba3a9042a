/*
 * Shows a list of FeedbackItem entries as text rows whose look follows each item's checked flag.
 * setItems replaces the whole list, and each bind reads the item at the holder's position, colours
 * it by selection and wires a click that hands the position and item to the optional listener. The
 * adapter never flips checked on a click; clearSelection is the only place here that writes it,
 * and getSelectedItems reads it back.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewBinding
import model.FeedbackItem
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.R

class CalendarFeedbackAdapter(
    private val appContext: Context,
    private val listener: OnFeedbackClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val context get() = appContext

  /**
   * Backing list owned by the adapter; setItems copies the entries in, so later adds or removes on
   * the caller's list are not seen here.
   */
  private val items = arrayListOf<FeedbackItem>()

  //region:VIEW
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding =
      TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FeedbackViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Binds by the holder's current adapter position instead of the passed position argument.
    val pos = holder.bindingAdapterPosition
    (holder as? FeedbackViewHolder)?.setPosition(pos)
  }

  override fun getItemCount() = items.size
  //endregion
  //region:ACTION
  fun setItems(data: ArrayList<FeedbackItem>) {
    items.clear()
    items.addAll(data)
    notifyDataSetChanged()
  }

  fun clearSelection() {
    items.forEach { it.checked = false }
    notifyDataSetChanged()
  }

  /**
   * Returns a new list of the checked items, empty when none are checked.
   */
  fun getSelectedItems() = items.filter { it.checked }
  //endregion
  //region:CLICK LISTENER
  interface OnFeedbackClickListener {
    fun onFeedbackClick(position: Int, feedbackCal: FeedbackItem)
  }
  //endregion
  //region:VIEW HOLDER
  inner class FeedbackViewHolder(
    private val itemBinding: TextViewBinding
  ) : LegacyBindingViewHolder<TextViewBinding>(itemBinding) {

    override fun setPosition(position: Int) {
      //Get item
      val item = items[position]
      val context = context
      val isSelected = item.checked

      //Set UI value
      itemBinding.textView.text = item.text
      itemBinding.textView.isSelected = isSelected
      itemBinding.textView.setTextColor(if (isSelected) ContextCompat.getColor(context, R.color.colorWhite) else ContextCompat.getColor(context, R.color.colorTextNavyBlue))

      //Listener
      itemBinding.textView.setOnClickListener { onItemClick(position, item) }
    }

    //region:CLICK EVENT
    private fun onItemClick(position: Int, itemData: FeedbackItem) {
      listener?.onFeedbackClick(position, itemData)
    }
    //endregion

  }
  //endregion
}
