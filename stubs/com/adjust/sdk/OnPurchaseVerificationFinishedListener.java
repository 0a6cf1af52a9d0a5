package com.adjust.sdk;

/** Stand-in for the Adjust SDK's purchase-verification listener (no attribution service here). */
public interface OnPurchaseVerificationFinishedListener {
}
