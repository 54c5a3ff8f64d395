package persistence

import java.io.File

/** Reads and writes crash reports in [fileStore]. */
class ReportPersistence(val fileStore: ReportFileStore) {
    companion object {
        @JvmStatic
        fun deleteFiles(files: List<File>) {
            for (f in files) f.delete()
        }
    }
}
