/*
 * Holds an arrow head's type code, width and length, and converts attribute strings into those
 * codes.
 */
package shapes;

/**
 * Represents an arrow head configuration for line endpoints.
 */
public final class ArrowHead {
    /** Arrow head type (0=none, 1=triangle, 5=arrow, etc.) */
    public byte type;
    public int width;
    public int length;

    public ArrowHead(byte type, int width, int length) {
        this.type = type;
        this.width = width;
        this.length = length;
    }

    /**
     * Matching is case-sensitive: sm gives 0, med 1 and lg 2. Null, "LG" or any other string falls
     * back to 1.
     */
    public static int parseSize(String str) {
        if (str != null) {
            if (str.equals("med")) return 1;
            else if (str.equals("sm")) return 0;
            else if (str.equals("lg")) return 2;
        }
        return 1; // default: medium
    }

    /**
     * Names match ignoring case, so "Oval" gives 4 and "stealth" 2. Null, empty or unknown names
     * give 0.
     */
    public static byte parseType(String str) {
        if (str != null && str.length() > 0) {
            if ("triangle".equalsIgnoreCase(str)) return 1;
            if ("arrow".equalsIgnoreCase(str)) return 5;
            if ("diamond".equalsIgnoreCase(str)) return 3;
            if ("stealth".equalsIgnoreCase(str)) return 2;
            if ("oval".equalsIgnoreCase(str)) return 4;
        }
        return 0; // none
    }
}
