// Stands in for androidx.lifecycle.MutableLiveData (lifecycle-livedata-core, an AAR): a value whose observers hear each change.
package androidx.lifecycle

class MutableLiveData<T>(initialValue: T) {
  private val observers = mutableListOf<Observer<in T>>()

  var value: T = initialValue
    set(newValue) {
      field = newValue
      observers.toList().forEach { it.onChanged(newValue) }
    }

  fun observeForever(observer: Observer<in T>) {
    observers.add(observer)
    observer.onChanged(value)
  }
}
