// Stands in for androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel, an AAR): it hands out a store's view models by key, making missing ones with its factory.
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelProvider(
  private val store: ViewModelStore,
  private val factory: Factory,
  private val defaultCreationExtras: CreationExtras = CreationExtras.Empty,
) {
  interface Factory {
    fun <T : ViewModel> create(modelClass: Class<T>): T
  }

  /** Makes a view model with its no-argument constructor. */
  open class NewInstanceFactory : Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
  }

  operator fun <T : ViewModel> get(modelClass: KClass<T>): T =
    get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.java.canonicalName, modelClass)

  @Suppress("UNCHECKED_CAST")
  operator fun <T : ViewModel> get(key: String, modelClass: KClass<T>): T {
    val existing = store[key]
    if (modelClass.isInstance(existing)) return existing as T
    return factory.create(modelClass.java).also { store.put(key, it) }
  }
}
