package app.callbacks

import app.state.StateValue

/** A request for pages; [holder] holds the latest answer (an app.scanner.HttpStatusLine). */
class PagingRequest(val holder: StateValue)
