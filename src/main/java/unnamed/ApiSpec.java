package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Kind 6: a drawable built from its ShapeStyle d: a fill with rounded top corners. */
public final class ApiSpec {

    public final Object d;
    private final byte kind;

    /** Kind 3: a product of a purchase flow, with the offer to buy. */
    public ProductDetailsInfo productDetails;
    public String offerToken;

    public ApiSpec(byte kind) {
        this.kind = kind;
        this.d = new ShapeStyle();
    }

    public ApiSpec(byte kind, boolean flag) {
        this(kind);
    }

    public Drawable c() {
        ShapeStyle style = (ShapeStyle) d;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(style.B);
        shape.setCornerRadii(new float[] {style.j, style.j, style.k, style.k, 0, 0, 0, 0});
        return shape;
    }
}
