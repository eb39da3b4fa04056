/*
 * An editable crop window drawn over a letterboxed bitmap. Each draw and each touch call
 * layoutImage to get the current scale and on-screen image rect, and map between screen and bitmap
 * pixels with it, so a resized view needs no extra handling. A gesture picks its mode on
 * ACTION_DOWN (edge flags or MOVE), each move applies clamped deltas to crop, and UP or CANCEL
 * clears the mode, which also hides an ON_TOUCH grid.
 */
package logo.maker.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A bitmap scaled to fit under a crop window kept in the bitmap's own pixel coordinates. */
public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /**
     * Edge flags are bits so a corner combines two: the bottom-right corner is RIGHT|BOTTOM = 12.
     * MOVE never mixes with them.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lines;
    private final Paint shade = new Paint();
    /**
     * The bitmap's rect on screen, rewritten by each layoutImage call.
     */
    private final RectF image = new RectF();
    /**
     * A screen-space copy of crop, reused by onDraw so drawing allocates no RectF.
     */
    private final RectF window = new RectF();
    /**
     * Held in bitmap pixels; the screen rect is always derived from this.
     */
    private final RectF crop = new RectF();
    /**
     * Touch reach around an edge, in screen pixels (24dp); touch handling divides it by the scale
     * to get bitmap pixels.
     */
    private final float handle;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean showOverlay = true;
    private boolean resizable = true;
    /**
     * 0 means no gesture in progress; otherwise edge flags or MOVE.
     */
    private int mode;
    /**
     * The previous touch point in bitmap pixels; moves are applied as the difference from it.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        handle = 24 * dp;
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.rgb(33, 150, 243));
        border.setStrokeWidth(2 * dp);
        lines = new Paint(border);
        lines.setAlpha(0xAA);
        lines.setStrokeWidth(dp);
        shade.setColor(0x99000000);
    }

    /** With {@code whole} false the window starts centred at 80% of each side. */
    public void setImageBitmap(Bitmap bitmap, boolean whole) {
        this.bitmap = bitmap;
        // Example: a 600x160 bitmap with whole false is inset by 60 and 16, which gives (60, 16,
        // 540, 144).
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (!whole) {
            crop.inset(crop.width() / 10, crop.height() / 10);
        }
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setShowOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
        invalidate();
    }

    public void setResizable(boolean resizable) {
        // Affects only the next ACTION_DOWN, so nothing needs redrawing.
        this.resizable = resizable;
    }

    public RectF getCropRect() {
        // A copy, so callers can't change the window without going through a redraw.
        return new RectF(crop);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        // Rounds to whole pixels, then clips to the bitmap; a window with no overlap gives null
        // instead of an invalid createBitmap call.
        crop.round(r);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private float layoutImage() {
        // Uses the smaller scale so the whole bitmap fits. A 1080x1920 view with a 600x160 bitmap
        // gives s = min(1.8, 12) = 1.8, an image 1080x288 in size and a top offset of (1920 - 288)
        // / 2 = 816.
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        image.set(0, 0, bitmap.getWidth() * s, bitmap.getHeight() * s);
        image.offset((getWidth() - image.width()) / 2, (getHeight() - image.height()) / 2);
        return s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = layoutImage();
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);
        RectF r = window;
        // Maps bitmap coordinates to screen: scale by s, then shift by the image's offset.
        r.set(crop.left * s + image.left, crop.top * s + image.top, crop.right * s + image.left,
                crop.bottom * s + image.top);
        if (showOverlay) {
            // Four bands (above, below, left, right of the window) shade the picture outside it
            // without overlapping.
            canvas.drawRect(image.left, image.top, image.right, r.top, shade);
            canvas.drawRect(image.left, r.bottom, image.right, image.bottom, shade);
            canvas.drawRect(image.left, r.top, r.left, r.bottom, shade);
            canvas.drawRect(r.right, r.top, image.right, r.bottom, shade);
        }
        // && binds tighter than ||, so the grid shows when ON, or when ON_TOUCH and a drag is in
        // progress.
        if (guidelines == Guidelines.ON || guidelines == Guidelines.ON_TOUCH && mode != 0) {
            for (int i = 1; i < 3; i++) {
                // Lines at one and two thirds of the window's width and height make a
                // rule-of-thirds grid.
                float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, lines);
                canvas.drawLine(r.left, y, r.right, y, lines);
            }
        }
        canvas.drawRect(r, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero-sized view would make the scale 0, and the divisions below would then produce
        // infinities.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float s = layoutImage();
        // Screen point and handle reach converted to bitmap pixels, so drag works in the same
        // space as crop.
        float x = (event.getX() - image.left) / s, y = (event.getY() - image.top) / s, t = handle / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Edges are tried first so a touch near the border resizes; a touch inside but
                // away from the edges moves the window.
                mode = resizable ? edges(x, y, t) : 0;
                if (mode == 0 && crop.contains(x, y)) {
                    mode = MOVE;
                }
                if (mode == 0) {
                    // Returning false on ACTION_DOWN means this view gets no more events from that
                    // gesture, so a touch outside the window does nothing.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous event, not from ACTION_DOWN, because
                // lastX and lastY are updated after every event.
                drag(x - lastX, y - lastY, t);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private int edges(float x, float y, float t) {
        // A touch outside the window grown by t on every side grabs no edge.
        if (x < crop.left - t || x > crop.right + t || y < crop.top - t || y > crop.bottom + t) {
            return 0;
        }
        int m = 0;
        float l = Math.abs(x - crop.left), r = Math.abs(x - crop.right);
        float u = Math.abs(y - crop.top), b = Math.abs(y - crop.bottom);
        // Only the nearer edge of each pair can be picked, so a window thinner than 2t still
        // resolves to a single side per axis.
        if (Math.min(l, r) < t) {
            m |= l < r ? LEFT : RIGHT;
        }
        if (Math.min(u, b) < t) {
            m |= u < b ? TOP : BOTTOM;
        }
        return m;
    }

    private void drag(float dx, float dy, float t) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (mode == MOVE) {
            // Clamping the offset keeps the whole window inside the bitmap. With crop spanning 60
            // to 540 in a 600-wide bitmap, dx = 200 becomes clamp(200, -60, 60) = 60.
            crop.offset(clamp(dx, -crop.left, w - crop.right), clamp(dy, -crop.top, h - crop.bottom));
            return;
        }
        // The minimum size is the handle reach, but at most half the bitmap's shorter side, so the
        // window can always reach that size.
        float min = Math.min(t, Math.min(w, h) / 2);
        if ((mode & LEFT) != 0) {
            // Each dragged edge stays between the bitmap's border and the opposite edge less min,
            // so the window can't flip or collapse.
            crop.left = clamp(crop.left + dx, 0, crop.right - min);
        }
        if ((mode & RIGHT) != 0) {
            crop.right = clamp(crop.right + dx, crop.left + min, w);
        }
        if ((mode & TOP) != 0) {
            crop.top = clamp(crop.top + dy, 0, crop.bottom - min);
        }
        if ((mode & BOTTOM) != 0) {
            crop.bottom = clamp(crop.bottom + dy, crop.top + min, h);
        }
    }

    private static float clamp(float v, float lo, float hi) {
        // When lo exceeds hi this returns lo.
        return Math.max(lo, Math.min(v, hi));
    }
}
