package app.vision;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

/** Utility class to work with Matrices. */
public class MatrixUtils {

    /** Converts a rotation in degrees (0, 90, 180 or 270) to a number of quarter turns. */
    public static int rotationToQuarterTurns(int rotationDegrees) {
        // Only the four right angles are accepted; any other value, such as -90 or 360, throws
        // instead of being normalised.
        switch (rotationDegrees) {
            case 0:
                return 0;
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
            default:
                throw new IllegalArgumentException("Invalid rotation: " + rotationDegrees);
        }
    }

    /**
     * Maps the given points in place using the given matrix.
     */
    public static void mapPoints(Point[] points, Matrix matrix) {
        // Coordinates are interleaved, so point i sits at indices 2i and 2i+1; an empty array maps
        // nothing.
        float[] pointsFloat = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            pointsFloat[i * 2] = points[i].x;
            pointsFloat[i * 2 + 1] = points[i].y;
        }
        matrix.mapPoints(pointsFloat);
        for (int i = 0; i < points.length; i++) {
            Point mappedPoint = points[i];
            // The cast truncates toward zero: 2.7 becomes 2 and -2.7 becomes -2.
            mappedPoint.set((int) pointsFloat[i * 2], (int) pointsFloat[i * 2 + 1]);
        }
    }

    /**
     * Maps the given rectangle using the given matrix.
     *
     * @param rect Int rectangle which is mapped onto itself. The mapped coordinates are
     *             truncated to ints.
     */
    public static void mapRect(Rect rect, Matrix matrix) {
        RectF rectF = new RectF(rect);
        // The result is the bounding box of the mapped corners, so left and top stay the smaller
        // edges even after a rotation.
        matrix.mapRect(rectF);
        rect.set(
                (int) rectF.left,
                (int) rectF.top,
                (int) rectF.right,
                (int) rectF.bottom
        );
    }
}
