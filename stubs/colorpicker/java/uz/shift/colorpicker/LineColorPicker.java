/*
 * Stand-in for the LineColorPicker library (uz.shift.colorpicker), which Maven Central does not
 * serve. It is not the library's code: it holds only the members the app calls, written from
 * those calls.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal row of equal colour cells. The selected cell is outlined. A touch that ends on a
 * cell other than the selected one selects that cell and tells the listener its colour.
 * setSelectedColor selects without telling the listener (the app calls it from its own colour
 * handlers). A colour that is not in the row is still remembered and returned by getColor, with
 * no cell outlined.
 */
public class LineColorPicker extends View {

    private int[] colors = new int[0];
    private int selectedColor;
    private int selectedIndex = -1;
    private OnColorChangedListener onColorChanged;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineColorPicker(Context context) {
        super(context);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        selectedIndex = indexOf(selectedColor);
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        selectedIndex = indexOf(color);
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        onColorChanged = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.length == 0) {
            return;
        }
        float cell = (float) getWidth() / colors.length;
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * cell, 0, (i + 1) * cell, height, paint);
        }
        if (selectedIndex >= 0) {
            float stroke = Math.max(2f, Math.min(cell, height) / 10f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.WHITE);
            float half = stroke / 2;
            canvas.drawRect(selectedIndex * cell + half, half,
                    (selectedIndex + 1) * cell - half, height - half, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        int index = (int) (event.getX() * colors.length / getWidth());
        index = Math.max(0, Math.min(colors.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                if (index != selectedIndex) {
                    setSelectedColor(colors[index]);
                    if (onColorChanged != null) {
                        onColorChanged.onColorChanged(selectedColor);
                    }
                }
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int indexOf(int color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                return i;
            }
        }
        return -1;
    }
}
