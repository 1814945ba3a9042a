/*
 * Holds detail-popup state: an optional UIDetail, visibility and selected-index LiveData starting
 * at false and -1, plus plain index and mode fields.
 */
package app.calculator.popup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obralix.calculator.data.models.settings.UIDetail

class UiDetailViewModel: ViewModel() {
    var uiDetail: UIDetail? = null
    val visibleLiveData = MutableLiveData(false)

    val selectedIndexLiveData = MutableLiveData(-1)

    var index: Int = 0
    var mode: Int = 0
}
