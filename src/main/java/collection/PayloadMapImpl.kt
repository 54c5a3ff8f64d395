package collection

/** An insertion-ordered map from names to values. */
class PayloadMapImpl : java.util.LinkedHashMap<String, Any?>()
