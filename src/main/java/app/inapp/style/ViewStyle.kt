package app.inapp.style

/** A widget's style, under the package name the widget builders use for it. */
typealias ViewStyle = style.ViewStyle
