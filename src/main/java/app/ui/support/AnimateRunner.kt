package app.ui.support

import android.os.Handler

/** Runs posted work on [handler] (the main looper's); pending runnables are removed from it. */
class AnimateRunner(val handler: Handler)
