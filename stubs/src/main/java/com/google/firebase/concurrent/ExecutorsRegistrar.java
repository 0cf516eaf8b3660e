/*
 * Stand-in for Firebase's executor registrar (Firebase is not served here): its background, lite
 * and blocking scheduled executors, each made on first use.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import unnamed.LazyProvider;

public final class ExecutorsRegistrar {
    public static final LazyProvider a = new LazyProvider(() -> Executors.newScheduledThreadPool(4));
    public static final LazyProvider b = new LazyProvider(() -> Executors.newScheduledThreadPool(1));
    public static final LazyProvider c = new LazyProvider(() -> Executors.newScheduledThreadPool(2));

    private ExecutorsRegistrar() {
    }
}
