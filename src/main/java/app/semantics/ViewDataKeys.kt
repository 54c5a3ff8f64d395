package app.semantics

/** The keys of the actions a node can offer. */
object ViewDataKeys {
    /** The node's click action, a [CallbackAction]. */
    @JvmField
    val actionKey = DataKey("OnClick")

    /** The action that puts a translated text in the node's place, a [CallbackAction]. */
    @JvmField
    val TRANSLATION_CALLBACK = DataKey("SetTextSubstitution")
}
