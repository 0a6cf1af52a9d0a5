/*
 * Evaluates a two-dimensional path through points given at increasing times. Each span between
 * neighbouring times is either a straight line or a quarter ellipse joining its two points. The
 * constructor builds one ArcSegment per span and, for arc spans, a table turning the time fraction
 * into an angle so the point moves at a steady speed along the arc. Queries before the first or
 * after the last knot extend the curve along its end slope; other queries scan for the first
 * segment whose end time is not below the query, calling updateAngle first on arcs.
 */
package math.curve;

import java.util.Arrays;

public final class ArcSplineCurve extends Curve {
    /**
     * Knot times, kept as the given array; segment i runs from positions[i] to positions[i+1], so
     * the times must ascend for the scans to pick the right segment.
     */
    public final double[] positions;
    /**
     * One entry per span; at least two knots are needed because every query reads segments[0].
     */
    public final ArcSegment[] segments;

    /**
     * One span, either a straight line through the control fields or a quarter ellipse centred on
     * offsetX, offsetY with half-axes dx and dy; the linear flag decides which fields have
     * meaning. offsetX and offsetY are the ellipse centre for arcs but the per-unit-time velocity
     * for lines.
     */
    public static final class ArcSegment {
        // Shared table of normalized arc lengths for 0..90 degrees of a quarter ellipse.
        public static final double[] arcLengthTable = new double[91];
        /**
         * Summed one-degree chords for an arc, straight distance for a line; divided by the span
         * time it gives scale.
         */
        public double arcLength;
        /**
         * 101 entries mapping a normalized distance along the arc, in steps of 0.01, to a
         * normalized angle from 0 to 1; left null for linear segments.
         */
        public double[] table;
        public double x0;
        public double x1;
        public double controlX0;
        public double controlX1;
        public double controlY0;
        public double controlY1;
        /**
         * sinAngle and cosAngle are caches written by updateAngle and read by pointX, pointY,
         * slopeX and slopeY, so each arc query must call updateAngle first and mutates the
         * segment.
         */
        public double cosAngle;
        public double dx;
        public double dy;
        /**
         * True for mode-0 spans and for spans whose x or y change is under 0.001, where the
         * ellipse would be flat.
         */
        public boolean linear;
        public double offsetX;
        public double offsetY;
        /**
         * Moves the ellipse centre to the other corner of the span's box and makes the angle run
         * from 90 down to 0 degrees as time increases.
         */
        public boolean reversed;
        /**
         * Average speed along the span, arcLength times invSpan; it sets the length of the slope
         * vectors.
         */
        public double scale;
        public double sinAngle;
        /**
         * Reciprocal of the span time; a zero-length span makes it infinite, so knot times must be
         * distinct.
         */
        public double invSpan;

        /**
         * Takes the ellipse tangent at the cached angle, (dx·cos, −dy·sin), rescales it to length
         * scale and negates it for reversed spans, whose angle falls as time rises. Example: dx =
         * 3, dy = 4 at angle 0 gives tangent (3, 0), so the result is scale, or −scale when
         * reversed.
         */
        public final double slopeX() {
            double d = (-this.dy) * this.sinAngle;
            double hypot = this.scale / Math.hypot(this.dx * this.cosAngle, d);
            return this.reversed ? (-this.dx) * this.cosAngle * hypot : this.dx * this.cosAngle * hypot;
        }

        /**
         * Y part of the same rescaled tangent as slopeX; at 90 degrees the tangent is (0, −dy), so
         * an unreversed span returns −scale times the sign of dy.
         */
        public final double slopeY() {
            double d = (-this.dy) * this.sinAngle;
            double hypot = this.scale / Math.hypot(this.dx * this.cosAngle, d);
            return this.reversed ? (-d) * hypot : d * hypot;
        }

        /**
         * Turns the query time into a fraction t of the span, 0 at x0 and 1 at x1 and outside that
         * range when extrapolating, and passes the controls and t to d_2.f; only linear segments
         * set the controls.
         */
        public final double interpolateX(double w) {
            double t = (w - this.x0) * this.invSpan;
            double start = this.controlX0;
            return androidx.core.view.d_2.f(this.controlX1, start, t, start);
        }

        /**
         * Y counterpart of interpolateX, using controlY0 and controlY1.
         */
        public final double interpolateY(double w) {
            double t = (w - this.x0) * this.invSpan;
            double start = this.controlY0;
            return androidx.core.view.d_2.f(this.controlY1, start, t, start);
        }

        /**
         * For an unreversed span, angle 0 gives startX and 90 degrees gives startX + dx, which is
         * endX.
         */
        public final double pointX() {
            return this.offsetX + (this.dx * this.sinAngle);
        }

        /**
         * At angle 0 this is offsetY + dy, which the constructor makes equal to startY for
         * unreversed spans; at 90 degrees it is offsetY, which is endY.
         */
        public final double pointY() {
            return this.offsetY + (this.dy * this.cosAngle);
        }

        // Maps the time to an angle on the quarter ellipse through the arc-length lookup table.
        public final void updateAngle(double d) {
            // Reversed spans measure t back from x1, so their angle falls from 90 degrees at x0 to
            // 0 at x1.
            double t = (this.reversed ? this.x1 - d : d - this.x0) * this.invSpan;
            double fraction = 0.0d;
            // t is clamped, 0 or below giving angle 0 and 1 or above giving 90 degrees, which also
            // keeps the index below within 0..99 so index + 1 stays in range.
            if (!(t <= 0.0d)) {
                fraction = 1.0d;
                if (!(t >= 1.0d)) {
                    double[] lookup = this.table;
                    // Example: t = 0.255 gives position 25.5 and index 25, and the value comes
                    // from table[25], table[26] and the 0.5 remainder through d_2.f.
                    double position = t * (lookup.length - 1);
                    int index = (int) position;
                    double low = lookup[index];
                    fraction = androidx.core.view.d_2.f(lookup[index + 1], low, position - index, low);
                }
            }
            // Scales the 0..1 fraction to radians over a quarter turn.
            double angle = fraction * 1.5707963267948966d;
            this.sinAngle = Math.sin(angle);
            this.cosAngle = Math.cos(angle);
        }
    }

    @Override
    public final double[] getTimeStamps() {
        return this.positions;
    }

    /**
     * arcMode needs one code per span, at least time.length − 1 entries; y holds one point per
     * knot, of which only the first two coordinates are used.
     */
    public ArcSplineCurve(int[] arcMode, double[] time, double[][] y) {
        this.positions = time;
        this.segments = new ArcSegment[time.length - 1];
        // lastArcMode remembers the last direction for mode 3, and arcIndex carries over between
        // spans, so a mode outside 0..5 reuses the previous span's choice and defaults to 1 on the
        // first span.
        int lastArcMode = 1;
        int arcIndex = 1;
        for (int i = 0; i < this.segments.length; i++) {
            int mode = arcMode[i];
            // Mode 0 maps to index 3, a straight line, and leaves lastArcMode unchanged.
            if (mode == 0) {
                arcIndex = 3;
            } else if (mode == 1) {
                lastArcMode = 1;
                arcIndex = lastArcMode;
            } else if (mode == 2) {
                lastArcMode = 2;
                arcIndex = lastArcMode;
            } else if (mode == 3) {
                // Alternates between the two arc directions.
                if (lastArcMode != 1) {
                    lastArcMode = 1;
                } else {
                    lastArcMode = 2;
                }
                // Starting from the initial 1, three mode-3 spans in a row get 2, 1, 2.
                arcIndex = lastArcMode;
            } else if (mode == 4) {
                arcIndex = 4;
            } else if (mode == 5) {
                arcIndex = 5;
            }
            double startTime = this.positions[i];
            int next = i + 1;
            double endTime = this.positions[next];
            double[] start = y[i];
            double startX = start[0];
            double startY = start[1];
            double[] end = y[next];
            double endX = end[0];
            double endY = end[1];
            ArcSegment arcSegment = new ArcSegment();
            arcSegment.linear = false;
            double dx = endX - startX;
            double dy = endY - startY;
            // Index 1 always reverses and 2 never does; 4 reverses when y increases across the
            // span, 5 when it decreases.
            if (arcIndex == 1) {
                arcSegment.reversed = true;
            } else if (arcIndex == 4) {
                arcSegment.reversed = dy > 0.0d;
            } else if (arcIndex == 5) {
                arcSegment.reversed = dy < 0.0d;
            } else {
                arcSegment.reversed = false;
            }
            arcSegment.x0 = startTime;
            arcSegment.x1 = endTime;
            double span = endTime - startTime;
            double invSpan = arcSegment.invSpan = 1.0d / span;
            // Index 3 forces the straight-line branch below.
            if (3 == arcIndex) {
                arcSegment.linear = true;
            }
            // A near-zero x or y change would give a flat ellipse, so such spans also take the
            // straight-line branch.
            if (!arcSegment.linear && !(Math.abs(dx) < 0.001d) && !(Math.abs(dy) < 0.001d)) {
                arcSegment.table = new double[101];
                boolean reversed = arcSegment.reversed;
                // Signs and centre are set so pointX and pointY reach the start point at x0 and
                // the end point at x1; a reversed span uses centre (endX, startY) with the angle
                // running backwards and meets the same two points.
                arcSegment.dx = (reversed ? -1 : 1) * dx;
                arcSegment.dy = dy * (reversed ? 1 : -1);
                arcSegment.offsetX = reversed ? endX : startX;
                arcSegment.offsetY = reversed ? startY : endY;
                // Samples the unreversed quarter ellipse; the arc length is the same in either
                // direction, so one table serves both.
                double height = startY - endY;
                double total = 0.0d;
                double previousX = 0.0d;
                double previousY = 0.0d;
                // Shared static table, overwritten by each arc span's construction before it is
                // read here.
                double[] lengths = ArcSegment.arcLengthTable;
                // Accumulates the arc length in one-degree steps.
                for (int j = 0; j < 91; j++) {
                    double angle = Math.toRadians(j * 90.0d / 90);
                    double sin = Math.sin(angle);
                    double cos = Math.cos(angle);
                    double pointX = sin * dx;
                    double pointY = cos * height;
                    // Entry 0 is never written, so it stays 0 and normalizing keeps it 0; entry 90
                    // holds the total, so it becomes 1.
                    if (j > 0) {
                        total = Math.hypot(pointX - previousX, pointY - previousY) + total;
                        lengths[j] = total;
                    }
                    previousY = pointY;
                    previousX = pointX;
                }
                arcSegment.arcLength = total;
                // Normalizes the cumulative lengths to 0..1 so they can be searched with the
                // 0.01-step positions.
                for (int j = 0; j < 91; j++) {
                    lengths[j] /= total;
                }
                // Inverts the arc-length table so equal steps in the table give equal distances.
                for (int k = 0; k < arcSegment.table.length; k++) {
                    double[] table = arcSegment.table;
                    double position = (double) k / (table.length - 1);
                    // A hit gives the exact degree; otherwise binarySearch returns −(insertion
                    // point) − 1, so insertion is the insertion point plus one, lower is the
                    // degree just below, and the fraction between lower and lower + 1 is
                    // interpolated linearly. When the x and y changes have equal size every chord
                    // is equal, entries are j/90, and table[50] comes out as 0.5.
                    int index = Arrays.binarySearch(lengths, position);
                    if (index >= 0) {
                        table[k] = (double) index / 90;
                    } else if (index == -1) {
                        table[k] = 0.0d;
                    } else {
                        int insertion = -index;
                        int lower = insertion - 2;
                        double lowerLength = lengths[lower];
                        table[k] = ((position - lowerLength) / (lengths[insertion - 1] - lowerLength) + lower) / 90;
                    }
                }
                // Average speed along the arc; it gives slopeX and slopeY their magnitude.
                arcSegment.scale = arcSegment.arcLength * arcSegment.invSpan;
            } else {
                // Stores the endpoints as controls and the constant velocity in offsetX and
                // offsetY. Example: from (0, 0) to (4, 3) over 2 time units gives arcLength 5,
                // scale 2.5 and velocity (2, 1.5).
                arcSegment.linear = true;
                arcSegment.controlX0 = startX;
                arcSegment.controlX1 = endX;
                arcSegment.controlY0 = startY;
                arcSegment.controlY1 = endY;
                arcSegment.arcLength = Math.hypot(dy, dx);
                arcSegment.scale = arcSegment.arcLength * invSpan;
                arcSegment.offsetX = dx / span;
                arcSegment.offsetY = dy / span;
            }
            this.segments[i] = arcSegment;
        }
    }

    @Override
    public final double getY(double v) {
        // Before the first knot the curve continues straight from the start of segment 0 along its
        // slope there; delta is negative.
        if (v < this.segments[0].x0) {
            double delta = v - this.segments[0].x0;
            if (this.segments[0].linear) {
                double start = this.segments[0].interpolateX(this.segments[0].x0);
                double slope = this.segments[0].offsetX;
                return start + (slope * delta);
            }
            // Sets the angle for the span start so pointX and slopeX read the start point and its
            // tangent.
            this.segments[0].updateAngle(this.segments[0].x0);
            double point = this.segments[0].pointX();
            double slope = this.segments[0].slopeX();
            return point + (slope * delta);
        }
        // Past the last knot updateAngle(v) clamps to the span end, giving the same angle as x1 in
        // both directions.
        if (v > this.segments[this.segments.length - 1].x1) {
            if (!this.segments[this.segments.length - 1].linear) {
                double arcDelta = v - this.segments[this.segments.length - 1].x1;
                this.segments[this.segments.length - 1].updateAngle(v);
                return this.segments[this.segments.length - 1].pointX() + (this.segments[this.segments.length - 1].slopeX() * arcDelta);
            }
            double end = this.segments[this.segments.length - 1].interpolateX(this.segments[this.segments.length - 1].x1);
            double delta = v - this.segments[this.segments.length - 1].x1;
            double slope = this.segments[this.segments.length - 1].offsetX;
            return end + (delta * slope);
        }
        // Linear scan for the first segment whose end time is at least v, so a time equal to a
        // shared knot is served by the earlier segment.
        int i = 0;
        while (i < this.segments.length) {
            ArcSegment arcSegment = this.segments[i];
            if (v <= arcSegment.x1) {
                if (arcSegment.linear) {
                    return this.segments[i].interpolateX(v);
                }
                this.segments[i].updateAngle(v);
                return this.segments[i].pointX();
            }
            i++;
        }
        // Reached only when every comparison fails, as with a NaN v.
        return Double.NaN;
    }

    @Override
    public final void getPos(double v, double[] y) {
        if (v < this.segments[0].x0) {
            double delta = v - this.segments[0].x0;
            if (this.segments[0].linear) {
                double startX = this.segments[0].interpolateX(this.segments[0].x0);
                double slopeX = this.segments[0].offsetX;
                y[0] = startX + (slopeX * delta);
                double startY = this.segments[0].interpolateY(this.segments[0].x0);
                double slopeY = this.segments[0].offsetY;
                y[1] = startY + (delta * slopeY);
                return;
            }
            this.segments[0].updateAngle(this.segments[0].x0);
            double pointX = this.segments[0].pointX();
            double slopeX = this.segments[0].slopeX();
            y[0] = pointX + (slopeX * delta);
            double pointY = this.segments[0].pointY();
            double slopeY = this.segments[0].slopeY();
            y[1] = pointY + (delta * slopeY);
            return;
        }
        if (v > this.segments[this.segments.length - 1].x1) {
            double delta = v - this.segments[this.segments.length - 1].x1;
            if (this.segments[this.segments.length - 1].linear) {
                double endX = this.segments[this.segments.length - 1].interpolateX(this.segments[this.segments.length - 1].x1);
                double slopeX = this.segments[this.segments.length - 1].offsetX;
                y[0] = endX + (slopeX * delta);
                double endY = this.segments[this.segments.length - 1].interpolateY(this.segments[this.segments.length - 1].x1);
                double slopeY = this.segments[this.segments.length - 1].offsetY;
                y[1] = endY + (delta * slopeY);
                return;
            }
            this.segments[this.segments.length - 1].updateAngle(v);
            double pointX = this.segments[this.segments.length - 1].pointX();
            double slopeX = this.segments[this.segments.length - 1].slopeX();
            y[0] = pointX + (slopeX * delta);
            double pointY = this.segments[this.segments.length - 1].pointY();
            double slopeY = this.segments[this.segments.length - 1].slopeY();
            y[1] = pointY + (delta * slopeY);
            return;
        }
        int i = 0;
        while (i < this.segments.length) {
            ArcSegment arcSegment = this.segments[i];
            if (v <= arcSegment.x1) {
                if (arcSegment.linear) {
                    y[0] = this.segments[i].interpolateX(v);
                    y[1] = this.segments[i].interpolateY(v);
                    return;
                } else {
                    this.segments[i].updateAngle(v);
                    y[0] = this.segments[i].pointX();
                    y[1] = this.segments[i].pointY();
                    return;
                }
            }
            i++;
        }
    }

    @Override
    public final void getPosFloat(double v, float[] y) {
        if (v < this.segments[0].x0) {
            double delta = v - this.segments[0].x0;
            if (this.segments[0].linear) {
                double startX = this.segments[0].interpolateX(this.segments[0].x0);
                double slopeX = this.segments[0].offsetX;
                y[0] = (float) (startX + (slopeX * delta));
                double startY = this.segments[0].interpolateY(this.segments[0].x0);
                double slopeY = this.segments[0].offsetY;
                y[1] = (float) (startY + (delta * slopeY));
                return;
            }
            this.segments[0].updateAngle(this.segments[0].x0);
            double pointX = this.segments[0].pointX();
            double slopeX = this.segments[0].slopeX();
            y[0] = (float) (pointX + (slopeX * delta));
            double pointY = this.segments[0].pointY();
            double slopeY = this.segments[0].slopeY();
            y[1] = (float) (pointY + (delta * slopeY));
            return;
        }
        if (v > this.segments[this.segments.length - 1].x1) {
            double delta = v - this.segments[this.segments.length - 1].x1;
            if (this.segments[this.segments.length - 1].linear) {
                double endX = this.segments[this.segments.length - 1].interpolateX(this.segments[this.segments.length - 1].x1);
                double slopeX = this.segments[this.segments.length - 1].offsetX;
                y[0] = (float) (endX + (slopeX * delta));
                double endY = this.segments[this.segments.length - 1].interpolateY(this.segments[this.segments.length - 1].x1);
                double slopeY = this.segments[this.segments.length - 1].offsetY;
                y[1] = (float) (endY + (delta * slopeY));
                return;
            }
            this.segments[this.segments.length - 1].updateAngle(v);
            y[0] = (float) (this.segments[this.segments.length - 1].pointX() + (this.segments[this.segments.length - 1].slopeX() * delta));
            y[1] = (float) (this.segments[this.segments.length - 1].pointY() + (delta * this.segments[this.segments.length - 1].slopeY()));
            return;
        }
        int i = 0;
        while (i < this.segments.length) {
            ArcSegment arcSegment = this.segments[i];
            if (v <= arcSegment.x1) {
                if (arcSegment.linear) {
                    y[0] = (float) this.segments[i].interpolateX(v);
                    y[1] = (float) this.segments[i].interpolateY(v);
                    return;
                } else {
                    this.segments[i].updateAngle(v);
                    y[0] = (float) this.segments[i].pointX();
                    y[1] = (float) this.segments[i].pointY();
                    return;
                }
            }
            i++;
        }
    }

    @Override
    public final double getSlope(double v) {
        if (v < this.segments[0].x0) {
            v = this.segments[0].x0;
        }
        if (v > this.segments[this.segments.length - 1].x1) {
            v = this.segments[this.segments.length - 1].x1;
        }
        int i = 0;
        while (i < this.segments.length) {
            ArcSegment arcSegment = this.segments[i];
            if (v <= arcSegment.x1) {
                if (arcSegment.linear) {
                    // Linear spans have constant velocity, stored in offsetX.
                    return this.segments[i].offsetX;
                }
                this.segments[i].updateAngle(v);
                return this.segments[i].slopeX();
            }
            i++;
        }
        return Double.NaN;
    }

    @Override
    public final void getSlopeVec(double v, double[] y) {
        if (v < this.segments[0].x0) {
            v = this.segments[0].x0;
        } else if (v > this.segments[this.segments.length - 1].x1) {
            v = this.segments[this.segments.length - 1].x1;
        }
        int i = 0;
        while (i < this.segments.length) {
            ArcSegment arcSegment = this.segments[i];
            if (v <= arcSegment.x1) {
                if (arcSegment.linear) {
                    y[0] = this.segments[i].offsetX;
                    y[1] = this.segments[i].offsetY;
                    return;
                } else {
                    this.segments[i].updateAngle(v);
                    y[0] = this.segments[i].slopeX();
                    y[1] = this.segments[i].slopeY();
                    return;
                }
            }
            i++;
        }
    }
}
