package app.dispatch2;

import java.io.Serializable;

public final class RowBuffer {

    public final Serializable storage;
    public int size;

    public RowBuffer(String path, int bufferSize) {
        this.storage = path;
        this.size = bufferSize;
    }

    /** Mode 2 starts an empty text builder; any other mode a pool of 256 slots. */
    public RowBuffer(int mode) {
        switch (mode) {
            case 2:
                size = 0;
                storage = new StringBuilder();
                break;
            default:
                storage = new Object[256];
        }
    }

    /** Stores the instance in the next free slot; does nothing once the pool is full. */
    public void append(androidx.constraintlayout.core.ArrayRow instance) {
        final int cou = this.size;
        final Object[] holder = (Object[]) this.storage;
        if (cou < holder.length) {
            holder[cou] = instance;
            this.size = cou + 1;
        }
    }

}
