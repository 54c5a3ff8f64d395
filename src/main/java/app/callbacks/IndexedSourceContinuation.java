/*
 * Resume state for app.scanner.HttpStatusLine.readHeaders, holding a saved status line, an
 * IndexedValue and a gh.c_2 stream. On resume it records the value, sets the sign bit of label and
 * calls readHeaders again with null and itself.
 */
package app.callbacks;

import kotlin.collections.IndexedValue;

public final class IndexedSourceContinuation extends Eg.c_2 {
    public final app.scanner.HttpStatusLine statusLine;

    public IndexedSourceContinuation(app.scanner.HttpStatusLine statusLine, Eg.c_2 completion) {
        super(completion);
        this.statusLine = statusLine;
    }

    public Object result;
    public int label;
    public app.scanner.HttpStatusLine savedStatusLine;
    public IndexedValue indexedValue;
    public gh.c_2 stream;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return statusLine.readHeaders(null, this);
    }
}
