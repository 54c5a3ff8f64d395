package views

/**
 * The view that window insets are read for.
 */
typealias ViewContext = android.view.View
