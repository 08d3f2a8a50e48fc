/*
 * Robolectric tests of the saved-work screens. My Collection lists the editor's PNGs from
 * DCIM/<app_name> by size and name. Image creations deletes a cut-out after a yes/no dialog and
 * re-reads its folder. The video preview shares a clip through a chooser or straight to one app.
 * The native screen shows its text. Files are made on the emulated external storage, and the
 * screens are reached by tapping and by following each started activity.
 */
package com.example.asp_win_6.imagecutout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.VideoPreviewActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.mycreationActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.musicadd.ImageCreationActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMyCollection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My creations: the editor's saved images in My Collection, deleting a cut-out in Image creations, the video preview, the native screen. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /**
     * Both creation lists are static and would otherwise keep entries from an earlier test.
     * Screens.app() is called first so the application is set up before any file or screen is
     * touched.
     */
    @Before
    public void emptyLists() {
        Screens.app();
        ImageCreationActivity.imagecreation = new ArrayList<>();
        mycreationActivity.creationArray = new ArrayList<>();
    }

    /** A noisy PNG, so the file is larger than the 1024 bytes the screens ask of an image. */
    private static File png(File folder, String name) throws Exception {
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Random noise does not compress, so a 40 x 40 PNG comes out well above 1024 bytes.
        // Seeding with the name's hash gives the same pixels on every run, and the alpha bits are
        // set so every pixel is opaque.
        Random random = new Random(name.hashCode());
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                bitmap.setPixel(x, y, 0xff000000 | random.nextInt(0xffffff));
            }
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void myCollectionListsTheImagesTheEditorSaved() throws Exception {
        PhotoCutMainActivity home = Robolectric.buildActivity(PhotoCutMainActivity.class).setup().get();
        home.findViewById(R.id.sm_creation).performClick();
        PhotoCutMyCollection none = Screens.startNext(PhotoCutMyCollection.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.novideoimg).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.lstList).getVisibility());

        // Where and how the editors save: DCIM/<app_name>/Photo_<millis>.png. Files of 1024 bytes or
        // less and other types are left out; the newest name comes first.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), home.getString(R.string.app_name));
        File older = png(saved, "Photo_1700000000001.png");
        File newer = png(saved, "Photo_1700000000003.png");
        // Files 002 and notes.txt are the ones meant to be left out. File 002 is exactly 1024
        // bytes, which is not more than the limit. notes.txt is large enough but is not an image.
        Files.write(new File(saved, "Photo_1700000000002.png").toPath(), new byte[1024]);
        Files.write(new File(saved, "notes.txt").toPath(), new byte[2048]);
        // The screen read the empty folder when it opened. Going back and opening it again makes
        // it list the files written since.
        none.findViewById(R.id.btnBack).performClick();
        Screens.startNext(PhotoCutMainActivity.class).findViewById(R.id.sm_creation).performClick();
        PhotoCutMyCollection collection = Screens.startNext(PhotoCutMyCollection.class);

        GridView grid = (GridView) collection.findViewById(R.id.lstList);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, collection.findViewById(R.id.novideoimg).getVisibility());
        // The two noisy PNGs remain. Name 003 sorts before 001, so the newer one is item 0.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer.getPath(), grid.getAdapter().getItem(0));
        assertEquals(older.getPath(), grid.getAdapter().getItem(1));
    }

    /** Lays the screen out as a phone would, then taps the delete button of the row at position. */
    private static Dialog tapDelete(Activity activity, RecyclerView list, int position) {
        // Without a measure and layout the RecyclerView has made no row views, and
        // findViewHolderForAdapterPosition would return null. A 720 x 1280 px window is enough to
        // show both rows.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ic_cree_delete_image).performClick();
        // The delete button is expected to open a confirmation, which is the latest dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deleteInImageCreationsRemovesTheCutOut() throws Exception {
        // Image creations reads the cut-outs from this folder on external storage. The folder name
        // comes from the tempFolder string resource.
        File temp = new File(Environment.getExternalStorageDirectory(), Screens.app().getString(R.string.tempFolder));
        png(temp, "Image-1234.jpg");
        png(temp, "Image-5678.jpg");
        mycreationActivity videos = Robolectric.buildActivity(mycreationActivity.class).setup().get();
        videos.findViewById(R.id.rel_image_tab).performClick();
        // The image tab finishes the videos screen and starts the image creations screen.
        assertTrue(videos.isFinishing());
        ImageCreationActivity images = Screens.startNext(ImageCreationActivity.class);
        RecyclerView list = (RecyclerView) images.findViewById(R.id.rec_creation_images);
        assertEquals(2, list.getAdapter().getItemCount());
        String first = ImageCreationActivity.imagecreation.get(0);

        // No keeps the file; Yes deletes it and the list is read from the folder again.
        Dialog ask = tapDelete(images, list, 0);
        ask.findViewById(R.id.rel_no_callrecord).performClick();
        // No closes the dialog and leaves the file in place.
        assertFalse(ask.isShowing());
        assertTrue(new File(first).exists());
        tapDelete(images, list, 0).findViewById(R.id.rel_yes_callrecord).performClick();
        assertFalse(new File(first).exists());
        assertEquals("Image deleted Successfully", ShadowToast.getTextOfLatestToast());
        // After a delete the list is rebuilt from the folder, so one file is left.
        assertEquals(1, list.getAdapter().getItemCount());

        // A file gone meanwhile: the deletion fails, and the list still follows the folder.
        String second = ImageCreationActivity.imagecreation.get(0);
        ask = tapDelete(images, list, 0);
        // The file is removed after the dialog opens and before Yes is tapped, so the screen's
        // delete fails. Re-reading the folder still empties the list.
        new File(second).delete();
        ask.findViewById(R.id.rel_yes_callrecord).performClick();
        assertEquals("Deletion failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());

        images.findViewById(R.id.rel_videos_tab).performClick();
        // The videos tab is the mirror of the image tab: it finishes this screen and opens the
        // videos screen.
        assertTrue(images.isFinishing());
        Screens.startNext(mycreationActivity.class);
    }

    @Test
    public void videoPreviewSharesItsClipAndBackReturnsToTheCreations() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "VideoCutout/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), "a clip".getBytes());
        Intent intent = new Intent(Screens.app(), VideoPreviewActivity.class)
                .putExtra("videooffline", clip.getPath()).putExtra("isfromcreation", true);
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();

        preview.findViewById(R.id.img_share_all).performClick();
        // The share-all button starts a chooser, and the share intent itself is inside the chooser
        // as its EXTRA_INTENT.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        assertEquals("a clip", read(preview, send));
        // A per-app button sends the same clip to that app alone.
        preview.findViewById(R.id.img_share_watsapp).performClick();
        send = shadowOf(preview).getNextStartedActivity();
        // The per-app button starts the send intent directly, limited to that package, with no
        // chooser.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("a clip", read(preview, send));

        preview.findViewById(R.id.layBack).performClick();
        // Back finishes the preview and starts the creations screen.
        assertTrue(preview.isFinishing());
        Screens.startNext(mycreationActivity.class);
    }

    /** What the receiving app reads from the stream the intent gives it. */
    private static String read(Activity activity, Intent send) throws Exception {
        // The stream is opened through the content resolver from the URI in EXTRA_STREAM, as the
        // receiving app would open it, so the test checks the shared content rather than only the
        // path.
        try (InputStream in = activity.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    public void nativeScreenShowsTheStringFromCpp() {
        cppactivity screen = Robolectric.buildActivity(cppactivity.class).setup().get();
        // The text view's content is the string the screen receives from its native code.
        assertEquals("Hello from C++", ((TextView) screen.findViewById(R.id.sample_text)).getText().toString());
    }
}
