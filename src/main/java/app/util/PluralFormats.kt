/*
 * Adds pieces to a kotlinx-datetime format builder. Each callback runs against a fresh
 * sub-builder, and that sub-builder's structures are concatenated into one. The single structure
 * is then appended to the parent builder's result, so callbacks never write into the parent
 * directly.
 */
package app.util

import formatting.FormatBuilder
import kotlin.jvm.functions.Function1
import kotlinx.datetime.internal.format.AlternativesParsingFormatStructure
import kotlinx.datetime.internal.format.CachedFormatStructure
import kotlinx.datetime.internal.format.ConcatenatedFormatStructure
import kotlinx.datetime.internal.format.ConstantFormatStructure
import kotlinx.datetime.internal.format.OptionalFormatStructure

object PluralFormats {
    @Volatile
    @JvmField
    var enabled: Boolean = true

    fun addPluralOptions(
        builder: FormatBuilder,
        otherFormats: Array<Function1<FormatBuilder, Unit>>,
        mainFormat: Function1<FormatBuilder, Unit>,
    ) {
        // Alternatives are built before the main format, each in its own sub-builder; an empty
        // otherFormats array gives an alternatives structure holding only the main format.
        val alternatives = otherFormats.map { option ->
            val child = builder.createSubBuilder()
            option.invoke(child)
            val result = child.result()
            ConcatenatedFormatStructure(result.structures)
        }

        val child = builder.createSubBuilder()
        mainFormat.invoke(child)
        val result = child.result()
        val mainStructure = ConcatenatedFormatStructure(result.structures)
        builder.result().add(AlternativesParsingFormatStructure(mainStructure, alternatives))
    }

    fun addZeroForm(builder: FormatBuilder, onZero: String, format: Function1<FormatBuilder, Unit>) {
        val result = builder.result()
        val child = builder.createSubBuilder()
        format.invoke(child)
        val childResult = child.result()
        val zeroFormatStructure = ConcatenatedFormatStructure(childResult.structures)
        // The sub-format is paired with the onZero text inside an optional structure.
        result.add(OptionalFormatStructure(onZero, zeroFormatStructure))
    }

    fun getFormats(builder: FormatBuilder): CachedFormatStructure {
        val structures = builder.result().structures
        // Wraps whatever structures the builder holds at call time in a cached structure.
        return CachedFormatStructure(structures)
    }

    fun addLiteral(builder: FormatBuilder, value: String) {
        val result = builder.result()
        val constantFormatStructure = ConstantFormatStructure(value)
        result.add(constantFormatStructure)
    }
}
