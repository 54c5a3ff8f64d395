package cache

import drawing.DrawArea

/** What a cached draw does each time: [callback] draws on the area; [kind] 0 is a plain draw. */
class DrawBlock(private val callback: (Any?) -> Any?, val kind: Int) {
    fun draw(area: DrawArea) {
        callback(area)
    }
}
