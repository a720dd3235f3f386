package com.elnetra.work.data.exhibition;

/**
 * Both counts start at 0, so an unset count reads the same as zero.
 */
public final class ExhibitionCount {
    private int initiateCount;
    private int toDoCount;

    public final int getInitiateCount() {
        return initiateCount;
    }

    public final int getToDoCount() {
        return toDoCount;
    }

    public final void setInitiateCount(int initiateCount) {
        this.initiateCount = initiateCount;
    }

    public final void setToDoCount(int toDoCount) {
        this.toDoCount = toDoCount;
    }
}
