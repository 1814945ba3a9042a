/*
 * Renders a mixed list of untyped items as theme sections. A String other than
 * "header_premium_special" becomes a group title, and that exact string becomes a button row. An
 * Int becomes an ad slot, and anything else is treated as a SpecialModel shown as a nested
 * horizontal list. getItemViewType classifies each item, onCreateViewHolder inflates the matching
 * layout, and each holder reads items by position and forwards clicks and ad requests to the
 * SpecialThemeListener. The list object comes from the caller, and removeHeader is the only change
 * the adapter makes to it.
 */
package app.theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonRowBinding
import app.binding.RecyclerListBinding
import app.binding.TemplateAdBinding
import app.binding.TextViewBinding2
import app.ui.viewholder.LegacyBindingViewHolder
import com.google.android.ads.nativetemplates.TemplateViewCustom
import com.obralix.calculator.R
import com.obralix.calculator.data.models.special.SpecialModel
import com.obralix.library.theme.models.SpecialThemeDetail
import com.obralix.library.theme.utils.ThemeConstants.SpecialType

class ThemeAdapter(
        private val items: MutableList<Any>,
        private val listener: SpecialThemeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 2 is produced only for the "header_premium_special" string and has no branch
        // of its own, so it falls into else and gets the button row.
        return when (viewType) {
            0 -> {
                val itemBinding = TextViewBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderTitleViewHolder(itemBinding)
            }
            1 -> {
                val itemBinding = RecyclerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpecialGroupViewHolder(itemBinding)
            }
            3 -> {
                val itemBinding = TemplateAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ThemeAdViewHolder(itemBinding)
            }
            else -> {
                val itemBinding = ButtonRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ThemeMoreViewHolder(itemBinding)
            }
        }
    }

    @StringRes
    fun getGroupTitleRes(group: String): Int {
        return when (group) {
            SpecialType.Nature.value -> R.string.specialtheme_label_nature
            SpecialType.Zodiac.value -> R.string.specialtheme_label_zodiac
            SpecialType.AsiaZodiac.value -> R.string.specialtheme_label_asia_zodiac
            SpecialType.Holiday.value -> R.string.specialtheme_label_holiday
            SpecialType.Sport.value -> R.string.specialtheme_label_sport
            SpecialType.Flower.value -> R.string.specialtheme_label_flower
            SpecialType.Fantasy.value -> R.string.specialtheme_label_fantasy
            SpecialType.Music.value -> R.string.specialtheme_label_music
            else -> R.string.specialtheme_label_country
        }
    }

    /**
     * Expects at least one item, since items[0] is read before any check. It removes the first
     * item only when that item is the "header_premium_special" string, and notifies a single
     * removal so the later rows shift up by one.
     */
    fun removeHeader() {
        val headerObject = items[0]
        if ((headerObject is String) && (headerObject == "header_premium_special")) {
            items.removeAt(0)
            notifyItemRemoved(0)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Example: ["title", "header_premium_special", 5, model] yields types 0, 2, 3, 1, and
        // those pick a title, button, ad and group row.
        return when (items[position]) {
            is String -> if (items[position] != "header_premium_special") {
                0
            } else {
                2
            }
            is Int -> {
                3
            }
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpecialGroupViewHolder -> holder.setPosition(position)
            is HeaderTitleViewHolder -> holder.setPosition(position)
            is ThemeMoreViewHolder -> holder.setPosition(position)
            is ThemeAdViewHolder -> holder.setPosition(position)
        }
    }

    /********** -------------------- View holder -------------------- *************/
    inner class SpecialGroupViewHolder(private var itemBinding: RecyclerListBinding) :
            LegacyBindingViewHolder<RecyclerListBinding>(itemBinding), SpecialThemeAdapter.OnThemeClickListener {

        override fun setPosition(position: Int) {
            super.setPosition(position)
            // The cast relies on type-1 items being SpecialModel. A new horizontal
            // LinearLayoutManager and SpecialThemeAdapter are built on every bind, so a recycled
            // row always shows its new group's data.
            val groupModel = items[position] as SpecialModel
            with(itemBinding.lvDisplay) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = SpecialThemeAdapter(groupModel.data, this@SpecialGroupViewHolder)
            }
        }

        /**
         * The holder itself serves as the inner adapter's click listener and passes a tapped theme
         * straight up to this adapter's listener.
         */
        override fun onThemeClick(theme: SpecialThemeDetail) {
            listener.onThemeClick(theme)
        }
    }

    inner class ThemeMoreViewHolder(private var itemBinding: ButtonRowBinding) :
            LegacyBindingViewHolder<ButtonRowBinding>(itemBinding) {

        private fun onMoreClick(view: View) {
            listener.onMoreClick()
        }

        override fun setPosition(position: Int) {
            super.setPosition(position)
            itemBinding.button.setOnClickListener(::onMoreClick)
        }
    }

    inner class HeaderTitleViewHolder(private var itemBinding: TextViewBinding2) :
            LegacyBindingViewHolder<TextViewBinding2>(itemBinding) {

        override fun setPosition(position: Int) {
            super.setPosition(position)
            // The item string is used only as a key for getGroupTitleRes, and the label resource
            // it returns is what gets displayed.
            itemBinding.textView.setText(getGroupTitleRes(items[position] as String))
        }
    }

    inner class ThemeAdViewHolder(private var itemBinding: TemplateAdBinding) :
            LegacyBindingViewHolder<TemplateAdBinding>(itemBinding) {

        override fun setPosition(position: Int) {
            super.setPosition(position)
            // As with the photo list, the container is handed to the listener on every bind.
            listener.showAd(itemBinding.templateView)
        }
    }

    /**
     * Host callbacks: a theme tap, a tap on the button row, and a request to fill an ad container.
     */
    interface SpecialThemeListener {
        fun onThemeClick(theme: SpecialThemeDetail)
        fun onMoreClick()
        fun showAd(adContainer: TemplateViewCustom)
    }

    companion object {
    }
}
