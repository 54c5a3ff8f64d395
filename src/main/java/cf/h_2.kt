package cf

import Ye.A_2
import androidx.camera.view.PreviewView

/** A camera view (obfuscated name): its [previewView], null until one is shown, and its [cameraSession]. */
class h_2(
    @JvmField val cameraSession: A_2,
) {
    @JvmField
    var previewView: PreviewView? = null
}
