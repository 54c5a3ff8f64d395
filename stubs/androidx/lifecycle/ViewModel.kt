// Stands in for androidx.lifecycle.ViewModel (lifecycle-viewmodel, an AAR): a screen's state holder.
package androidx.lifecycle

abstract class ViewModel
