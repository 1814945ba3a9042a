/*
 * Lists UIDetail entries as text rows, showing each one's display name looked up from string
 * resources, and forwards taps to an optional listener. setItems swaps in a new list and redraws
 * all rows; binding resolves the name through the adapter's own context and attaches a click
 * carrying the position and item.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextLineBinding
import app.ui.viewholder.LegacyBindingViewHolder
import com.obralix.calculator.data.models.settings.UIDetail

class UIDetailAdapter(
    private val appContext: Context,
    private val listener: OnDetailClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val items = arrayListOf<UIDetail>()
  /**
   * Exposed so the inner view holder can resolve resource strings.
   */
  val context get() = appContext

  //region:VIEW
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding =
      TextLineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return UIDetailViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Uses the holder's current adapter position, not the position argument.
    val pos = holder.bindingAdapterPosition
    (holder as? UIDetailViewHolder)?.setPosition(pos)
  }

  override fun getItemCount() = items.size
  //endregion
  //region:ACTION
  fun setItems(data: ArrayList<UIDetail>) {
    items.clear()
    items.addAll(data)
    notifyDataSetChanged()
  }
  //endregion
  //region:CLICK LISTENER
  interface OnDetailClickListener {
    fun onDetailClick(position: Int, item: UIDetail)
  }
  //endregion
  //region:VIEW HOLDER
  inner class UIDetailViewHolder(
    private val itemBinding: TextLineBinding
  ) : LegacyBindingViewHolder<TextLineBinding>(itemBinding) {

    override fun setPosition(position: Int) {
      //Get item
      val item = items[position]
      // Resolves to the adapter's appContext rather than the parent view's context, so names come
      // from that context's resources.
      val context = context

      //Set UI value
      itemBinding.textView.text = context.getString(item.displayNameId)

      //Listener
      itemBinding.textView.setOnClickListener { onItemClick(position, item) }
    }

    //region:CLICK EVENT
    private fun onItemClick(position: Int, item: UIDetail) {
      listener?.onDetailClick(position, item)
    }
    //endregion

  }
  //endregion
}
