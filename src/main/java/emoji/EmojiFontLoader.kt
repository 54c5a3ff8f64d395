package emoji

import android.content.Context

/** Loads the emoji font for the app [context] in the background. */
class EmojiFontLoader(val context: Context)
