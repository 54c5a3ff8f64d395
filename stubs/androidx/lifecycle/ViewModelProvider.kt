// Stands in for androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel, an AAR): its Factory.
package androidx.lifecycle

class ViewModelProvider {
  interface Factory {
    fun <T : ViewModel> create(modelClass: Class<T>): T
  }
}
