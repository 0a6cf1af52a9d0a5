/*
 * Turns single-finger touch sequences on a view into scale, rotation and translation, all measured
 * from the offset between the finger and the view's center. ACTION_DOWN resets state, keeps a copy
 * of the event as the reference and records the pointer. Each ACTION_MOVE calls startGesture to
 * compare the current finger offset with that reference. onTouch then derives a scale ratio, an
 * angle and a focus shift, and applies them through the host's PageTouchListener within its scale
 * limits and bounds checks. ACTION_UP ends the gesture, while ACTION_CANCEL also finishes the
 * transform and makes the listener idle. If the tracked pointer is not at index 0, the gesture is
 * cancelled and events go unhandled until the next ACTION_DOWN.
 */
package app.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.ExecutorService;

import app.signature.PageTouchListener;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignatureImageView;

public final class TransformGesture
{
    /**
     * Scratch vector shared by startGesture and onTouch: it holds the current finger offset from
     * the view center, then is normalized in place to compute the angle.
     */
    public final TouchPoint point;

    public final PageTouchListener.ScaleListener host;
    /**
     * Finger offset from the view center in the current event, set by startGesture.
     */
    public float deltaX;
    public float deltaY;
    /**
     * True between an accepted ACTION_DOWN and the next reset.
     */
    public boolean started;

    /**
     * startDistance, initialLength and scaleFactor use -1 to mean not yet computed. Every
     * startGesture call sets them back to -1, so each is computed at most once per event.
     */
    public float startDistance;
    public float initialLength;
    public float scaleFactor;

    /**
     * lastEvent is a copy of the ACTION_DOWN event and stays the reference for every later move.
     * downEvent is a copy of the latest event passed to startGesture. Both are obtained copies
     * owned here and recycled by reset.
     */
    public MotionEvent lastEvent;
    public MotionEvent downEvent;
    /**
     * Offset of the down position from the view center.
     */
    public float startOffsetX;
    public float startOffsetY;
    /**
     * Midpoint between the view center and the current finger position, in view coordinates.
     */
    public float centerX;
    public float centerY;
    /**
     * Id of the tracked pointer, or -1 when there is none.
     */
    public int pointerId;
    /**
     * Set when the tracked pointer is not at index 0; onTouch then returns false until the next
     * ACTION_DOWN clears it.
     */
    public boolean cancelled;

    public static class Callback
    {
    }
    // ==========================================================================================

    public TransformGesture(PageTouchListener.ScaleListener host)
    {
        this.host = host;
        point = new TouchPoint();
    }
    // ==========================================================================================

    public final float getOffsetLength()
    {
        // Computes and caches the length of the down offset. For a down 3 px right of and 4 px
        // below the center, it returns 5.
        if (initialLength == -1)
            initialLength = (float) Math.sqrt(startOffsetY * startOffsetY + startOffsetX * startOffsetX);
        return initialLength;
    }

    public final boolean onTouch(View target, MotionEvent event)
    {
        PointF p = point;

        int action = event.getActionMasked();
        // A new down always starts from a clean state, which also clears any earlier cancellation.
        if (action == MotionEvent.ACTION_DOWN)
        {
            reset();
        }

        boolean handled = false;
        if (!cancelled)
        {
            PointF startVector = host.startVector;
            PageTouchListener touchListener = host.touchListener;

            gesture:
            {
                if (!started)
                {
                    // Before a gesture starts, only ACTION_DOWN begins one. An ACTION_UP just
                    // clears state, and other actions are ignored but still reported as handled.
                    if (action != MotionEvent.ACTION_DOWN)
                    {
                        if (action == MotionEvent.ACTION_UP)
                            reset();
                    } else
                    {
                        if (lastEvent != null) lastEvent.recycle();
                        // lastEvent must be set before startGesture, which reads the tracked
                        // pointer from it. Here both events are the same, so the start offset
                        // equals the current offset.
                        this.lastEvent = MotionEvent.obtain(event);
                        pointerId = event.getPointerId(event.getActionIndex());

                        startGesture(target, event);
                        // The focus starts at the initial midpoint, and later moves measure
                        // translation from it.
                        host.focusX = centerX;
                        host.focusY = centerY;
                        // The down offset becomes the reference direction for rotation.
                        startVector.set(p);

                        touchListener.hasMoved = false;
                        started = true;
                    }
                    break gesture;
                }

                if (action != MotionEvent.ACTION_DOWN)
                {
                    if (action == MotionEvent.ACTION_UP)
                    {
                        reset();
                        break gesture;
                    }
                    if (action == MotionEvent.ACTION_MOVE)
                    {
                        // Recomputes the offsets for this move against the down reference and
                        // clears the cached lengths.
                        startGesture(target, event);

                        // The scale ratio is the current offset length divided by the down offset
                        // length: a down 50 px from the center moved out to 75 px gives 1.5. A
                        // zero down offset leaves scaleFactor at -1.
                        if (scaleFactor == -1 && getOffsetLength() != 0)
                        {
                            if (startDistance == -1)
                                startDistance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                            scaleFactor = startDistance / getOffsetLength();
                        }

                        float localScale = scaleFactor;
                        // Sign of the scale change: -1 for shrinking, 0 for unchanged, +1 for
                        // growing. A scaleFactor still at -1 counts as shrinking.
                        int rotationDirection = localScale < 1 ? -1 : localScale == 1 ? 0 : +1;

                        // shrinking stops once the view reaches four times the signature padding
                        boolean scalingEnabled;
                        if (rotationDirection < 0)
                        {
                            ReaderPreviewActivity.PreviewHost previewHost = (ReaderPreviewActivity.PreviewHost) touchListener;
                            SignatureImageView view = previewHost.activity.signatureView;
                            // Shrinking is blocked when either the scaled width or the scaled
                            // height is at most four times the padding, with 40 used when there is
                            // no signature view. For example, with padding 20, shrinking stops
                            // once a side reaches 80 px.
                            if (!(target.getScaleX() * target.getWidth() <= (view != null ? view.getDefaultPadding() : 40) * 4))
                            {
                                view = previewHost.activity.signatureView;
                                scalingEnabled = !(target.getScaleY() * target.getHeight() <= (view != null ? view.getDefaultPadding() : 40) * 4);
                            } else
                            {
                                scalingEnabled = false;
                            }
                        } else
                        {
                            scalingEnabled = true;
                        }

                        if (scalingEnabled)
                        {
                            // Touch modes 100 to 103 keep the computed ratio. In other modes the
                            // ratio is kept only when the down and current offsets lie in the same
                            // nonzero quadrant; otherwise it becomes 1.
                            switch (touchListener.touchMode)
                            {
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                                break;
                            default:
                                int lastQuadrant = PageTouchListener.getQuadrant(deltaX, deltaY);
                                int logicalQuadrant = PageTouchListener.getQuadrant(startOffsetX, startOffsetY);
                                if (lastQuadrant != 0 && logicalQuadrant != 0 && lastQuadrant == logicalQuadrant)
                                {
                                    break;
                                }
                                localScale = 1;
                                break;
                            }
                        } else
                        {
                            localScale = 0;
                        }

                        boolean translationEnabled = false;
                        // Translation is off in modes 100, 101 and 102, and on in all other modes,
                        // including 103.
                        switch (touchListener.touchMode)
                        {
                        case 100:
                        case 101:
                        case 102:
                            break;
                        default:
                            translationEnabled = true;
                            break;
                        }

                        int mode = TouchPoint.MODE_NONE;
                        float startX = startVector.x;
                        float startY = startVector.y;
                        float startLength = (float) Math.sqrt(startY * startY + startX * startX);
                        // Normalizes the host's reference vector in place. After the first move it
                        // already has length 1, so repeating the division leaves it unchanged.
                        startVector.x /= startLength;
                        startVector.y /= startLength;
                        float localDeltaX = p.x;
                        float localDeltaY = p.y;
                        float currentLength = (float) Math.sqrt(localDeltaY * localDeltaY + localDeltaX * localDeltaX);
                        // The current offset in point is normalized in place before its angle is
                        // taken.
                        float normalizedX = p.x /= currentLength;
                        // angle between the start and current vectors, radians to degrees
                        float rotationDegrees = (float) ((Math.atan2(p.y /= currentLength, normalizedX)
                                - Math.atan2(startVector.y, startVector.x)) * 57.29577951308232);
                        // Translation is how far the midpoint has moved since the down. A finger
                        // moving 20 px right shifts the midpoint, and so the translation, by 10
                        // px.
                        float translationX = translationEnabled ? centerX - host.focusX : 0;
                        float translationY = translationEnabled ? centerY - host.focusY : 0;
                        float minScaleRatio = touchListener.minScaleRatio;
                        float maxScaleRatio = touchListener.maxScaleRatio;

                        // Any nonzero scale direction marks the touch as moved and notifies the
                        // activity, even when the ratio was later replaced by 1 or scaling was
                        // blocked.
                        if (rotationDirection != 0)
                        {
                            touchListener.hasMoved = true;
                            ReaderPreviewActivity.PreviewHost previewHost = (ReaderPreviewActivity.PreviewHost) touchListener;
                            ExecutorService executorService = ReaderPreviewActivity.backgroundExecutor;
                            previewHost.activity.onSignatureTransform();
                        }

                        // A detached view is left untouched.
                        if (target.getParent() == null)
                        {
                            break gesture;
                        }

                        float newScale = target.getScaleX();
                        float rotation = target.getRotation();
                        if (scalingEnabled)
                        {
                            // The new scale is the current scale times the ratio, clamped to the
                            // listener's limits. Scale 1.0 times ratio 1.5 with a maximum of 1.2
                            // gives 1.2.
                            newScale = (float) Math.max(minScaleRatio, Math.min((double) maxScaleRatio, (double) (target.getScaleX() * localScale)));
                        }

                        // In mode 103 the angle is added to the view's current rotation and the
                        // result is also stored on the listener.
                        if (touchListener.touchMode == 103)
                        {
                            float newRotation = target.getRotation() + rotationDegrees;
                            touchListener.rotation = newRotation;
                            if (newRotation != 0)
                            {
                                // Snapping tests the magnitude modulo 360, so 2.5, -2 and 361 all
                                // snap to 0, while 358 does not.
                                double absRotation = Math.abs((double) newRotation);
                                double fullTurn = 360;
                                // snap to an upright position within 3 degrees
                                if (absRotation % fullTurn < 3.0)
                                {
                                    // The snap callback fires only when the view is currently
                                    // rotated and the new angle's magnitude modulo 360 is above 1.
                                    // For example, 2.5 fires it, while 0.5 snaps silently.
                                    if (target.getRotation() != 0 && Math.abs((double) touchListener.rotation) % fullTurn > 1.0)
                                    {
                                        PageTouchListener.onRotationSnapped(target);
                                    }
                                    touchListener.rotation = 0;
                                    rotation = 0;
                                } else
                                {
                                    rotation = touchListener.rotation;
                                }
                            } else
                            {
                                rotation = touchListener.rotation;
                            }
                        }

                        // Scale and rotation are applied only when there is no translation or the
                        // mode is 103; otherwise this move only translates.
                        if (translationX == 0 && translationY == 0 || touchListener.touchMode == 103)
                        {
                            // If the new transform would leave the bounds, the rotation is kept,
                            // the scale is replaced by the listener's fitted value and the view is
                            // pulled back inside.
                            if (touchListener.isOutOfBounds(target, newScale, rotation))
                            {
                                target.setRotation(rotation);
                                float fittedScale = touchListener.fitScale(target, newScale);
                                target.setScaleX(fittedScale);
                                target.setScaleY(fittedScale);
                                touchListener.keepInBounds(target);
                                break gesture;
                            }
                            target.setScaleX(newScale);
                            target.setScaleY(newScale);
                            target.setRotation(rotation);
                            break gesture;
                        }

                        touchListener.translate(target, translationX, translationY);
                        break gesture;
                    }
                    // Other actions, such as pointer changes, end here as handled; only
                    // ACTION_CANCEL falls through to finish the transform.
                    if (action != MotionEvent.ACTION_CANCEL)
                    {
                        break gesture;
                    }
                }

                // Reached only by ACTION_CANCEL while a gesture is running: the signature view
                // finalizes its transform, the listener goes idle and state is cleared.
                if (target instanceof SignatureImageView)
                    ((SignatureImageView) target).finishTransform();
                touchListener.onIdle();
                reset();
            }

            // handled is true whenever the gesture was not cancelled on entry, including the very
            // event that sets cancelled.
            handled = true;
        }

        return handled;
    }

    // ==========================================================================================

    public final void reset()
    {
        // Recycles the owned event copies back to the MotionEvent pool. They are then nulled, so a
        // later reset or startGesture does not recycle them a second time.
        if (lastEvent != null)
        {
            lastEvent.recycle();
            lastEvent = null;
        }
        if (downEvent != null)
        {
            downEvent.recycle();
            downEvent = null;
        }
        started = false;
        pointerId = -1;
        cancelled = false;
    }

    // ==========================================================================================

    public final void startGesture(View target, MotionEvent event)
    {
        MotionEvent initialEvent, lastEvent;
        int initialCursorIndex, currentCursorIndex;
        float globalCenterX, globalCenterY, initialCursorX, initialCursorY, customCenterX, customCenterY, cursorX, cursorY, localOffsetX, localOffsetY;

        try {
            // The previous copy is recycled before the new copy is obtained.
            if ((initialEvent = this.downEvent) != null)
              initialEvent.recycle();

            this.downEvent = MotionEvent.obtain( event );
            // Clearing the cached values forces getOffsetLength and the scale ratio to be
            // recomputed for this event.
            this.startDistance = -1;
            this.initialLength = -1;
            this.scaleFactor = -1;
            point.set( 0, 0);

            lastEvent = this.lastEvent;

            // The tracked pointer is looked up in both the down copy and the current event.
            // findPointerIndex returns -1 when the pointer is absent, which also leads to
            // cancellation.
            initialCursorIndex = lastEvent.findPointerIndex( pointerId );
            currentCursorIndex = event.findPointerIndex( pointerId );

            // only single-pointer gestures are handled
            if ( (initialCursorIndex != 0) || (currentCursorIndex != 0) ) {

                cancelled = true;
                return;
            }

            // globalCenter and customCenter are both the view's center in its own coordinates.
            globalCenterX = target.getWidth() / 2f;
            globalCenterY = target.getHeight() / 2f;
            initialCursorX = lastEvent.getX( initialCursorIndex );
            initialCursorY = lastEvent.getY( initialCursorIndex );
            customCenterX = target.getWidth() / 2f ;
            customCenterY = target.getHeight() / 2f ;
            cursorX = event.getX( currentCursorIndex ) ;
            cursorY = event.getY( currentCursorIndex ) ;
            localOffsetX = cursorX - customCenterX;
            localOffsetY = cursorY - customCenterY;

            point.set( localOffsetX, localOffsetY);

            // The start offset comes from the down copy, and the current offset from the event.
            startOffsetX = initialCursorX - globalCenterX ;
            startOffsetY = initialCursorY - globalCenterY ;
            deltaX = localOffsetX;
            deltaY = localOffsetY;
            // For example, a 200 px wide view with the finger at x = 160 has an offset of 60 and a
            // midpoint of 130.
            this.centerX = localOffsetX * 0.5f + customCenterX;
            this.centerY = localOffsetY * 0.5f + customCenterY;
            event.getEventTime();
            lastEvent.getEventTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
