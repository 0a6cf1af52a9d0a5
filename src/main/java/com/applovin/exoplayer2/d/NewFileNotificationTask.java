package com.applovin.exoplayer2.d;

import notification.NotificationHelper;

/**
 * Background work on a document file. Kind 6: the reading screen opened it from the new-file
 * notification, which then no longer counts it as new.
 */
public final class NewFileNotificationTask implements Runnable {
    private final Object owner;
    private final Object file;
    private final int kind;

    public NewFileNotificationTask(Object owner, Object file, int kind) {
        this.owner = owner;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            NotificationHelper.markOpened(String.valueOf(file));
        }
    }
}
