/*
 * Holds a Resource-wrapped list of unchecked feedback items in LiveData, loaded once when the view
 * model is built from the same string array the fragment reads. It also resolves a calculator
 * descriptor to its UIDetail.
 */
package feedback.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.R
import com.obralix.calculator.data.models.settings.UIData
import com.obralix.calculator.data.models.settings.UIDetail
import com.obralix.calculator.data.models.settings.UIName
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import model.FeedbackItem
import model.FeedbackType

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    private val feedbackLiveData = MutableLiveData<Resource<ArrayList<FeedbackItem>>>()

    init {
        fetchFeedbackList()
    }

    private fun loadFeedbackItems(): Resource<ArrayList<FeedbackItem>> {
        val resources = BaseApplication.getInstance().resources
        return Resource.success(
            resources.getStringArray(R.array.feedback_array_content)
                .map { FeedbackItem(it, FeedbackType.NORMAL, false) }
                .let { ArrayList(it) }
        )
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared; the LiveData
     * value is set only after await returns.
     */
    private fun fetchFeedbackList() {
        viewModelScope.launch {
            val feedbackList = async { loadFeedbackItems() }
            feedbackLiveData.value = feedbackList.await()
        }
    }

    /**
     * The !! throws NullPointerException when no calculator matches the descriptor, so callers
     * must pass a known descriptor.
     */
    fun findUiDetail(event: String): UIDetail {
        return UIData.findCalculatorItemByName(
            UIName.forDescriptor(event)
        )!!
    }
}
