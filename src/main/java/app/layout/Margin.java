/*
 * Immutable value type for four integer offsets (start, top, end, bottom). It has field-by-field
 * equality, a matching hash and a readable toString.
 */
package app.layout;

public final class Margin {

    private final int start;
    private final int top;
    private final int end;
    private final int bottom;

    public Margin(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getBottom() {
        return this.bottom;
    }

    /**
     * Two margins are equal only when all four fields match; the instanceof check also rejects
     * null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Margin)) {
            return false;
        }

        Margin other = (Margin) obj;
        if (this.start != other.start) {
            return false;
        }
        if (this.top != other.top) {
            return false;
        }
        if (this.end != other.end) {
            return false;
        }
        return this.bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Integer.valueOf(x).hashCode() is x itself, so this is ((start*31+top)*31+end)*31+bottom
        // with int wraparound. For example, Margin(1, 2, 3, 4) hashes to 31810.
        return ((Integer.valueOf(this.start).hashCode() * 31
                + Integer.valueOf(this.top).hashCode()) * 31
                + Integer.valueOf(this.end).hashCode()) * 31
                + Integer.valueOf(this.bottom).hashCode();
    }

    @Override
    public String toString() {
        // Prints the fields in constructor order, for example Margin(start=1, top=2, end=3,
        // bottom=4).
        return "Margin(start=" + this.start
                + ", top=" + this.top
                + ", end=" + this.end
                + ", bottom=" + this.bottom
                + ")";
    }
}
