// Stands in for the LINE SDK's com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity (an AAR, outside Maven's class path): the activity hosting the open-chat screens.
package com.linecorp.linesdk.openchat.ui

import android.app.Activity

open class CreateOpenChatActivity : Activity()
