package app.util;

import proto.DetailsBuilder;

/** The details part of a detector-close telemetry event. */
public final class CloseDetails {
    public final DetailsBuilder details;

    public CloseDetails(DetailsBuilder details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return String.valueOf(details);
    }
}
