/*
 * Holds a fixed set of byte rows and renders them as a byte matrix scaled in both directions. Each
 * row is allocated at 17*(bufferSize+4)+1 bytes, while the bufferSize field keeps 17*bufferSize.
 * index starts at -1, so a caller must set it to a valid row before calling current().
 */
package codec;

import java.lang.reflect.Array;

import matrix.ByteRow;

public final class CircularBuffer {
    public int index;
    public final int bufferCount;
    public final int bufferSize;
    public final ByteRow[] buffers;

    public CircularBuffer(int buffersCount, int bufferSize) {
        buffers = new ByteRow[buffersCount];
        for (int i = 0; i < buffers.length; i++) {
            buffers[i] = new ByteRow(17 * (bufferSize + 4) + 1);
        }
        this.bufferSize = 17 * bufferSize;
        this.bufferCount = buffersCount;
        this.index = -1;
    }

    public final ByteRow current() {
        return buffers[index];
    }

    /**
     * Builds a matrix of all rows, each byte repeated {@code xScale} times and each row
     * repeated {@code yScale} times; the last row comes first.
     */
    public final byte[][] toByteMatrix(int xScale, int yScale) {
        int count = this.bufferCount;
        int size = this.bufferSize;
        byte[][] matrix = (byte[][]) Array.newInstance(byte.class, new int[]{count * yScale, size * xScale});
        int length = matrix.length;
        // Example with yScale 2: rows 0 and 1 both copy buffers[0] and land in the last two matrix
        // rows, because rows are written in reverse.
        for (int row = 0; row < length; row++) {
            byte[] source = (byte[]) this.buffers[row / yScale].bytes;
            byte[] scaled = new byte[source.length * xScale];
            int scaledLength = scaled.length;
            // With xScale 3, columns 3 to 5 all read source[1].
            for (int column = 0; column < scaledLength; column++) {
                scaled[column] = source[column / xScale];
            }
            // Replaces the preallocated row, so each row's length is the source row's length times
            // xScale.
            matrix[(matrix.length - 1) - row] = scaled;
        }
        return matrix;
    }
}
