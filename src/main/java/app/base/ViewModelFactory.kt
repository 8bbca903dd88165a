package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Factory for creating a [ViewModel] class from the initializer registered for it.
 * When several initializers match, the last one wins.
 */
class ViewModelFactory(vararg val initializers: TypeBinding) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        for (binding in initializers) {
            if (binding.type == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = binding.binding.invoke(extras) as? T
            }
        }

        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
