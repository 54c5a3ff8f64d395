// Stands in for androidx.lifecycle.ViewModelStoreOwner (lifecycle-viewmodel, an AAR).
package androidx.lifecycle

interface ViewModelStoreOwner {
  val viewModelStore: ViewModelStore
}
