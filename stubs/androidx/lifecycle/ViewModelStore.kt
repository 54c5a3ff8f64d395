// Stands in for androidx.lifecycle.ViewModelStore (lifecycle-viewmodel, an AAR): view models by key.
package androidx.lifecycle

open class ViewModelStore {
  private val map = LinkedHashMap<String, ViewModel>()

  fun put(key: String, viewModel: ViewModel) {
    map[key] = viewModel
  }

  operator fun get(key: String): ViewModel? = map[key]
}
