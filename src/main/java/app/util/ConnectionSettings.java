/*
 * Immutable snapshot of five values read from a DataTrackingHandler, with value-based equality and
 * hashing so that two snapshots holding equal values compare equal and hash alike.
 */
package app.util;

import java.util.Arrays;
import tracking.DataTrackingHandler;
import util.ObjectsHelper;

public final class ConnectionSettings {

    public final ProfileInfo config;
    public final Boolean enabled;
    public final SessionToken session;
    public final ConfigValue primaryKey;
    public final ConfigValue secondaryKey;

    /**
     * Each field is cast from the handler's field of the same name, so a value of another type
     * throws ClassCastException here and a null handler throws NullPointerException.
     */
    public ConnectionSettings(DataTrackingHandler settingsHandler) {
        this.config         = (ProfileInfo) settingsHandler.config;
        this.enabled        = (Boolean) settingsHandler.enabled;
        this.session        = (SessionToken) settingsHandler.session;
        this.primaryKey     = (ConfigValue) settingsHandler.primaryKey;
        this.secondaryKey   = (ConfigValue) settingsHandler.secondaryKey;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof ConnectionSettings) {
            ConnectionSettings otherSettings = (ConnectionSettings) other;
            // All five fields must match pairwise through ObjectsHelper.areEqual for the snapshots
            // to count as equal.
            if (ObjectsHelper.areEqual(this.config, otherSettings.config) && ObjectsHelper.areEqual((Object) null, null) && ObjectsHelper.areEqual(this.enabled, otherSettings.enabled) && ObjectsHelper.areEqual((Object) null, null) && ObjectsHelper.areEqual(this.session, otherSettings.session) && ObjectsHelper.areEqual(this.primaryKey, otherSettings.primaryKey) && ObjectsHelper.areEqual(this.secondaryKey, otherSettings.secondaryKey)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields go in the same order that equals checks them, so equal snapshots give equal
        // hashes.
        return Arrays.hashCode(new Object[]{this.config, null, this.enabled, null, this.session, this.primaryKey, this.secondaryKey});
    }
}
