/*
 * Keeps a pool of spare ChatRecord slots sized from a target byte count in 65536-byte allocations.
 * Lowering the target through setTargetBufferSize trims the pool at once; raising it leaves the
 * pool unchanged.
 */
package media.transfer;

import java.util.Arrays;

import platform.NumberUtils;

public final class BufferAllocator {
    public int allocatedCount;
    public final boolean allowTrim = true;
    public ChatRecord[] availableAllocations;
    public int availableCount;
    public final int individualAllocationSize = 65536;
    public int targetBufferSize;

    public BufferAllocator() {
        availableCount = 0;
        availableAllocations = new ChatRecord[100];
    }

    public final synchronized void setTargetBufferSize(int targetBufferSize) {
        boolean targetReduced = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (targetReduced) {
            trim();
        }
    }

    public final synchronized void trim() {
        // Example: a target of 1310720 bytes divided by 65536 gives 20; with 5 allocated, 15 spare
        // slots are kept, so an availableCount of 30 drops slots 15 to 29. The max with 0 keeps
        // the count from going negative.
        int targetAllocationCount = Math.max(0, NumberUtils.divide(this.targetBufferSize, this.individualAllocationSize) - this.allocatedCount);
        int count = this.availableCount;
        if (targetAllocationCount >= count) {
            return;
        }
        // Nulling the dropped slots releases their references.
        Arrays.fill(this.availableAllocations, targetAllocationCount, count, null);
        this.availableCount = targetAllocationCount;
    }
}
