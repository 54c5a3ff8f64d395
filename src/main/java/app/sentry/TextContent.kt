/*
 * Holds a non-null title, message and summary as one value.
 */
package app.sentry

data class TextContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence,
)
