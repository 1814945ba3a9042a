package app.gpa.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.StyleConfig
import app.binding.NativeAdBinding
import app.calc.ui.CalculatorViewHelpers
import app.calc.DecimalRounder
import app.prefs.CourseField
import com.google.android.gms.ads.nativead.NativeAd
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.gpa.GPADetail
import java.math.BigDecimal
import java.text.Collator

class GpaAdapter(data: List<GPADetail>, private val gpaItemClickListener: GpaItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<GPADetail> = data.toMutableList()

    /**
     * The list must be assigned above this block, since it is sorted here. No notify, because no
     * observer is attached yet.
     */
    init {
        sortItems(false)
    }

    var nativeAd: NativeAd? = null
        private set
    private var adVisible = false
    var adStyles: StyleConfig? = null
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun sortItems(shouldUpdateAdapter: Boolean) {
        // Sort settings are read on every call, so a changed preference applies at the next sort.
        val sortField = BaseApplication.preferencesHelper.gpaSort
        val ascending = BaseApplication.preferencesHelper.orderGpaByAsc

        val locale = BaseApplication.getInstance().getLocale()

        // 1. Sắp xếp cơ bản theo tên môn học (để đảm bảo thứ tự ban đầu)
        val collator = Collator.getInstance(locale)
        // TERTIARY treats case and accent differences as distinct, so names differing only in
        // these still get a fixed order.
        collator.strength = Collator.TERTIARY
        // Kotlin's sorts are stable. This name pass therefore breaks ties in the grade or credit
        // sort below. For example, two grade-8 subjects stay in name order.
        items.sortWith { o1, o2 -> collator.compare(o1.subjectName, o2.subjectName) }

        // 2. Sắp xếp theo trường đã chọn
        when (sortField) {
            CourseField.SUBJECT -> {
                if (ascending) {
                    // Sắp xếp tên môn học: A->Z (tăng dần)
                    items.sortWith { o1, o2 -> collator.compare(o1.subjectName, o2.subjectName) }
                } else {
                    // Sắp xếp tên môn học: Z->A (giảm dần)
                    items.sortWith { o1, o2 -> collator.compare(o2.subjectName, o1.subjectName) }
                }
            }

            CourseField.GRADE -> {
                if (ascending) {
                    // Điểm từ nhỏ đến lớn (tăng dần)
                    items.sortBy { it.grade }
                } else {
                    // Điểm từ lớn đến nhỏ (giảm dần)
                    items.sortByDescending { it.grade }
                }
            }

            CourseField.CREDIT -> {
                if (ascending) {
                    // Tín chỉ từ nhỏ đến lớn (tăng dần)
                    items.sortBy { it.credit }
                } else {
                    // Tín chỉ từ lớn đến nhỏ (giảm dần)
                    items.sortByDescending { it.credit }
                }
            }
        }

        // 3. Đảm bảo item quảng cáo luôn nằm đầu danh sách
        items.sortByDescending { it.isAd }

        // The whole order may change, so no single-item notify can describe it.
        if (shouldUpdateAdapter) notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItem(gpa: GPADetail) {
        // The new item is appended, then re-sorted. Its final position depends on the current sort
        // settings.
        items.add(gpa)
        // Sắp xếp lại sau khi thêm item mới
        sortItems(true)
    }

    fun isAdVisible(): Boolean {
        return adVisible
    }

    fun removeItem(gpa: GPADetail) {
        val position = items.indexOfFirst { it.id == gpa.id }
        this.notifyItemRemoved(position)
        items.remove(items.filter { it.id == gpa.id }[0])
    }

    fun replaceItem(gpa: GPADetail) {
        // Matched by id, not by reference. If no item has that id, nothing changes.
        val updatedItem = items.firstOrNull { it.id == gpa.id }
        updatedItem?.let {
            val index = items.indexOf(it)
            // Update the item
            items[index] = gpa
            // Sắp xếp lại sau khi cập nhật item
            sortItems(true)
        }
    }

    fun getItem(position: Int): GPADetail {
        return items[position]
    }

    override fun getItemViewType(position: Int): Int {
        return ItemType.DETAIL.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val view: RecyclerView.ViewHolder
        if (viewType == ItemType.AD.ordinal) {
            val binding = NativeAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            view = AdViewHolder(binding)
        } else {
            val detailView = inflater.inflate(R.layout.item_gpa, parent, false)
            view = GpaDetailViewHolder(detailView)
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gpa = items[position]
        if (holder is GpaDetailViewHolder) {
            val credit = BigDecimal.valueOf(gpa.credit)
            val displayCredit = DecimalRounder.formatScientificNumber(credit, 1)
            val grade = BigDecimal.valueOf(gpa.grade)
            val displayGrade = DecimalRounder.formatScientificNumber(grade, 1)
            holder.bind(gpaItemClickListener, gpa, displayCredit, displayGrade)

        } else if (holder is AdViewHolder) {
            holder.bindNativeAd()
        }
    }

    override fun getItemCount(): Int = items.size

    inner class AdViewHolder(itemBinding: NativeAdBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding: NativeAdBinding = itemBinding

        fun bindNativeAd() {
            // Kiểm tra xem nativeAd có tồn tại hay không
            if (nativeAd != null) {
                // Setting the ad and styles comes before the visibility choice, which only shows
                // or hides what is already set.
                binding.adView.setNativeAd(nativeAd)  // Set cho adView nativeAd
                if (adStyles != null) {
                    binding.adView.setStyles(adStyles)  // Nếu có cấu hình, setStyles
                }
                if (isAdVisible()) {
                    binding.adView.visibility = View.VISIBLE  // Nếu quảng cáo visible
                } else {
                    // INVISIBLE keeps the row's space. GONE below collapses it.
                    binding.adView.visibility = View.INVISIBLE   // Nếu không visible
                }
            } else {
                binding.adView.visibility = View.GONE  // Ẩn nếu không có quảng cáo
            }
        }
    }
}
