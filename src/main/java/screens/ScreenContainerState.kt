package screens

/** A screen container's screens that are to stay shown ([activeItems]). */
class ScreenContainerState {
    val activeItems = ArrayList<AppearableHost>()
}
