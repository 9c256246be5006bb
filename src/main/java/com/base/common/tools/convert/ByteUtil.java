/*
 * Converts objects to and from bytes with standard Java object serialization, and renders byte
 * arrays as strings of '0' and '1'. serialize and deserialize are inverses for Serializable
 * objects. The two bit-string methods share the same loop: one appends to the caller's builder and
 * the other returns a new string.
 */
package com.base.common.tools.convert;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ByteUtil {
    public static byte[] serialize(final Object obj) throws Exception {
        ObjectOutputStream oos = null;
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            return baos.toByteArray();
        } finally {
            if (oos != null) {
                oos.close();
            }
        }
    }

    public static Object deserialize(final byte[] bytes) throws Exception {
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ois.readObject();
        } finally {
            if (ois != null) {
                ois.close();
            }
        }
    }

    public static void appendBitString(final byte[] bytes, final StringBuilder sb) {
        for (int i = 0; i < bytes.length * 8; i++) {
            // Bit i is read from byte i/8 by shifting it left i%8 places and testing 0x80, so each
            // byte prints most significant bit first; 0x05 gives 00000101 and -1 gives 11111111.
            sb.append(((bytes[i / 8] << (i % 8)) & 0x80) == 0 ? '0' : '1');
        }
    }

    public static String toBitString(final byte[] bytes) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length * 8; i++) {
            sb.append(((bytes[i / 8] << (i % 8)) & 0x80) == 0 ? '0' : '1');
        }
        return sb.toString();
    }
}
