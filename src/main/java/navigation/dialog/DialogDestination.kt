package navigation.dialog

import navigation.Destination

/** A destination shown as a dialog over the current screen. */
class DialogDestination(navigator: DialogNavigator) : Destination(navigator)
