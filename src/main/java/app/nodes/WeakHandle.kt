package app.nodes

import java.lang.ref.WeakReference

/** A reference that does not keep [referent] alive; [get] is null once it is collected. */
class WeakHandle(referent: Any?) : WeakReference<Any?>(referent)
