/*
 * Lists the device's JPEG and PNG images newest first in a two-column grid and, on a tap, decodes
 * the chosen image and opens the paste screen with it. onCreate sets up the screen and ads, then
 * calls getImages to fill the static images list from the MediaStore. It then hands that same list
 * object to SelectVideoAdapter, so getImages has to run before the adapter is built. A tap stores
 * the decoded bitmap in the static ConstantPhotoCutOut.photocut, and that field is how the next
 * screen receives it. Back goes on to PhotoCutDownloadTempActivity rather than returning to the
 * previous screen.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.RecyclerTouchListener;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.SeeALLListVideoAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.model.ImageInfo;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class PhotoCutSeeAllGalleryActivity extends AppCompatActivity {
    ImageView backfull;

    /**
     * Read from the launching intent, defaulting to false when the extra is absent, and passed
     * unchanged to the adapter and to the paste screen.
     */
    boolean IsAddSticker;

    TextView title_seeall;

    SelectVideoAdapter selectVideoAdapter;

    RecyclerView recycle_seeall;

    /**
     * Static, so it outlives this activity; getImages refills it in place rather than replacing
     * it, so an adapter built on it sees the new contents.
     */
    public static ArrayList<ImageInfo> images;

    public static SeeALLListVideoAdapter itemListDataAdapter;
    private static final String TAG = "SeeAllGalleryActivity";

    String keyname;
    /**
     * Only set inside getImages, where it holds the absolute path of the last existing file
     * checked.
     */
    String fullPath;

    /**
     * Column order matters: getImages reads the id, display name and file path by indexes 0, 1 and
     * 2 of this array.
     */
    private final String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};

    /**
     * Set in onCreate to the most recently created instance of this screen.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        title_seeall = findViewById(R.id.title_seeall);

        activity = this;

        backfull = findViewById(R.id.backfull);
        backfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (ConstantVar.isNetworkAvailable(PhotoCutSeeAllGalleryActivity.this)) {
            AdsClassnewOne.showGoogleBannerAds(this,(LinearLayout)findViewById(R.id.adsLayout));
        }

        AdsClassnewOne.ShowADS(this);
        AdsClassNew.dialogshowWait(PhotoCutSeeAllGalleryActivity.this);

        recycle_seeall = findViewById(R.id.recycle_seeall);

        getImages();

        // Must be read before the adapter below is constructed, since the adapter receives this
        // value as it is at that moment.
        IsAddSticker = getIntent().getBooleanExtra(Constants.IsAddSticker,false);

        title_seeall.setText("Gallery");

        selectVideoAdapter = new SelectVideoAdapter(this, images, IsAddSticker);
        // Two equal columns, scrolling vertically.
        recycle_seeall.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        recycle_seeall.setItemAnimator(new DefaultItemAnimator());
        recycle_seeall.setAdapter(selectVideoAdapter);


        recycle_seeall.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycle_seeall, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                    // position indexes the same images list the adapter shows, so the tapped cell
                    // maps to this entry's file path.
                    String url = images.get(position).path;
                    Uri imageurl = Uri.fromFile(new File(url));
                    // If the file is gone or does not decode, the user is told, photocut keeps
                    // what it held and the paste screen does not open.
                    Bitmap picked = null;
                    try {
                        picked = MediaStore.Images.Media.getBitmap(PhotoCutSeeAllGalleryActivity.this.getContentResolver(), imageurl);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (picked == null) {
                        Toast.makeText(PhotoCutSeeAllGalleryActivity.this, "Image not found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The bitmap reaches the paste screen through this static field, not through
                    // the intent, so it is set before startActivity.
                    ConstantPhotoCutOut.photocut = picked;
                    Intent intent = new Intent(PhotoCutSeeAllGalleryActivity.this, PhotoCutPasteTempActivity.class);
                    // Extras for the paste screen: isfrompaste false, the sticker flag as
                    // received, ratio set to cropImg and loadUserFrame true.
                    intent.putExtra("isfrompaste", false);
                    intent.putExtra(Constants.IsAddSticker,IsAddSticker);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);;
                    intent.putExtra("ratio", "cropImg");
                    intent.putExtra("loadUserFrame",true);
                    startActivity(intent);
                    selectVideoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Queries the MediaStore for all external images and rebuilds images from those that exist on
     * disk and end in jpg, jpeg or png. The extension must be all lower case or all upper case.
     * Any entry that was selected in the previous list, and whose file still exists, keeps
     * isSelected true in the new one.
     */
    public void getImages() {
        // this method collects all images from sdcard into images
        // newly added images goes to list top
        HashSet<Long> selectedImages = new HashSet<>();

        // collect all selected images here so they stay marked as selected
        if (images != null) {
            int count = images.size();
            for (int i = 0; i < count; i++) {
                // check for exist file because user can delete files from device
                ImageInfo image = images.get(i);
                if (new File(image.path).exists() && image.isSelected) {
                    selectedImages.add(image.id);
                }
            }
        }

        // Sorted by DATE_ADDED ascending, so walking the cursor from last to first, as below,
        // yields the newest images first.
        Cursor imagecursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED);

        // A null cursor returns at once and leaves images as it was.
        if (imagecursor == null) {
            return;
        }

        // New entries are gathered here first, so an early return below never leaves images half
        // rebuilt.
        ArrayList<ImageInfo> imghashset = new ArrayList<>(imagecursor.getCount());

        if (imagecursor.moveToLast()) {
            // loop all images in cursor
            do {
                // stop if the thread was interrupted
                if (Thread.interrupted()) {
                    return;
                }

                long id = imagecursor.getLong(imagecursor.getColumnIndex(projection[0]));

                String name = imagecursor.getString(imagecursor.getColumnIndex(projection[1]));
                String data = imagecursor.getString(imagecursor.getColumnIndex(projection[2]));

                // Matched by MediaStore id, so a selection survives the rebuild even if the
                // entry's position changes.
                boolean isSelected = selectedImages.contains(id);

                File file = new File(data);
                // An empty path is only logged and skipped, as is a path whose file no longer
                // exists.
                if (data.equals("")) {
                    // no data to show
                    Log.e(TAG, data);

                } else if (!file.exists()) {
                    Log.e(TAG, "file not exist");

                } else {
                    fullPath = file.getAbsolutePath();

                    // The extension is everything after the last dot: for /sdcard/DCIM/a.b.JPG it
                    // is JPG, which is accepted. With no dot, lastIndexOf gives -1 and
                    // substring(0) yields the whole path, which matches none of the accepted
                    // extensions, so the file is skipped.
                    int dot = fullPath.lastIndexOf(".");
                    String extension = fullPath.substring(dot + 1);

                    if (extension == null || extension.equals("")) {
                        Log.e(TAG, "no image found on sdcard");
                    } else {
                        // Comparison is exact, so a mixed-case extension such as Jpg is not
                        // accepted.
                        if (extension.equals("JPG") || extension.equals("jpg") || extension.equals("PNG") || extension.equals("png") || extension.equals("jpeg") || extension.equals("JPEG")) {
                            imghashset.add(new ImageInfo(id, name, data, isSelected));
                        }
                    }
                }
            } while (imagecursor.moveToPrevious());
        }

        imagecursor.close();

        if (images == null) {
            images = new ArrayList<>();
        }

        // Cleared and refilled rather than reassigned, so any adapter holding this list object
        // keeps seeing current data.
        images.clear();
        images.addAll(imghashset);
    }

    @Override
    public void onBackPressed() {
        // Back always opens PhotoCutDownloadTempActivity with isfrombackofPaste true and finishes
        // this screen, with no transition animation.
        Intent intent = new Intent(PhotoCutSeeAllGalleryActivity.this, PhotoCutDownloadTempActivity.class);
        intent.putExtra("isfrombackofPaste", true);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
