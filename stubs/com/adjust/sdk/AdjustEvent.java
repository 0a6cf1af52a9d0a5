package com.adjust.sdk;

/** Stand-in for the Adjust SDK's tracked event (no attribution service here); nothing builds one. */
public final class AdjustEvent {
}
