package modules

import android.content.Context
import android.net.Uri

/** Finds the versions of loadable modules. */
object NativeLibraries {
    /**
     * The version of module [name] bundled with the app: the MODULE_VERSION of its descriptor
     * class com.google.android.gms.dynamite.descriptors.<name>.ModuleDescriptor, 0 when absent.
     */
    @JvmStatic
    fun api14(context: Context, name: String, flags: Boolean): Int = try {
        val descriptor = Class.forName("com.google.android.gms.dynamite.descriptors.$name.ModuleDescriptor", false, context.classLoader)
        descriptor.getDeclaredField("MODULE_VERSION").getInt(null)
    } catch (e: ClassNotFoundException) {
        0
    } catch (e: ReflectiveOperationException) {
        0
    }

    /**
     * The version of module [name] Google Play services offers, asked of its module provider;
     * 0 when no provider answers.
     */
    @JvmStatic
    fun api23(context: Context, name: String): Int = try {
        context.contentResolver.query(Uri.parse("content://com.google.android.gms.chimera/api/$name"), null, null, null, null)
            ?.use { cursor -> if (cursor.moveToFirst()) cursor.getInt(0) else 0 } ?: 0
    } catch (e: Exception) {
        0
    }
}
