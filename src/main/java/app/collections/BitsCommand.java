/*
 * Holds a fixed bit pattern and writes it unchanged at the width it was built with. toString
 * prints that pattern in binary.
 */
package app.collections;

import app.bits.BitWriter;

public final class BitsCommand extends Command {

    public final short value;
    public final short bitCount;

    public BitsCommand(Command prev, int value, int bitCount) {
        super(prev);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public void write(BitWriter w, byte[] input) {
        w.writeBits(this.value, this.bitCount);
    }

    @Override
    public String toString() {
        // Masking to bitCount bits, then setting bit bitCount and dropping the first digit,
        // zero-pads the output. For example, value 5 with bitCount 5 becomes 100101, which prints
        // as <00101>.
        int value = this.value & ((1 << bitCount) - 1);
        return "<" + Integer.toBinaryString(value | (1 << bitCount)).substring(1) + ">";
    }
}
