/*
 * Keeps a three-int key state that update advances one byte at a time, and from which nextByte
 * derives an output byte. The shared CRC_TABLE is built once in the static block and used by both
 * CRC steps in update.
 */
package util.crc;

public final class Crc32Generator {

    public static final int[] CRC_TABLE = new int[256];
    static {
        // Each entry is its index shifted right eight times, XORing 0xEDB88320 after each shift
        // where the low bit was 1. This produces the reflected CRC-32 table.
        for (int i = 0; i < 256; i++) {
            int crc = i;
            for (int j = 0; j < 8; j++) {
                if ((crc & 1) == 1) {
                    crc = (crc >>> 1) ^ 0xEDB88320;
                } else {
                    crc >>>= 1;
                }
            }
            CRC_TABLE[i] = crc;
        }
    }

    public final int[] state = new int[3];

    public final byte nextByte() {
        int val = state[2] | 2;
        // Example: with state[2] = 0x100, val is 0x102 and val ^ 1 is 0x103. Their product 0x10506
        // shifted right by 8 is 0x105, and the byte cast returns 0x05.
        val = (val * (val ^ 1)) >>> 8;
        return (byte) val;
    }


    // Mixes one byte into the three-part key state.
    public final void update(byte b) {
        int current = state[0];
        // Masking with 0xFF keeps the table index in the range 0 to 255.
        state[0] = (current >>> 8) ^ CRC_TABLE[(b ^ current) & 0xFF];
        // Uses the state[0] value just computed, and the multiplication wraps modulo 2^32.
        state[1] = ((state[1] + (state[0] & 0xFF)) * 134775813) + 1;
        int lastVal = state[2];
        // The byte cast sign-extends the top byte of state[1], but the final mask keeps the index
        // in range. This step must run last because it reads the new state[1].
        state[2] = (lastVal >>> 8) ^ CRC_TABLE[((byte) (state[1] >> 24) ^ lastVal) & 0xFF];
    }
}
