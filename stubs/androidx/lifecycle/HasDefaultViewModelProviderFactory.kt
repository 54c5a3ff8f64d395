// Stands in for androidx.lifecycle.HasDefaultViewModelProviderFactory (lifecycle-viewmodel, an AAR).
package androidx.lifecycle

interface HasDefaultViewModelProviderFactory {
  val defaultViewModelProviderFactory: ViewModelProvider.Factory

  /** The extra arguments its factory is given; none unless the owner says otherwise. */
  val defaultViewModelCreationExtras: androidx.lifecycle.viewmodel.CreationExtras
    get() = androidx.lifecycle.viewmodel.CreationExtras.Empty
}
