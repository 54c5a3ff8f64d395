package viewdata

/** The keys of a view's data. */
object ViewDataKeys {
    /** The [CallbackAction] that takes the view's translated text. */
    const val TRANSLATION_CALLBACK = "SetTextSubstitution"
}
