package collect

import app.util.MetricSeries

/** The values [series] holds under [key], as a list backed by [delegate]; [ancestor] is the list it lies within, if any. */
open class ValueList(
    @JvmField val series: MetricSeries,
    @JvmField val key: Any?,
    @JvmField val delegate: MutableList<Any?>,
    @JvmField val ancestor: ValueList?,
) : AbstractMutableList<Any?>() {
    override val size: Int
        get() = delegate.size

    override fun get(index: Int): Any? = delegate[index]

    override fun set(index: Int, element: Any?): Any? = delegate.set(index, element)

    override fun add(index: Int, element: Any?) = delegate.add(index, element)

    override fun removeAt(index: Int): Any? = delegate.removeAt(index)
}
