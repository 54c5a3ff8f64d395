/*
 * Computes a pager's absolute scroll offset from its current page and offset fraction. Also
 * obtains a ViewModel from a store owner through a factory chosen in order of precedence.
 */
package app.util

import androidx.compose.runtime.Composer
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import pager.PagerController
import providers.ProviderFactory
import kotlin.math.roundToLong
import kotlin.reflect.KClass

/**
 * Pager offset and ViewModel creation utilities.
 */
object ViewModelUtils {

    /**
     * Returns the absolute scroll offset of the current page: whole pages plus the rounded offset fraction.
     */
    @JvmStatic
    fun calculateMainAxisBytes(metadata: PagerController): Long {
        val currentPage = metadata.currentPage().toLong()
        val pageSizeWithSpacing = metadata.pageSizeWithSpacing()
        // The offset is whole pages times page size with spacing, plus that size times the
        // fraction, rounded to a long. Page 2, size 300 and fraction 0.25 give 600 + 75 = 675, and
        // a fraction of -0.5 gives 450.
        val pageOffset = currentPage * pageSizeWithSpacing.toLong()
        val fraction = metadata.scrollPosition.currentPageOffsetFraction()
        val fractionOffset = fraction * pageSizeWithSpacing.toFloat()
        val rounded = fractionOffset.roundToLong()
        return pageOffset + rounded
    }

    /**
     * Creates a ViewModel instance for the given class, with optional key and factory.
     */
    @JvmStatic
    fun <VM : ViewModel> createViewModel(
        modelClass: KClass<VM>,
        viewModelStoreOwner: ViewModelStoreOwner,
        key: String?,
        factory: ViewModelProvider.Factory?,
        extras: CreationExtras,
        composer: Composer?,
    ): VM {
        val actualViewModelStoreOwner = viewModelStoreOwner

        // An explicit factory takes precedence, then the owner's default factory; otherwise
        // ProviderFactory.createProvider supplies the provider.
        val provider = if (factory != null) {
            ViewModelProvider(actualViewModelStoreOwner.viewModelStore, factory, extras)
        } else if (actualViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            ViewModelProvider(
                actualViewModelStoreOwner.viewModelStore,
                actualViewModelStoreOwner.defaultViewModelProviderFactory,
                extras
            )
        } else {
            ProviderFactory.createProvider(actualViewModelStoreOwner, null, 6)
        }
        // With a key, the instance is stored under that key, so distinct keys give separate
        // instances of the same class in one store.
        return if (key != null) {
            provider[key, modelClass]
        } else {
            provider[modelClass]
        }
    }
}
