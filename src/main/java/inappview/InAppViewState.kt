package inappview

import inapp.model.InAppType

/** The outermost widget of a native campaign's view, with its style. */
class RootComponent(val style: Any?) {
    override fun toString(): String = "RootComponent(style=$style)"
}

/** The campaign view on screen: how it was made, and for native views its root widget. */
class InAppViewState(val inAppType: InAppType, val rootComponent: RootComponent?) {
    override fun toString(): String = "InAppViewState(inAppType=$inAppType, rootComponent=$rootComponent)"
}
