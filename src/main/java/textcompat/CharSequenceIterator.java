/*
 * Adapts a CharSequence to java.text.CharacterIterator over indices 0 to endIndex. Every method
 * reads or moves the shared index cursor. When the cursor reaches endIndex or would leave the
 * range, the method returns DONE (U+FFFF).
 */
package textcompat;

import java.text.CharacterIterator;

public final class CharSequenceIterator implements CharacterIterator {
    /**
     * Valid values run from 0 to endIndex inclusive; endIndex means past the last character.
     */
    public int index;
    /**
     * An exclusive end that is set independently of text.length(), so only the first endIndex
     * characters are read.
     */
    public final int endIndex;
    public final CharSequence text;

    public CharSequenceIterator(int endIndex, CharSequence text) {
        this.text = text;
        this.endIndex = endIndex;
        this.index = 0;
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // CharacterIterator extends Cloneable, so super.clone succeeds, and the catch only
            // satisfies the checked exception; the clone shares text and copies index.
            throw new InternalError();
        }
    }

    @Override // java.text.CharacterIterator
    public char current() {
        int i = this.index;
        if (i == this.endIndex) {
            // 65535 is CharacterIterator.DONE.
            return (char) 65535;
        }
        return this.text.charAt(i);
    }

    @Override // java.text.CharacterIterator
    public char first() {
        this.index = 0;
        return current();
    }

    @Override // java.text.CharacterIterator
    public int getBeginIndex() {
        return 0;
    }

    @Override // java.text.CharacterIterator
    public int getEndIndex() {
        return this.endIndex;
    }

    @Override // java.text.CharacterIterator
    public int getIndex() {
        return this.index;
    }

    @Override // java.text.CharacterIterator
    public char last() {
        int i = this.endIndex;
        // An empty range leaves the cursor at 0 and returns DONE.
        if (i == 0) {
            this.index = i;
            return (char) 65535;
        }
        // For example, with endIndex 5 the cursor moves to 4.
        int lastIndex = i - 1;
        this.index = lastIndex;
        return this.text.charAt(lastIndex);
    }

    @Override // java.text.CharacterIterator
    public char next() {
        // The cursor moves before the bounds check; with endIndex 3 and index 2, index becomes 3
        // and DONE is returned.
        int i = this.index + 1;
        this.index = i;
        int end = this.endIndex;
        if (i < end) {
            return this.text.charAt(i);
        }
        // Keeping the cursor at endIndex stops repeated next calls from moving past the end.
        this.index = end;
        return (char) 65535;
    }

    @Override // java.text.CharacterIterator
    public char previous() {
        int i = this.index;
        // At the start the cursor stays at 0.
        if (i <= 0) {
            return (char) 65535;
        }
        int previousIndex = i - 1;
        this.index = previousIndex;
        return this.text.charAt(previousIndex);
    }

    @Override // java.text.CharacterIterator
    public char setIndex(int position) {
        // endIndex itself is accepted and puts the cursor past the last character, so current
        // returns DONE; any other position outside the range throws.
        if (position <= this.endIndex && position >= 0) {
            this.index = position;
            return current();
        }
        throw new IllegalArgumentException("invalid position");
    }
}
