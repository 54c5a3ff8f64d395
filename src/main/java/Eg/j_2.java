package Eg;

/**
 * A suspending lambda (obfuscated name): each call makes a fresh copy through create, bound to the
 * call's arguments and continuation, and runs it.
 */
public abstract class j_2 extends c_2 {
    /** How many arguments the lambda takes, the continuation included. */
    public final int arity;

    public j_2(int arity, Cg.a_2 completion) {
        super(completion);
        this.arity = arity;
    }

    /** The copy for a call with no argument; lambdas that take none override it. */
    public Cg.a_2 create(Cg.a_2 completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    /** The copy for a call with one argument; lambdas that take one override it. */
    public Cg.a_2 create(Object value, Cg.a_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
