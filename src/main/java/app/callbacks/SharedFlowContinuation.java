/*
 * Resume state for app.scanner.HttpStatusLine.readStatus, holding a gh.c_2 stream and a saved
 * status line. When resumed, it stores the value, sets the sign bit of label and calls readStatus
 * with itself.
 */
package app.callbacks;

public final class SharedFlowContinuation extends Eg.c_2 {
    public final app.scanner.HttpStatusLine statusLine;

    public SharedFlowContinuation(app.scanner.HttpStatusLine statusLine, Eg.c_2 completion) {
        super(completion);
        this.statusLine = statusLine;
    }

    public Object result;
    public int label;
    public gh.c_2 stream;
    public app.scanner.HttpStatusLine savedStatusLine;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return statusLine.readStatus(this);
    }
}
