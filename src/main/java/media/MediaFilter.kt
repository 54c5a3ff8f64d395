package media

/** Which media a photo picker offers. */
interface MediaFilter

/** Images only. */
object ImageOnlyFilter : MediaFilter

/** Videos only. */
object VideoOnlyFilter : MediaFilter

/** Images and videos. */
object ImageAndVideoFilter : MediaFilter
