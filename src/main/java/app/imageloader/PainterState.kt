package app.imageloader

/** An image painter's load state: Coil's painter state. */
typealias PainterState = coil.compose.AsyncImagePainter.State
