package app.logmessages

/** A web view's load error for an HTML campaign: the logging [tag] and the [campaign]. */
class ReceivedErrorLog(val tag: String, val campaign: Campaign) {
    /** The campaign the page belongs to. */
    class Campaign(val id: String)
}
