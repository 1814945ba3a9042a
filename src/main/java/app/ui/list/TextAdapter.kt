/*
 * Shows a list of strings as single text rows and reports taps to an optional listener. setItems
 * replaces the contents and redraws everything; each bind reads the string at the holder's adapter
 * position and attaches a click that passes that position and string on.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextLineBinding
import app.ui.viewholder.LegacyBindingViewHolder

class TextAdapter(
    private val appContext: Context,
    private val listener: OnTextClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Filled only through setItems, which copies entries in; it starts empty, so no rows appear
   * until then.
   */
  private val items = arrayListOf<String>()

  //region:VIEW
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding =
      TextLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return TextViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val pos = holder.bindingAdapterPosition
    (holder as? TextViewHolder)?.setPosition(pos)
  }

  override fun getItemCount() = items.size
  //endregion
  //region:ACTION
  fun setItems(data: ArrayList<String>) {
    items.clear()
    items.addAll(data)
    notifyDataSetChanged()
  }
  //endregion
  //region:CLICK LISTENER
  interface OnTextClickListener {
    fun onTextClick(position: Int, text: String)
  }
  //endregion
  //region:VIEW HOLDER
  inner class TextViewHolder(
    private val itemBinding: TextLineBinding
  ) : LegacyBindingViewHolder<TextLineBinding>(itemBinding) {

    /**
     * The position is captured when bound; the list changes only via setItems, which redraws every
     * row, so the captured value stays current.
     */
    override fun setPosition(position: Int) {
      //Get item
      val text = items[position]

      //Set UI value
      itemBinding.textView.text = text

      //Listener
      itemBinding.textView.setOnClickListener { onItemClick(position, text) }
    }

    //region:CLICK EVENT
    private fun onItemClick(position: Int, text: String) {
      listener?.onTextClick(position, text)
    }
    //endregion

  }
  //endregion
}
