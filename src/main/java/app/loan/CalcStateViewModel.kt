/*
 * Holds a mutable timestamp and loading flag inside an AndroidX ViewModel.
 */
package app.loan

import androidx.lifecycle.ViewModel

class CalcStateViewModel : ViewModel() {
    var timestamp: Long = 0

    var loading: Boolean = false
}
