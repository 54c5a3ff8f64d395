package persistence

import java.io.File

/** Where crash reports are kept: the common files and the regular, priority and native reports. */
class ReportFileStore(root: File) {
    val commonFilesDir: Any = File(root, "common").apply { mkdirs() }
    val reportsDir: Any = File(root, "reports").apply { mkdirs() }
    val priorityReportsDir: Any = File(root, "priority-reports").apply { mkdirs() }
    val nativeReportsDir: Any = File(root, "native-reports").apply { mkdirs() }

    companion object {
        /** [files] as a list; a null array (an unreadable directory) gives an empty one. */
        @JvmStatic
        fun safeArrayToList(files: Array<File>?): List<File> = files?.toList() ?: emptyList()
    }
}
