/*
 * Holds the default animation spec shared by ripples.
 */
package ripple;

import app.adapter.AnimationSpec;
import adapter.Easing;

public abstract class RippleDefaults {
    public static final AnimationSpec defaultSpec = new AnimationSpec(15, 0, Easing.linear);
}
