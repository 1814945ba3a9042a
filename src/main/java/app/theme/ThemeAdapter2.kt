/*
 * Lists built-in themes under group headings, mixed with native ad slots, and reports theme taps
 * and ad views to a ThemeClickListener. The runtime type of each item picks its row: a String is a
 * group key shown through getGroupTitleRes, an Int is an ad slot, and anything else is cast to
 * ThemeMetadata. The selected row is computed once into selectedPosition when the adapter is
 * built. That value drives both the check marks in ThemeItemViewHolder and the tap filter in
 * onClick.
 */
package app.theme

import com.obralix.calculator.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.binding.CardItemBinding2
import app.binding.TemplateAdBinding
import app.binding.TextViewBinding2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calc.ui.CalculatorViewHelpers
import app.theme2.LayoutConfig
import app.theme2.ThemeManager
import app.ui.viewholder.LegacyBindingViewHolder
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.obralix.library.theme.models.ThemeMetadata

class ThemeAdapter2(
    data: List<Any>,
    private val listener: ThemeClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: List<Any>

    init {
        items = data
    }

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so items is already set
     * when findSelectedPosition scans it here. Placing this line before the init block would make
     * the scan read a field that has not been assigned yet.
     */
    private var selectedPosition: Int = findSelectedPosition()

    private fun findSelectedPosition(): Int {
        val themeId: String = LayoutConfig.getCurrentThemeId()
        for (i in items.indices) {
            val item = items[i]
            if (item is ThemeMetadata && item.theme_id.equals(themeId)) {
                // A match at index 0 is reported as position 1
                return if (i == 0) 1 else i
            }
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types come from getItemViewType: 0 is a title and 1 is a theme card. Type 2, and
        // any other value, inflates the ad template.
        return when (viewType) {
            0 -> {
                val viewBinding = TextViewBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                GroupTitleViewHolder(viewBinding)
            }

            1 -> {
                val cardItemBinding =
                    CardItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                ThemeItemViewHolder(cardItemBinding)
            }

            else -> {
                val viewBinding = TemplateAdBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NativeAdViewHolder(viewBinding)
            }
        }
    }

    /**
     * Maps a group key to its heading string resource. Any key not listed here falls back to
     * group_theme_other, so an unknown key never fails.
     */
    fun getGroupTitleRes(group: String): Int {
        return when (group) {
            "group_theme_classic" -> R.string.group_theme_classic
            "group_theme_modern" -> R.string.group_theme_modern
            "group_theme_special" -> R.string.group_theme_special
            else -> R.string.group_theme_other
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The checks test String first and Int second, so an item becomes a theme card only when it is
     * neither. For example, ["group_theme_modern", 7, theme] gives types 0, 2 and 1.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items[position]
        if (data is String) {
            // Group title case
            return 0
        } else return if (data is Int) {
            // Ad case
            2
        } else {
            // Theme item case
            1
        }
    }

    /**
     * Dispatches on the holder's class; a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ThemeItemViewHolder) {
            holder.setPosition(position)
        } else if (holder is GroupTitleViewHolder) {
            holder.setPosition(position)
        } else if (holder is NativeAdViewHolder) {
            holder.setPosition(position)
        }
    }

    interface ThemeClickListener {
        fun onThemeSelected(theme: ThemeMetadata)
        fun onAdLoaded(adView: TemplateViewCustom)
    }

    inner class GroupTitleViewHolder(itemBinding: TextViewBinding2) :
        LegacyBindingViewHolder<TextViewBinding2>(itemBinding) {
        private val binding: TextViewBinding2

        init {
            binding = itemBinding
        }

        override fun setPosition(position: Int) {
            super.setPosition(position)
            // The item at a title position must be a String, or the cast throws.
            binding.textView.setText(
                getGroupTitleRes(
                    items[position] as String
                )
            )
        }
    }

    inner class ThemeItemViewHolder(itemBinding: CardItemBinding2) :
        LegacyBindingViewHolder<CardItemBinding2>(itemBinding), View.OnClickListener {
        private val binding: CardItemBinding2

        init {
            binding = itemBinding
        }

        override fun setPosition(position: Int) {
            super.setPosition(position)
            val theme = items[position] as ThemeMetadata
            // Previews always come from the local resource provider, never from a server. They are
            // kept in the memory cache and in the disk cache with DiskCacheStrategy.ALL, cropped
            // to fill, and ic_photo_single shows while loading.
            Glide.with(binding.imageA.context)
                .load(ThemeManager.localThemeResourceProvider.getDrawableId(theme.res_short_preview_theme))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_photo_single)
                        .centerCrop()
                )
                .into(binding.imageA)

            binding.titleView.text = theme.theme_name

            // Set visible
            if (selectedPosition == position) {
                CalculatorViewHelpers.showView(binding.imageB)
                CalculatorViewHelpers.showView(binding.imageC)
            } else {
                CalculatorViewHelpers.hideView(binding.imageB)
                CalculatorViewHelpers.hideView(binding.imageC)
            }
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Compares bindingAdapterPosition against the position stored at construction, so a tap on that position
            // never reaches the listener.
            if (selectedPosition == bindingAdapterPosition) return

            listener.onThemeSelected(items[bindingAdapterPosition] as ThemeMetadata)
        }
    }

    inner class NativeAdViewHolder(itemBinding: TemplateAdBinding) :
        LegacyBindingViewHolder<TemplateAdBinding>(itemBinding) {
        private val binding: TemplateAdBinding

        init {
            binding = itemBinding
        }

        override fun setPosition(position: Int) {
            super.setPosition(position)
            // Hands the template view to the listener on every bind, so a recycled or rebound ad
            // row reports again. The holder itself loads nothing into the view.
            listener.onAdLoaded(binding.templateView)
        }
    }

    companion object Companion
}
