package modules

import android.content.Context
import loading.LoadedLibraryInfo

/** Picks which version of a module to load. */
interface LoaderStrategy {
    fun loadWithLoader(context: Context, libName: String, loader: NativeLibraryLoader): LoadedLibraryInfo
}
