/*
 * Writes a run of bytes copied from input at start. Headers are interleaved: a 5-bit 31 marker
 * followed by a length field. toString shows the inclusive byte range.
 */
package app.collections;

import app.bits.BitWriter;

public final class CopyCommand extends Command {

    public final short start;
    public final short length;

    public CopyCommand(Command prev, int start, int length) {
        super(prev);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public void write(BitWriter w, byte[] input) {
        for (int i = 0; i < length; i++) {
            // Headers go before byte 0, and before byte 31 only for runs of 32 to 62 bytes. Length
            // 40 writes 31 and 31, then 31 bytes, then 31 and 9, then 9 bytes. Length 100 writes
            // 31, then 69 in 16 bits, then all 100 bytes.
            if (i == 0 || (i == 31 && length <= 62)) {
                w.writeBits(31, 5);
                if (length > 62)
                    w.writeBits(length - 31, 16);
                else if (i == 0)
                    w.writeBits(Math.min(length, 31), 5);
                else
                    w.writeBits(length - 31, 5);
            }
            w.writeBits(input[start + i], 8);
        }
    }

    @Override
    public String toString() {
        // The end index is inclusive: start 10 with length 4 shows <10::13>.
        return "<" + start + "::" + (start + length - 1) + ">";
    }
}
