package adapter;

/**
 * Maps an animation's elapsed fraction (0 to 1) to its progress fraction.
 */
public interface Easing {
    Easing linear = fraction -> fraction;

    float transform(float fraction);
}
