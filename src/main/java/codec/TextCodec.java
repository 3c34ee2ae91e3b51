/*
 * Turns bytes, decimal digit strings and text into runs of chars that hold small numeric values.
 * encode writes a marker value chosen from the byte count and mode, packs each group of 6 bytes
 * into 5 base-900 digits, and copies any leftover bytes as single values. appendDecodedDigits
 * converts decimal digits to base-900 values in groups of up to 44 digits. compress walks the text
 * through four sub-modes driven by the two index maps built in the static block, emits switch
 * values, and packs the results two per char in base 30; it returns the mode it ended in so a
 * later call can continue from there.
 */
package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class TextCodec {
    public static final byte[] upperAlphabet = {};
    public static final byte[] lowerAlphabet = {};
    /**
     * Indexed by character code below 128; each entry is the character's position in the matching
     * alphabet, or -1 if it is absent.
     */
    public static final byte[] upperIndexMap = new byte[128];
    public static final byte[] lowerIndexMap = new byte[128];
    public static final Charset charset;

    static {
        charset = StandardCharsets.ISO_8859_1;
        Arrays.fill(upperIndexMap, (byte) -1);
        int length = upperAlphabet.length;
        for (int i = 0; i < length; i++) {
            int code = upperAlphabet[i];
            // Only positive codes are entered, so a zero in an alphabet never claims map slot 0.
            if (code > 0) {
                upperIndexMap[code] = (byte) i;
            }
        }
        Arrays.fill(lowerIndexMap, (byte) -1);
        int lowerLength = lowerAlphabet.length;
        for (int i = 0; i < lowerLength; i++) {
            int code = lowerAlphabet[i];
            if (code > 0) {
                lowerIndexMap[code] = (byte) i;
            }
        }
    }

    public static void encode(byte[] bytes, int count, int mode, StringBuilder sb) {
        // Example: 7 bytes give 901, 6 or 12 bytes give 924, and a single byte in mode 0 gives
        // 913.
        if (count == 1 && mode == 0) {
            sb.append((char) 913);
        } else if (count % 6 == 0) {
            sb.append((char) 924);
        } else {
            sb.append((char) 901);
        }
        // Bytes are always read from index 0 of the array, up to count.
        int end = 0 + count;
        int pos = 0;
        // Every full group of 6 bytes becomes 5 base-900 digits.
        while (end - pos >= 6) {
            // Six bytes fill 48 bits, which fits in a long; 900^5 is about 5.9e14, above 2^48 at
            // about 2.8e14, so five digits always hold the value.
            long value = 0;
            for (int k = 0; k < 6; k++) {
                value = (value << 8) + (bytes[pos + k] & 255);
            }
            char[] digits = new char[5];
            int k = 0;
            while (true) {
                if (k >= 5) {
                    break;
                }
                // Digits come out least significant first and are written back in reverse below,
                // most significant first.
                digits[k] = (char) (value % 900);
                value /= 900;
                k++;
            }
            for (int j = 4; j >= 0; j--) {
                sb.append(digits[j]);
            }
            pos += 6;
        }
        // Remaining bytes are written one per character.
        while (pos < 0 + count) {
            sb.append((char) (bytes[pos] & 255));
            pos++;
        }
    }

    public static void appendDecodedDigits(int start, int count, String digits, StringBuilder sb) {
        StringBuilder chunk = new StringBuilder((count / 3) + 1);
        BigInteger base = BigInteger.valueOf(900L);
        BigInteger zero = BigInteger.valueOf(0L);
        int done = 0;
        while (done < count) {
            chunk.setLength(0);
            // At most 44 digits go into each group; for example, 50 digits split as 44 then 6.
            int min = Math.min(44, count - done);
            int offset = start + done;
            // The leading 1 keeps leading zeros of the group.
            BigInteger number = new BigInteger("1" + digits.substring(offset, offset + min));
            // Example: digits "007" become 1007, which gives remainder 107 and then 1, appended as
            // the values 1 and 107.
            do {
                chunk.append((char) number.mod(base).intValue());
                number = number.divide(base);
            } while (!number.equals(zero));
            // The remainders were collected least significant first, so they are copied in
            // reverse.
            for (int k = chunk.length() - 1; k >= 0; k--) {
                sb.append(chunk.charAt(k));
            }
            done += min;
        }
    }

    public static int compress(CharSequence text, int start, int count, StringBuilder sb, int mode) {
        StringBuilder chunk = new StringBuilder(count);
        // index is the offset from start of the next character; one character is read before the
        // length check, so count must be 1 or more.
        int index = 0;
        while (true) {
            int pos = start + index;
            // Mode 0 takes A–Z as 0–25 and space as 26, mode 1 takes a–z the same way, mode 2
            // takes values from upperIndexMap and mode 3 takes values from lowerIndexMap.
            char ch = text.charAt(pos);
            byte[] lower = lowerIndexMap;
            byte[] upper = upperIndexMap;
            // A switch to another mode reads the same character again.
            if (mode != 0) {
                if (mode != 1) {
                    if (mode != 2) {
                        // In mode 3, a character missing from lowerIndexMap emits 29 and drops
                        // back to mode 0, where it is read again.
                        byte b = lower[ch];
                        if (!(b != -1)) {
                            chunk.append((char) 29);
                            mode = 0;
                            continue;
                        } else {
                            chunk.append((char) b);
                        }
                    } else {
                        byte b = upper[ch];
                        // Mode 2 tries its own map first, then switches to mode 0 with 28 or to
                        // mode 1 with 27 for letters and space.
                        if (b != -1) {
                            chunk.append((char) b);
                        } else if (isUpperOrSpace(ch)) {
                            chunk.append((char) 28);
                            mode = 0;
                            continue;
                        } else if (isLowerOrSpace(ch)) {
                            chunk.append((char) 27);
                            mode = 1;
                            continue;
                        } else {
                            // For a character found only in lowerIndexMap, 25 switches to mode 3
                            // when the following character is in that map too; otherwise 29 shifts
                            // for this one character and mode 2 stays.
                            int next = pos + 1;
                            if (next >= count || !(lower[text.charAt(next)] != -1)) {
                                chunk.append((char) 29);
                                chunk.append((char) lower[ch]);
                            } else {
                                chunk.append((char) 25);
                                mode = 3;
                                continue;
                            }
                        }
                    }
                } else {
                    // Space is tested first, so in mode 1 it emits 26 rather than a shift.
                    if (isLowerOrSpace(ch)) {
                        if (ch == ' ') {
                            chunk.append((char) 26);
                        } else {
                            chunk.append((char) (ch - 97));
                        }
                    } else if (isUpperOrSpace(ch)) {
                        // 27 here shifts a single capital without leaving mode 1: 'B' gives 27
                        // then 1.
                        chunk.append((char) 27);
                        chunk.append((char) (ch - 65));
                    } else if (upper[ch] != -1) {
                        chunk.append((char) 28);
                        mode = 2;
                        continue;
                    } else {
                        chunk.append((char) 29);
                        chunk.append((char) lower[ch]);
                    }
                }
            } else {
                // Example from mode 0: "aB" emits 27 and switches to mode 1, then 0 for 'a', then
                // 27 and 1 for 'B', ending in mode 1.
                if (isUpperOrSpace(ch)) {
                    if (ch == ' ') {
                        chunk.append((char) 26);
                    } else {
                        chunk.append((char) (ch - 65));
                    }
                } else if (isLowerOrSpace(ch)) {
                    chunk.append((char) 27);
                    mode = 1;
                    continue;
                } else if (upper[ch] != -1) {
                    chunk.append((char) 28);
                    mode = 2;
                    continue;
                } else {
                    // 29 followed by a lowerIndexMap value shifts one character without changing
                    // mode.
                    chunk.append((char) 29);
                    chunk.append((char) lower[ch]);
                }
            }
            index++;
            if (index >= count) {
                // Pairs of values are packed into one character each.
                char packed = 0;
                // Continuing "aB": the values 27,0,27,1 pack to 810 and 811; an odd-length run
                // such as 27,0,1 from "ab" ends with 1*30+29 = 59.
                int length = chunk.length();
                for (int k = 0; k < length; k++) {
                    if (k % 2 != 0) {
                        packed = (char) (packed * 30);
                        packed = (char) (packed + chunk.charAt(k));
                        sb.append(packed);
                    } else {
                        packed = chunk.charAt(k);
                    }
                }
                if (length % 2 != 0) {
                    sb.append((char) ((packed * 30) + 29));
                }
                // The final mode is returned so the next call can start from it.
                return mode;
            }
        }
    }

    /**
     * Space counts as both lower and upper, so whichever test a mode runs first claims it.
     */
    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }
}
