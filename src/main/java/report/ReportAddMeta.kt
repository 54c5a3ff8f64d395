package report

/** How a batch is sent: with the auth token or not, and whether the connection closes after it. */
class ReportAddMeta(val shouldAuthorizeRequest: Boolean, val shouldCloseConnection: Boolean)
