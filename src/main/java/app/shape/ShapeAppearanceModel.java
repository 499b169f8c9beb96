/*
 * Describes the outline of a shape as four corner treatments, four corner sizes and four edge
 * treatments, one for each corner or edge. Models come from ShapeAppearanceBuilder. The builder
 * can be filled directly or from theme attributes: builderFromAttributes* reads shapeAppearance
 * and shapeAppearanceOverlay ids from a view's attributes. builderFromStyleAndCorner then layers
 * those styles and reads a corner family and size for each corner, falling back to a general value
 * and then to a passed default. withCornerSize and transformCornerSizes go through toBuilder and
 * return a new model, leaving this one unchanged.
 */
package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import res.ShapeStyleable;

/**
 * Complete model describing the outline of a shape in terms of edges and corners.
 */
public class ShapeAppearanceModel {

    /**
     * A shared RelativeCornerSize built with fraction 0.5f.
     */
    public static final CornerSize HALF_RELATIVE_CORNER_SIZE = new RelativeCornerSize(0.5f);
    /**
     * The twelve fields are package-private, so ShapeAppearanceBuilder's copy constructor and
     * other app.shape classes read them directly; the getters return these same references.
     */
    CornerTreatment topLeftCorner;
    CornerTreatment topRightCorner;
    CornerTreatment bottomRightCorner;
    CornerTreatment bottomLeftCorner;
    CornerSize topLeftCornerSize;
    CornerSize topRightCornerSize;
    CornerSize bottomRightCornerSize;
    CornerSize bottomLeftCornerSize;
    EdgeTreatment topLeftEdge;
    EdgeTreatment topRightEdge;
    EdgeTreatment bottomRightEdge;
    EdgeTreatment bottomLeftEdge;

    /**
     * Starts with factory-default treatments and zero absolute sizes, the same values a fresh
     * ShapeAppearanceBuilder holds, so this matches builder().build().
     */
    public ShapeAppearanceModel() {
        topLeftCorner = TreatmentFactory.createCornerTreatment();
        topRightCorner = TreatmentFactory.createCornerTreatment();
        bottomRightCorner = TreatmentFactory.createCornerTreatment();
        bottomLeftCorner = TreatmentFactory.createCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0f);
        topRightCornerSize = new AbsoluteCornerSize(0f);
        bottomRightCornerSize = new AbsoluteCornerSize(0f);
        bottomLeftCornerSize = new AbsoluteCornerSize(0f);
        topLeftEdge = TreatmentFactory.createEdgeTreatment();
        topRightEdge = TreatmentFactory.createEdgeTreatment();
        bottomRightEdge = TreatmentFactory.createEdgeTreatment();
        bottomLeftEdge = TreatmentFactory.createEdgeTreatment();
    }

    /**
     * Copies the builder's twelve references. Builder setters reassign fields rather than change
     * objects in place, so calls on the builder after build() do not reach the built model.
     */
    private ShapeAppearanceModel(@NonNull ShapeAppearanceBuilder builder) {
        topLeftCorner = builder.topLeftCorner;
        topRightCorner = builder.topRightCorner;
        bottomRightCorner = builder.bottomRightCorner;
        bottomLeftCorner = builder.bottomLeftCorner;
        topLeftCornerSize = builder.topLeftCornerSize;
        topRightCornerSize = builder.topRightCornerSize;
        bottomRightCornerSize = builder.bottomRightCornerSize;
        bottomLeftCornerSize = builder.bottomLeftCornerSize;
        topLeftEdge = builder.topLeftEdge;
        topRightEdge = builder.topRightEdge;
        bottomRightEdge = builder.bottomRightEdge;
        bottomLeftEdge = builder.bottomLeftEdge;
    }

    @NonNull
    public static ShapeAppearanceBuilder builder() {
        return new ShapeAppearanceBuilder();
    }

    /**
     * Passes a default size of 0, so any corner the styles leave unset gets an absolute size of
     * zero.
     */
    @NonNull
    public static ShapeAppearanceBuilder builderFromStyle(
            @NonNull Context context,
            @StyleRes int elevation,
            @StyleRes int overlay) {
        return builderFromStyleWithDefault(context, elevation, overlay, 0);
    }

    /**
     * Returns a {@link ShapeAppearanceBuilder} that starts with a style (if one is supplied through
     * {@code overlay}) applied on top of the default value. If no style is available or
     * if the attributes are not found in the style then the default value passed as
     * {@code defaultSize} is used.
     */
    @NonNull
    private static ShapeAppearanceBuilder builderFromStyleWithDefault(
            Context context,
            @StyleRes int elevation,
            @StyleRes int overlay,
            int defaultSize) {
        // Wraps the int default in an AbsoluteCornerSize; for example, 12 becomes an absolute size
        // of 12 for every corner the styles leave unsized.
        return builderFromStyleAndCorner(context, elevation, overlay, new AbsoluteCornerSize(defaultSize));
    }

    /**
     * Returns a {@link ShapeAppearanceBuilder} that starts with a style (if one is supplied through
     * {@code overlay}) applied on top of the default value. If no style is available or
     * if the attributes are not found in the style then the default value passed as
     * {@code defaultCornerSize} is used.
     */
    @NonNull
    private static ShapeAppearanceBuilder builderFromStyleAndCorner(
            @NonNull Context context,
            @StyleRes int elevation,
            @StyleRes int overlay,
            @NonNull CornerSize defaultCornerSize) {
        // The base style is applied first and the overlay is wrapped on top of it, so where both
        // define an attribute the overlay's value is the one read.
        Context elevationContext = new ContextThemeWrapper(context, elevation);
        // Zero means there is no overlay, so only the base style is used.
        if (overlay != 0 /* no style */) {
            elevationContext = new ContextThemeWrapper(elevationContext, overlay);
        }
        // Reads the attributes from the layered theme, not from a view's AttributeSet.
        TypedArray overlayAttributes = elevationContext.obtainStyledAttributes(ShapeStyleable.ShapeAppearance);
        try {
            // Falls back to 0 when no style sets it. Each per-corner family below falls back to
            // this value; for example, cornerFamily set to 1 with cornerFamilyTopLeft unset gives
            // the top left corner family 1.
            int cornerFamily = overlayAttributes.getInt(ShapeStyleable.ShapeAppearance_cornerFamily, 0);
            int upperLeftCornerFamily = overlayAttributes.getInt(ShapeStyleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
            int upperRightCornerFamily = overlayAttributes.getInt(ShapeStyleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
            int lowerRightCornerFamily =
                    overlayAttributes.getInt(ShapeStyleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
            int lowerLeftCornerFamily =
                    overlayAttributes.getInt(ShapeStyleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
            // Sizes use a three-step fallback: the per-corner attribute, then cornerSize, then
            // defaultCornerSize. For example, with cornerSize at 8dp and cornerSizeTopRight at
            // 50%, the top right corner gets a relative 0.5 and the other three get the pixel
            // value of 8dp.
            CornerSize cornerSize = cornerSizeFromValue(overlayAttributes, ShapeStyleable.ShapeAppearance_cornerSize, defaultCornerSize);
            CornerSize topLeftCornerSize =
                    cornerSizeFromValue(overlayAttributes, ShapeStyleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
            CornerSize topRightCornerSize =
                    cornerSizeFromValue(overlayAttributes, ShapeStyleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
            CornerSize bottomRightCornerSize =
                    cornerSizeFromValue(overlayAttributes, ShapeStyleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
            CornerSize bottomLeftCornerSize =
                    cornerSizeFromValue(overlayAttributes, ShapeStyleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
            // Each setXCorner(family, size) call sets the treatment first and the size second, so
            // the size from the style replaces any size the new treatment carries.
            return new ShapeAppearanceBuilder()
                    .setTopLeftCorner(upperLeftCornerFamily, topLeftCornerSize)
                    .setTopRightCorner(upperRightCornerFamily, topRightCornerSize)
                    .setBottomRightCorner(lowerRightCornerFamily, bottomRightCornerSize)
                    .setBottomLeftCorner(lowerLeftCornerFamily, bottomLeftCornerSize);
        } finally {
            // Runs in finally so the TypedArray is recycled even when reading throws; it must not
            // be touched after this point.
            overlayAttributes.recycle();
        }
    }

    /** Returns a {@link ShapeAppearanceBuilder} built from attributes defined in a style definition. */
    @NonNull
    public static ShapeAppearanceBuilder builderFromAttributes(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes
    ) {
        return builderFromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, 0);
    }

    /**
     * Returns a {@link ShapeAppearanceBuilder} built from attributes defined in a style definition
     * and the default size if corner size isn't found in the style.
     */
    @NonNull
    public static ShapeAppearanceBuilder builderFromAttributesWithDefault(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            int defaultSize) {
        return builderFromAttributesAndCorner(context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultSize));
    }

    @NonNull
    public static ShapeAppearanceBuilder builderFromAttributesAndCorner(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            @NonNull CornerSize defaultCornerSize) {
        // Resolves the shape attributes from the view's attrs, the default style attribute and the
        // default style resource, in Android's usual order of precedence.
        TypedArray a = context.obtainStyledAttributes(
                attrs, ShapeStyleable.Shape, defStyleAttr, defStyleRes);
        // Both ids are 0 when unset; a 0 overlay id makes builderFromStyleAndCorner skip the
        // overlay layer.
        int shapeAppearanceResId = a.getResourceId(ShapeStyleable.Shape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(ShapeStyleable.Shape_shapeAppearanceOverlay, 0);
        // Recycled right away because only the two ids are needed, and they are plain ints that
        // stay valid after recycling.
        a.recycle();
        return builderFromStyleAndCorner(
                context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }


    @NonNull
    private static CornerSize cornerSizeFromValue(
            @NonNull TypedArray typedArray, int index, @NonNull CornerSize defaultValue) {
        // peekValue gives null when the style holds nothing at this index, and then the caller's
        // fallback is used.
        TypedValue value = typedArray.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        // A dimension is converted to whole pixels with the display metrics; for example, 8dp on a
        // screen of density 2 becomes an absolute size of 16.
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(
                    TypedValue.complexToDimensionPixelSize(
                            value.data, typedArray.getResources().getDisplayMetrics()));
        } else if (value.type == TypedValue.TYPE_FRACTION) {
            // A fraction is read with base and parent base of 1, which yields the raw fraction;
            // for example, 50% becomes a RelativeCornerSize of 0.5.
            return new RelativeCornerSize(value.getFraction(1f, 1f));
        }
        // Any other value type, such as a plain integer or a color, falls back to the default.
        return defaultValue;
    }

    @NonNull
    public CornerTreatment getTopLeftCorner() {
        return topLeftCorner;
    }

    @NonNull
    public EdgeTreatment getBottomLeftEdge() {
        return bottomLeftEdge;
    }

    @NonNull
    public CornerTreatment getTopRightCorner() {
        return topRightCorner;
    }

    @NonNull
    public EdgeTreatment getTopRightEdge() {
        return topRightEdge;
    }

    @NonNull
    public CornerSize getTopRightCornerSize() {
        return topRightCornerSize;
    }

    @NonNull
    public CornerSize getTopLeftCornerSize() {
        return topLeftCornerSize;
    }

    @NonNull
    public EdgeTreatment getTopLeftEdge() {
        return topLeftEdge;
    }

    @NonNull
    public CornerTreatment getBottomLeftCorner() {
        return bottomLeftCorner;
    }

    @NonNull
    public CornerSize getBottomLeftCornerSize() {
        return bottomLeftCornerSize;
    }

    @NonNull
    public CornerTreatment getBottomRightCorner() {
        return bottomRightCorner;
    }

    @NonNull
    public CornerSize getBottomRightCornerSize() {
        return bottomRightCornerSize;
    }

    @NonNull
    public EdgeTreatment getBottomRightEdge() {
        return bottomRightEdge;
    }

    /**
     * True only when three checks all pass for these bounds. All four sizes must resolve to
     * exactly equal floats; all four corners must be RoundedCornerTreatment or a subclass; all
     * four edges must be exactly the base EdgeTreatment class.
     */
    public boolean isRoundRect(@NonNull RectF bounds) {
        // Sizes are compared after they are resolved against the bounds, so an absolute 50 and a
        // relative 0.5 on a 100-wide rect count as equal, assuming the relative size scales by
        // width.
        float cornerSize = topLeftCornerSize.getCornerSize(bounds);
        boolean hasEqualCornerSizes =
                topRightCornerSize.getCornerSize(bounds) == cornerSize
                        && bottomLeftCornerSize.getCornerSize(bounds) == cornerSize
                        && bottomRightCornerSize.getCornerSize(bounds) == cornerSize;
        boolean hasRoundedCorners =
                topRightCorner instanceof RoundedCornerTreatment
                        && topLeftCorner instanceof RoundedCornerTreatment
                        && bottomRightCorner instanceof RoundedCornerTreatment
                        && bottomLeftCorner instanceof RoundedCornerTreatment;
        // Unlike the corner check, getClass().equals rejects subclasses, so any custom edge
        // treatment makes the result false.
        boolean hasTransparentEdges =
                bottomLeftEdge.getClass().equals(EdgeTreatment.class)
                        && topRightEdge.getClass().equals(EdgeTreatment.class)
                        && topLeftEdge.getClass().equals(EdgeTreatment.class)
                        && bottomRightEdge.getClass().equals(EdgeTreatment.class);

        return hasTransparentEdges && hasEqualCornerSizes && hasRoundedCorners;
    }

    /**
     * The new builder starts with this model's references; changing it leaves this model
     * untouched.
     */
    @NonNull
    public ShapeAppearanceBuilder toBuilder() {
        return new ShapeAppearanceBuilder(this);
    }

    /**
     * Puts the same absolute size on all four corners while keeping every treatment and edge.
     */
    @NonNull
    public ShapeAppearanceModel withCornerSize(@Dimension float cornerSize) {
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    @NonNull
    public ShapeAppearanceModel withCornerSize(@NonNull CornerSize cornerSize) {
        // All four corners receive the very same CornerSize instance.
        return toBuilder().setAllCornerSizes(cornerSize).build();
    }

    /** Returns a new {@link ShapeAppearanceModel} resulting from applying the given operator. */
    @NonNull
    public ShapeAppearanceModel transformCornerSizes(@NonNull CornerSizeOperator operator) {
        // The operator runs once per corner, in the order top left, top right, bottom left, bottom
        // right. Treatments and edges are carried over unchanged.
        return toBuilder()
                .setTopLeftCornerSize(operator.apply(getTopLeftCornerSize()))
                .setTopRightCornerSize(operator.apply(getTopRightCornerSize()))
                .setBottomLeftCornerSize(operator.apply(getBottomLeftCornerSize()))
                .setBottomRightCornerSize(operator.apply(getBottomRightCornerSize()))
                .build();
    }

    /** Operator to be applied in {@link #transformCornerSizes}. */
    public interface CornerSizeOperator {

        /**
         * Applies an transformation on the given {@link CornerSize} and returns a new {@link CornerSize}.
         */
        @NonNull
        CornerSize apply(@NonNull CornerSize cornerSize);
    }

    /** To construct ShapeAppearanceModel. */
    public static final class ShapeAppearanceBuilder {
        /**
         * These defaults match ShapeAppearanceModel's no-argument constructor, so an untouched
         * builder builds an equal default model.
         */
        private CornerTreatment topLeftCorner = TreatmentFactory.createCornerTreatment();
        private CornerTreatment topRightCorner =
                TreatmentFactory.createCornerTreatment();
        private CornerTreatment bottomRightCorner =
                TreatmentFactory.createCornerTreatment();
        private CornerTreatment bottomLeftCorner =
                TreatmentFactory.createCornerTreatment();
        private CornerSize topLeftCornerSize = new AbsoluteCornerSize(0);
        private CornerSize topRightCornerSize = new AbsoluteCornerSize(0);
        private CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0);
        private CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0);
        private EdgeTreatment topLeftEdge = TreatmentFactory.createEdgeTreatment();
        private EdgeTreatment topRightEdge = TreatmentFactory.createEdgeTreatment();
        private EdgeTreatment bottomRightEdge = TreatmentFactory.createEdgeTreatment();
        private EdgeTreatment bottomLeftEdge = TreatmentFactory.createEdgeTreatment();

        public ShapeAppearanceBuilder() {
        }

        /**
         * Despite its name, the parameter is a model; its twelve references are copied into this
         * builder.
         */
        public ShapeAppearanceBuilder(ShapeAppearanceModel builder) {
            topLeftCorner = builder.topLeftCorner;
            topRightCorner = builder.topRightCorner;
            bottomRightCorner = builder.bottomRightCorner;
            bottomLeftCorner = builder.bottomLeftCorner;
            topLeftCornerSize = builder.topLeftCornerSize;
            topRightCornerSize = builder.topRightCornerSize;
            bottomRightCornerSize = builder.bottomRightCornerSize;
            bottomLeftCornerSize = builder.bottomLeftCornerSize;
            topLeftEdge = builder.topLeftEdge;
            topRightEdge = builder.topRightEdge;
            bottomRightEdge = builder.bottomRightEdge;
            bottomLeftEdge = builder.bottomLeftEdge;
        }

        /**
         * Returns the size stored in a rounded or cut treatment, or -1 as a marker for any other
         * treatment type, which carries no size.
         */
        private static float getTreatmentSize(CornerTreatment treatment) {
            if (treatment instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment) treatment).size;
            } else if (treatment instanceof CutCornerTreatment) {
                return ((CutCornerTreatment) treatment).size;
            }
            return -1;
        }

        @NonNull
        public ShapeAppearanceBuilder setTopLeftCorner(int cornerFamily, @NonNull CornerSize cornerSize) {
            // The treatment is set before the size, so cornerSize replaces any size the new
            // treatment carried.
            return setTopLeftCornerTreatment(TreatmentFactory.createCornerTreatment(cornerFamily)).setTopLeftCornerSize(cornerSize);
        }

        @NonNull
        public ShapeAppearanceBuilder setTopLeftCornerTreatment(CornerTreatment topLeftCorner) {
            this.topLeftCorner = topLeftCorner;
            float size = getTreatmentSize(topLeftCorner);
            // When the treatment carries a size, that size replaces the current corner size as an
            // absolute value; otherwise the earlier size stays.
            if (size != -1) setTopLeftCornerSize(size);
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setTopLeftCornerSize(float cornerSize) {
            // Wraps a plain float as an absolute size.
            this.topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setTopLeftCornerSize(CornerSize topLeftCornerSize) {
            this.topLeftCornerSize = topLeftCornerSize;
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setTopRightCorner(int cornerFamily, @NonNull CornerSize cornerSize) {
            // Same order as setTopLeftCorner: the treatment first, then the explicit size wins.
            return setTopRightCornerTreatment(TreatmentFactory.createCornerTreatment(cornerFamily)).setTopRightCornerSize(cornerSize);
        }

        @NonNull
        public ShapeAppearanceBuilder setTopRightCornerTreatment(CornerTreatment topRightCorner) {
            this.topRightCorner = topRightCorner;
            float size = getTreatmentSize(topRightCorner);
            // Same rule as the top left corner: a size carried by the treatment replaces the
            // current size, and the -1 marker leaves it alone.
            if (size != -1) setTopRightCornerSize(size);
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setTopRightCornerSize(float cornerSize) {
            this.topRightCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setTopRightCornerSize(CornerSize topRightCornerSize) {
            this.topRightCornerSize = topRightCornerSize;
            return this;
        }

        /**
         * Each call builds a new model from the builder's current references, so one builder can
         * produce several models.
         */
        @NonNull
        public ShapeAppearanceModel build() {
            return new ShapeAppearanceModel(this);
        }

        /**
         * Each corner gets its own AbsoluteCornerSize built from the same float.
         */
        @NonNull
        public ShapeAppearanceBuilder setAllCornerSizes(float cornerSize) {
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        /**
         * Unlike the float overload, this one shares a single CornerSize instance across all four
         * corners.
         */
        @NonNull
        public ShapeAppearanceBuilder setAllCornerSizes(@NonNull CornerSize cornerSize) {
            return setTopLeftCornerSize(cornerSize)
                    .setTopRightCornerSize(cornerSize)
                    .setBottomRightCornerSize(cornerSize)
                    .setBottomLeftCornerSize(cornerSize);
        }

        @NonNull
        public ShapeAppearanceBuilder setBottomLeftCorner(int cornerFamily, @NonNull CornerSize cornerSize) {
            // Treatment first, then size, so the passed cornerSize is the one kept.
            return setBottomLeftCornerTreatment(TreatmentFactory.createCornerTreatment(cornerFamily)).setBottomLeftCornerSize(cornerSize);
        }

        @NonNull
        public ShapeAppearanceBuilder setBottomLeftCornerTreatment(CornerTreatment bottomLeftCorner) {
            this.bottomLeftCorner = bottomLeftCorner;
            float size = getTreatmentSize(bottomLeftCorner);
            // A treatment carrying a size replaces the bottom left size; the -1 marker leaves it
            // unchanged.
            if (size != -1) setBottomLeftCornerSize(size);
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setBottomLeftCornerSize(float cornerSize) {
            this.bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setBottomLeftCornerSize(CornerSize bottomLeftCornerSize) {
            this.bottomLeftCornerSize = bottomLeftCornerSize;
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setBottomRightCorner(int cornerFamily, @NonNull CornerSize cornerSize) {
            // Treatment first, then size, so the passed cornerSize is the one kept.
            return setBottomRightCornerTreatment(TreatmentFactory.createCornerTreatment(cornerFamily)).setBottomRightCornerSize(cornerSize);
        }

        @NonNull
        public ShapeAppearanceBuilder setBottomRightCornerTreatment(CornerTreatment bottomRightCorner) {
            this.bottomRightCorner = bottomRightCorner;
            float size = getTreatmentSize(bottomRightCorner);
            // A treatment carrying a size replaces the bottom right size; the -1 marker leaves it
            // unchanged.
            if (size != -1) setBottomRightCornerSize(size);
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setBottomRightCornerSize(float cornerSize) {
            this.bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
            return this;
        }

        @NonNull
        public ShapeAppearanceBuilder setBottomRightCornerSize(CornerSize bottomRightCornerSize) {
            this.bottomRightCornerSize = bottomRightCornerSize;
            return this;
        }

        /**
         * Replaces only the top left edge. Unless the new value's class is exactly EdgeTreatment,
         * isRoundRect on the built model returns false.
         */
        @NonNull
        public ShapeAppearanceBuilder setTopLeftEdge(EdgeTreatment topLeftEdge) {
            this.topLeftEdge = topLeftEdge;
            return this;
        }
    }
}
