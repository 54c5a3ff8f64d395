package request

import android.content.Context

/** Carries the context a request is served in. */
class ContextHolder(val context: Context)
