package T2

/** How positions in a stream map to byte offsets, as an extractor finds it. */
interface z_2
