package personalization

/** Listens for remote config values being read, to report personalized ones through [assignmentLogger]. */
class Personalization(val assignmentLogger: AssignmentLogger)
