package com.example.asp_win_6.imagecutout.CutPhoto.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PasteActivity;
import com.example.asp_win_6.imagecutout.R;

/**
 * A text box on the editor canvas (a child of the editor's txt_stkr_rel). It draws its TextInfo:
 * the text in the chosen asset font, sized to fill the box, with colour and opacity, a shadow
 * (colour, blur, opacity, offset), a background colour or tiled "btxt<n>" texture with its own
 * opacity, letter and line spacing, bold/italic/underline/capitals, alignment and an optional
 * curve. When selected it shows a border and three handles: delete (top left), rotate (top right)
 * and scale (bottom right). Dragging the box moves it; every gesture, a double tap and a delete
 * are reported to the TouchEventListener. A touched box comes to the front, so the editors'
 * "topmost child" is the text last touched.
 */
public class AutofitTextRel extends RelativeLayout {

    /** What the editors hear from a text box. */
    public interface TouchEventListener {
        void onDelete();

        void onDoubleTap();

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    private static final int HANDLE_DP = 28;
    private static final int MIN_SIZE_DP = 60;

    private Context context;
    private TouchEventListener listener;
    private TextInfo textInfo = new TextInfo();

    private TextBody textBody;
    private View border;
    private TextView deleteHandle;
    private TextView rotateHandle;
    private TextView scaleHandle;
    private boolean isBorderVisible = false;
    private int handleSize;

    private String text = "";
    private String fontName = "";
    private Typeface typeface = Typeface.DEFAULT;
    private int textColor = Color.BLACK;
    private int textAlpha = 100;
    private int shadowColor = Color.BLACK;
    private int shadowProg = 0;
    private int shadowOpacity = 255;
    private int leftRightShadow = 0;
    private int topBottomShadow = 0;
    private int bgColor = 0;
    private int bgAlpha = 255;
    private String bgDrawable = "0";
    private Bitmap bgTexture;
    private float letterSpacing = 0;
    private float lineSpacing = 0;
    private boolean isBold, isItalic, isUnderline, isCapital;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    /** The curve: the number of degrees of a circle the text is bent around; 0 is straight, a
     *  negative value bends the other way. Taken from the host editor's mRadius by setDrawParams. */
    private int mRadius = 0;

    private GestureDetector gestureDetector;
    private float startRawX, startRawY, startX, startY, startRotation, startAngle, startDistance;
    private int startWidth, startHeight;

    public AutofitTextRel(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        handleSize = (int) (HANDLE_DP * density);

        textBody = new TextBody(context);
        textBody.setId(R.id.text_body);
        LayoutParams bodyParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bodyParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(textBody, bodyParams);

        border = new View(context);
        border.setId(R.id.text_border);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        frame.setStroke((int) (2 * density), getResources().getColor(R.color.text_border));
        border.setBackground(frame);
        addView(border, new LayoutParams(bodyParams));

        deleteHandle = makeHandle(R.id.text_delete, R.string.text_handle_delete, R.color.text_handle_delete,
                ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        rotateHandle = makeHandle(R.id.text_rotate, R.string.text_handle_rotate, R.color.text_handle_rotate,
                ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        scaleHandle = makeHandle(R.id.text_scale, R.string.text_handle_scale, R.color.text_handle_scale,
                ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });

        textBody.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        bringToFront();
                        startRawX = event.getRawX();
                        startRawY = event.getRawY();
                        startX = getX();
                        startY = getY();
                        if (listener != null) {
                            listener.onTouchDown(AutofitTextRel.this);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setX(startX + event.getRawX() - startRawX);
                        setY(startY + event.getRawY() - startRawY);
                        if (listener != null) {
                            listener.onTouchMove(AutofitTextRel.this);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (listener != null) {
                            listener.onTouchUp(AutofitTextRel.this);
                        }
                        break;
                }
                return true;
            }
        });
        // A click that does not come from a finger (accessibility, a test driver) selects the box
        // the way a tap does.
        textBody.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                bringToFront();
                if (listener != null) {
                    listener.onTouchDown(AutofitTextRel.this);
                    listener.onTouchUp(AutofitTextRel.this);
                }
            }
        });

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(AutofitTextRel.this);
                }
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });

        rotateHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float[] center = centerOnScreen();
                float angle = (float) Math.toDegrees(Math.atan2(event.getRawY() - center[1],
                        event.getRawX() - center[0]));
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        bringToFront();
                        startRotation = getRotation();
                        startAngle = angle;
                        if (listener != null) {
                            listener.onRotateDown(AutofitTextRel.this);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setRotation((startRotation + angle - startAngle) % 360);
                        if (listener != null) {
                            listener.onRotateMove(AutofitTextRel.this);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (listener != null) {
                            listener.onRotateUp(AutofitTextRel.this);
                        }
                        break;
                }
                return true;
            }
        });

        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                float[] center = centerOnScreen();
                float distance = (float) Math.hypot(event.getRawX() - center[0], event.getRawY() - center[1]);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        bringToFront();
                        startDistance = Math.max(distance, 1);
                        startWidth = getWidth();
                        startHeight = getHeight();
                        if (listener != null) {
                            listener.onScaleDown(AutofitTextRel.this);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float scale = distance / startDistance;
                        int minSize = (int) (MIN_SIZE_DP * getResources().getDisplayMetrics().density);
                        int width = Math.max(minSize, (int) (startWidth * scale));
                        int height = Math.max(minSize, (int) (startHeight * scale));
                        // The box grows and shrinks about its centre.
                        float centerX = getX() + getWidth() / 2f;
                        float centerY = getY() + getHeight() / 2f;
                        setSize(width, height);
                        setX(centerX - width / 2f);
                        setY(centerY - height / 2f);
                        if (listener != null) {
                            listener.onScaleMove(AutofitTextRel.this);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (listener != null) {
                            listener.onScaleUp(AutofitTextRel.this);
                        }
                        break;
                }
                return true;
            }
        });

        setBorderVisibility(false);
    }

    private TextView makeHandle(int id, int label, int color, int horizontalRule, int verticalRule) {
        TextView handle = new TextView(context);
        handle.setId(id);
        handle.setText(label);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        handle.setTypeface(Typeface.DEFAULT_BOLD);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getResources().getColor(color));
        handle.setBackground(circle);
        LayoutParams params = new LayoutParams(handleSize, handleSize);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        addView(handle, params);
        return handle;
    }

    /** The box's centre in screen coordinates; rotation turns the box about this point. */
    private float[] centerOnScreen() {
        int[] parentOnScreen = new int[2];
        ((View) getParent()).getLocationOnScreen(parentOnScreen);
        return new float[]{parentOnScreen[0] + getX() + getWidth() / 2f,
                parentOnScreen[1] + getY() + getHeight() / 2f};
    }

    private void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        isBorderVisible = visible;
        int visibility = visible ? View.VISIBLE : View.GONE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        rotateHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    public boolean getBorderVisibility() {
        return isBorderVisible;
    }

    /**
     * Shows the given text item: position, size and rotation of the box and all the text values.
     * The item is copied, so two boxes never share one TextInfo. The second argument is false at
     * every call site and changes nothing.
     */
    public void setTextInfo(TextInfo info, boolean isDefault) {
        textInfo = new TextInfo();
        textInfo.setTEMPLATE_ID(info.getTEMPLATE_ID());
        textInfo.setORDER(info.getORDER());
        textInfo.setTYPE(info.getTYPE());
        textInfo.setFIELD_TWO(info.getFIELD_TWO());

        setSize(info.getWIDTH(), info.getHEIGHT());
        setX(info.getPOS_X());
        setY(info.getPOS_Y());
        setRotation(info.getROTATION());

        text = info.getTEXT() == null ? "" : info.getTEXT();
        setTextFont(info.getFONT_NAME());
        textColor = info.getTEXT_COLOR();
        textAlpha = info.getTEXT_ALPHA();
        shadowColor = info.getSHADOW_COLOR();
        shadowProg = info.getSHADOW_PROG();
        bgAlpha = info.getBG_ALPHA();
        bgColor = info.getBG_COLOR();
        bgDrawable = "0";
        bgTexture = null;
        if (info.getBG_DRAWABLE() != null && !info.getBG_DRAWABLE().equals("0")) {
            setBgDrawable(info.getBG_DRAWABLE());
        }
        textBody.invalidate();
    }

    /** The current state of the box as a text item (the same object each time). */
    public TextInfo getTextInfo() {
        textInfo.setPOS_X(getX());
        textInfo.setPOS_Y(getY());
        textInfo.setWIDTH(getLayoutParams() != null ? getLayoutParams().width : getWidth());
        textInfo.setHEIGHT(getLayoutParams() != null ? getLayoutParams().height : getHeight());
        textInfo.setROTATION(getRotation());
        textInfo.setTEXT(text);
        textInfo.setFONT_NAME(fontName);
        textInfo.setTEXT_COLOR(textColor);
        textInfo.setTEXT_ALPHA(textAlpha);
        textInfo.setSHADOW_COLOR(shadowColor);
        textInfo.setSHADOW_PROG(shadowProg);
        textInfo.setBG_COLOR(bgColor);
        textInfo.setBG_DRAWABLE(bgDrawable);
        textInfo.setBG_ALPHA(bgAlpha);
        return textInfo;
    }

    /** Rescales position and size, e.g. when a saved template is shown on a different canvas. */
    public void optimize(float wr, float hr) {
        ViewGroup.LayoutParams params = getLayoutParams();
        int width = params != null ? params.width : getWidth();
        int height = params != null ? params.height : getHeight();
        setSize((int) (width * wr), (int) (height * hr));
        setX(getX() * wr);
        setY(getY() * hr);
    }

    // ---- text ----

    /** Loads the font from the given asset path; an empty name means the default font. */
    public void setTextFont(String fontName) {
        this.fontName = fontName == null ? "" : fontName;
        typeface = Typeface.DEFAULT;
        if (this.fontName.length() > 0) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), this.fontName);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        textBody.invalidate();
    }

    public String getFontName() {
        return fontName;
    }

    public void setTextColor(int color) {
        textColor = color;
        textBody.invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    /** Opacity of the text, 0-100. */
    public void setTextAlpha(int alpha) {
        textAlpha = alpha;
        textBody.invalidate();
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    // ---- shadow ----

    public void setTextShadowColor(int color) {
        shadowColor = color;
        textBody.invalidate();
    }

    public int getTextShadowColor() {
        return shadowColor;
    }

    /** Blur of the shadow in px; 0 with no offset means no shadow. */
    public void setTextShadowProg(int prog) {
        shadowProg = prog;
        textBody.invalidate();
    }

    public int getTextShadowProg() {
        return shadowProg;
    }

    /** Opacity of the shadow, 0-255. */
    public void setTextShadowOpacity(int opacity) {
        shadowOpacity = opacity;
        textBody.invalidate();
    }

    /** Horizontal offset of the shadow in px (negative: to the left). */
    public void setLeftRightShadow(int offset) {
        leftRightShadow = offset;
        textBody.invalidate();
    }

    /** Vertical offset of the shadow in px (negative: upwards). */
    public void setTopBottomShadow(int offset) {
        topBottomShadow = offset;
        textBody.invalidate();
    }

    // ---- background ----

    /** A background colour replaces the texture; 0 means none. */
    public void setBgColor(int color) {
        bgColor = color;
        bgDrawable = "0";
        bgTexture = null;
        textBody.invalidate();
    }

    public int getBgColor() {
        return bgColor;
    }

    /** Opacity of the background colour or texture, 0-255. */
    public void setBgAlpha(int alpha) {
        bgAlpha = alpha;
        textBody.invalidate();
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    /** Tiles the drawable of that name ("btxt<n>") behind the text, in place of a colour. */
    public void setBgDrawable(String name) {
        bgDrawable = name;
        bgColor = 0;
        int resId = getResources().getIdentifier(name, "drawable", context.getPackageName());
        bgTexture = resId == 0 ? null : BitmapFactory.decodeResource(getResources(), resId);
        textBody.invalidate();
    }

    /** "0" when there is no texture, else the texture's drawable name. */
    public String getBgDrawable() {
        return bgDrawable;
    }

    // ---- style ----

    /** Each style call switches its style on, or off again. */
    public void setBoldFont() {
        isBold = !isBold;
        textBody.invalidate();
    }

    public void setItalicFont() {
        isItalic = !isItalic;
        textBody.invalidate();
    }

    public void setUnderLineFont() {
        isUnderline = !isUnderline;
        textBody.invalidate();
    }

    public void setCapitalFont() {
        isCapital = !isCapital;
        textBody.invalidate();
    }

    public void setLeftAlignMent() {
        alignment = Layout.Alignment.ALIGN_NORMAL;
        textBody.invalidate();
    }

    public void setCenterAlignMent() {
        alignment = Layout.Alignment.ALIGN_CENTER;
        textBody.invalidate();
    }

    public void setRightAlignMent() {
        alignment = Layout.Alignment.ALIGN_OPPOSITE;
        textBody.invalidate();
    }

    /** Extra space between letters, in tenths of the text size. */
    public void applyLetterSpacing(float spacing) {
        letterSpacing = spacing;
        textBody.invalidate();
    }

    /** Extra space between lines, in dp. */
    public void applyLineSpacing(float spacing) {
        lineSpacing = spacing;
        textBody.invalidate();
    }

    /** Takes the curve from the host editor's mRadius and redraws. */
    public void setDrawParams() {
        if (context instanceof PasteActivity) {
            mRadius = PasteActivity.mRadius;
        } else if (context instanceof PhotoCutPasteTempActivity) {
            mRadius = PhotoCutPasteTempActivity.mRadius;
        }
        textBody.invalidate();
    }

    // ---- nudges (the editors' arrow buttons) ----

    private float step() {
        return getResources().getDisplayMetrics().density;
    }

    public void incrX() {
        setX(getX() + step());
    }

    public void decX() {
        setX(getX() - step());
    }

    public void incrY() {
        setY(getY() + step());
    }

    public void decY() {
        setY(getY() - step());
    }

    /** Draws the background and the text, fitted to the box. */
    private class TextBody extends View {

        private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path curve = new Path();

        TextBody(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            if (width <= 0 || height <= 0) {
                return;
            }
            drawBackground(canvas, width, height);

            String shown = isCapital ? text.toUpperCase() : text;
            if (shown.length() == 0) {
                return;
            }
            setUpPaint();
            // The text keeps a small margin inside the box.
            int pad = (int) (4 * getResources().getDisplayMetrics().density);
            if (width <= 2 * pad || height <= 2 * pad) {
                return;
            }
            canvas.save();
            canvas.translate(pad, pad);
            if (mRadius == 0) {
                drawStraight(canvas, shown, width - 2 * pad, height - 2 * pad);
            } else {
                drawCurved(canvas, shown.replace("\n", " "), width - 2 * pad, height - 2 * pad);
            }
            canvas.restore();
        }

        private void drawBackground(Canvas canvas, int width, int height) {
            if (bgTexture != null) {
                bgPaint.setShader(new BitmapShader(bgTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                bgPaint.setColor(Color.BLACK);
                bgPaint.setAlpha(bgAlpha);
            } else if (bgColor != 0) {
                bgPaint.setShader(null);
                bgPaint.setColor(bgColor);
                bgPaint.setAlpha(Color.alpha(bgColor) * bgAlpha / 255);
            } else {
                return;
            }
            canvas.drawRect(0, 0, width, height, bgPaint);
        }

        private void setUpPaint() {
            paint.setTypeface(typeface);
            paint.setColor(textColor);
            paint.setAlpha(Color.alpha(textColor) * Math.max(0, Math.min(100, textAlpha)) / 100);
            paint.setFakeBoldText(isBold);
            paint.setTextSkewX(isItalic ? -0.25f : 0f);
            paint.setUnderlineText(isUnderline);
            paint.setLetterSpacing(letterSpacing / 10f);
            if (shadowProg > 0 || leftRightShadow != 0 || topBottomShadow != 0) {
                int color = Color.argb(Math.max(0, Math.min(255, shadowOpacity)), Color.red(shadowColor),
                        Color.green(shadowColor), Color.blue(shadowColor));
                paint.setShadowLayer(Math.max(shadowProg, 1), leftRightShadow, topBottomShadow, color);
            } else {
                paint.clearShadowLayer();
            }
        }

        private StaticLayout layoutAt(String shown, float size, int width) {
            paint.setTextSize(size);
            float extra = lineSpacing * getResources().getDisplayMetrics().density;
            return new StaticLayout(shown, paint, width, alignment, 1f, extra, false);
        }

        /** The largest size at which every word fits the width and all lines fit the height. */
        private void drawStraight(Canvas canvas, String shown, int width, int height) {
            paint.setTextSize(100);
            float widestWord = 1;
            for (String word : shown.split("\\s+")) {
                widestWord = Math.max(widestWord, paint.measureText(word));
            }
            float high = Math.max(1, 100 * width / widestWord);
            float low = 1;
            if (layoutAt(shown, high, width).getHeight() <= height) {
                low = high;
            } else {
                while (high - low > 0.5f) {
                    float mid = (low + high) / 2;
                    if (layoutAt(shown, mid, width).getHeight() <= height) {
                        low = mid;
                    } else {
                        high = mid;
                    }
                }
            }
            StaticLayout layout = layoutAt(shown, low, width);
            canvas.save();
            canvas.translate(0, (height - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        /**
         * The text runs along an arc of |mRadius| degrees: over the top of a circle when mRadius is
         * positive, along the bottom when negative. Every length scales with the text size, so the
         * size that fits the box follows from the arc's extent at size 100.
         */
        private void drawCurved(Canvas canvas, String shown, int width, int height) {
            double sweep = Math.toRadians(Math.min(360, Math.abs(mRadius)));
            paint.setTextSize(100);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float textLength = Math.max(1, paint.measureText(shown));
            double radius = textLength / sweep;
            double outer = radius + (mRadius > 0 ? -metrics.ascent : metrics.descent);
            double inner = Math.max(0, radius - (mRadius > 0 ? metrics.descent : -metrics.ascent));
            double half = sweep / 2;
            double arcWidth = 2 * outer * Math.sin(Math.min(half, Math.PI / 2));
            double arcHeight = outer - (Math.cos(half) >= 0 ? inner : outer) * Math.cos(half);
            float scale = (float) Math.min(width / arcWidth, height / arcHeight);

            paint.setTextSize(100 * scale);
            float r = (float) (radius * scale);
            float cx = width / 2f;
            float cy;
            float startAngle;
            float sweepAngle = (float) Math.toDegrees(sweep);
            if (mRadius > 0) {
                // Centre below the text; left to right over the top of the circle.
                cy = (float) ((height - arcHeight * scale) / 2 + outer * scale);
                startAngle = 270 - sweepAngle / 2;
            } else {
                // Centre above the text; left to right along the bottom of the circle.
                cy = (float) ((height + arcHeight * scale) / 2 - outer * scale);
                startAngle = 90 + sweepAngle / 2;
                sweepAngle = -sweepAngle;
            }
            curve.reset();
            curve.addArc(new RectF(cx - r, cy - r, cx + r, cy + r), startAngle, sweepAngle);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawTextOnPath(shown, curve, 0, 0, paint);
        }
    }
}
