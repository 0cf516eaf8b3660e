package unnamed;

/** A shape's fill colour (B), stroke (c) and top corner radii in pixels (j left, k right). */
public final class ShapeStyle {

    public int B;
    public int c;
    public int j;
    public int k;
}
