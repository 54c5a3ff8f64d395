package graphics;

/**
 * The tint a ripple drawable was last given.
 */
public final class RippleTint {
}
