package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnFailureListener (not on the registry): told when a task fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
