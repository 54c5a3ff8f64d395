// Stand-in for MoEngage's com.moengage.sdk.debugger.MoEDebuggerActivity (MoEngage SDK debugger,
// AAR only): the screen that shows an instance's debugger details. A plain Activity.
package com.moengage.sdk.debugger

import android.app.Activity

open class MoEDebuggerActivity : Activity()
