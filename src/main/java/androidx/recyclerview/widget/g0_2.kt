package androidx.recyclerview.widget

/** A list sized for [initialCapacity] items. */
class g0_2(initialCapacity: Int) : java.util.ArrayList<Any?>(initialCapacity)
