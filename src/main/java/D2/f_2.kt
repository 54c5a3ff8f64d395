package D2

/** A renderer's decoder counters; readers take its lock first so the renderer's writes are seen. */
class f_2
