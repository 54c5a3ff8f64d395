package S2

import android.graphics.SurfaceTexture
import android.view.Surface
import java.util.concurrent.CopyOnWriteArrayList

/** A view drawing video on a texture: [y] the texture, [m0] its surface, [d] the listeners told of a new surface. */
class m_2 {
    @JvmField
    var y: SurfaceTexture? = null

    @JvmField
    var m0: Surface? = null

    @JvmField
    val d = CopyOnWriteArrayList<Any>()
}
