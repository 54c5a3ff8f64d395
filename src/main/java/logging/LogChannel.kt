package logging

import android.util.Log

/** One level of a component's log, under [tag]; values are appended to the message as given. */
class LogChannel(val tag: String, val priority: Int) {
    fun log(message: String) {
        if (Log.isLoggable(tag, priority)) Log.println(priority, tag, message)
    }

    fun logValue(value: Any?, message: String) = log("$message, $value")

    fun logValues(first: Any?, second: Any?, message: String) = log("$message, $first, $second")

    /** [logValue], under the name the deep link callback and the in-app repository log by. */
    fun log(value: Any?, message: String) = logValue(value, message)

    /** [logValues], under the name the deep link callback logs by. */
    fun log(first: Any?, second: Any?, message: String) = logValues(first, second, message)

    fun log(first: Any?, second: Any?, third: Any?, message: String) = log("$message, $first, $second, $third")
}
