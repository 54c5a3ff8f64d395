package providers

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Makes view-model providers. */
object ProviderFactory {
    /** Bit 2 of [mask] leaves [factory] to the default, which makes view models with their no-argument constructor. */
    fun createProvider(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, mask: Int): ViewModelProvider {
        val chosen = if (mask and 2 != 0 || factory == null) ViewModelProvider.NewInstanceFactory() else factory
        return ViewModelProvider(owner.viewModelStore, chosen)
    }
}
