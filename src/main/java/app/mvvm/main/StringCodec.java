/*
 * Holds another copy of the hex-pair decoder and the short-array XOR decoder, a hashCode wrapper,
 * and offsetCheck. offsetCheck takes its value from MainAdapterHelper.baseOffset.
 */
package app.mvvm.main;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    public static int seed = -396;

    public static String decodeString(String value) {
        String alphabet = "";
        String keyBytes = "";
        for (int index = 0; index < 15; index++) {
            alphabet += Integer.toHexString(index);
            keyBytes += ((int) (Math.random() * 10)) ^ index;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(value.length() / 2);
        // Turns each pair of input characters into one byte: the alphabet position of the first is
        // the high nibble and the second is the low nibble.
        for (int index = 0; index < value.length(); index += 2) {
            int high = alphabet.indexOf(value.charAt(index));
            int low = alphabet.indexOf(value.charAt(index + 1));
            buffer.write((high << 4) | low);
        }
        byte[] decoded = buffer.toByteArray();

        for (int index = decoded.length, keyLength = keyBytes.length(); index > "".length(); index--) {
            decoded[index - "".length()] ^= keyBytes.charAt((index - "".length()) % keyLength);
        }
        return new String(decoded);
    }

    /**
     * XORs each short in buffer from start onward with key and narrows it to a char, giving a
     * string of exactly length chars.
     */
    public static String decodeChars(short[] buffer, int start, int length, int key) {
        char[] result = new char[length];
        for (int index = "".length(); index < length; index++) {
            result[index] = (char) (buffer[start + (index - ("".length()))] ^ key);
        }
        return new String(result);
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * 0x2ef ^ -644 evaluates to -109, negative like the other check methods.
     */
    public static int offsetCheck() {
        return 0x2ef ^ MainAdapterHelper.baseOffset;
    }
}
