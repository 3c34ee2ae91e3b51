package app.collections;

/**
 * Immutable path state: command chain so far, current mode, pending literal-run length and total
 * bits. Each step returns a new Node.
 */
public final class Node {

    public static final Node INITIAL = new Node(Command.EMPTY, 0, 0, 0);

    public final Command command;
    public final int mode;
    public final int count;   // bytes in current run-in-progress (0 if flushed)
    public final int cost;   // total bits

    public Node(Command command, int mode, int count, int cost) {
        this.command = command;
        this.mode = mode;
        this.count = count;
        this.cost = cost;
    }

    // Add one byte to a literal run; leaves mode 2 or 4 for mode 0 first and splits the run at 2078 bytes
    public Node advance(int runBase) {
        Command cmd = command;
        int m = mode;
        int c = cost;
        if (m == 4 || m == 2) {
            // Entries pack the code length in the high 16 bits and the code in the low 16 bits.
            int e = CostTables.MODE_SWITCH_CODES[m][0];
            int cost = e >> 16;
            cmd = new BitsCommand(cmd, e & 0xFFFF, cost);
            m = 0;
            c += cost;
        }
        // Per-byte cost includes header bits. Count 0 or 31 costs 18, count 62 costs 9, any other
        // count costs 8.
        int hBits = count == 0 || count == 31 ? 18 : count == 62 ? 9 : 8;
        Node n = new Node(cmd, m, count + 1, c + hBits);
        // runBase is the index of the byte just added, so runBase + 1 makes the copy end on it.
        if (n.count == 2078)
            n = n.flushRun(runBase + 1); // 2078 = 62 + 2016
        return n;
    }

    // Emit pending literal run as a CopyCommand; no-op if run is empty
    public Node flushRun(int runBase) {
        // Returning this keeps an empty run from producing a zero-length CopyCommand.
        if (count == 0)
            return this;
        return new Node(
                new CopyCommand(command, runBase - count, count),
                mode, 0, cost);
    }

    // True if this path costs no more bits than 'other'
    public boolean isCheaperThan(Node other) {
        int transition = CostTables.MODE_SWITCH_CODES[mode][other.mode] >> 16;
        int total = cost + transition;
        // When other has a run pending and this path has none or a longer one, 10 extra bits are
        // charged. Ties count as cheaper.
        if (other.count > 0 && (count == 0 || count > other.count))
            total += 10;
        return total <= other.cost;
    }

    // Switch to targetMode if needed, then append value with the target mode's code width
    public Node switchMode(int targetMode, int value) {
        int cost = this.cost;
        Command command = this.command;
        if (targetMode != mode) {
            int e = CostTables.MODE_SWITCH_CODES[mode][targetMode];
            int bits = e >> 16;
            command = new BitsCommand(command, e & 0xFFFF, bits);
            cost += bits;
        }
        // Mode 2 uses 4-bit codes; all other modes use 5.
        int hBits = targetMode == 2 ? 4 : 5;
        command = new BitsCommand(command, value, hBits);
        // The result carries no pending run, so count is 0.
        return new Node(command, targetMode, 0, cost + hBits);
    }

    // Append the current mode's shift code for distCode, then a 5-bit value, staying in the current mode
    public Node writeDistanceCode(int distCode, int dist5) {
        // The mode does not change; only the shift code and the 5-bit value are added.
        int hBits = mode == 2 ? 4 : 5;
        int ocNumber = CostTables.SHIFT_CODES[mode][distCode];
        Command command = new BitsCommand(this.command, ocNumber, hBits);
        command = new BitsCommand(command, dist5, 5);
        return new Node(command, mode, 0, cost + hBits + 5);
    }

    @Override
    public String toString() {
        String m = CostTables.MODE_NAMES[mode];
        return String.format("%s bits=%d bytes=%d", m, cost, count);
    }
}
