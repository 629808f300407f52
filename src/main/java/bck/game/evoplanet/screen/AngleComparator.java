package bck.game.evoplanet.screen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import java.util.Comparator;

/** Orders vectors by their angle around a center, measured from an axis. */
class AngleComparator implements Comparator {
    final TileBoard board;
    private final Vector3 pivot, axis, center, reference;

    /**
     * reference decides the side of axis; vectors on the far side count from a full turn.
     */
    AngleComparator (TileBoard board, Vector3 pivot, Vector3 center, Vector3 axis, Vector3 reference) {
        this.board = board;
        this.pivot = pivot;
        this.axis = axis;
        this.center = center;
        this.reference = reference;
    }


    @Override
    public int compare(Object o1, Object o2) {
        return compareVectors((Vector3)o1, (Vector3)o2);
    }

    /** Compares two vectors */
    public int compareVectors(Vector3 v1, Vector3 v2) {
        // Equal vectors return 0 before any angle work, keeping the order consistent.
        if (v1.equals(v2)) return 0;
        return Float.compare(angleOf(v1), angleOf(v2));
    }

    private float angleOf(Vector3 v) {

        final float angle;

        // The pivot always sorts first with angle 0.
        if (pivot.equals(v)) {
            angle = 0.0f;
        } else {
            // Direction from center to v, made unit length.
            Vector3 v2 = v.a().c(center).d();

            angle = angleBetween(axis, v2);

            // the other side of the axis counts from a full turn
            Vector3 vcross = axis.a().e(v2).d();
            // A negative dot with the cross product means the far side, so the angle becomes 2π
            // minus it.
            if (reference.a().d(vcross) < 0) {
                return MathUtils.PI2 - angle;
            }
        }

        return angle;
    }

    /** Angle between the vectors, scaled by the length of the first one */
    private float angleBetween(Vector3 v1, Vector3 v2) {

        float angle = 0.0f;
        // Zero-length input yields angle 0 rather than dividing by zero.
        double l1 = Math.sqrt(v1.a * v1.a
                + v1.b * v1.b + v1.c * v1.c);
        if (l1 != 0) {
            double l2 = Math.sqrt(v2.a * v2.a
                    + v2.b * v2.b + v2.c * v2.c);
            if (l2 != 0) {
                // Multiplied by the length of v1, so the result is radians only when axis is unit
                // length.
                angle = (float) (Math.abs(Math.acos(v1.a().d(v2) / (l2 * l1))) * l1);
            }
        }

        return angle;
    }
 }
