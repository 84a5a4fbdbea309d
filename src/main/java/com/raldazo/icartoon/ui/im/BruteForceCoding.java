package com.raldazo.icartoon.ui.im;

/**
 * Big endian integer fields in byte arrays, and byte array helpers, for the IM packets.
 */
public class BruteForceCoding {

    private static final int BYTE_MASK = 0xFF;

    /**
     * Writes the low size bytes of val at offset, most significant first; returns the offset after
     * them.
     */
    public static int encodeIntBigEndian(byte[] dst, long val, int offset, int size) {
        for (int i = 0; i < size; i++) {
            dst[offset++] = (byte) (val >> ((size - i - 1) * Byte.SIZE));
        }
        return offset;
    }

    /**
     * Reads size bytes at offset as an unsigned big endian number.
     */
    public static long decodeIntBigEndian(byte[] val, int offset, int size) {
        long rtn = 0;
        for (int i = 0; i < size; i++) {
            rtn = (rtn << Byte.SIZE) | ((long) val[offset + i] & BYTE_MASK);
        }
        return rtn;
    }

    /**
     * The last length bytes of src, or null when there are none or not that many.
     */
    public static byte[] tail(byte[] src, int length) {
        if (src == null || length <= 0 || length > src.length) {
            return null;
        }
        byte[] out = new byte[length];
        System.arraycopy(src, src.length - length, out, 0, length);
        return out;
    }

    /**
     * The arrays joined in order.
     */
    public static byte[] add(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            length += array.length;
        }
        byte[] out = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, out, offset, array.length);
            offset += array.length;
        }
        return out;
    }
}
