package app.imageheader

import java.io.IOException

/** Thrown when a header ends before a read could be completed. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
