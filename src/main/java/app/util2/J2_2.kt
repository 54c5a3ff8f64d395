package app.util2

import android.content.Context
import java.io.File

object J2_2 {
    /** The data store file [fileName] in the app's "datastore" folder. */
    @JvmStatic
    fun a(context: Context, fileName: String): File = File(context.applicationContext.filesDir, "datastore/$fileName")
}
