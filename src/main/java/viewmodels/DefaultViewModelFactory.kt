package viewmodels

import androidx.lifecycle.ViewModelProvider

/** The factory a view-model provider uses when the owner has none: no-argument constructors. */
class DefaultViewModelFactory private constructor() : ViewModelProvider.NewInstanceFactory() {
    companion object {
        @JvmField
        val INSTANCE = DefaultViewModelFactory()
    }
}
