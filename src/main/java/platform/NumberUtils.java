package platform;

public final class NumberUtils {

    /** numerator / denominator rounded up: how many blocks of denominator hold numerator (BufferAllocator.trim). */
    public static int divide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    private NumberUtils() {
    }
}
