package app.filters

/** The type a filter compares an attribute as; it picks the evaluator. */
enum class AttributeDataType {
    STRING,
    NUMERIC,
    BOOLEAN,
    DATETIME,
    ARRAY,
    OBJECT,
}
