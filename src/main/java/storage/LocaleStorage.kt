package storage

import android.content.Context
import android.util.Xml
import java.io.FileNotFoundException
import org.xmlpull.v1.XmlPullParser

/**
 * The app locales that appcompat keeps in the app's files, for the platform versions that do
 * not store them themselves.
 */
object LocaleStorage {
    private const val FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"

    /**
     * The stored locales as language tags ("en-US,fr"), or an empty string when none are stored
     * or the file can't be read.
     */
    @JvmStatic
    fun readLocales(context: Context): String {
        val input = try {
            context.openFileInput(FILE_NAME)
        } catch (e: FileNotFoundException) {
            return ""
        }
        input.use {
            try {
                val parser = Xml.newPullParser()
                parser.setInput(it, "UTF-8")
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "locales") {
                        return parser.getAttributeValue(null, "application_locales") ?: ""
                    }
                }
            } catch (e: Exception) {
                return ""
            }
        }
        return ""
    }
}
