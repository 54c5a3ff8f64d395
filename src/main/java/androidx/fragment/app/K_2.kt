package androidx.fragment.app

import android.app.Activity

/**
 * The fragment-hosting activity (obfuscated name) the SDK's click and action handlers are given:
 * they read its intent and application context and start screens from it.
 */
open class K_2 : Activity()
