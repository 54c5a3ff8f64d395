package placement

/** A measured child ([width] by [height] px) and where it was last placed. */
class PlaceableItem(val width: Int, val height: Int) {
    var x: Int = 0
        private set
    var y: Int = 0
        private set
    var zIndex: Float = 0.0F
        private set

    fun placeAt(x: Int, y: Int, zIndex: Float) {
        this.x = x
        this.y = y
        this.zIndex = zIndex
    }
}
