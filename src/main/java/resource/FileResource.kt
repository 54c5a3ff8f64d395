package resource

import java.io.File

/** A file the cache holds, by its path on disk. */
class FileResource(val file: File)
