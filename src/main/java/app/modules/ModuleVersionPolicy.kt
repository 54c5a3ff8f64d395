package app.modules

import android.content.Context
import app.selection.ModuleSelection

/** Chooses which version of a dynamic module to load. */
interface ModuleVersionPolicy {
    fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection
}
