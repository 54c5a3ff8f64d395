/*
 * Tests DateInputHandler by feeding it typed digit strings. For each input it accepts, it reports
 * to the selection callback either null or the date as UTC-midnight epoch millis. It also sets the
 * error state to a message or to "" and stores the text in the text state. JUnit builds a new
 * instance for each test, so the recorded state starts fresh every time.
 */
package navigation.dialog

import androidx.compose.runtime.mutableStateOf
import calendar.CalendarSource
import calendar.InputFormat
import org.junit.Assert.assertEquals
import org.junit.Test
import picker.DateFormatter
import richtext.StyledText
import textinput.FieldValue
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale

/** The date field's edit handler (kind 1) as the date input builds it for "MM/dd/yyyy", years 1900..2100. */
class DateInputHandlerTest {
    private val format = InputFormat("MM/dd/yyyy", '/')
    private val error = mutableStateOf<Any?>("")
    private val text = mutableStateOf<Any?>(FieldValue(StyledText("")))
    /**
     * Collects every value the handler hands to its selection callback, in call order.
     */
    private val selected = ArrayList<Any?>()
    private val handler = DateInputHandler(
        format, error, { selected.add(it) }, CalendarSource(), Locale.US, DateFormatter(1900..2100, format), text,
    )

    private fun type(digits: String) = handler(FieldValue(StyledText(digits)))

    /**
     * Builds the expected epoch millis at UTC midnight, the form the handler reports.
     */
    private fun millis(year: Int, month: Int, day: Int) = LocalDate.of(year, month, day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @Test
    fun typedDatesAreParsed() {
        // Four digits are not a full date yet, so this call reports null.
        type("0315")
        type("03152024")
        type("12312000")
        assertEquals(listOf(null, millis(2024, 3, 15), millis(2000, 12, 31)), selected)
        assertEquals("", error.value)
        assertEquals("12312000", (text.value as FieldValue).styledText.text)

        // A slip of the finger, a letter or a ninth digit, is dropped: the field keeps its text.
        type("1231200a")
        type("123120001")
        // Rejected input adds nothing to the selections list.
        assertEquals(3, selected.size)
        assertEquals("12312000", (text.value as FieldValue).styledText.text)
    }

    @Test
    fun malformedOrOutOfRangeDatesGiveTheError() {
        type("13452024")
        assertEquals("Date does not match expected pattern: MM/DD/YYYY", error.value)
        // A year of 2101 is past the 1900..2100 range, while 2100 is accepted, so the upper bound
        // is inclusive.
        type("01012101")
        assertEquals("Date out of expected year range 1900 - 2100", error.value)
        assertEquals(listOf(null, null), selected)
        type("01012100")
        assertEquals("", error.value)
        assertEquals(millis(2100, 1, 1), selected.last())
    }

    @Test
    fun aDateThatDoesNotExistGivesTheError() {
        // The 31st of February fails as a pattern mismatch, not as a range error.
        type("02312023")
        assertEquals("Date does not match expected pattern: MM/DD/YYYY", error.value)
        assertEquals(listOf(null), selected)
    }
}
