/*
 * Shows a list of PhotoInfo entries as four kinds of rows (a pick-photo tile, a default tile, a
 * photo thumbnail or an ad slot), chosen from each entry's type value. setItems replaces the whole
 * backing list, getItemViewType maps each entry to its row kind, and onBindViewHolder passes the
 * position to the matching inner holder. Holders read items directly and forward taps and ad
 * requests to the PhotoListener. The highlighted photo is the one whose path equals
 * LayoutConfig.getPhotoPath(), and it is looked up again on every photo bind.
 */
package app.theme

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdContainerBinding
import app.binding.FrameTextBinding
import app.binding.ImagePairBinding
import app.binding.TextLabelBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.ui.FormatHelper
import app.theme2.LayoutConfig
import app.ui.viewholder.LegacyBindingViewHolder
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.obralix.calculator.data.models.photo.PhotoInfo

/**
 * showChecked decides whether the selected photo gets its check image at all; when it is false,
 * every photo row hides that image.
 */
class PhotoAdapter(
        private val context: Context,
        private val listener: PhotoListener,
        private val showChecked: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PhotoInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the pick, default and content values gets an ad row, unknown
        // values included.
        return when (viewType) {
            PhotoInfo.PhotoType.TYPE_PICK_PHOTO.value -> {
                val itemBinding = FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PickPhotoViewHolder(itemBinding)
            }
            PhotoInfo.PhotoType.TYPE_DEFAULT.value -> {
                val itemBinding = TextLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DefaultViewHolder(itemBinding)
            }
            PhotoInfo.PhotoType.TYPE_CONTENT.value -> {
                val itemBinding = ImagePairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PhotoViewHolder(itemBinding)
            }
            else -> {
                val itemBinding = AdContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PhotoAdViewHolder(itemBinding)
            }

        }
    }

    /**
     * Linear scan that returns the first index whose path equals the stored photo path, or -1 when
     * nothing matches or the list is empty; with duplicate paths only the earliest one counts.
     */
    fun findSelectedPosition(): Int {
        val selectedPath = LayoutConfig.getPhotoPath()
        for ((index, photoInfo) in items.withIndex()) {
            if (photoInfo.path == selectedPath) {
                return index
            }
        }
        return -1
    }

    fun setItems(items: List<PhotoInfo>) {
        this.items.clear()
        this.items.addAll(items)
        // A full refresh is signalled because the list is replaced wholesale, so every visible
        // holder rebinds and recomputes its check mark.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PickPhotoViewHolder -> holder.setPosition(position)
            is DefaultViewHolder -> holder.setPosition(position)
            is PhotoViewHolder -> holder.setPosition(position)
            is PhotoAdViewHolder -> holder.setPosition(position)
        }
    }

    /********** -------------------- View holder -------------------- *************/


    private fun onItemClick(selectedPosition: Int, position: Int, photoInfo: PhotoInfo) {
        // selectedPosition is the value found when the row was bound, so tapping the photo that
        // was already selected sends no onPhotoClick.
        if (selectedPosition == position) {
            return
        }
        listener.onPhotoClick(photoInfo)
    }

    inner class PickPhotoViewHolder(private var itemBinding: FrameTextBinding) : LegacyBindingViewHolder<FrameTextBinding>(itemBinding) {

        private fun onPickClick(view: View) {
            listener.onPickClick()
        }

        override fun setPosition(position: Int) {
            itemView.setOnClickListener(::onPickClick)
        }
    }

    inner class DefaultViewHolder(private var itemBinding: TextLabelBinding) : LegacyBindingViewHolder<TextLabelBinding>(itemBinding) {

        private fun onAddClick(view: View) {
            listener.onDefaultClick()
        }

        override fun setPosition(position: Int) {
            itemView.setOnClickListener(::onAddClick)
        }
    }

    inner class PhotoViewHolder(private var itemBinding: ImagePairBinding) : LegacyBindingViewHolder<ImagePairBinding>(itemBinding) {

        override fun setPosition(position: Int) {
            val context = itemBinding.imageViewFirst.context
            val photoInfo = items[position]
            // previewPath is preferred whenever it is non-empty, and the full path is loaded only
            // as the fallback.
            val imagePath = if (photoInfo.previewPath.isNotEmpty()) {
                photoInfo.previewPath
            } else {
                photoInfo.path
            }
            FormatHelper.loadImageInto(itemBinding.imageViewFirst, imagePath, context, false)
            val selectedPosition = findSelectedPosition()
            // The check image shows only when both conditions hold; for example, with the selected
            // index 3 and showChecked false, row 3 still hides it.
            if (position == selectedPosition && showChecked) {
                CalculatorViewHelpers.showView(itemBinding.imageViewSecond)
            } else {
                CalculatorViewHelpers.hideView(itemBinding.imageViewSecond)
            }
            // The lambda captures this bind's position, entry and selection, and each bind
            // installs a fresh one, so a recycled holder never keeps an older row's values.
            itemView.setOnClickListener { onItemClick(selectedPosition, position, photoInfo) }
        }
    }

    inner class PhotoAdViewHolder(private var itemBinding: AdContainerBinding) : LegacyBindingViewHolder<AdContainerBinding>(itemBinding) {

        override fun setPosition(position: Int) {
            super.setPosition(position)
            // The ad container is handed to the listener on every bind, so filling it is left to
            // the listener each time the row is shown.
            listener.showAd(itemBinding.templateView)
        }
    }

    /**
     * Callbacks the adapter needs from its host: three tap events and a request to fill an ad
     * container.
     */
    interface PhotoListener {
        fun onPickClick()
        fun onDefaultClick()
        fun onPhotoClick(photo: PhotoInfo)
        fun showAd(adContainer: TemplateViewCustom)
    }
}
