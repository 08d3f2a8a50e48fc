package com.example.asp_win_6.imagecutout.CutPhoto.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.asp_win_6.imagecutout.CutPhoto.view.ShaderView;

import java.util.ArrayList;

/**
 * The canvas of the erase screen. It shows the image centred and fitted in the view, with real
 * transparency where it has been erased (the screen's background shows through), and edits it
 * by touch according to the mode set with setMODE:
 * <ul>
 * <li>0 smooth: the image is only shown; the screen smooths it through setImageBitmap.</li>
 * <li>1 erase: the finger erases a round (or, with enableRectBrush(true), square) brush of the
 * set radius, drawn at the set offset above the finger.</li>
 * <li>2 auto select: a tap erases the connected area whose colour is within the threshold of the
 * tapped colour; updateThreshHold redoes the last such tap with the current threshold.</li>
 * <li>3 extract: the finger (at the set offset) draws a loop; on release the outside of the loop
 * is erased, or its inside after enableInsideCut(true).</li>
 * <li>5 bottom view: the image is drawn faded and touches are not taken.</li>
 * </ul>
 * Touches are taken only after enableTouchClear(true). Each change (and each setImageBitmap) is
 * recorded, so undoChange and redoChange step through them; the first image cannot be undone.
 */
public class DrawingView extends View {

    private static final int MODE_SMOOTH = 0;
    private static final int MODE_ERASE = 1;
    private static final int MODE_AUTO = 2;
    private static final int MODE_EXTRACT = 3;
    private static final int MODE_BOTTOM = 5;

    private static final int ACTION_IMAGE = 0;
    private static final int ACTION_BRUSH = 1;
    private static final int ACTION_AUTO = 2;
    private static final int ACTION_EXTRACT = 3;

    /**
     * One recorded change. Points are in pixels of the image the change was made on.
     */
    private static class Action {
        int kind;
        Bitmap image;
        ArrayList<PointF> points = new ArrayList<>();
        float strokeWidth;
        boolean rect;
        boolean inside;
        int x, y, threshold;

        Action(int kind) {
            this.kind = kind;
        }
    }

    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final ArrayList<Action> undoList = new ArrayList<>();
    private final ArrayList<Action> redoList = new ArrayList<>();
    private Action current;

    private int mode = MODE_ERASE;
    private boolean touchClear = true;
    private int radius = 28;
    private int offset = 0;
    private int threshold = 30;
    private boolean rectBrush = false;
    private boolean insideCut = false;
    private ShaderView shaderView;

    // What is shown while a finger is down, in view coordinates.
    private boolean touching;
    private float cursorX, cursorY, fingerX, fingerY;
    private final Path loopPath = new Path();

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint fadedPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dst = new RectF();

    public DrawingView(Context context) {
        super(context);
        init();
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        fadedPaint.setAlpha(90);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4);
        outlinePaint.setColor(Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(Color.WHITE);
    }

    public void setShaderView(ShaderView shaderView) {
        this.shaderView = shaderView;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        endGesture();
    }

    public void enableTouchClear(boolean touchClear) {
        this.touchClear = touchClear;
        endGesture();
    }

    /**
     * Brush radius in view pixels.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Distance in view pixels from the finger up to the point that erases or draws the loop
     * (negative: below the finger).
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Largest difference of each colour channel from the tapped colour that auto select still
     * erases.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Redoes the last change with the current threshold when it was an auto select tap.
     */
    public void updateThreshHold() {
        if (undoList.isEmpty()) {
            return;
        }
        Action last = undoList.get(undoList.size() - 1);
        if (last.kind == ACTION_AUTO) {
            last.threshold = threshold;
            rebuild();
        }
    }

    public boolean isRectBrushEnable() {
        return rectBrush;
    }

    public void enableRectBrush(boolean rectBrush) {
        this.rectBrush = rectBrush;
    }

    public void enableInsideCut(boolean insideCut) {
        this.insideCut = insideCut;
    }

    /**
     * Shows this image (any size; it is fitted to the view) and records it as a change; the
     * given bitmap itself is never modified. null clears the view and its history.
     */
    public void setImageBitmap(Bitmap image) {
        endGesture();
        if (image == null) {
            undoList.clear();
            redoList.clear();
            bitmap = null;
            bitmapCanvas = null;
            invalidate();
            return;
        }
        Action action = new Action(ACTION_IMAGE);
        action.image = image;
        undoList.add(action);
        redoList.clear();
        startFrom(image);
        invalidate();
    }

    /**
     * A copy of the edited image at its own size; erased pixels are transparent.
     */
    public Bitmap getFinalBitmap() {
        if (bitmap == null) {
            return null;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        copy.setHasAlpha(true);
        return copy;
    }

    public void undoChange() {
        if (undoList.size() > 1) {
            redoList.add(undoList.remove(undoList.size() - 1));
            rebuild();
        }
    }

    public void redoChange() {
        if (redoList.isEmpty()) {
            return;
        }
        Action action = redoList.remove(redoList.size() - 1);
        undoList.add(action);
        if (action.kind == ACTION_IMAGE) {
            rebuild();
        } else {
            apply(action);
            invalidate();
        }
    }

    private void startFrom(Bitmap image) {
        bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        // A decoded JPEG is marked opaque; erased pixels must be drawn as transparent.
        bitmap.setHasAlpha(true);
        bitmapCanvas = new Canvas(bitmap);
    }

    /**
     * Rebuilds the image from the last recorded image and the changes made after it.
     */
    private void rebuild() {
        int start = undoList.size() - 1;
        while (start > 0 && undoList.get(start).kind != ACTION_IMAGE) {
            start--;
        }
        startFrom(undoList.get(start).image);
        for (int i = start + 1; i < undoList.size(); i++) {
            apply(undoList.get(i));
        }
        invalidate();
    }

    private boolean apply(Action action) {
        switch (action.kind) {
            case ACTION_BRUSH:
                drawBrush(action, 0);
                return true;
            case ACTION_AUTO:
                return autoErase(action.x, action.y, action.threshold);
            case ACTION_EXTRACT:
                cutLoop(action);
                return true;
        }
        return false;
    }

    private Paint erasePaint(float strokeWidth, boolean rect) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(rect ? Paint.Cap.SQUARE : Paint.Cap.ROUND);
        paint.setStrokeJoin(rect ? Paint.Join.MITER : Paint.Join.ROUND);
        return paint;
    }

    /**
     * Erases the brush track from point index from (0: the whole track).
     */
    private void drawBrush(Action action, int from) {
        Paint paint = erasePaint(action.strokeWidth, action.rect);
        ArrayList<PointF> points = action.points;
        if (points.size() == 1) {
            bitmapCanvas.drawPoint(points.get(0).x, points.get(0).y, paint);
            return;
        }
        for (int i = Math.max(1, from); i < points.size(); i++) {
            PointF a = points.get(i - 1);
            PointF b = points.get(i);
            bitmapCanvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }

    private void cutLoop(Action action) {
        Path path = new Path();
        ArrayList<PointF> points = action.points;
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.close();
        if (!action.inside) {
            path.setFillType(Path.FillType.INVERSE_WINDING);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapCanvas.drawPath(path, paint);
    }

    /**
     * Erases the 4-connected area of pixels around (sx, sy) whose red, green and blue each differ
     * from the pixel at (sx, sy) by at most threshold. Erased pixels bound the area. Returns
     * false when nothing is erased.
     */
    private boolean autoErase(int sx, int sy, int threshold) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (sx < 0 || sy < 0 || sx >= w || sy >= h) {
            return false;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int seed = pixels[sy * w + sx];
        if (Color.alpha(seed) == 0) {
            return false;
        }
        int sr = Color.red(seed);
        int sg = Color.green(seed);
        int sb = Color.blue(seed);

        boolean[] visited = new boolean[w * h];
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = sy * w + sx;
        visited[sy * w + sx] = true;
        while (top > 0) {
            int index = stack[--top];
            pixels[index] = Color.TRANSPARENT;
            int x = index % w;
            int y = index / w;
            for (int n = 0; n < 4; n++) {
                int nx = x + (n == 0 ? -1 : n == 1 ? 1 : 0);
                int ny = y + (n == 2 ? -1 : n == 3 ? 1 : 0);
                if (nx < 0 || ny < 0 || nx >= w || ny >= h) {
                    continue;
                }
                int next = ny * w + nx;
                if (visited[next]) {
                    continue;
                }
                int color = pixels[next];
                if (Color.alpha(color) != 0
                        && Math.abs(Color.red(color) - sr) <= threshold
                        && Math.abs(Color.green(color) - sg) <= threshold
                        && Math.abs(Color.blue(color) - sb) <= threshold) {
                    visited[next] = true;
                    stack[top++] = next;
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return true;
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float left(float scale) {
        return (getWidth() - bitmap.getWidth() * scale) / 2f;
    }

    private float top(float scale) {
        return (getHeight() - bitmap.getHeight() * scale) / 2f;
    }

    private void endGesture() {
        if (current != null && current.kind == ACTION_BRUSH) {
            // The pixels are already erased: keep the track as a change.
            undoList.add(current);
            redoList.clear();
        }
        current = null;
        loopPath.reset();
        if (touching && shaderView != null) {
            shaderView.hideShaderView();
        }
        touching = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without a size from the parent the view is as big as its image.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = bitmap != null ? bitmap.getWidth() : 0;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = bitmap != null ? bitmap.getHeight() : 0;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float scale = scale();
        float left = left(scale);
        float top = top(scale);
        dst.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, dst, mode == MODE_BOTTOM ? fadedPaint : bitmapPaint);

        if (!touching) {
            return;
        }
        if (mode == MODE_ERASE) {
            if (cursorX != fingerX || cursorY != fingerY) {
                canvas.drawLine(fingerX, fingerY, cursorX, cursorY, linePaint);
            }
            if (rectBrush) {
                canvas.drawRect(cursorX - radius, cursorY - radius, cursorX + radius, cursorY + radius, outlinePaint);
                canvas.drawRect(cursorX - radius, cursorY - radius, cursorX + radius, cursorY + radius, linePaint);
            } else {
                canvas.drawCircle(cursorX, cursorY, radius, outlinePaint);
                canvas.drawCircle(cursorX, cursorY, radius, linePaint);
            }
        } else if (mode == MODE_EXTRACT) {
            canvas.drawPath(loopPath, outlinePaint);
            canvas.drawPath(loopPath, linePaint);
            canvas.drawCircle(cursorX, cursorY, 6, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchClear || bitmap == null || mode == MODE_SMOOTH || mode == MODE_BOTTOM) {
            return false;
        }
        float scale = scale();
        fingerX = event.getX();
        fingerY = event.getY();
        cursorX = fingerX;
        cursorY = fingerY;
        if (mode == MODE_ERASE || mode == MODE_EXTRACT) {
            cursorY = fingerY - offset;
        }
        float bx = (cursorX - left(scale)) / scale;
        float by = (cursorY - top(scale)) / scale;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (mode == MODE_ERASE) {
                    current = new Action(ACTION_BRUSH);
                    current.strokeWidth = 2 * radius / scale;
                    current.rect = rectBrush;
                    current.points.add(new PointF(bx, by));
                    drawBrush(current, 0);
                } else if (mode == MODE_EXTRACT) {
                    current = new Action(ACTION_EXTRACT);
                    current.points.add(new PointF(bx, by));
                    loopPath.reset();
                    loopPath.moveTo(cursorX, cursorY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.points.add(new PointF(bx, by));
                    if (current.kind == ACTION_BRUSH) {
                        drawBrush(current, current.points.size() - 1);
                    } else {
                        loopPath.lineTo(cursorX, cursorY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_AUTO) {
                    Action action = new Action(ACTION_AUTO);
                    action.x = (int) bx;
                    action.y = (int) by;
                    action.threshold = threshold;
                    if (apply(action)) {
                        undoList.add(action);
                        redoList.clear();
                    }
                } else if (current != null && current.kind == ACTION_EXTRACT) {
                    if (current.points.size() > 2) {
                        current.inside = insideCut;
                        apply(current);
                        undoList.add(current);
                        redoList.clear();
                    }
                    current = null;
                }
                endGesture();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (current != null && current.kind == ACTION_EXTRACT) {
                    current = null;
                }
                endGesture();
                invalidate();
                return true;
        }

        if (touching && shaderView != null) {
            shaderView.updateShaderView(bitmap, bx, by, scale, mode == MODE_ERASE ? radius : 0,
                    mode == MODE_ERASE && rectBrush, event.getRawX(), event.getRawY());
        }
        invalidate();
        return true;
    }
}
