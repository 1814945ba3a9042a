/*
 * Shows image thumbnails for a list of content URIs and reports taps to an optional listener. New
 * URIs go to the front with an insert notification, removals notify just that slot, and clearUris
 * redraws all. Binding loads each URI through Glide into the card image and wires a click that
 * reports the holder's current position.
 */
package app.ui.list

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import app.ui.viewholder.LegacyBindingViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class UriAdapter(
    private val appContext: Context,
    private val listener: OnUriClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val uris = arrayListOf<Uri>()
  /**
   * Returns the backing list itself, so edits made through it skip the adapter's change
   * notifications.
   */
  val uriList get() = uris
  val context get() = appContext
  val hasUris get() = uris.size > 0
  /**
   * True only with three or more URIs.
   */
  val hasMoreThanTwoUris get() = uris.size > 2

  //region:VIEW
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding =
      CardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return UriViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val pos = holder.bindingAdapterPosition
    (holder as? UriViewHolder)?.setPosition(pos)
  }

  override fun getItemCount() = uris.size
  //endregion
  //region:ACTION
  fun addUri(uri: Uri) {
    // Newest first: adding shifts every existing item down by one, so the old index 0 becomes 1.
    uris.add(0, uri)
    notifyItemInserted(0)
  }

  fun removeUri(index: Int) {
    // Throws IndexOutOfBoundsException when index is outside 0 until size, before any notification
    // is sent.
    uris.removeAt(index)
    notifyItemRemoved(index)
  }

  fun clearUris() {
    uris.clear()
    notifyDataSetChanged()
  }
  //endregion
  //region:CLICK LISTENER
  interface OnUriClickListener {
    fun onUriClick(position: Int, uri: Uri)
  }
  //endregion
  //region:VIEW HOLDER
  inner class UriViewHolder(
    private val itemBinding: CardImageBinding
  ) : LegacyBindingViewHolder<CardImageBinding>(itemBinding) {

    override fun setPosition(position: Int) {
      //Get item
      val uri = uris[position]
      val context = context

      //Set UI value
      Glide.with(context)
          .load(uri)
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .override(200, 200)
          .into(itemBinding.imageTwo)

      //Listener
      itemBinding.imageTwo.setOnClickListener { onItemClick(uri) }
    }

    //region:CLICK EVENT
    private fun onItemClick(uri: Uri) {
      // Reads the position at click time, so it stays right after front inserts that do not rebind
      // this row.
      listener?.onUriClick(adapterPosition, uri)
    }
    //endregion

  }
  //endregion
}
