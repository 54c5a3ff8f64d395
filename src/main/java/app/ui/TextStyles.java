/*
 * Holds shape constants that are copied once from ShapeTokens during static initialization, so
 * reading any of them first triggers ShapeTokens' own initialization. defaultShape is the corner
 * value that BrushProvider puts into copied shapes. The static block also checks a fixed 100
 * percent value against the range 0 to 100 and calls Checks.failArgument if it falls outside.
 */
package app.ui;

import app.util.Checks;
import app.shapes.CornerRadius;
import app.shapes.RoundedShape;
import app.tokens.ShapeTokens;

public abstract class TextStyles {
    public static final RoundedShape titleLarge;
    public static final RoundedShape titleMedium;
    public static final RoundedShape titleSmall;
    public static final RoundedShape bodyLarge;
    public static final RoundedShape bodyMedium;
    public static final RoundedShape bodySmall;
    public static final RoundedShape labelLarge;
    public static final RoundedShape labelSmall;
    /**
     * Used by BrushProvider.toTextStyle and by the copies made for roles 8 and 10.
     */
    public static final CornerRadius defaultShape;

    static {
        titleLarge = ShapeTokens.titleLarge;
        titleMedium = ShapeTokens.titleMedium;
        titleSmall = ShapeTokens.titleSmall;
        bodyLarge = ShapeTokens.bodyLarge;
        bodyMedium = ShapeTokens.bodyMedium;
        bodySmall = ShapeTokens.bodySmall;
        labelLarge = ShapeTokens.labelLarge;
        labelSmall = ShapeTokens.labelSmall;
        defaultShape = ShapeTokens.defaultCorner;

        // Range check for a full (100 percent) corner size.
        float percent = 100;
        if (percent < 0.0F || percent > 100.0F) {
            Checks.failArgument("The percent should be in the range of [0, 100]");
        }
    }


}
