/*
 * A ViewModel factory that ignores the creation extras and hands construction to ViewModelCreator
 * with the model's Java class.
 */
package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T {
        return ViewModelCreator.create<T>(modelClass.java)
    }
}
