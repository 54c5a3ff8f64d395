/*
 * Immutable value for one bidirectional text run, given by start and end offsets and a
 * right-to-left flag. equals, hashCode and toString all use these three fields.
 */
package textcompat;

import app.adapter.ErrorReporter;

import androidx.camera.camera2.internal.O_2;

public final class BidiRun {
    public final int end;
    public final boolean isRtl;
    public final int start;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BidiRun)) {
            return false;
        }
        BidiRun bidiRun = (BidiRun) obj;
        if (this.start != bidiRun.start) {
            return false;
        }
        if (this.end != bidiRun.end) {
            return false;
        }
        return this.isRtl == bidiRun.isRtl;
    }

    public final int hashCode() {
        // Combines start, then end, then isRtl with multiplier 31. These are the fields that
        // equals compares, so equal runs have equal hashes.
        return Boolean.hashCode(this.isRtl) + ErrorReporter.mixInt(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BidiRun(start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", isRtl=");
        return O_2.v(sb, this.isRtl, ')');
    }
}
