package M2

import T2.z_2

/** A period read progressively from a stream; [C] gives it the stream's seek map. */
class S_2 {
    var seekMap: z_2? = null
        private set

    fun C(seekMap: z_2) {
        this.seekMap = seekMap
    }
}
