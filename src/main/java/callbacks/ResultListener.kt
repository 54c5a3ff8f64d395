package callbacks

import java.io.Serializable

/** Hears a result: its code and value. */
interface ResultListener {
    fun onResult(code: Int, value: Serializable)
}
