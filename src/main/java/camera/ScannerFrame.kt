package camera

/** The size of the frame codes were scanned in, in px, as the camera delivered it. */
class ScannerFrame(val width: Int, val height: Int)
