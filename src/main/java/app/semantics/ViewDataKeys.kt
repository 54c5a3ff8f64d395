package app.semantics

/** The keys of the actions a node can offer. */
object ViewDataKeys {
    /** The node's click action, a [CallbackAction]. */
    @JvmField
    val actionKey = DataKey("OnClick")

    /** The node's text substitution action, a [CallbackAction] taking the translated text. */
    @JvmField
    val TRANSLATION_CALLBACK = DataKey("SetTextSubstitution")
}
