package app.openchat.ui

import android.view.View
import androidx.fragment.app.Fragment

/** The open-chat form; its views are looked up once by id and kept. */
internal class OpenChatFragment : Fragment() {
    lateinit var viewModel: OpenChatViewModel

    private val viewCache = HashMap<Int, View>()

    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /** A new view (or none) drops the views kept from the old one. */
    override var view: View?
        get() = super.view
        set(value) {
            viewCache.clear()
            super.view = value
        }
}
