/*
 * Shows one GPA record's subject name with credit and grade texts already formatted by the caller.
 * It forwards taps and long presses on the whole row to a GpaItemClickListener as adapter
 * positions. The holder registers itself for both clicks once, when it is created.
 */
package app.gpa.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obralix.calculator.R
import com.obralix.calculator.data.models.gpa.GPADetail

class GpaDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener,
    View.OnLongClickListener {
    /**
     * This is set only in bind, so a click that lands before the first bind would find it
     * uninitialized.
     */
    lateinit var listener: GpaItemClickListener
    private val tvSubjectName: TextView = itemView.findViewById(R.id.record_subject)
    private val tvCredit: TextView = itemView.findViewById(R.id.record_credit)
    private val tvGrade: TextView = itemView.findViewById(R.id.record_grade)

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    fun bind(
        gpaListener: GpaItemClickListener,
        gpaDetail: GPADetail,
        convertedCredit: String,
        convertedGrade: String
    ) {
        this.listener = gpaListener
        tvSubjectName.text = gpaDetail.subjectName
        tvCredit.text = convertedCredit
        tvGrade.text = convertedGrade
    }

    override fun onClick(v: View?) {
        listener.onItemClick(getAdapterPosition())
    }

    override fun onLongClick(v: View?): Boolean {
        listener.onItemLongClick(getAdapterPosition())
        // Returning true consumes the long press, so no plain click follows it.
        return true
    }
}
