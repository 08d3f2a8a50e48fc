/*
 * Robolectric tests for how the editor's background is chosen and changed, checked by the centre
 * pixel and size of the background ImageView's bitmap. Before each test a LocalServer serves the
 * files under stubs/server/example on the port taken from Constants.SERVER, and the sticker folder
 * is recorded in preferences. The shared static lists of categories and photos are also cleared
 * before each test, because screens fill them and the assertions count their entries. editor()
 * sets the two static bitmaps the editor reads and launches it with the extras the template screen
 * uses. Each test then goes through a background source: catalogue items and device photos, photo
 * search with download, or picker, filters, colour, brightness, overlay and blur.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.PhotoCutDownloadTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.BackgroundInternalFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.CatListPasteBackAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Configure;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.utils.Constants;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The editor's backgrounds (online categories, photo search, device photos, picker, colour) and the
 * effects on them (preset filters, brightness, overlay, blur), against the server stand-in's example data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorBackgroundsTest {

    /**
     * The colour the editor opens with. Finding it still in the middle of the background shows the
     * background was not replaced.
     */
    private static final int START = 0xFF3C78D8;

    private com.sun.net.httpserver.HttpServer server;
    private File stickers;

    @Before
    public void serveExampleData() throws Exception {
        Screens.enableClicks();
        // replaceAll with the greedy ".*:" keeps only what follows the last colon of
        // Constants.SERVER, the port, so the app's requests reach this server.
        server = LocalServer.start(new File("stubs/server/example"), Integer.parseInt(Constants.SERVER.replaceAll(".*:", "")));
        // The sticker folder the splash screen records.
        stickers = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Stickers Maker/sticker");
        // The unsplash download later lands under this folder, which the test checks.
        new Preferenc(Screens.app()).putString(Constants.sdcardPath, stickers.getPath());
        // These statics keep entries from earlier tests. Without clearing, the counts of 3
        // categories and 4 photos would grow from test to test.
        Constants.data.clear();
        ConstantPhotoCutOut.Categorykeyy_paste.clear();
        ConstantPhotoCutOut.CategoryArray_Paste.clear();
    }

    @After
    public void stopServer() {
        // stop(0) returns at once, freeing the port for the next test's server.
        server.stop(0);
    }

    /**
     * A single colour, so the centre pixel stays the same under any resize of the picture.
     */
    private static Bitmap plain(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * PNG is lossless, so the colour decodes exactly as written.
     */
    private static File png(File file, Bitmap bitmap) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The editor as the template screen hands over to it: the chosen background and the cut-out. */
    private static PhotoCutPasteTempActivity editor() throws Exception {
        // Both statics must be set before the activity is built, because the editor shows them as
        // it starts.
        ConstantPhotoCutOut.photocut = plain(400, 300, START);
        Constants.autoditect = plain(200, 200, 0xFFE8A020);
        Intent intent = new Intent(Screens.app(), PhotoCutPasteTempActivity.class)
                .putExtra("isfrompaste", false).putExtra(Constants.IsAddSticker, true)
                .putExtra("ratio", "cropImg").putExtra("loadUserFrame", true);
        PhotoCutPasteTempActivity editor = Robolectric.buildActivity(PhotoCutPasteTempActivity.class, intent).setup().get();
        Screens.pass(1000);
        return editor;
    }

    private static Bitmap background(Activity editor) {
        // Assumes the background view holds a BitmapDrawable; the cast fails otherwise.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.background_img)).getDrawable()).getBitmap();
    }

    private static int middle(Bitmap bitmap) {
        // The centre pixel avoids edge blending, and on a plain picture it is unchanged by
        // scaling.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void onlineCategoryItemAndDevicePhotoBecomeTheBackground() throws Exception {
        // The template screen loads the catalogue (Birthday, Love, Nature) that the editor's tabs show.
        Robolectric.buildActivity(PhotoCutDownloadTempActivity.class).setup();
        for (int i = 0; i < 50 && ConstantPhotoCutOut.Categorykeyy_paste.size() < 3; i++) {
            Screens.pass(100);
        }
        PhotoCutPasteTempActivity editor = editor();
        editor.findViewById(R.id.select_backgnd).performClick();
        Screens.pass(300);
        RecyclerView birthday = null;
        for (Fragment page : editor.getSupportFragmentManager().getFragments()) {
            // The pager keeps several category pages alive, so each page is told apart by its
            // "categorykey" argument.
            if (page instanceof BackgroundInternalFragment && page.getArguments().getString("categorykey").equals("Birthday")) {
                birthday = (RecyclerView) page.getView().findViewById(R.id.recycle_background_internal);
            }
        }
        // Birthday has three items in the example data.
        assertEquals(3, birthday.getAdapter().getItemCount());

        // Nature's 11th item is locked and no ad has loaded (the SDK, which loads none here, is replaced
        // to count the requests): Watch video asks for another.
        ((ViewPager) editor.findViewById(R.id.pager)).setCurrentItem(2);
        Screens.pass(300);
        RecyclerView nature = null;
        for (Fragment page : editor.getSupportFragmentManager().getFragments()) {
            if (page instanceof BackgroundInternalFragment && page.getArguments().getString("categorykey").equals("Nature")) {
                nature = (RecyclerView) page.getView().findViewById(R.id.recycle_background_internal);
            }
        }
        final List<String> loads = new ArrayList<>();
        ((CatListPasteBackAdapter) nature.getAdapter()).rewardedVideoAd = (RewardedVideoAd) Proxy.newProxyInstance(
                RewardedVideoAd.class.getClassLoader(), new Class<?>[]{RewardedVideoAd.class}, (ad, method, args) -> {
                    if (method.getName().equals("loadAd")) {
                        loads.add((String) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // Row 10 is the eleventh item, the locked one.
        Screens.row(nature, 10).findViewById(R.id.rel_lock_paste).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_watchvideo).performClick();
        // Watch video made exactly one load request.
        assertEquals(1, loads.size());

        // Not downloaded yet: the tap downloads it, then it becomes the background (fitted to the screen).
        Screens.row(birthday, 0).findViewById(R.id.img_thumb_paste).performClick();
        Screens.pass(2500);
        // The file name joins the category key and the item name: "Birthday" + "birthday 1.png".
        File file = new File(Configure.GetFileDir(editor), "PhotoCutOutDownload/Birthdaybirthday 1.png");
        assertTrue(file.exists());
        Bitmap item = BitmapFactory.decodeFile(file.getPath());
        // 720 x 1280 is the screen in pixels: 360 x 640 dp at xhdpi's factor of 2.
        assertEquals(720, background(editor).getWidth());
        assertEquals(1280, background(editor).getHeight());
        assertEquals(middle(item), middle(background(editor)));

        // The device's photos: newest first; a tap makes that photo the background.
        Robolectric.setupContentProvider(device.MediaProvider.class, MediaStore.AUTHORITY);
        File photo = png(new File(Environment.getExternalStorageDirectory(), "Pictures/photo.png"), plain(300, 200, Color.MAGENTA));
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        row.put(MediaStore.Images.Media.DATA, photo.getPath());
        row.put(MediaStore.Images.Media.DATE_ADDED, 1);
        editor.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        editor.findViewById(R.id.rel_gallerybackgrounds).performClick();
        Screens.tapRow((RecyclerView) editor.findViewById(R.id.recycler_gallery_paste), 0);
        Screens.pass(500);
        assertEquals(Color.MAGENTA, middle(background(editor)));
        assertEquals(720, background(editor).getWidth());
        // The 300 x 200 photo is fitted to the 720 width: 200 x 720 / 300 = 480 rows.
        assertEquals(480, background(editor).getHeight());
    }

    @Test
    public void photoSearchListsTheServersMatchesAndADownloadedOneBecomesTheBackground() throws Exception {
        PhotoCutPasteTempActivity editor = editor();
        editor.findViewById(R.id.select_backgnd).performClick();
        editor.findViewById(R.id.rel_unsplashbackgrounds).performClick();
        Screens.pass(1500);
        // The opening feed holds four photos in the example data.
        assertEquals(4, Constants.data.size());

        EditText search = (EditText) editor.findViewById(R.id.etInputText);
        search.setText("sea");
        // Sends the keyboard's search action, as pressing its search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.pass(1500);
        // The two matches come back in the server's order.
        assertEquals(2, Constants.data.size());
        assertEquals("sea_sunset", Constants.data.get(0).getId());
        assertEquals("sea_waves", Constants.data.get(1).getId());

        // A photo not downloaded yet does nothing when tapped; its download button fetches it into unsplash/.
        View cell = editor.findViewById(R.id.frameunsplash).findViewById(R.id.main);
        cell.performClick();
        Screens.pass(300);
        // The background is still START, so a tap on a photo that is not downloaded yet changed
        // nothing.
        assertEquals(START, middle(background(editor)));
        cell.findViewById(R.id.imgDownload).performClick();
        Screens.pass(1500);
        // Saved under the sticker folder's unsplash directory, named by the photo's id with no
        // extension.
        File file = new File(stickers, "unsplash/sea_sunset");
        assertTrue(file.exists());
        // Once the file exists, the download button is hidden.
        assertEquals(View.GONE, cell.findViewById(R.id.imgDownload).getVisibility());

        cell.performClick();
        Screens.pass(1000);
        assertEquals(middle(BitmapFactory.decodeFile(file.getPath())), middle(background(editor)));
        assertEquals(720, background(editor).getWidth());

        // Clear goes back to the feed.
        editor.findViewById(R.id.imgClearText).performClick();
        // Clearing restores the feed without waiting.
        assertEquals(4, Constants.data.size());
    }

    @Test
    public void filterAndBrightnessChangeThePickedOrColouredBackgroundsPixels() throws Exception {
        PhotoCutPasteTempActivity editor = editor();
        editor.findViewById(R.id.select_backgnd).performClick();

        // A picture from the picker (request 909) becomes the background.
        editor.findViewById(R.id.btnImgBackground).performClick();
        // The picker is started for a result with request code 909. The result is fed back by hand
        // with receiveResult as a file URI.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(909, pick.requestCode);
        File picked = png(new File(Environment.getExternalStorageDirectory(), "Pictures/picked.png"), plain(90, 160, 0xFF27AE60));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Screens.pass(300);
        assertEquals(0xFF27AE60, middle(background(editor)));

        // A preset filter on the background filters that picture, not the one the editor opened with.
        editor.findViewById(R.id.add_effects_new).performClick();
        editor.findViewById(R.id.rel_effect_background).performClick();
        editor.findViewById(R.id.rel_background_overlay_foreground).performClick();
        RecyclerView filters = (RecyclerView) editor.findViewById(R.id.thumbnails);
        Screens.row(filters, 0).performClick();
        Filter first = FilterPack.getFilterPack(editor).get(0);
        // The expected pixel is the first preset filter applied to a new bitmap of the picked
        // colour, so the check fails if the opening START picture had been filtered.
        assertEquals(middle(first.processFilter(plain(90, 160, 0xFF27AE60))), middle(background(editor)));

        // A colour: brightness previews on it, and closing the bar puts the plain colour back.
        editor.findViewById(R.id.btnColorBackgroundPic).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.pass(300);
        int colour = middle(background(editor));
        assertEquals(0x41, Color.red(colour), 2);
        assertEquals(0xB6, Color.blue(colour), 2);
        editor.findViewById(R.id.rel_background_brightness_foreground).performClick();
        ((SeekBar) editor.findViewById(R.id.seekbar_brightness)).setProgress(150);
        int brighter = middle(background(editor));
        assertEquals(Math.min(255, Color.blue(colour) + 50), Color.blue(brighter), 2);
        assertEquals(Color.red(colour) + 50, Color.red(brighter), 2);
        editor.findViewById(R.id.rel_brightness_close).performClick();
        // Closing the bar brings back the exact colour from before the brightness preview.
        assertEquals(colour, middle(background(editor)));

        // Overlay 3 over the picture at the starting opacity, and the blur layer's strength.
        editor.findViewById(R.id.select_effect).performClick();
        // Row 2 is the third overlay, drawable o3.
        Screens.tapRow((RecyclerView) editor.findViewById(R.id.overlay_recylr), 2);
        ImageView overlay = (ImageView) editor.findViewById(R.id.trans_img);
        Bitmap o3 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.o3);
        assertEquals(middle(o3), middle(((BitmapDrawable) overlay.getDrawable()).getBitmap()));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lay_filter).getVisibility());
        // The overlay starts at alpha 80 of 255.
        assertEquals(80, overlay.getImageAlpha());
        ImageView blur = (ImageView) editor.findViewById(R.id.background_blur);
        // The blur layer stays hidden until a strength is set.
        assertFalse(blur.getVisibility() == View.VISIBLE);
        ((SeekBar) editor.findViewById(R.id.seek_blur)).setProgress(200);
        assertEquals(View.VISIBLE, blur.getVisibility());
        // The blur strength becomes the image alpha, 200 here.
        assertEquals(200, blur.getImageAlpha());
    }
}
