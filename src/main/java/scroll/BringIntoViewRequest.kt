package scroll

import async.CancellableCont

/** A request to bring content into view; its [continuation] resumes once it is shown. */
class BringIntoViewRequest(val continuation: CancellableCont)
