package helpers

/** Marks an encoded field with its tag number. */
@Retention(AnnotationRetention.RUNTIME)
annotation class FieldAnnotation(val tag: Int)

/** A FieldAnnotation made at run time, for fields described without reflection. */
class FieldAnnotationImpl(val tag: Int) {
    override fun toString(): String = "@helpers.FieldAnnotation(tag=$tag)"
}
