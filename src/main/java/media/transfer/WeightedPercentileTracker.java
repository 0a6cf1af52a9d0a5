/*
 * Keeps weighted float samples whose total weight is capped at maxWeight, dropping or shrinking
 * the oldest as new ones arrive, and reports the value at which the running weight reaches half
 * the total. sortOrder tracks the list's order: 1 after sorting with indexComparator for adding, 0
 * after sorting with valueComparator for reading, -1 when unknown; each method sorts only when the
 * order differs. Removed samples are reused through a pool of up to five.
 */
package media.transfer;

import app.callbacks2.SortComparator;
import app.callbacks2.SortKeyComparator;

import java.util.ArrayList;
import java.util.Collections;

public final class WeightedPercentileTracker {
    public static final SortComparator indexComparator = new SortComparator(2);
    public static final SortKeyComparator valueComparator = new SortKeyComparator(1);
    public final int maxWeight;
    /**
     * Counter stored on each new sample, so index order is arrival order.
     */
    public int nextIndex;
    public int recycledCount;
    public final Sample[] recycledSamples;
    public final ArrayList<Sample> samples;
    public int sortOrder;
    public int totalWeight;

    public static final class Sample {
        public int index;
        public int weight;
        public float value;
    }

    public WeightedPercentileTracker(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[5];
        this.samples = new ArrayList<>();
        this.sortOrder = -1;
    }

    public final void addSample(float value, int weight) {
        Sample newEntry;
        Sample oldestSample;
        int oldestWeight;
        int order = this.sortOrder;
        ArrayList<Sample> arrayList = this.samples;
        // The trim loop below treats element 0 as the oldest sample, so the list is put back in
        // indexComparator order first.
        if (order != 1) {
            Collections.sort(arrayList, indexComparator);
            this.sortOrder = 1;
        }
        int recycled = this.recycledCount;
        Sample[] sampleArr = this.recycledSamples;
        // A pooled Sample is reused when one is available; otherwise a new one is made.
        if (recycled > 0) {
            recycled--;
            this.recycledCount = recycled;
            newEntry = sampleArr[recycled];
        } else {
            newEntry = new Sample();
        }
        int index = this.nextIndex;
        this.nextIndex = index + 1;
        newEntry.index = index;
        newEntry.weight = weight;
        newEntry.value = value;
        arrayList.add(newEntry);
        this.totalWeight += weight;
        // Drop or shrink the oldest samples until the total weight fits
        while (true) {
            int currentWeight = this.totalWeight;
            int limit = this.maxWeight;
            if (currentWeight <= limit) {
                return;
            }
            int excess = currentWeight - limit;
            oldestSample = arrayList.get(0);
            oldestWeight = oldestSample.weight;
            if (oldestWeight <= excess) {
                this.totalWeight -= oldestWeight;
                arrayList.remove(0);
                int count = this.recycledCount;
                // Only five removed samples are kept for reuse; any further ones are simply
                // dropped.
                if (count < 5) {
                    this.recycledCount = count + 1;
                    sampleArr[count] = oldestSample;
                }
            } else {
                oldestSample.weight = oldestWeight - excess;
                this.totalWeight -= excess;
                break;
            }
        }
    }

    public final float getPercentile() {
        int order = this.sortOrder;
        ArrayList<Sample> arrayList = this.samples;
        if (order != 0) {
            Collections.sort(arrayList, valueComparator);
            this.sortOrder = 0;
        }
        // Example: weights 3, 2 and 5 in value order give total 10 and half 5; the running sum
        // reaches 5 at the second sample, whose value is returned.
        float halfWeight = this.totalWeight * 0.5f;
        int accumulated = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Sample sample = arrayList.get(i);
            float value = sample.value;
            int weight = sample.weight;
            accumulated += weight;
            if (accumulated >= halfWeight) {
                return value;
            }
        }
        // Reached only when the running weight never reaches half the total; an empty list gives
        // NaN.
        return arrayList.isEmpty() ? Float.NaN : ((Sample) arrayList.get(arrayList.size() - 1)).value;
    }
}
