package db

/** The database side of the repository [Q_2] joins. */
class f0_2
