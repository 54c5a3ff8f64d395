// Stands in for androidx.lifecycle.HasDefaultViewModelProviderFactory (lifecycle-viewmodel, an AAR).
package androidx.lifecycle

interface HasDefaultViewModelProviderFactory {
  val defaultViewModelProviderFactory: ViewModelProvider.Factory
}
