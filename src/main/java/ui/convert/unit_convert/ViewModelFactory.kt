/*
 * A singleton function object that builds a new currency conversion view model factory on each
 * call, backed by a repository over a ConvertService created by ServiceProvider.
 */
package ui.convert.unit_convert

import androidx.lifecycle.ViewModelProvider
import currencyconvert.CurrencyConvertRepository
import currencyconvert.CurrencyConvertViewModelFactory
import service.ConvertService
import service.ServiceProvider

object ViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        CurrencyConvertViewModelFactory(CurrencyConvertRepository(ServiceProvider.create(ConvertService::class.java)))
}
