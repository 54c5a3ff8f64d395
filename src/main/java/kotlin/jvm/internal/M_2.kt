package kotlin.jvm.internal

/** Holds the String companion, the receiver of String's serializer. */
object M_2 {
    @JvmField
    val a = String.Companion
}
