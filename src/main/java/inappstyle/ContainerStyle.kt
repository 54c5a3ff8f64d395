package inappstyle

/** The container style, under the package name the in-app view code uses for it. */
typealias ContainerStyle = style.ContainerStyle
