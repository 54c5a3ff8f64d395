// Stand-in for com.moengage.inapp.internal.activity.MoEInAppActivity (MoEngage in-app SDK, AAR
// only): the activity in-app campaigns show in; d is its logging tag.
package com.moengage.inapp.internal.activity

import android.app.Activity

open class MoEInAppActivity : Activity() {
    @JvmField
    val d = "InApp_8.8.1_MoEInAppActivity"
}
