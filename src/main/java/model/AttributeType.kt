package model

/** The data type a user attribute is stored with. */
enum class AttributeType {
    STRING,
}
