package D2

/** Named by TaskRunnable's imports only; nothing in the build uses it. */
class N_2
