// Stands in for androidx.lifecycle.viewmodel.CreationExtras (lifecycle-viewmodel, an AAR): extra arguments a factory may read.
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
  object Empty : CreationExtras()
}
