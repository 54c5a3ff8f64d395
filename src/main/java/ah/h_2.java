package ah;

/**
 * A cold stream of values (obfuscated name): collect sends each value to the collector and returns
 * once the stream ends, or the suspension marker while it waits.
 */
public interface h_2 {
    Object collect(i_2 collector, Cg.a_2 continuation);
}
