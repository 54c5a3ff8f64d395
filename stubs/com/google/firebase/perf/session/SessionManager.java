// Stands in for Firebase Performance's com.google.firebase.perf.session.SessionManager (firebase-perf AAR):
// the app context gauges are collected with, and the sessions whose gauge metadata was logged.
package com.google.firebase.perf.session;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    public Context appContext;

    /** Ids of the sessions whose gauge metadata was logged, oldest first. */
    public final List<String> gaugeMetadataSessions = new ArrayList<>();

    /**
     * Gives {@code manager} the app context to collect gauges with; a verbose session also has its
     * gauge metadata logged.
     */
    public static void b(SessionManager manager, Context appContext, PerfSession session) {
        manager.appContext = appContext;
        if (session.verbose) {
            manager.gaugeMetadataSessions.add(session.sessionId);
        }
    }
}
