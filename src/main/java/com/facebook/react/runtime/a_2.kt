package com.facebook.react.runtime

import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext

/** The React context of the bridgeless runtime, built on the application's context. */
class a_2(context: Context) : ReactApplicationContext(context)
