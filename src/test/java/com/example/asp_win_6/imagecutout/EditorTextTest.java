/*
 * Robolectric tests that drive the photo editor's text features and check results on the view tree
 * and in rendered pixels. Before each test, openEditor starts a local HTTP server on the port
 * taken from Constants.SERVER, seeds the static bitmaps and flags the editor reads, and launches
 * the editor activity. typeAndDone commits text through the add-text dialog, and texts() gathers
 * the resulting boxes from the canvas. touch taps a colour row or slider at a fraction of its
 * width. drawn and count render a view to ARGB pixels and count exact colour matches, so tests can
 * compare drawings before and after each change.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Text in the editor: the add-text dialog, the text panel's font, colour, shadow and curve, editing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTextTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started in openEditor and stopped in stopServer, so each test gets its own server on the
     * same port.
     */
    private com.sun.net.httpserver.HttpServer server;
    private PhotoCutPasteTempActivity editor;
    private ViewGroup canvas;

    @Before
    public void openEditor() throws Exception {
        Screens.app();
        // The editor's photo tab asks the server for photos when it opens; served (even empty) it
        // answers at once, as a phone's network does.
        server = LocalServer.start(folder.newFolder("data"), Integer.parseInt(Constants.SERVER.replaceAll(".*:", "")));
        // Both fields are static, so they are set here instead of keeping whatever an earlier test
        // left; mRadius is later asserted as the curve value.
        AdData.showrate = 0;
        PhotoCutPasteTempActivity.mRadius = 0;
        // What the background chooser hands over: the tapped photo and the cut-out.
        ConstantPhotoCutOut.photocut = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Filling with an opaque colour gives the editor a non-transparent photo to place.
        ConstantPhotoCutOut.photocut.eraseColor(0xFF3366CC);
        Constants.autoditect = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Constants.autoditect.eraseColor(0xFFEE8800);
        Intent intent = new Intent(Screens.app(), PhotoCutPasteTempActivity.class)
                .putExtra("isfrompaste", false).putExtra(Constants.IsAddSticker, true)
                .putExtra("ratio", "cropImg").putExtra("loadUserFrame", true);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the test reads them.
        editor = Robolectric.buildActivity(PhotoCutPasteTempActivity.class, intent).setup().get();
        Screens.pass(1000);
        // Text boxes are added as children of this container, and texts() scans only its children.
        canvas = (ViewGroup) editor.findViewById(R.id.txt_stkr_rel);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Opens the text dialog with a tap on view id, types text and taps Done; returns the dialog. */
    private Dialog typeAndDone(int id, String text) throws Exception {
        editor.findViewById(id).performClick();
        // getLatestDialog returns the most recently shown dialog, so the click must open a new one
        // or the text goes into an older dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText(text);
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        Screens.pass(300);
        // The dialog is returned even after Done dismisses it, so callers can check isShowing.
        return dialog;
    }

    private List<AutofitTextRel> texts() {
        List<AutofitTextRel> texts = new ArrayList<>();
        // Only AutofitTextRel children are kept, in child order, which the tests treat as the
        // order the boxes were added.
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof AutofitTextRel) {
                texts.add((AutofitTextRel) canvas.getChildAt(i));
            }
        }
        return texts;
    }

    /** A finger down and up on cell x (0..1 of the width) of a colour row or a slider. */
    private void touch(int id, float x) throws Exception {
        View view = editor.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // The tap lands at a fraction of the width on the vertical centre; a 600 px wide row with
        // x 0.8 gives px 480.
        float px = view.getWidth() * x, py = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        // The up event shares the down time and comes 50 ms later, so the pair reads as a tap; the
        // final 0 is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        Screens.pass(100);
    }

    private static int[] drawn(View view) {
        // The view must already be laid out with a non-zero size, or createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Pixels come back row by row, with the bitmap width as stride, so arrays from the same
        // view can be compared element by element.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static int count(int[] pixels, int color) {
        int n = 0;
        for (int p : pixels) {
            // Only exact ARGB matches count, so blended edge pixels are missed; the tests
            // therefore use thresholds such as more than 500.
            n += p == color ? 1 : 0;
        }
        return n;
    }

    @Test
    public void addTextPutsASelectedBoxWithThatTextOnTheCanvas() throws Exception {
        Dialog dialog = typeAndDone(R.id.add_text, "Hello");

        assertFalse(dialog.isShowing());
        assertEquals(1, texts().size());
        AutofitTextRel text = texts().get(0);
        assertEquals("Hello", text.getTextInfo().getTEXT());
        assertTrue(text.getBorderVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_TextMain).getVisibility());
        // A 200dp box in the middle of the canvas, and it shows letters.
        assertEquals(400, text.getWidth());
        // The box centre must be within 1 px of the canvas centre.
        assertEquals(canvas.getWidth() / 2f, text.getX() + text.getWidth() / 2f, 1);
        assertTrue(count(drawn(text), text.getTextColor()) > 500);
    }

    @Test
    public void fontColourShadowAndCurveChangeTheSelectedTextOnly() throws Exception {
        typeAndDone(R.id.add_text, "Other");
        typeAndDone(R.id.add_text, "Hello");
        // Adding the second box selects it and clears the first box's border, as the next line
        // asserts.
        AutofitTextRel other = texts().get(0), text = texts().get(1);
        assertFalse(other.getBorderVisibility());
        // Snapshot of the unselected box, compared pixel for pixel at the end of the test.
        int[] before = drawn(other);

        int[] plain = drawn(text);
        editor.findViewById(R.id.lay_fonts_control).performClick();
        Screens.pass(200);
        ((GridView) editor.findViewById(R.id.font_gridview)).getChildAt(2).performClick();
        assertEquals("fonts/Heavy.ttf", text.getFontName());
        int[] font = drawn(text);
        assertFalse(Arrays.equals(plain, font));

        editor.findViewById(R.id.lay_colors_control).performClick();
        Screens.pass(200);
        touch(R.id.picker, 0.8f);
        int red = text.getTextColor();
        assertEquals(red, ((uz.shift.colorpicker.LineColorPicker) editor.findViewById(R.id.picker)).getColor());
        // The new colour is absent from the earlier drawing, so the count that follows proves the
        // recolouring.
        assertEquals(0, count(font, red));
        int[] coloured = drawn(text);
        assertTrue(count(coloured, red) > 500);

        editor.findViewById(R.id.lay_shadow_control).performClick();
        Screens.pass(200);
        // The shadow colour is picked first; the tab button then shows the slider, and
        // btnShadowRight applies both to the selected box.
        touch(R.id.pickerShadow, 0.3f);
        editor.findViewById(R.id.btnShadowTabChange).performClick();
        Screens.pass(200);
        touch(R.id.seekBar_shadow, 0.5f);
        editor.findViewById(R.id.btnShadowRight).performClick();
        assertEquals(((uz.shift.colorpicker.LineColorPicker) editor.findViewById(R.id.pickerShadow)).getColor(),
                text.getTextShadowColor());
        assertEquals(((SeekBar) editor.findViewById(R.id.seekBar_shadow)).getProgress(), text.getTextShadowProg());
        assertTrue(text.getTextShadowProg() > 0);
        assertFalse(Arrays.equals(coloured, drawn(text)));

        // The curve slider: its middle (360) is straight, a little off it still bends (-8 degrees).
        int[] shadowed = drawn(text);
        ((SeekBar) editor.findViewById(R.id.seekTextCurve)).setProgress(355);
        // mRadius is static on the activity, so it is read from the class rather than from the
        // box.
        assertEquals(-8, PhotoCutPasteTempActivity.mRadius);
        assertFalse(Arrays.equals(shadowed, drawn(text)));

        // The unselected box draws exactly as before, and its font name stays empty.
        assertTrue(Arrays.equals(before, drawn(other)));
        assertEquals("", other.getFontName());
    }

    @Test
    public void editReplacesTheTextAndKeepsItsStyle() throws Exception {
        typeAndDone(R.id.add_text, "Hello");
        AutofitTextRel text = texts().get(0);
        editor.findViewById(R.id.lay_fonts_control).performClick();
        Screens.pass(200);
        ((GridView) editor.findViewById(R.id.font_gridview)).getChildAt(2).performClick();

        // The controls panel is opened first, and its edit button reopens the dialog prefilled
        // with the box's text.
        editor.findViewById(R.id.lay_controls_control).performClick();
        editor.findViewById(R.id.lay_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).getText().toString());
        ((EditText) dialog.findViewById(R.id.auto_fit_edit_text)).setText("Hello again");
        dialog.findViewById(R.id.btnAddTextSDialog).performClick();
        Screens.pass(300);

        assertEquals(1, texts().size());
        // assertSame shows the edit updates the existing box instead of adding a new one.
        assertSame(text, texts().get(0));
        assertEquals("Hello again", text.getTextInfo().getTEXT());
        assertEquals("fonts/Heavy.ttf", text.getFontName());
        assertTrue(text.getBorderVisibility());
    }

    @Test
    public void blankTextIsRefusedAndLinesAreJoined() throws Exception {
        // Whitespace-only input keeps the dialog open, shows a toast and adds no box.
        Dialog dialog = typeAndDone(R.id.add_text, "  \n ");
        assertTrue(dialog.isShowing());
        assertEquals("Please enter text here.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, texts().size());
        dialog.findViewById(R.id.btnCancelDialog).performClick();
        assertFalse(dialog.isShowing());

        typeAndDone(R.id.add_text, "two\nlines");
        // A newline in the typed text becomes a single space in the stored text.
        assertEquals("two lines", texts().get(0).getTextInfo().getTEXT());
    }
}
