/*
 * Single-method callback that receives each PageEvent through onPageEvent.
 */
package app.callbacks;

public interface PageEventListener {
    void onPageEvent(PageEvent event);
}
