// Stands in for Firebase Performance's com.google.firebase.perf.session.PerfSession (firebase-perf AAR):
// one performance session and the list a trace reports its sessions in.
package com.google.firebase.perf.session;

import java.util.List;

/** One session, by id; verbose sessions are reported first. */
public class PerfSession {
    public final String sessionId;
    public final boolean verbose;

    public PerfSession(String sessionId, boolean verbose) {
        this.sessionId = sessionId;
        this.verbose = verbose;
    }

    /** The sessions as an array with a verbose one first, or null for none. */
    public static PerfSession[] b(List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        PerfSession[] array = new PerfSession[sessions.size()];
        int first = 0;
        for (int i = 0; i < sessions.size(); i++) {
            array[i] = sessions.get(i);
            if (first == 0 && i > 0 && array[i].verbose && !array[0].verbose) {
                first = i;
            }
        }
        if (first != 0) {
            PerfSession swap = array[0];
            array[0] = array[first];
            array[first] = swap;
        }
        return array;
    }
}
