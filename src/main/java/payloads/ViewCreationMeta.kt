package payloads

import sdk.ViewDimension

/** The screen an in-app view is laid out on, and the system bars' heights in px. */
data class ViewCreationMeta(val deviceDimensions: ViewDimension, val statusBarHeight: Int, val navigationBarHeight: Int)
