package app.worldtime

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obralix.calculator.R

/**
 * World time's round button on placeholder art, with its word in the text view just after it in its
 * row. The screen sets ic_delete on it while cities are being selected (it deletes them) and another
 * icon otherwise (it adds a city); the word follows the icon.
 */
class WorldTimeFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FloatingActionButton(context, attrs) {

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        val word = context.getString(if (resId == R.drawable.ic_delete) R.string.delete else R.string.ADD)
        contentDescription = word
        val row = parent as? ViewGroup ?: return
        (row.getChildAt(row.indexOfChild(this) + 1) as? TextView)?.text = word
    }
}
