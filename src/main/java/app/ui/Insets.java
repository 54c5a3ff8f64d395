/*
 * Value type of five float distances. equals compares each field with Distances.equal. hashCode
 * starts from start's hash times 31, folds in top, end and bottom through HashCodes.combine with
 * multiplier 31, and then adds elevation's hash.
 */
package app.ui;

import app.hash.HashCodes;
import app.unit.Distances;

public final class Insets {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;
    public final float elevation;

    public Insets(float start, float top, float end, float bottom, float elevation) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.elevation = elevation;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once. A null or non-Insets argument returns false. Otherwise
        // all five fields must match.
        if (this != obj) {
            if (obj == null || !(obj instanceof Insets)) {
                return false;
            }
            Insets other = (Insets) obj;
            if (!Distances.equal(this.start, other.start) || !Distances.equal(this.top, other.top) || !Distances.equal(this.end, other.end) || !Distances.equal(this.bottom, other.bottom) || !Distances.equal(this.elevation, other.elevation)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.elevation) + HashCodes.combine(HashCodes.combine(HashCodes.combine(Float.hashCode(this.start) * 31, this.top, 31), this.end, 31), this.bottom, 31);
    }
}
