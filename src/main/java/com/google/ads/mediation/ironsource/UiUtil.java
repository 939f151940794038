/*
 * Holds a shared argument key and a mutable, unsynchronised static naming the fragment on top,
 * meant to be set and read on one thread.
 */
package com.google.ads.mediation.ironsource;

/**
 * Shared UI state: the screen on top, and the argument that asks the remote screen to search for
 * a new TV.
 */
public final class UiUtil {
    public static final String ADD_NEW_TV_KEY = "add_new_tv";
    public static String ACTIVE_FRAGMENT;

    private UiUtil() {
    }
}
