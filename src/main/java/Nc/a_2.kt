package Nc

import android.net.Uri
import android.os.Bundle

/** Where a notification click leads: the [uri] to open, or, when null, the app's screen with [extras]. */
class a_2(@JvmField val uri: Uri?, @JvmField val extras: Bundle?)
