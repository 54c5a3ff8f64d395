package crash

import java.io.File

/** The folder crash markers are created in. */
class MarkerStore(val directory: File)
