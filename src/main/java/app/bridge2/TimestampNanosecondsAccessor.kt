/*
 * Reflective property reference to Timestamp.nanoseconds. Its get casts the receiver to Timestamp,
 * so any other receiver throws, and returns the int value boxed.
 */
package app.bridge2

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

class TimestampNanosecondsAccessor(
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int
) : PropertyReference1Impl(
	owner,
	name,
	signature,
	flags
) {
	override fun get(receiver: Any?): Any {
		return (receiver as Timestamp).nanoseconds
	}

	companion object {
		@JvmField
		val nanosecondsAccessor = TimestampNanosecondsAccessor(
			Timestamp::class.java,
			"nanoseconds",
			"getNanoseconds()I",
			0
		)
	}
}
