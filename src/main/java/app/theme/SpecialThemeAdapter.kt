/*
 * Shows special themes as preview cards in a RecyclerView and reports taps on them to an
 * OnThemeClickListener. On each bind, ThemeViewHolder loads the preview through loadPreview. It
 * marks the card whose theme_id matches LayoutConfig's current theme by showing imageB and imageC,
 * and it shows or hides the title according to BuildFlags.showThemeName. The selection is not
 * cached: findSelectedIndex rescans items on every bind and every tap, so a theme change appears
 * only after the affected rows are bound again.
 */
package app.theme

import com.obralix.calculator.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding2
import app.calc.ui.CalculatorViewHelpers
import app.resources2.BuildFlags
import app.theme2.LayoutConfig
import app.theme2.ThemeManager
import app.ui.viewholder.LegacyBindingViewHolder
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obralix.library.theme.models.SpecialThemeDetail

class SpecialThemeAdapter(
    data: List<Any>,
    private val listener: OnThemeClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: List<Any>
    /**
     * Captured once at construction, so a later rotation or resize does not change the preview
     * size that loadPreview requests.
     */
    private val screenWidth: Int

    init {
        screenWidth = ScreenUtils.getAppScreenWidth()
        items = data
    }

    /**
     * Scans items in order for the first SpecialThemeDetail whose theme_id equals the current
     * theme id and skips items of any other type. A result of -1 means no match, and no bound
     * position can equal it.
     */
    private fun findSelectedIndex(): Int {
        val themeId: String = LayoutConfig.getCurrentThemeId()
        for (i in items.indices) {
            val data = items[i]
            if (data is SpecialThemeDetail && data.theme_id.equals(themeId)) {
                return i
            }
        }
        return -1
    }

    private fun loadPreview(context: Context, theme: SpecialThemeDetail, view: ImageView) {
        // For server-hosted previews, res_short_preview_theme goes to Glide unchanged; otherwise
        // the local resource provider first maps the name to a drawable id.
        val model: Any? = if (theme.isShortPreviewDataInServer()) {
            theme.res_short_preview_theme
        } else {
            ThemeManager.localThemeResourceProvider.getDrawableId(theme.res_short_preview_theme)
        }

        // Requests a square one third of the screen width, so 1080 px gives 360x360. The
        // placeholder ic_photo_single shows while loading, and the image is center-cropped and
        // cross-faded in.
        Glide.with(context).load(model)
            .override(screenWidth / 3, screenWidth / 3)
            .apply(
                RequestOptions().placeholder(R.drawable.ic_photo_single)
                    .centerCrop()
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cardItemBinding = CardItemBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ThemeViewHolder(cardItemBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThemeViewHolder).setPosition(position)
    }

    inner class ThemeViewHolder(itemBinding: CardItemBinding2) :
        LegacyBindingViewHolder<CardItemBinding2>(itemBinding), View.OnClickListener {
        private val binding: CardItemBinding2

        init {
            binding = itemBinding
        }

        override fun setPosition(position: Int) {
            super.setPosition(position)
            // Returns early for a position past the end of items. Every other position is cast to
            // SpecialThemeDetail, which throws ClassCastException for any other item type.
            if (position > getItemCount() - 1) return
            val theme: SpecialThemeDetail = items[position] as SpecialThemeDetail
            // Set preview data
            val context = binding.imageA.context
            loadPreview(context, theme, binding.imageA)

            // Set visible
            if (findSelectedIndex() == position) {
                CalculatorViewHelpers.showView(binding.imageB)
                CalculatorViewHelpers.showView(binding.imageC)
            } else {
                CalculatorViewHelpers.hideView(binding.imageB)
                CalculatorViewHelpers.hideView(binding.imageC)
            }

            // Set label
            if (BuildFlags.showThemeName) {
                CalculatorViewHelpers.showView(binding.titleView)
            } else {
                CalculatorViewHelpers.hideView(binding.titleView)
            }
            binding.titleView.setText(theme.theme_name)
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // A tap on the theme that is already current does nothing. When no theme matches (-1),
            // a holder that has no adapter position (NO_POSITION, also -1) returns here as well.
            if (findSelectedIndex() == bindingAdapterPosition) return

            listener.onThemeClick(items[bindingAdapterPosition] as SpecialThemeDetail)
        }
    }

    interface OnThemeClickListener {
        fun onThemeClick(theme: SpecialThemeDetail)
    }
}
