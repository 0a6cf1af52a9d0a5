package com.google.android.play.core.assetpacks;

/**
 * The value that app.ordering.AppUtils (kind 14) makes for its lazily filled slot. Its callers
 * hold it only; nothing reads from it.
 */
public final class S {
}
