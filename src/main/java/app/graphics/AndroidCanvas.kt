package app.graphics

import android.graphics.Canvas
import app.inapp4.m_2
import graphics.PathData

/** A draw context's canvas that draws on the Android [internalCanvas]. */
class AndroidCanvas(@JvmField val internalCanvas: Canvas) : m_2.Canvas {
    override fun f() {
        internalCanvas.save()
    }

    override fun restore() {
        internalCanvas.restore()
    }

    override fun d(path: Any) {
        internalCanvas.clipPath((path as PathData).path)
    }
}
