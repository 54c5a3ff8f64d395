package app.util

import formatting.FormatBuilder
import kotlin.jvm.functions.Function1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** A date-time format built by PluralFormats: alternatives widen parsing, formatting keeps the main form. */
class PluralFormatsTest {

    @Test
    fun alternativesParseEachAndTheMainOneFormats() {
        val builder = FormatBuilder()
        PluralFormats.addLiteral(builder, "2026-12-16")
        PluralFormats.addPluralOptions(
            builder,
            arrayOf(literal("t"), literal(" ")),
            literal("T"),
        )
        PluralFormats.addLiteral(builder, "20:30")
        PluralFormats.addZeroForm(builder, "Z", literal("+00:00"))
        // The sub-builders' pieces stay out of the parent: date, separator choice, time, offset.
        assertEquals(4, builder.result().structures.size)

        val format = PluralFormats.getFormats(builder)
        assertEquals("2026-12-16T20:30Z", format.format())
        for (text in listOf("2026-12-16T20:30Z", "2026-12-16t20:30Z", "2026-12-16 20:30+00:00")) {
            format.parse(text)
        }
        // A separator none of the forms names, or text left over, is refused.
        assertThrows(IllegalArgumentException::class.java) { format.parse("2026-12-16_20:30Z") }
        assertThrows(IllegalArgumentException::class.java) { format.parse("2026-12-16T20:30ZZ") }
    }

    private fun literal(text: String): Function1<FormatBuilder, Unit> = object : Function1<FormatBuilder, Unit> {
        override fun invoke(builder: FormatBuilder) = PluralFormats.addLiteral(builder, text)
    }
}
