// Stands in for androidx.lifecycle.Observer (lifecycle-livedata-core, an AAR).
package androidx.lifecycle

fun interface Observer<T> {
  fun onChanged(value: T)
}
