/*
 * Handles a focus event: when the index is zero and neither of the first two fields has focus, the
 * first field takes it. Unit UI, the saved record, history and rate text are then refreshed.
 */
package ui.convert.unit_convert

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun onEventFocusCoroutine(fragment: UnitConvertFragment, focus: Ref.IntRef) {
    // Đảm bảo edtValueUnit1 hoặc edtValueUnit2 có focus nếu chưa có
    if (focus.element == 0 && !fragment.mBinding.edtValueUnit1.hasFocus() && !fragment.mBinding.edtValueUnit2.hasFocus()) {
        fragment.mBinding.edtValueUnit1.requestFocus()
    }

    fragment.updateUnitUi()

    fragment.loadLastSavedRecordCallback()
    fragment.refreshHistoryViews()
    fragment.updateRateTextForCurrency()

    // Runs 100 ms later in the lifecycle scope, so it is cancelled if that scope ends first.
    fragment.lifecycleScope.launch {
        delay(100)
        fragment.refreshFieldsAfterDelay()
    }
}
