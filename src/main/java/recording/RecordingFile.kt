package recording

import java.io.File

/** The file a recording is written to. */
class RecordingFile(val file: File)
