/*
 * Shows calculation history records in a RecyclerView, with up to two native ad rows mixed in. The
 * list decides where ads go: a row whose item has the same id as the row before it is drawn as an
 * ad, so an ad appears wherever the submitted list repeats an entry. Construction starts loading
 * both ads. Each ad callback stores its ad and a loaded flag and redraws the whole list, and
 * onBindViewHolder picks ad one or two by counting ad rows up to the position. History rows build
 * one spanned line "expression = result" with three clickable spans, and every tap and long press
 * goes to the optional HistoryActionListener.
 */
package app.history

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.calc.Calculator
import app.calc.DecimalRounder
import app.calc.ui.FormatHelper
import app.calc.ui.LinkSpan
import app.calc.ui.LinkSpanMovementMethod
import app.binding.HistoryRecordBinding
import app.binding.NativeAdPairBinding
import app.ui.list.ItemType
import ui.nativead.NativeAdViewHolder
import app.ui.viewholder.BindingViewHolder
import ads.loader.NativeAdListener
import ads.loader.NativeAdLoader
import analytics.AdsRemoteConfig
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.obralix.calculator.AdPlaces
import com.obralix.calculator.R
import com.obralix.calculator.data.models.history.History
import com.obralix.calculator.ui.main.MainActivity
import com.obralix.toh_calculator.view.CalculatorEditText
import consent.AdManager
import java.util.concurrent.Executors

/**
 * Diffing runs on a thread pool shared by all adapter instances, whose idle threads end.
 */
class HistoryAdapter(
    val context: Context,
    private val solver: Calculator
) : ListAdapter<History, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(History.DIFF_CALLBACK)
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
) {
    /**
     * Receives the taps and long presses from history rows; while it is null those gestures do
     * nothing, though the row long click is still consumed.
     */
    var listener: HistoryActionListener? = null
    /**
     * A flag is true only between its ad's load and the ad's impression or failure; ad rows are
     * bound with this flag together with the stored ad.
     */
    var firstAdLoaded = false
    var secondAdLoaded = false
    /**
     * The stored ads are kept after their flags drop and are only replaced by a later successful
     * load.
     */
    var firstNativeAd: NativeAd? = null
    var secondNativeAd: NativeAd? = null
    /**
     * Callbacks for the first ad place; any ad row may change after an event, so each event that
     * changes state redraws the whole list.
     */
    private val firstAdCallback = object : NativeAdListener {
        // An impression marks the context, which must be a MainActivity or the cast throws, and
        // clears the flag so the row next binds as not loaded.
        override fun onAdImpression() {
            (context as MainActivity).isNetworkFlag = true
            firstAdLoaded = false
            notifyDataSetChanged()
        }

        // Closing either ad reloads both places, not only this one.
        override fun onAdClosed() {
            loadNativeAds()
        }

        override fun onAdFailed() {
            firstAdLoaded = false
            notifyDataSetChanged()
        }

        // The ad is stored before the flag is raised so the redraw binds this ad.
        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            firstNativeAd = nativeAd
            firstAdLoaded = true
            notifyDataSetChanged()
        }
    }

    /**
     * Same handling as the first callbacks, for the second ad place and its own fields.
     */
    private val secondAdCallback = object : NativeAdListener {
        override fun onAdImpression() {
            (context as MainActivity).isNetworkFlag = true
            secondAdLoaded = false
            notifyDataSetChanged()
        }

        override fun onAdClosed() {
            loadNativeAds()
        }

        override fun onAdFailed() {
            secondAdLoaded = false
            notifyDataSetChanged()
        }

        override fun onNativeAdLoaded(nativeAd: NativeAd) {
            secondNativeAd = nativeAd
            secondAdLoaded = true
            notifyDataSetChanged()
        }
    }

    init {
        loadNativeAds()
    }

    /**
     * Requests both places only when the remote rate suggestion type is 1 or 3; otherwise nothing
     * loads, the flags stay false and ad rows bind empty. A null loader from AdManager is skipped
     * through the safe calls. Runs from init and after any ad is closed.
     */
    fun loadNativeAds() {
        if (AdsRemoteConfig.instance2
                .getRateSuggestionType() == 1L || AdsRemoteConfig.instance2
                .getRateSuggestionType() == 3L
        ) {
            // The constructor's context must also be an AppCompatActivity, because it is cast for
            // showAd.
            val nativeAd: NativeAdLoader? =
                AdManager.getInstance()
                    .getAd(AdPlaces.native_history_general.name) as NativeAdLoader?
            nativeAd?.showAd(
                context,
                context as AppCompatActivity,
                firstAdCallback
            )

            val nativeAd1: NativeAdLoader? =
                AdManager.getInstance()
                    .getAd(AdPlaces.native_history_general_2.name) as NativeAdLoader?
            nativeAd1?.showAd(
                context,
                context as AppCompatActivity,
                secondAdCallback
            )
        }
    }


    /**
     * Example with ids [5, 5, 7, 7, 7]: position 0 is always a history row, 1 repeats 5 and is an
     * ad, 2 is history, and 3 and 4 repeat 7 and are both ads.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            // Always add Item for first
            ItemType.HistoryItem.value
        } else {
            val currentItem = currentList[position]
            // Position 0 is handled above, so prevPos is never negative here.
            val prevPos = position - 1
            val prevItem = currentList[prevPos]
            if (currentItem.id == prevItem.id)
                ItemType.AdItem.value
            else
                ItemType.HistoryItem.value
        }
    }

    /**
     * Any view type other than HistoryItem gets an ad holder, so only these two layouts are
     * created.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.HistoryItem.value) {
            HistoryItemHolder(
                HistoryRecordBinding.inflate(
                    LayoutInflater.from(
                        viewGroup.context
                    ), viewGroup, false
                )
            )
        } else {
            NativeAdViewHolder(
                NativeAdPairBinding.inflate(
                    LayoutInflater.from(
                        viewGroup.context
                    ), viewGroup, false
                )
            )
        }
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is HistoryItemHolder) {
            viewHolder.setPosition(position)
        } else if (viewHolder is NativeAdViewHolder) {
            // The first ad row binds the first ad, the second binds the second, later ones none.
            // Counted from the position, so a row keeps its slot on rebinds.
            val adOrdinal = (0..position).count { getItemViewType(it) == ItemType.AdItem.value }
            // In the ids [5, 5, 7, 7, 7] example, position 1 counts one ad row and takes the first
            // ad, position 3 counts two and takes the second, and position 4 counts three and
            // binds null with false.
            if (adOrdinal == 2) {
                viewHolder.bindNativeAd(
                    context,
                    secondNativeAd,
                    secondAdLoaded
                )
            } else if (adOrdinal == 1) {
                viewHolder.bindNativeAd(
                    context,
                    firstNativeAd,
                    firstAdLoaded
                )
            } else {
                viewHolder.bindNativeAd(
                    context,
                    null,
                    false
                )
            }

        }
    }


    /**
     * It is an inner class so it can read the adapter's items, listener and context. Every click
     * listener is set again on each bind, so a recycled holder acts on its current History.
     */
    inner class HistoryItemHolder(viewBinding: HistoryRecordBinding) :
        BindingViewHolder<HistoryRecordBinding>(viewBinding) {

        /**
         * Reads the item at the position and rebuilds the bound state; a null item leaves the
         * holder's previous content in place.
         */
        override fun setPosition(position: Int) {
            super.setPosition(position)
            val history = getItem(position)
            if (history != null) {
                itemView.isSelected = true

                itemView.setOnLongClickListener {
                    onItemLongClick(this@HistoryAdapter, history, it)
                }

                // Note text and note icon are shown one at a time: a non-empty note shows its text
                // and hides the icon, and an empty note shows the icon. INVISIBLE keeps the note's
                // space in the layout, while GONE removes the icon's space.
                binding.note.visibility =
                    if (history.note.isEmpty()) View.INVISIBLE else View.VISIBLE

                // The text is only replaced when the note is non-empty; with an empty note the
                // view is invisible, so older text on a reused holder is not seen.
                if (history.note.isNotEmpty()) {
                    binding.note.text = history.note
                }

                binding.note.setOnClickListener {
                    onNoteClick(this@HistoryAdapter, history, it)
                }

                // The icon follows is_protected; a tap only reports to onItemProtect, and the
                // listener decides what changes.
                binding.protectIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        if (history.is_protected) R.drawable.ic_protect else R.drawable.ic_unprotect
                    )
                )

                binding.noteIcon.visibility =
                    if (history.note.isEmpty()) View.VISIBLE else View.GONE

                binding.noteIcon.setOnClickListener {
                    onNoteIconClick(this@HistoryAdapter, history, it)
                }

                binding.protectIcon.setOnClickListener {
                    onProtectClick(this@HistoryAdapter, history, it)
                }

                val expr = history.localizerExpression
                val res = history.localizerResult

                // The combined text is fitted to the screen width minus twice the 16 padding, then
                // parsed from HTML; copying it into a SpannableStringBuilder lets the spans below
                // be added.
                val finalText = SpannableStringBuilder(
                    Html.fromHtml(
                        DecimalRounder.buildFittedHtml(
                            binding.expression.paint,
                            ScreenUtils.getScreenWidth() - 2 * context.resources.getDimensionPixelSize(
                                R.dimen.space_padding_16
                            ),
                            "$expr = $res",
                            CalculatorEditText.CursorPosition(0)
                        )
                    )
                )
                // The spans are placed by character position, so the first '=' must be the
                // separator; an '=' inside the expression would shift all three ranges.
                val index = finalText.indexOf('=')
                var preIndex = index - 1
                // Example with "1+2 = 3": '=' is at 4 and preIndex is 3, so the exclusive end
                // leaves the space out and the expression span covers "1+2". If the character
                // before '=' is a line break, the end steps back once more.
                if (finalText[preIndex] == '\n') {
                    preIndex--
                }
                // The expression part is underlined, and a tap reports the expression together
                // with its radian flag.
                val spanLeftExpr: LinkSpan =
                    object : LinkSpan() {
                        override fun onLongPress(view: View) {
                            listener?.onItemLongPress(history)
                        }

                        override fun onClick(widget: View) {
                            listener?.onExpressionClick(
                                history.localizerExpression,
                                history.useRadian
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = true
                        }
                    }

                finalText.setSpan(
                    spanLeftExpr,
                    0,
                    preIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                // The '=' is not underlined but takes the theme color, and a tap on it acts like a
                // tap on the result.
                val spanEqual: LinkSpan =
                    object : LinkSpan() {
                        override fun onLongPress(view: View) {
                            listener?.onItemLongPress(history)
                        }

                        override fun onClick(widget: View) {
                            listener?.onResultClick(history.localizerResult)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                            ds.color = FormatHelper.getThemeColor(binding.root.context)
                        }
                    }

                // In the "1+2 = 3" example this covers only index 4 to 5.
                finalText.setSpan(
                    spanEqual,
                    index,
                    index + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The result is underlined and theme-colored, applied after the base draw state.
                val spanRightResult: LinkSpan =
                    object : LinkSpan() {
                        override fun onLongPress(view: View) {
                            listener?.onItemLongPress(history)
                        }

                        override fun onClick(widget: View) {
                            listener?.onResultClick(history.localizerResult)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = true
                            ds.color = FormatHelper.getThemeColor(binding.root.context)
                        }
                    }

                // Starts two past '=' to skip the space that follows it; in "1+2 = 3" it covers 6
                // to 7, the "3".
                finalText.setSpan(
                    spanRightResult,
                    index + 2,
                    finalText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.expression.text = finalText
                binding.expression.movementMethod =
                    LinkSpanMovementMethod.getMovementMethod()
                binding.time.text = FormatHelper.formatMonthDay(history.createdTime)

            }
        }

        private fun onItemLongClick(
            list: HistoryAdapter,
            history: History,
            view: View
        ): Boolean {
            val itemLongClickListener: HistoryActionListener? = list.listener
            itemLongClickListener?.onItemLongPress(history)
            // Returning true tells the view the long click was handled.
            return true
        }

        /**
         * A tap on the note text and a tap on the note icon both lead to the same onItemEdit
         * callback.
         */
        private fun onNoteClick(
            list: HistoryAdapter,
            history: History,
            view: View
        ) {
            val itemNoteIconClickListener: HistoryActionListener? = list.listener
            itemNoteIconClickListener?.onItemEdit(history)
        }

        private fun onNoteIconClick(
            list: HistoryAdapter,
            history: History,
            view: View
        ) {
            val itemNoteIconClickListener: HistoryActionListener? = list.listener
            itemNoteIconClickListener?.onItemEdit(history)
        }

        private fun onProtectClick(
            list: HistoryAdapter,
            history: History,
            view: View?
        ) {
            val itemProtectClickListener: HistoryActionListener? = list.listener
            itemProtectClickListener?.onItemProtect(history)
        }
    }

    /**
     * Callbacks from history rows: the expression and result taps pass the localized strings, and
     * the others pass the whole record.
     */
    interface HistoryActionListener {
        fun onExpressionClick(expr: String, isRad: Boolean)
        fun onResultClick(res: String)
        fun onItemEdit(history: History)
        fun onItemProtect(history: History)
        fun onItemLongPress(history: History)
    }

    private companion object {
        val DIFF_EXECUTOR = Executors.newCachedThreadPool()
    }


}
