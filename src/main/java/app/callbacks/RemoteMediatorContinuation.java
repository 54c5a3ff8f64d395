/*
 * Resume state for the static RemoteMediator.load, saving the mediator and its LoadParams. When
 * resumed, it stores the value, sets the sign bit of label and calls load with the mediator, null
 * and itself.
 */
package app.callbacks;

public final class RemoteMediatorContinuation extends Eg.c_2 {
    public final RemoteMediator mediator;

    public RemoteMediatorContinuation(RemoteMediator mediator, Eg.c_2 completion) {
        super(completion);
        this.mediator = mediator;
    }

    public Object result;
    public int label;
    public RemoteMediator savedMediator;
    public LoadParams params;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return RemoteMediator.load(mediator, null, this);
    }
}
