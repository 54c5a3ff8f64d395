package camera

import android.content.Context
import android.widget.FrameLayout

/** The native camera view React Native shows; its preview start and stop go to JS as events. */
class CameraViewHolder(context: Context) : FrameLayout(context)
