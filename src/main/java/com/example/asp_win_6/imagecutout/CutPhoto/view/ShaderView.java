package com.example.asp_win_6.imagecutout.CutPhoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.example.asp_win_6.imagecutout.CutPhoto.activity.PhotoCutEraseActivity;

/**
 * The loupe of the erase screen. While a finger edits the DrawingView, it shows the image around
 * the point being edited, twice as large as on screen, in a circle in the top left corner (the
 * top right one while the finger is under the loupe). Erased parts show the erase screen's
 * circle background (PhotoCutEraseActivity.bgCircleBit). The centre marks the brush, or a cross
 * in the other modes. It takes no touches.
 */
public class ShaderView extends View {

    private static final float ZOOM = 2f;

    private Bitmap source;
    private float srcX, srcY, viewScale, brushRadius;
    private boolean square;
    private float fingerX, fingerY;
    private boolean shown;

    private final Matrix matrix = new Matrix();
    private final Path clip = new Path();
    private final RectF circleRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];

    public ShaderView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(2);
        cursorPaint.setColor(Color.RED);
    }

    /**
     * @param source      the image being edited
     * @param srcX        point being edited, in pixels of source
     * @param srcY        point being edited, in pixels of source
     * @param viewScale   screen pixels per source pixel in the DrawingView
     * @param brushRadius brush radius in screen pixels, 0 for none
     * @param square      whether the brush is square
     * @param rawX        the finger on the screen
     * @param rawY        the finger on the screen
     */
    public void updateShaderView(Bitmap source, float srcX, float srcY, float viewScale, float brushRadius,
                                 boolean square, float rawX, float rawY) {
        this.source = source;
        this.srcX = srcX;
        this.srcY = srcY;
        this.viewScale = viewScale;
        this.brushRadius = brushRadius;
        this.square = square;
        getLocationOnScreen(location);
        fingerX = rawX - location[0];
        fingerY = rawY - location[1];
        shown = true;
        invalidate();
    }

    public void hideShaderView() {
        shown = false;
        source = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown || source == null) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 6f;
        float margin = r / 4f;
        float cx = margin + r;
        float cy = margin + r;
        if (fingerX < cx + r + margin && fingerY < cy + r + margin) {
            cx = getWidth() - margin - r;
        }
        circleRect.set(cx - r, cy - r, cx + r, cy + r);

        canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawColor(Color.DKGRAY);
        if (PhotoCutEraseActivity.bgCircleBit != null) {
            canvas.drawBitmap(PhotoCutEraseActivity.bgCircleBit, null, circleRect, bitmapPaint);
        }
        float k = viewScale * ZOOM;
        matrix.reset();
        matrix.postScale(k, k);
        matrix.postTranslate(cx - srcX * k, cy - srcY * k);
        canvas.drawBitmap(source, matrix, bitmapPaint);
        canvas.restore();

        canvas.drawCircle(cx, cy, r, borderPaint);
        if (brushRadius > 0) {
            float b = brushRadius * ZOOM;
            if (square) {
                canvas.drawRect(cx - b, cy - b, cx + b, cy + b, cursorPaint);
            } else {
                canvas.drawCircle(cx, cy, b, cursorPaint);
            }
        } else {
            canvas.drawLine(cx - r / 5f, cy, cx + r / 5f, cy, cursorPaint);
            canvas.drawLine(cx, cy - r / 5f, cx, cy + r / 5f, cursorPaint);
        }
    }
}
