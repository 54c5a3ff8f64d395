// Stands in for the LINE SDK's com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity (an AAR, outside Maven's class path): the activity hosting the open-chat screens, and its lazily made repository (d, its obfuscated name).
package com.linecorp.linesdk.openchat.ui

import android.app.Activity
import api.OpenChatRepository

open class CreateOpenChatActivity : Activity() {
  @JvmField
  val d: Lazy<OpenChatRepository> = lazy { OpenChatRepository() }
}
