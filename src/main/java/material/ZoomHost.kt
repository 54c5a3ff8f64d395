package material

/** A view that zooms its content; its zoom animation scales points on it. */
interface ZoomHost
