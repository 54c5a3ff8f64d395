// Stands in for androidx.fragment.app.Fragment (an AAR): the context it is attached to, its view and resource lookups.
package androidx.fragment.app

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.core.app.SharedElementCallback

open class Fragment {
  var context: Context? = null
    private set

  open var view: View? = null

  open fun onAttach(context: Context) {
    this.context = context
  }

  fun requireContext(): Context =
    context ?: throw IllegalStateException("Fragment $this not attached to a context.")

  val resources: Resources
    get() = requireContext().resources

  fun getString(resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)

  /** The callback for shared-element enter transitions, if the fragment set one. */
  var enterTransitionCallback: SharedElementCallback? = null

  @JvmName("getEnterTransitionCallbackValue")
  fun getEnterTransitionCallback(): SharedElementCallback? = enterTransitionCallback
}
