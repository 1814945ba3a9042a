package app.gpa.ui

import app.prefs.CourseField
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.gpa.GPADetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GpaTest {

    @Test
    fun weightedGpaOfThreeCoursesSortedByGrade() {
        // 3 credits A (4), 2 credits B (3), 4 credits C (2): (12 + 6 + 8) / 9
        val courses = listOf(
            GPADetail(subjectName = "Biology", credit = 4.0, grade = 2.0),
            GPADetail(subjectName = "Art", credit = 2.0, grade = 3.0),
            GPADetail(subjectName = "Math", credit = 3.0, grade = 4.0)
        )
        val viewModel = GpaViewModel()
        viewModel.calculateSummary(courses)
        ShadowLooper.idleMainLooper()
        assertEquals(9.0, viewModel.summary.value!!.first, 0.0)
        assertEquals(26.0 / 9.0, viewModel.summary.value!!.second, 1e-9)

        BaseApplication.preferencesHelper.setGpaSort(CourseField.GRADE)
        BaseApplication.preferencesHelper.setGpaOrderByAsc(false)
        val adapter = GpaAdapter(courses, object : GpaItemClickListener {
            override fun onItemClick(position: Int) {}
            override fun onItemLongClick(position: Int) {}
        })
        assertEquals(listOf("Math", "Art", "Biology"), adapter.items.map { it.subjectName })
    }
}
