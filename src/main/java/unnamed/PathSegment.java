/*
 * Stores one path command letter with its numeric parameters. The static addArc appends an
 * elliptical arc to an android Path: it maps both endpoints into a space where the ellipse is a
 * unit circle, finds the center there, picks a sweep direction from the flags, then emits cubic
 * curves between points on the ellipse. The Path's current point must already be at the arc's
 * start.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

import java.util.Arrays;

public final class PathSegment {
    // Approximates an elliptical arc with cubic Bezier segments of at most a quarter turn each.
    public static void addArc(Path path, float startX, float startY, float endX, float endY, float radiusX,
            float radiusY, float rotationDegrees, boolean largeArc, boolean sweep) {
        double rotation = Math.toRadians(rotationDegrees);
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        double currentX = startX;
        double currentY = startY;
        double rx = radiusX;
        // Rotating by minus the ellipse angle and dividing by the radii turns the ellipse into a
        // unit circle, so both endpoints lie on it when the radii are large enough.
        double startUnitX = (currentY * sin + currentX * cos) / rx;
        double ry = radiusY;
        double startUnitY = (currentY * cos + -startX * sin) / ry;
        double endYValue = endY;
        double endUnitX = (endYValue * sin + endX * cos) / rx;
        double endUnitY = (endYValue * cos + -endX * sin) / ry;
        double deltaX = startUnitX - endUnitX;
        double deltaY = startUnitY - endUnitY;
        double midX = (startUnitX + endUnitX) / 2.0;
        double midY = (startUnitY + endUnitY) / 2.0;
        double distanceSquared = deltaY * deltaY + deltaX * deltaX;
        // Identical endpoints define no arc, so nothing is drawn.
        if (distanceSquared == 0.0) {
            Log.w("PathParser", " Points are coincident");
            return;
        }
        // For a unit circle through two points a distance d apart, the center lies off the chord's
        // midpoint by sqrt(1/d² − 1/4)·d, at right angles to it. A negative value means d is
        // larger than 2, the diameter.
        double discriminant = 1.0 / distanceSquared - 0.25;
        if (discriminant < 0.0) {
            Log.w("PathParser", "Points are too far apart " + distanceSquared);
            // Scaling both radii by d/1.99999 shrinks the unit-space distance to just under 2, so
            // the recursive call takes the normal path. For example, d² = 9 gives a scale of about
            // 1.5.
            float scale = (float) (Math.sqrt(distanceSquared) / 1.99999);
            addArc(path, startX, startY, endX, endY, radiusX * scale, scale * radiusY, rotationDegrees, largeArc, sweep);
            return;
        }
        double factor = Math.sqrt(discriminant);
        double offsetX = factor * deltaX;
        double offsetY = factor * deltaY;
        double centerX;
        double centerY;
        // The two flags choose which of the two possible centers, one on each side of the chord,
        // is used.
        if (largeArc == sweep) {
            centerX = midX - offsetY;
            centerY = midY + offsetX;
        } else {
            centerX = midX + offsetY;
            centerY = midY - offsetX;
        }
        double startAngle = Math.atan2(startUnitY - centerY, startUnitX - centerX);
        double sweepAngle = Math.atan2(endUnitY - centerY, endUnitX - centerX) - startAngle;
        // The difference of two atan2 results lies in (−2π, 2π). When its sign disagrees with the
        // sweep flag, one full turn is added or removed so the arc runs the requested way.
        if (sweep != (sweepAngle >= 0.0)) {
            if (sweepAngle > 0.0) {
                sweepAngle -= 6.283185307179586;
            } else {
                sweepAngle += 6.283185307179586;
            }
        }
        // The center is mapped back to path space by multiplying by the radii and rotating by the
        // ellipse angle.
        double scaledCenterX = centerX * rx;
        double scaledCenterY = centerY * ry;
        double rotatedCenterX = scaledCenterX * cos - scaledCenterY * sin;
        double rotatedCenterY = scaledCenterY * cos + scaledCenterX * sin;
        // The sweep is divided by a quarter turn and rounded up. For example, 2.5 radians gives
        // ceil(3.18) = 4 segments.
        int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0 / 3.141592653589793));
        double cosTheta = Math.cos(rotation);
        double sinTheta = Math.sin(rotation);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        double negativeRx = -rx;
        double negativeRxCos = negativeRx * cosTheta;
        double rySin = ry * sinTheta;
        // derivativeX and derivativeY form the ellipse's tangent at the start angle, that is, the
        // derivative of the rotated, scaled point with respect to the angle.
        double derivativeX = negativeRxCos * sinStart - rySin * cosStart;
        double negativeRxSin = negativeRx * sinTheta;
        double ryCos = ry * cosTheta;
        double segmentAngle = sweepAngle / segments;
        double derivativeY = cosStart * ryCos + sinStart * negativeRxSin;
        int segment = 0;
        while (segment < segments) {
            double angle = startAngle + segmentAngle;
            double sinAngle = Math.sin(angle);
            double cosAngle = Math.cos(angle);
            double pointX = rx * cosTheta * cosAngle + rotatedCenterX - rySin * sinAngle;
            double pointY = ryCos * sinAngle + (rx * sinTheta * cosAngle + rotatedCenterY);
            double pointDerivativeX = negativeRxCos * sinAngle - rySin * cosAngle;
            double pointDerivativeY = cosAngle * ryCos + sinAngle * negativeRxSin;
            double delta = angle - startAngle;
            double tan = Math.tan(delta / 2.0);
            double sinDelta = Math.sin(delta);
            // alpha = sin(δ)·(√(4+3·tan²(δ/2)) − 1)/3 scales each end tangent into a control-point
            // offset. For a quarter turn, tan = 1 and sin = 1, which gives (√7 − 1)/3 ≈ 0.5486.
            double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinDelta / 3.0;
            path.rLineTo(0.0F, 0.0F);
            // The control points sit alpha times the tangent forward from the current point and
            // backward from this segment's end point.
            path.cubicTo((float) (derivativeX * alpha + currentX), (float) (derivativeY * alpha + currentY),
                    (float) (pointX - alpha * pointDerivativeX), (float) (pointY - alpha * pointDerivativeY),
                    (float) pointX, (float) pointY);
            segment++;
            // This end point, angle and tangent become the next segment's start, so the pieces
            // meet with matching tangents.
            currentY = pointY;
            startAngle = angle;
            derivativeY = pointDerivativeY;
            currentX = pointX;
            derivativeX = pointDerivativeX;
        }
    }

    public char command;
    public final float[] params;

    public PathSegment(char command, float[] params) {
        this.command = command;
        this.params = params;
    }

    /**
     * The params array is duplicated so the copy and the original can be changed independently,
     * and a null params array throws NullPointerException.
     */
    public PathSegment(PathSegment pathData) {
        this.command = pathData.command;
        this.params = Arrays.copyOf(pathData.params, pathData.params.length);
    }

}
