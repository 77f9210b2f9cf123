/*
 * XORs bytes with a repeating key in place, overwriting byteSource, then decodes the result as
 * UTF-8.
 */
package app.unity;

import java.nio.charset.StandardCharsets;

public final class XorUtil {
    public static String xor(final byte[] byteSource, final byte[] byteKey) {
        final int length = byteSource.length;
        final int keyLength = byteKey.length;
        int keyIndex = 0;
        for(int i = 0; i < length; ++i) {
            // With a 2-byte key and 5 source bytes, key indexes run 0, 1, 0, 1, 0.
            if(keyIndex >= keyLength) {
                keyIndex = 0;
            }

            byteSource[i] = (byte)(byteSource[i] ^ byteKey[keyIndex]);
            ++keyIndex;
        }

        return new String(byteSource, StandardCharsets.UTF_8);
    }
}
