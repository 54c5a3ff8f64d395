package R2

/** Named by TaskRunnable kind 22's cast only. */
class x_2
