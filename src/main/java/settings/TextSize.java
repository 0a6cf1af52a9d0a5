package settings;

import kotlin.collections.i_2;

public final class TextSize {
    public int size;

    public TextSize() {
        this.size = 14;
    }

    // A stored size of 0 falls back to the default of 14
    public final int getSize() {
        return this.size == 0 ? 14 : this.size;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append(i_2.k("", "")).append(this.size).append('}').toString();
    }
}
