package v5

import java.io.File

/** Writes a loaded resource to a file: [k] writes it, [m] says how it is cached. */
interface k {
    fun k(data: Any, file: File, options: h_2): Boolean

    fun m(options: h_2): Int
}
