package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import app.util.ClassMapping
import kotlin.jvm.internal.i_2

/**
 * Makes view models. A factory overrides one of the create methods; each of the others falls
 * back to the next simpler one.
 */
interface k0_2 {
    fun <T : i0_2> create(modelClass: Class<T>): T =
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method."
        )

    fun <T : i0_2> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass)

    fun create(modelClass: i_2, extras: CreationExtras): i0_2 =
        create(ClassMapping.javaClassOf<i0_2>(modelClass), extras)
}
