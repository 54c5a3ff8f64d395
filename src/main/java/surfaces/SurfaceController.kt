package surfaces

/** Keeps a player's output surface up to date; TaskRunnable kind 8 asks for an update without forcing one. */
fun interface SurfaceController {
    fun update(force: Boolean)
}
