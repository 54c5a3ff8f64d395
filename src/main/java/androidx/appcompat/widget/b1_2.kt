package androidx.appcompat.widget

/** Told when a search view closes (SearchView.OnCloseListener, obfuscated name). */
interface b1_2 {
    /** Whether the listener handled the close itself. */
    fun d(): Boolean
}
