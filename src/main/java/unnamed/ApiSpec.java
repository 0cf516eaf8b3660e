package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Kind 6: a drawable built from its ShapeStyle: a fill with rounded top corners. */
public final class ApiSpec {

    public final Object shape;
    private final byte kind;

    /** Kind 3: a product of a purchase flow, with the offer to buy. */
    public ProductDetailsInfo productDetails;
    public String offerToken;

    public ApiSpec(byte kind) {
        this.kind = kind;
        this.shape = new ShapeStyle();
    }

    public ApiSpec(byte kind, boolean flag) {
        this(kind);
    }

    public Drawable toDrawable() {
        ShapeStyle style = (ShapeStyle) shape;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(style.fill);
        shape.setCornerRadii(new float[] {style.topLeftRadius, style.topLeftRadius, style.topRightRadius, style.topRightRadius, 0, 0, 0, 0});
        return shape;
    }
}
