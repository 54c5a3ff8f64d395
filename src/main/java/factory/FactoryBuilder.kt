package factory

import androidx.lifecycle.i0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.i_2

/**
 * Builds a view model factory from one initializer per view model class; [initialCapacity] is how
 * many initializers it makes room for at first.
 */
class FactoryBuilder(initialCapacity: Int) {
    private val initializers = ArrayList<Pair<i_2, (CreationExtras) -> i0_2>>(initialCapacity)

    /** Makes view models of [clazz] with [initializer]. */
    fun addInitializer(clazz: i_2, initializer: (CreationExtras) -> i0_2) {
        initializers.add(clazz to initializer)
    }

    /** A factory that makes each class's view model with its initializer, and fails for any other class. */
    fun build(): k0_2 {
        val entries = initializers.toList()
        return object : k0_2 {
            @Suppress("UNCHECKED_CAST")
            override fun <T : i0_2> create(modelClass: Class<T>, extras: CreationExtras): T {
                val initializer = entries.firstOrNull { it.first.jClass == modelClass }?.second
                    ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
                return initializer(extras) as T
            }
        }
    }
}
