package Z1

import android.content.Context
import java.io.File

/** The file [b] a store keeps its data in, for [a] (obfuscated name). */
class j0_2(@JvmField val a: Context, @JvmField val b: File)
