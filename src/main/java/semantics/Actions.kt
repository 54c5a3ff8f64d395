package semantics

/** The keys of the semantics actions. */
object Actions {
    const val onClick = "OnClick"
}
