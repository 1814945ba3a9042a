/*
 * Adapter over a flat list where each question row is followed by its answer row, and answers stay
 * GONE until their question is tapped. Open answer positions are kept in opening order, and once
 * more than spanCount are open, the oldest is closed. Rows are padded TextViews built in code.
 */
package app.tools

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The FAQ list: questions (Item(title)) each followed by its answer (Item(title, "")). An answer
 * shows once its question is tapped; at most spanCount answers are open at once.
 */
class ReminderDialog(private val context: Context, private val items: List<Item>) :
    RecyclerView.Adapter<ReminderDialog.Holder>() {

    /**
     * Any non-null detail, even "", marks the row as an answer; the shown text always comes from
     * text.
     */
    class Item(val text: String, val detail: String? = null) {
        val isAnswer get() = detail != null
    }

    /**
     * Int.MAX_VALUE means no limit until setSpanCount is called.
     */
    private var spanCount = Int.MAX_VALUE
    private val open = ArrayList<Int>()

    fun setSpanCount(count: Int) {
        spanCount = count
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = TextView(context)
        /**
         * 12 dp in pixels, e.g. density 2.0 gives 24 px.
         */
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        view.setPadding(pad, pad, pad, pad)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.textView.text = item.text
        if (item.isAnswer) {
            holder.textView.setTypeface(null, Typeface.NORMAL)
            // Closed answers stay in the list but take no space. The listener is cleared because a
            // recycled holder may still carry a question's listener.
            holder.textView.visibility = if (open.contains(position)) View.VISIBLE else View.GONE
            holder.textView.setOnClickListener(null)
        } else {
            holder.textView.setTypeface(null, Typeface.BOLD)
            holder.textView.visibility = View.VISIBLE
            // Each answer must sit right after its question, so position + 1 is toggled.
            holder.textView.setOnClickListener { toggle(holder.bindingAdapterPosition + 1) }
        }
    }

    private fun toggle(answer: Int) {
        if (answer !in items.indices || !items[answer].isAnswer) return
        // remove returns true when the answer was open, which closes it; otherwise it opens.
        // Example: with spanCount 2 and open [1,3], opening 5 gives [1,3,5], so 1 is dropped and
        // rebound closed.
        if (!open.remove(answer)) {
            open.add(answer)
            if (open.size > spanCount) notifyItemChanged(open.removeAt(0))
        }
        notifyItemChanged(answer)
    }

    override fun getItemCount() = items.size
}
