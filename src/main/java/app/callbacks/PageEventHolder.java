/*
 * Holds a mutable PageEvent listener, null until assigned, and an events object created once.
 */
package app.callbacks;

public final class PageEventHolder {
    public PageEvent listener;
    public final ah.h0_2 events;

    public PageEventHolder() {
        this.events = ah.i0_2.b(2, Zg.a_2.DROP_OLDEST);
    }
}
