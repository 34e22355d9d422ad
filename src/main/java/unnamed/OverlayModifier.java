/*
 * Builds a composable overlay by resolving a colour and a shape from the colour provider, the
 * layout kind, the local content colour and the theme, then wrapping both in state. It walks up
 * from the local view to a ViewGroup, and outside edit mode it remembers a ViewOverlay on a reused
 * or newly added OverlayContainer child; in edit mode it remembers a SurfaceOverlay. The
 * remembered overlay is rebuilt only when its inputs change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Objects;

public final class OverlayModifier implements ModifierFactory {
    public final boolean enabled;
    public final ObservableState colorProvider;

    public OverlayModifier(ObservableState colorProvider, boolean enabled) {
        this.enabled = enabled;
        this.colorProvider = colorProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        // Apart from a fixed float term, equality and hashCode both use enabled and colorProvider,
        // so equal instances hash alike.
        if (this != obj) {
            if (obj instanceof OverlayModifier) {
                OverlayModifier other = (OverlayModifier) obj;
                if (this.enabled == other.enabled && FloatEquality.equal(Float.NaN, Float.NaN)
                        && this.colorProvider.equals(other.colorProvider)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.colorProvider.hashCode() + HashUtils.combine(Float.NaN, Boolean.hashCode(this.enabled) * 31, 31);
    }

    @Override
    public final ModifierResult createOverlay(Modifier modifier, Composer composer) {
        // Calling getClass() makes a null modifier fail at once with NullPointerException.
        modifier.getClass();
        composer.startReplaceGroup(988743187);
        LayoutConfig layoutConfig = (LayoutConfig) composer.consume(LocalKeys.LAYOUT_CONFIG);
        composer.startReplaceGroup(-1524341038);
        StateRef stateRef = this.colorProvider;
        long color;
        // An explicit colour wins; only an UNSPECIFIED value falls back to a colour chosen by
        // layout kind.
        if (((ColorValue) stateRef.getValue()).value != ColorValue.UNSPECIFIED) {
            color = ((ColorValue) stateRef.getValue()).value;
        } else {
            switch (layoutConfig.kind) {
                case 0:
                    composer.startReplaceGroup(2042140174);
                    color = ColorValue.BLACK;
                    ColorUtils.luminance(color);
                    composer.endReplaceGroup(false);
                    break;
                default:
                    composer.startReplaceGroup(550536719);
                    color = ((ColorValue) composer.consume(LocalContentColor.LOCAL)).value;
                    boolean isDark = ((ThemeState) composer.consume(LocalThemeSettings.KEY)).isDark();
                    float luminance = ColorUtils.luminance(color);
                    // In a light theme a content colour with luminance below 0.5 is swapped for
                    // LIGHT, so 0.2 becomes LIGHT while 0.7 is kept; a dark theme keeps the
                    // content colour.
                    if (!isDark && luminance < 0.5) {
                        color = ColorValue.LIGHT;
                    }
                    composer.endReplaceGroup(false);
                    break;
            }
        }
        composer.endReplaceGroup(false);
        ObservableState colorState = StateFactory.createState(new ColorValue(color), composer);
        OverlayShape shape;
        switch (layoutConfig.kind) {
            case 0:
                composer.startReplaceGroup(-1629816343);
                // Kind 0 derives the shape from a fixed colour, so it never depends on the theme.
                shape = ColorUtils.luminance(ColorValue.BLACK) > 0.5 ? LocalKeys.LIGHT_SHAPE : LocalKeys.DARK_SHAPE;
                composer.endReplaceGroup(false);
                break;
            default:
                composer.startReplaceGroup(-1419762518);
                long contentColor = ((ColorValue) composer.consume(LocalContentColor.LOCAL)).value;
                // In a light theme this is DEFAULT_SHAPE; in a dark theme a content luminance
                // above 0.5 selects LIGHT_SHAPE, otherwise DARK_SHAPE.
                shape = ((ThemeState) composer.consume(LocalThemeSettings.KEY)).isDark()
                        ? ColorUtils.luminance(contentColor) > 0.5 ? LocalKeys.LIGHT_SHAPE : LocalKeys.DARK_SHAPE
                        : LocalKeys.DEFAULT_SHAPE;
                composer.endReplaceGroup(false);
                break;
        }
        ObservableState shapeState = StateFactory.createState(shape, composer);
        composer.startReplaceGroup(331259447);
        composer.startReplaceGroup(-1737891121);
        // Walk up from the local view to the nearest ViewGroup.
        Object current;
        ViewParent parent;
        for (current = composer.consume(LocalView.view); !(current instanceof ViewGroup); current = parent) {
            parent = ((View) current).getParent();
            // A parent that is not a View, such as the null parent of a detached view, means no
            // ViewGroup lies above; the error is reported and null is returned.
            if (!(parent instanceof View)) {
                ErrorReporter.throwIllegalStateWithPair(current, ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?", "Couldn't find a valid parent for ");
                return null;
            }
        }
        ViewGroup viewGroup = (ViewGroup) current;
        composer.endReplaceGroup(false);
        composer.startReplaceGroup(1643267286);
        boolean inEditMode = viewGroup.isInEditMode();
        boolean enabled = this.enabled;
        EmptyValue empty = ComposerDefaults.EMPTY;
        OverlayInstance overlay;
        if (!inEditMode) {
            // This path closes the group opened before the edit-mode check here, before the
            // container search, while the edit-mode path closes it only after remembering its
            // overlay; both end with the same groups closed.
            composer.endReplaceGroup(false);
            int childCount = viewGroup.getChildCount();
            View container = null;
            // Reusing the first existing OverlayContainer child keeps repeated compositions from
            // stacking containers; one is added only when none is found.
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof OverlayContainer) {
                    container = child;
                    break;
                }
            }
            if (container == null) {
                container = new OverlayContainer(Objects.requireNonNull(viewGroup.getContext()));
                viewGroup.addView(container);
            }
            composer.startReplaceGroup(-3686095);
            boolean changed = composer.changed(modifier);
            // The non-short-circuit | makes every changed() call run on each pass; the overlay is
            // rebuilt if the modifier, this factory or the container changed, or when nothing is
            // remembered yet.
            boolean invalid = composer.changed(this) | changed | composer.changed(container);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == empty) {
                remembered = new ViewOverlay(enabled, colorState, shapeState, (OverlayContainer) container);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup(false);
            overlay = (ViewOverlay) remembered;
            composer.endReplaceGroup(false);
        } else {
            composer.startReplaceGroup(-3686552);
            boolean changed = composer.changed(modifier);
            boolean invalid = composer.changed(this) | changed;
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == empty) {
                remembered = new SurfaceOverlay(enabled, colorState, shapeState);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup(false);
            overlay = (SurfaceOverlay) remembered;
            composer.endReplaceGroup(false);
            composer.endReplaceGroup(false);
        }
        EffectsKt.refreshableEffect(overlay, modifier, new EffectBlock(modifier, overlay, null, 19), composer);
        composer.endReplaceGroup(false);
        return overlay;
    }
}
