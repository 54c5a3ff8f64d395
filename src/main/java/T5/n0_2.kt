package T5

/** A type a [app.util2.TextSink] may be asked whether it accepts. */
class n0_2
