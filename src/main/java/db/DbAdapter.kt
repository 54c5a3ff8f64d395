package db

/** Gives the repositories their database through [handler]. */
class DbAdapter(@JvmField val handler: Handler) {

    /** Holds the open helper of the database as [d]. */
    class Handler(@JvmField val d: Any)
}
