package kotlin.collections

/** A map of serializers by class, under its obfuscated name. */
class H_2 : java.util.LinkedHashMap<Any?, Any?>()
