package db

/** The network side of the repository [Q_2] joins. */
class g0_2
