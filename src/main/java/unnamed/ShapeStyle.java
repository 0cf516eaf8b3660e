package unnamed;

/** A shape's fill colour, stroke and top corner radii in pixels. */
public final class ShapeStyle {

    public int fill;
    public int stroke;
    public int topLeftRadius;
    public int topRightRadius;
}
