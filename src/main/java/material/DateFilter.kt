package material

/** Which dates and years a date picker lets the user select. */
interface DateFilter
