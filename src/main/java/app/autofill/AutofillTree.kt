package app.autofill

/** The nodes of a composition that take part in autofill. */
class AutofillTree
