package futures

import app.concurrent.FutureCompleter

/** Given the completer of a new future, arranges for it to complete; gives a tag for the future. */
interface CompleterResolver {
    fun attachCompleter(completer: FutureCompleter): Any?
}
