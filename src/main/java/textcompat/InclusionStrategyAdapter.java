/*
 * Bridges a two-argument predicate to Layout.TextInclusionStrategy, which Layout calls to decide
 * whether a text segment's bounds lie inside an area.
 */
package textcompat;

import app.adapter.SwitchLambda;

import android.graphics.RectF;
import android.text.Layout;

public final class InclusionStrategyAdapter implements Layout.TextInclusionStrategy {

    public final SwitchLambda predicate;

    public InclusionStrategyAdapter(SwitchLambda predicate) {
        this.predicate = predicate;
    }

    @Override // android.text.Layout.TextInclusionStrategy
    public boolean isSegmentInside(RectF segmentBounds, RectF area) {
        // The predicate must return a Boolean; a null result throws NullPointerException on
        // unboxing, and any other type throws ClassCastException.
        return (boolean) ((Boolean) this.predicate.invoke(segmentBounds, area));
    }
}
