/*
 * Stand-in for the LineColorPicker library (uz.shift.colorpicker), which Maven Central does not
 * serve. It is not the library's code: it holds only the members the app calls, written from
 * those calls.
 */
package uz.shift.colorpicker;

/** Told the colour the user picked on a LineColorPicker. */
public interface OnColorChangedListener {

    void onColorChanged(int c);
}
