/*
 * Semantics block run with a SemanticsReceiver. It builds a SemanticsAction from the captured
 * scope, TimeState, size, visibility and the two f0_2 holders, and stores it under
 * ViewDataKeys.actionKey inside a CallbackAction whose first argument is null. It then sets the
 * enabled state from flag's current value. The receiver must also be a PropertyStore, because the
 * put goes through that cast.
 */
package app.ui;

import kotlinx.coroutines.CoroutineScope;
import app.reflect.PropertyReference;
import app.semantics.CallbackAction;
import app.semantics.DataKey;
import app.semantics.PropertyStore;
import app.semantics.SemanticsProperties;
import app.semantics.SemanticsReceiver;
import app.semantics.ViewDataKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewStateHandler implements Function1 {
    public final CoroutineScope scope;
    public final TimeState state;
    public final float size;
    public final boolean visible;
    public final androidx.compose.runtime.f0_2 first;
    public final androidx.compose.runtime.f0_2 second;
    public final androidx.compose.runtime.i1_2 flag;

    public ViewStateHandler(CoroutineScope scope, TimeState state, float size, boolean visible, androidx.compose.runtime.f0_2 first, androidx.compose.runtime.f0_2 second, androidx.compose.runtime.i1_2 flag) {
        this.scope = scope;
        this.state = state;
        this.size = size;
        this.visible = visible;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsReceiver semantics = (SemanticsReceiver) obj;
        androidx.compose.runtime.f0_2 first = this.first;
        androidx.compose.runtime.f0_2 second = this.second;
        CoroutineScope scope = this.scope;
        TimeState state = this.state;
        float size = this.size;
        boolean visible = this.visible;
        // A new SemanticsAction is created on every invoke, capturing the field values as they
        // stand at that moment.
        SemanticsAction action = new SemanticsAction(scope, state, size, visible, first, second);
        PropertyReference[] properties = SemanticsProperties.properties;
        DataKey dataKey = ViewDataKeys.actionKey;
        CallbackAction callback = new CallbackAction(null, action);
        ((PropertyStore) semantics).put(dataKey, callback);
        // flag is read when the block runs, not when the handler is built, so each run reflects
        // its current value.
        SemanticsProperties.setEnabledState(semantics, (Boolean) this.flag.getValue());
        return Unit.INSTANCE;
    }
}
