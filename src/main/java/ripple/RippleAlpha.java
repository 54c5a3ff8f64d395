/*
 * Value type for a fixed set of ripple alphas: dragged 0.16, focused 0.1, hovered 0.08 and pressed
 * 0.1. Every instance compares equal and has the same hash code.
 */
package ripple;

import hashing.HashCodes;

public final class RippleAlpha {

    // The alpha values are fixed, so every instance is equal.
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        ((RippleAlpha) obj).getClass();
        return true;
    }

    public final int hashCode() {
        // Folds the constants in the order dragged, focused, hovered, pressed with multiplier 31,
        // so all instances hash alike, as equals requires.
        return Float.hashCode(0.1f) + HashCodes.mixFloat(HashCodes.mixFloat(Float.hashCode(0.16f) * 31, 0.1f, 31), 0.08f, 31);
    }

    public final String toString() {
        return "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.1, hoveredAlpha=0.08, pressedAlpha=0.1)";
    }
}
