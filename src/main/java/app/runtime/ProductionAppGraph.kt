package app.runtime

import app.contextvalue.ContextValueFactory
import app.instance.ContextInstance
import javax.inject.Provider

/**
 * The app's object graph, as DelegateAdapter.createComponent wires it: the executor, the context,
 * and the parts made from them, each behind its provider.
 */
class ProductionAppGraph {
    lateinit var defaultProvider: Provider<Any?>

    lateinit var contextInstance: ContextInstance

    lateinit var boundProvider: Provider<Any?>

    lateinit var contextValueFactory: ContextValueFactory

    lateinit var createdProvider: Provider<Any?>

    lateinit var pairedProvider: Provider<Any?>

    lateinit var compositeProvider: Provider<Any?>
}
