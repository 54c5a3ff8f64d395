package videoplayback

import android.content.Context
import android.widget.FrameLayout
import sdk.SdkInstance

/** The controls laid over a campaign's video (play, pause, mute, full screen). */
class VideoController(context: Context, val sdkInstance: SdkInstance) : FrameLayout(context)
