/*
 * Maps a ShapeKey role to an OutlineShape taken from a ShapePalette, and lets composable code do
 * the same lookup against the palette that the composer returns for LocalBrushes. brushFor
 * switches on the role's ordinal, so its cases must follow ShapeKey's declaration order.
 * brushFromLocal only fetches the palette and delegates to brushFor. toTextStyle and the two
 * inline CornerShape.copy calls derive variants of palette shapes by putting
 * TextStyles.defaultShape into some of the copy arguments.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.graphics.MatrixTransforms;
import app.graphics.OutlineShape;
import app.lang.UnmatchedBranchException;
import app.shapes.CornerShape;
import app.shapes.FullShapes;
import app.shapes.RoundedShape;
import app.tokens.ShapeKey;

public abstract class BrushProvider {
    public static final androidx.compose.runtime.j1_2 LocalBrushes = new androidx.compose.runtime.j1_2(new DefaultFactory(15));

    /**
     * Ordinals 0 to 14 each have a case, and any other ordinal throws UnmatchedBranchException, so
     * a new ShapeKey constant needs a case here. Cases 6 and 13 ignore the palette and return
     * fixed shapes.
     */
    public static final OutlineShape brushFor(ShapePalette palette, ShapeKey role) {
        switch (role.ordinal()) {
            case 0: return palette.extraExtraLarge;
            case 1: return palette.extraLarge;
            case 2: return palette.extraLargeIncreased;
            case 3: return toTextStyle(palette.extraLarge);
            case 4: return palette.extraSmall;
            case 5: return toTextStyle(palette.extraSmall);
            case 6: return FullShapes.circle;
            case 7: return palette.large;
            case 8: return CornerShape.copy(palette.large, TextStyles.defaultShape, null, null, TextStyles.defaultShape, 6);
            case 9: return palette.largeIncreased;
            case 10: return CornerShape.copy(palette.large, null, TextStyles.defaultShape, TextStyles.defaultShape, null, 9);
            case 11: return toTextStyle(palette.large);
            case 12: return palette.medium;
            case 13: return MatrixTransforms.rectangle;
            case 14: return palette.small;
            default: throw new UnmatchedBranchException();
        }
    }

    /**
     * The composer must be a ComposerImpl, or the cast throws ClassCastException. The result of
     * composerImpl.j(LocalBrushes) is cast to ShapePalette before the lookup.
     */
    public static final OutlineShape brushFromLocal(ShapeKey role, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return brushFor((ShapePalette) composerImpl.j(LocalBrushes), role);
    }

    /**
     * Returns a copy of shape whose third and fourth copy arguments are TextStyles.defaultShape.
     * Roles 3, 5 and 11 use it.
     */
    public static RoundedShape toTextStyle(CornerShape shape) {
        return CornerShape.copy(shape, null, null, TextStyles.defaultShape, TextStyles.defaultShape, 3);
    }

}
