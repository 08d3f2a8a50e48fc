/*
 * Keeps the sticker's box in its own fields posX, posY, width and height, and after each change
 * copies them into RelativeLayout.LayoutParams size and margins through applyLayout; rotation is
 * held by the View itself. The body and the rotate and resize handles each record a start state on
 * ACTION_DOWN and compute every ACTION_MOVE from it before calling the listener. Opacity, hue and
 * tint are folded into one Paint by updatePaint, which onDraw uses to fit the bitmap inside the
 * border. getComponentInfo writes the live state back into the object given to setComponentInfo,
 * so that call must come first.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.R;

import java.io.File;

/**
 * A sticker on the editor canvas (a child of txt_stkr_rel). It draws one image, taken from its
 * ComponentInfo (the bitmap, else the drawable named RES_ID, else the file STKR_PATH), fitted
 * into its box with the sticker's opacity, hue and colour. The box sits at POS_X/POS_Y with
 * WIDTH x HEIGHT and ROTATION. Dragging the box moves it; when the border is shown, three
 * handles appear: delete (top left), rotate (top right) and resize (bottom right). Every gesture
 * is reported to the TouchEventListener; a double tap asks the listener to edit the image.
 */
public class ResizableStickerView extends FrameLayout {

    /**
     * Callbacks of a sticker. Both editors implement this together with
     * AutofitTextRel.TouchEventListener, which declares the same set.
     */
    public interface TouchEventListener {
        /** The sticker removed itself from its parent (delete handle). */
        void onDelete();

        /** The sticker was double-tapped: edit this image (null uri for an in-memory bitmap). */
        void onEdit(View view, Uri uri);

        /**
         * Each of Rotate, Scale and Touch comes as a Down, Move, Up triple, from the rotate
         * handle, the resize handle and the body respectively. Up is also sent on ACTION_CANCEL,
         * and each Move arrives after the new angle, size or position has been applied.
         */
        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);

        /** Double tap on a text (AutofitTextRel); a sticker reports its double tap as onEdit. */
        void onDoubleTap();
    }

    private Context context;
    private ComponentInfo componentInfo;
    private Bitmap mainBitmap;
    private TouchEventListener listener;

    private TextView deleteHandle;
    private TextView rotateHandle;
    private TextView scaleHandle;
    /**
     * Side of each square handle in px; it also sets the border inset (half of it on each side)
     * and, tripled, the smallest side a resize may reach.
     */
    private int handleSize;
    private int minSize;
    private int step;
    private boolean isBorderVisible = false;

    private float posX;
    private float posY;
    private int width;
    private int height;

    private int alphaProg = 255;
    private int hueProg = 0;
    /**
     * Zero means no tint; any other value makes updatePaint replace the image colours with it.
     */
    private int color = 0;
    private String colorType;

    /**
     * Both stay 0 until optimizeScreen is called, and scaleTo applies no upper bound while either
     * is 0.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * Both stay 0 until setMainLayoutWH is called, and keepInside leaves the position alone while
     * either is 0.
     */
    private int mainLayoutWidth;
    private int mainLayoutHeight;

    private Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF innerRect = new RectF();
    private RectF imageRect = new RectF();
    private GestureDetector gestureDetector;

    /**
     * Screen coordinates of the previous drag event; each move adds only the change since then, so
     * the box keeps its offset from the finger instead of jumping to it.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Box centre in screen coordinates, fixed when a handle is pressed. Distance and angle of the
     * raw touch points are measured from it, which is why raw rather than view-local coordinates
     * are used.
     */
    private float centerX;
    private float centerY;
    private float startDistance;
    private int startWidth;
    private int startHeight;
    private float startAngle;
    private float startRotation;

    public ResizableStickerView(Context context) {
        super(context);
        this.context = context;
        // A FrameLayout, as a ViewGroup, skips onDraw by default; without this line the image and
        // the border would not be painted.
        setWillNotDraw(false);

        handleSize = getResources().getDimensionPixelSize(R.dimen.sticker_handle_size);
        // For example, a 30 px handle gives a 90 px minimum side, so the three corner handles
        // never overlap on a shrunk box.
        minSize = handleSize * 3;
        step = ImageUtils.dpToPx(context, 2);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
        borderPaint.setColor(getResources().getColor(R.color.sticker_border));

        deleteHandle = addHandle(R.id.sticker_delete, R.drawable.sticker_handle_delete, R.string.sticker_label_delete, Gravity.TOP | Gravity.LEFT);
        rotateHandle = addHandle(R.id.sticker_rotate, R.drawable.sticker_handle_rotate, R.string.sticker_label_rotate, Gravity.TOP | Gravity.RIGHT);
        scaleHandle = addHandle(R.id.sticker_scale, R.drawable.sticker_handle_scale, R.string.sticker_label_scale, Gravity.BOTTOM | Gravity.RIGHT);

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ResizableStickerView.this);
                // The sticker is removed before the callback, so the listener already sees it gone
                // from its parent.
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });

        rotateHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getParent().requestDisallowInterceptTouchEvent(true);
                        findCenterOnScreen();
                        startAngle = angle(event.getRawX(), event.getRawY());
                        startRotation = getRotation();
                        if (listener != null) {
                            listener.onRotateDown(ResizableStickerView.this);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Rotation follows the change of the finger's angle around the centre.
                        // Example: startRotation 30, finger pressed right of the centre (0), then
                        // moved straight below it (90), gives 120. Crossing the left side makes
                        // atan2 jump by 360, which looks the same.
                        setRotation(startRotation + angle(event.getRawX(), event.getRawY()) - startAngle);
                        if (listener != null) {
                            listener.onRotateMove(ResizableStickerView.this);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (listener != null) {
                            listener.onRotateUp(ResizableStickerView.this);
                        }
                        return true;
                }
                return false;
            }
        });

        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getParent().requestDisallowInterceptTouchEvent(true);
                        findCenterOnScreen();
                        startDistance = distance(event.getRawX(), event.getRawY());
                        // Both sides are captured so that every move scales from the size at press
                        // time, not from the result of the last move.
                        startWidth = width;
                        startHeight = height;
                        if (listener != null) {
                            listener.onScaleDown(ResizableStickerView.this);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Example: pressed 100 px from the centre and now 150 px away gives 1.5,
                        // so a 200 x 100 start box becomes 300 x 150 around the same centre.
                        scaleTo(distance(event.getRawX(), event.getRawY()) / startDistance);
                        if (listener != null) {
                            listener.onScaleMove(ResizableStickerView.this);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (listener != null) {
                            listener.onScaleUp(ResizableStickerView.this);
                        }
                        return true;
                }
                return false;
            }
        });

        // Fed every body event from onTouchEvent before the drag handling, so a double tap also
        // produces touch down and up callbacks around onEdit.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onEdit(ResizableStickerView.this, getImageUri());
                }
                return true;
            }
        });

        setBorderVisibility(false);
    }

    /**
     * Handles are children of the sticker, placed in a corner by FrameLayout gravity, so they move
     * and rotate together with the box.
     */
    private TextView addHandle(int id, int background, int label, int gravity) {
        TextView handle = new TextView(context);
        handle.setId(id);
        handle.setBackgroundResource(background);
        handle.setText(label);
        handle.setTextColor(Color.WHITE);
        handle.setTextSize(11);
        handle.setGravity(Gravity.CENTER);
        addView(handle, new LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    // ----------------------------------------------------------------------------------------
    // State

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    /** Takes position, size, rotation, image and colouring from the info. */
    public void setComponentInfo(ComponentInfo componentInfo) {
        this.componentInfo = componentInfo;
        posX = componentInfo.getPOS_X();
        posY = componentInfo.getPOS_Y();
        width = componentInfo.getWIDTH();
        height = componentInfo.getHEIGHT();
        setRotation(componentInfo.getROTATION());
        colorType = componentInfo.getCOLORTYPE();
        alphaProg = componentInfo.getSTC_OPACITY();
        hueProg = componentInfo.getSTC_HUE();
        color = componentInfo.getSTC_COLOR();
        // The paint is rebuilt before layout and redraw, so the new colouring shows on the first
        // frame.
        mainBitmap = loadImage(componentInfo);
        updatePaint();
        applyLayout();
        invalidate();
    }

    /**
     * For the cut-out, which comes as a bitmap only: like setComponentInfo, then the box takes
     * the shape of the cut-out inside the given size, around the same centre, so the border and
     * handles sit close to the cut-out.
     */
    public void setCutComponentInfo(ComponentInfo componentInfo) {
        setComponentInfo(componentInfo);
        if (mainBitmap != null) {
            // Example: a 400 x 400 box with 40 px handles leaves 360 x 360 inside. A 200 x 100
            // cut-out gets scale min(1.8, 3.6) = 1.8, so the box becomes 400 x 220 and posY moves
            // down by 90 to keep the centre.
            float cx = posX + width / 2f;
            float cy = posY + height / 2f;
            float innerW = width - handleSize;
            float innerH = height - handleSize;
            float scale = Math.min(innerW / mainBitmap.getWidth(), innerH / mainBitmap.getHeight());
            width = (int) (mainBitmap.getWidth() * scale) + handleSize;
            height = (int) (mainBitmap.getHeight() * scale) + handleSize;
            posX = cx - width / 2f;
            posY = cy - height / 2f;
            applyLayout();
        }
    }

    /** The info with the sticker's current position, size, rotation, image and colouring. */
    public ComponentInfo getComponentInfo() {
        // Mutates and returns the stored info rather than a copy, so the caller shares that object
        // with the sticker.
        componentInfo.setPOS_X(posX);
        componentInfo.setPOS_Y(posY);
        componentInfo.setWIDTH(width);
        componentInfo.setHEIGHT(height);
        componentInfo.setROTATION(getRotation());
        componentInfo.setSTC_OPACITY(alphaProg);
        componentInfo.setSTC_HUE(hueProg);
        componentInfo.setSTC_COLOR(color);
        // From here on the info holds the decoded image, so a later setComponentInfo with it takes
        // the bitmap first and skips RES_ID and STKR_PATH.
        componentInfo.setBITMAP(mainBitmap);
        return componentInfo;
    }

    /**
     * Sources are tried in order: bitmap, then the drawable named RES_ID, then the file STKR_PATH,
     * skipping null or empty names. A null result means nothing to draw, and onDraw then shows
     * only the border.
     */
    private Bitmap loadImage(ComponentInfo info) {
        if (info.getBITMAP() != null) {
            return info.getBITMAP();
        }
        if (info.getRES_ID() != null && !info.getRES_ID().equals("")) {
            int id = getResources().getIdentifier(info.getRES_ID(), "drawable", context.getPackageName());
            return BitmapFactory.decodeResource(getResources(), id);
        }
        if (info.getSTKR_PATH() != null && !info.getSTKR_PATH().equals("")) {
            return BitmapFactory.decodeFile(info.getSTKR_PATH());
        }
        return null;
    }

    /**
     * Checks the file path before the resource name, the reverse of loadImage, and builds an
     * android.resource URI from the drawable name.
     */
    private Uri getImageUri() {
        if (componentInfo.getSTKR_PATH() != null && !componentInfo.getSTKR_PATH().equals("")) {
            return Uri.fromFile(new File(componentInfo.getSTKR_PATH()));
        }
        if (componentInfo.getRES_ID() != null && !componentInfo.getRES_ID().equals("")) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + componentInfo.getRES_ID());
        }
        return null;
    }

    /** Screen size; the sticker is never resized beyond it. */
    public void optimizeScreen(float screenWidth, float screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /** Size of the main layout; the sticker's centre is kept inside it when it moves. */
    public void setMainLayoutWH(int width, int height) {
        this.mainLayoutWidth = width;
        this.mainLayoutHeight = height;
    }

    /** Scales the stored position and size by wr (x, width) and hr (y, height). */
    public void optimize(float wr, float hr) {
        // Example: wr 0.5 turns posX 200 and width 301 into 100 and 150, the size truncated to
        // int; rotation and colouring are left as they are.
        posX = posX * wr;
        posY = posY * hr;
        width = (int) (width * wr);
        height = (int) (height * hr);
        applyLayout();
    }

    public void setBorderVisibility(boolean visible) {
        isBorderVisible = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        deleteHandle.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return isBorderVisible;
    }

    public Bitmap getMainImageBitmap() {
        return mainBitmap;
    }

    /** Replaces the shown bitmap and redraws. */
    public void setMainImageBitmap(Bitmap bitmap) {
        mainBitmap = bitmap;
        // postInvalidate may be called off the UI thread. The box keeps its size, and the new
        // bitmap is fitted into it at draw time.
        postInvalidate();
    }

    /** Opacity 0-255. */
    public void setAlphaProg(int alphaProg) {
        this.alphaProg = alphaProg;
        updatePaint();
        postInvalidate();
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    /** Hue shift in degrees (0 = none). */
    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
        updatePaint();
        invalidate();
    }

    public int getHueProg() {
        return hueProg;
    }

    /** Tint colour for the image (0 = none). */
    public void setColor(int color) {
        this.color = color;
        updatePaint();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /** "colored" or "white" (only white stickers offer the colour row). */
    public String getColorType() {
        return colorType;
    }

    // ----------------------------------------------------------------------------------------
    // Nudges (arrow buttons)

    public void incrX() {
        posX = posX + step;
        keepInside();
        applyLayout();
    }

    public void decX() {
        posX = posX - step;
        keepInside();
        applyLayout();
    }

    public void incrY() {
        posY = posY + step;
        keepInside();
        applyLayout();
    }

    public void decY() {
        posY = posY - step;
        keepInside();
        applyLayout();
    }

    // ----------------------------------------------------------------------------------------
    // Layout and drawing

    private void applyLayout() {
        // Margins are truncated to int while posX and posY stay float, so fractional drag deltas
        // still add up; negative margins let the box reach past the top or left edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = (int) posX;
        params.topMargin = (int) posY;
        setLayoutParams(params);
    }

    private void keepInside() {
        // Clamps the centre, not the edges, so up to half of the box may lie outside. Example: a
        // layout 1000 wide, width 200 and posX 950 give a centre of 1050, clamped to 1000, so posX
        // becomes 900.
        if (mainLayoutWidth > 0 && mainLayoutHeight > 0) {
            float cx = Math.max(0, Math.min(mainLayoutWidth, posX + width / 2f));
            float cy = Math.max(0, Math.min(mainLayoutHeight, posY + height / 2f));
            posX = cx - width / 2f;
            posY = cy - height / 2f;
        }
    }

    private void scaleTo(float scale) {
        if (screenWidth > 0 && screenHeight > 0) {
            // The cap keeps the box no larger than the screen on either side.
            scale = Math.min(scale, Math.min(screenWidth / startWidth, screenHeight / startHeight));
        }
        // The floor comes after the cap and wins if they conflict. Example: minSize 90 with a 300
        // x 150 start box gives max(0.3, 0.6) = 0.6, so the box never shrinks below 180 x 90; one
        // factor for both sides keeps the aspect ratio.
        scale = Math.max(scale, Math.max((float) minSize / startWidth, (float) minSize / startHeight));
        float cx = posX + width / 2f;
        float cy = posY + height / 2f;
        width = (int) (startWidth * scale);
        height = (int) (startHeight * scale);
        posX = cx - width / 2f;
        posY = cy - height / 2f;
        applyLayout();
    }

    private void findCenterOnScreen() {
        int[] location = new int[2];
        ((View) getParent()).getLocationOnScreen(location);
        centerX = location[0] + posX + width / 2f;
        centerY = location[1] + posY + height / 2f;
    }

    private float distance(float rawX, float rawY) {
        return (float) Math.hypot(rawX - centerX, rawY - centerY);
    }

    private float angle(float rawX, float rawY) {
        // Degrees between -180 and 180; because screen y grows downward, clockwise finger motion
        // gives rising angles, the same direction as View rotation.
        return (float) Math.toDegrees(Math.atan2(rawY - centerY, rawX - centerX));
    }

    /**
     * A tint takes precedence over the plain hue shift, and the alpha applies in every case.
     */
    private void updatePaint() {
        imagePaint.setAlpha(alphaProg);
        if (color != 0) {
            // The hue slider turns the tint colour round the colour wheel.
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Example: pure red (hue 0) with hueProg 120 becomes green; 300 + 120 wraps to 60.
            hsv[0] = (hsv[0] + hueProg) % 360;
            // SRC_IN keeps the bitmap's alpha as the shape and fills it with the tint, so every
            // visible pixel takes the tint colour and the bitmap's own colours are lost.
            imagePaint.setColorFilter(new PorterDuffColorFilter(Color.HSVToColor(Color.alpha(color), hsv), PorterDuff.Mode.SRC_IN));
        } else if (hueProg != 0) {
            imagePaint.setColorFilter(new ColorMatrixColorFilter(hueMatrix(hueProg)));
        } else {
            imagePaint.setColorFilter(null);
        }
    }

    /** Colour matrix that turns every hue by degrees, keeping luminance. */
    private static ColorMatrix hueMatrix(float degrees) {
        // Each row gives a new red, green or blue from the old ones, weighted by luminance, and
        // the alpha row passes alpha through. At 0 degrees cos is 1 and sin is 0, so the matrix
        // reduces to the identity, for example 0.213 + 0.787 = 1 on the diagonal.
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        return new ColorMatrix(new float[]{
                lumR + cos * (1 - lumR) + sin * (-lumR), lumG + cos * (-lumG) + sin * (-lumG), lumB + cos * (-lumB) + sin * (1 - lumB), 0, 0,
                lumR + cos * (-lumR) + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB + cos * (-lumB) + sin * (-0.283f), 0, 0,
                lumR + cos * (-lumR) + sin * (-(1 - lumR)), lumG + cos * (-lumG) + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always the sticker's own size, even where it reaches past the parent's edges.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The border runs through the middle of the handles. Example: a 400 x 220 box with 40 px
        // handles gives innerRect 20..380 by 20..200.
        float inset = handleSize / 2f;
        innerRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (mainBitmap != null) {
            // The whole bitmap is fitted into innerRect and centred, keeping its aspect ratio,
            // with empty bands on the longer side.
            float scale = Math.min(innerRect.width() / mainBitmap.getWidth(), innerRect.height() / mainBitmap.getHeight());
            float w = mainBitmap.getWidth() * scale;
            float h = mainBitmap.getHeight() * scale;
            imageRect.set(innerRect.centerX() - w / 2, innerRect.centerY() - h / 2,
                    innerRect.centerX() + w / 2, innerRect.centerY() + h / 2);
            canvas.drawBitmap(mainBitmap, null, imageRect, imagePaint);
        }
        if (isBorderVisible) {
            canvas.drawRect(innerRect, borderPaint);
        }
    }

    // ----------------------------------------------------------------------------------------
    // Dragging the sticker

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the gesture detector before the drag code, and the method always
        // returns true, so the sticker receives the whole gesture.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                posX = posX + event.getRawX() - lastRawX;
                posY = posY + event.getRawY() - lastRawY;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                keepInside();
                applyLayout();
                if (listener != null) {
                    listener.onTouchMove(this);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                break;
        }
        return true;
    }
}
