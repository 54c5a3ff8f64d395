package inapp2

/** Logs a failure of the listener that is told about an in-app action. */
class NotifierLogMessage(private val kind: Int, private val dispatcher: Any?) : () -> Any {
    override fun invoke(): Any = "InApp_8.8.1_ActionHandler notifyListener() : "
}
