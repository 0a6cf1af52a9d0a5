/*
 * Defines the evaluation contract for interpolating curves: the value or vector at a time, its
 * slope, and the knot times. create picks an implementation. A single knot or mode 2 yields a
 * SingleValueCurve holding the first point, mode 0 yields a SplineCurve, and any other mode yields
 * a PiecewiseCurve given the knots and points.
 */
package math.curve;

public abstract class Curve {
    public abstract double getY(double d);

    public abstract void getPos(double d, double[] out);

    public abstract void getPosFloat(double d, float[] out);

    public abstract double getSlope(double d);

    public abstract void getSlopeVec(double d, double[] out);

    public abstract double[] getTimeStamps();

    /**
     * Constant curve: every query ignores the time, returns the stored point and reports zero
     * slope.
     */
    public static final class SingleValueCurve extends Curve {
        public double time;
        public double[] values;

        @Override
        public final void getPos(double time, double[] out) {
            // out must hold at least values.length elements.
            System.arraycopy(this.values, 0, out, 0, this.values.length);
        }

        @Override
        public final void getPosFloat(double time, float[] out) {
            int i = 0;
            while (true) {
                double[] values = this.values;
                if (i >= values.length) {
                    return;
                }
                out[i] = (float) values[i];
                i++;
            }
        }

        @Override
        public final double getSlope(double d) {
            return 0.0d;
        }

        @Override
        public final void getSlopeVec(double time, double[] out) {
            int i = 0;
            while (i < this.values.length) {
                out[i] = 0.0d;
                i++;
            }
        }

        @Override
        public final double[] getTimeStamps() {
            // Allocates a fresh one-element array on each call.
            return new double[]{this.time};
        }

        @Override
        public final double getY(double time) {
            // Returns the first component whatever the time.
            return this.values[0];
        }
    }

    public static Curve create(int mode, double[] positions, double[][] values) {
        // One knot cannot form a span, so it always becomes a constant curve whatever mode was
        // asked for.
        if (positions.length == 1) {
            mode = 2;
        }
        if (mode == 0) {
            return new SplineCurve(positions, values);
        }
        if (mode == 2) {
            double time = positions[0];
            double[] value = values[0];
            SingleValueCurve curve = new SingleValueCurve();
            curve.time = time;
            curve.values = value;
            return curve;
        }
        PiecewiseCurve piecewise = new PiecewiseCurve();
        // Sized to the point dimension taken from the first point, so values must not be empty.
        piecewise.values = new double[values[0].length];
        piecewise.positions = positions;
        piecewise.points = values;
        if (values[0].length > 2) {
            double previous = 0.0d;
            int i = 0;
            while (i < positions.length) {
                double current = values[i][0];
                if (i > 0) {
                    Math.hypot(current - previous, current - previous);
                }
                i++;
                previous = current;
            }
        }
        return piecewise;
    }
}
