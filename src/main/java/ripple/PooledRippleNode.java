/*
 * A Compose ripple node that borrows a RippleInstance view from a shared RippleContainer. When E0
 * runs, the node drops its active ripple and requests a redraw. It then disposes the instance
 * mapped to it, removes both directions of the node–instance mapping in the container's
 * rippleState, and puts the instance on the container's disposedRipples list.
 */
package ripple;

import androidx.compose.material.ripple.RippleNode;

import java.util.LinkedHashMap;

import app.inapp4.PushRouter;
import interaction.InteractionStream;
import node.NodeUpdates;

public final class PooledRippleNode extends RippleNode {
    /**
     * The ripple this node currently draws; E0 sets it to null.
     */
    public RippleInstance activeRipple;
    /**
     * When this is null, E0 does nothing.
     */
    public RippleContainer rippleContainer;

    public PooledRippleNode(InteractionStream interactions, boolean bounded, float radius, androidx.compose.material3.b_2 color, androidx.compose.material3.a_2 rippleAlpha) {
        super(interactions, bounded, radius, color, rippleAlpha);
    }

    // Hands this node's ripple back to the container so it can be reused.
    @Override
    public final void E0() {
        RippleContainer rippleContainer = this.rippleContainer;
        if (rippleContainer != null) {
            this.activeRipple = null;
            // Invalidated after activeRipple is cleared, so the next draw sees no ripple.
            NodeUpdates.invalidate(this);
            PushRouter pushRouter = rippleContainer.rippleState;
            // rippleState.primary maps each node to its instance; if this node has no entry, only
            // the clearing above happens.
            RippleInstance rippleInstance = (RippleInstance) ((LinkedHashMap) pushRouter.primary).get(this);
            if (rippleInstance != null) {
                rippleInstance.dispose();
                LinkedHashMap instancesByNode = (LinkedHashMap) pushRouter.primary;
                RippleInstance currentInstance = (RippleInstance) instancesByNode.get(this);
                if (currentInstance != null) {
                    // secondary is the reverse map from instance to node; removing this entry
                    // frees the instance from this node.
                    PooledRippleNode pooledRippleNode = (PooledRippleNode) ((LinkedHashMap) pushRouter.secondary).remove(currentInstance);
                }
                // The forward entry is removed as well, so neither map still links this node and
                // instance.
                instancesByNode.remove(this);
                rippleContainer.disposedRipples.add(rippleInstance);
            }
        }
    }
}
