/*
 * Stand-in for Firebase Analytics, which is not served here. It sends nothing: its client (a, under
 * the SDK's internal name) keeps the events it is given, name and parameters, so that a run can read
 * them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    /** An event as it was logged. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    /** The client that logs the events. */
    public static final class Client extends unnamed.AnalyticsQueue {
        private final List<Event> events = new ArrayList<>();

        public synchronized void zzh(String name, Bundle params) {
            events.add(new Event(name, new Bundle(params)));
        }

        public synchronized List<Event> events() {
            return new ArrayList<>(events);
        }
    }

    private static FirebaseAnalytics instance;

    public final Client a = new Client();

    /** The one instance of the process, as the SDK hands out. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
