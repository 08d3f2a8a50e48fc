/*
 * Entry screen of the photo cut-out flow. onCreate shows the rate prompt and ads, starts an
 * asynchronous POST for the remote category catalog, loads local JPEG and PNG images from the
 * media store newest first into the static images list, and binds them to a one-row horizontal
 * gallery. Tapping a gallery image decodes it into ConstantPhotoCutOut.photocut and opens
 * PhotoCutPasteTempActivity. The getvideoNEW handler parses the catalog into this activity's
 * category lists and the static paste lists, then binds the vertical category list. The loading
 * dialog AdsClassNew.dialog_ld is shown in onCreate and dismissed in the handler, both under the
 * same isfrombackofPaste condition.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.RecyclerTouchListener;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.CategoryVideoAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.SectionDataModel;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.SingleItemModel;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;
import com.example.asp_win_6.imagecutout.model.ImageInfo;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoCutDownloadTempActivity extends AppCompatActivity {
    private static final String TAG = "DownloadTempActivity";
    ProgressDialog mProgressDialog;
    RecyclerView recycle_category, recycle_galleryvid, recycle_premiumvid, recycle_freevid, recycle_gallery;
    String fullPath;
    ArrayList<SectionDataModel> CategoryArray;
    public ArrayList<String> Categorykeyy = new ArrayList<>();
    ArrayList<String> videolist = new ArrayList<>(), durationlist = new ArrayList<>();
    /**
     * Static, so it survives between instances; getImages reads the previous contents to carry
     * selections over before refilling it in place.
     */
    public static ArrayList<ImageInfo> images;
    /**
     * Column order matters: getImages reads projection[0], [1] and [2] as id, display name and
     * file path.
     */
    private final String[] projection = new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};
    public static Preferencrate preferenc;
    boolean isAddSticker, isfrombackofPaste, ispastload;
    SelectVideoAdapter selectVideoAdapter;
    public static Activity activity;
    CategoryVideoAdapter videoAdapter;
    CBTextView see_alll_galleryy;
    ImageView ic_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videodownloadlay);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        preferenc = new Preferencrate(getApplicationContext());
        ic_back = (ImageView) findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoCutDownloadTempActivity.this.onBackPressed();
            }
        });


        // True when arriving back from the paste screen; it suppresses the loading dialog and rate
        // prompt here and the matching dismiss in the response handler.
        isfrombackofPaste = getIntent().getBooleanExtra("isfrombackofPaste", false);
        ispastload = getIntent().getBooleanExtra("ispastload", false);
        // Called before dialog_ld is used here, in the gallery tap handler or in the network
        // callbacks.
        AdsClassNew.dialogshowWait(PhotoCutDownloadTempActivity.this);
        if (!isfrombackofPaste) {
            AdsClassNew.dialog_ld.show();
            new Preferencrate(this);
            // A stored 0 means not yet rated, so the prompt appears only when AdData.showrate is 1
            // and the user has not rated.
            int isRated = Preferencrate.getInt(Constant.isRated, 0);
            Log.e("CallRecordactivity", "isRated: " + isRated);
            if (AdData.showrate == 1 && isRated == 0) {
                Constant.showRateUsDailog(this);
            }

        }

        // The large banner is requested only with a network connection; ShowADS runs either way.
        if (ConstantVar.isNetworkAvailable(this)) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.adsLayout);
            AdsClassnewOne.showGoogleBannerAds_largebanner(PhotoCutDownloadTempActivity.this, layout);
        }
        AdsClassnewOne.ShowADS(PhotoCutDownloadTempActivity.this);


        recycle_category = (RecyclerView) findViewById(R.id.recycle_category);
        recycle_gallery = (RecyclerView) findViewById(R.id.recycle_gallery);
        CategoryArray = new ArrayList<>();
        isAddSticker = getIntent().getBooleanExtra(Constants.IsAddSticker, false);
        mProgressDialog = new ProgressDialog(this);
        // The request is asynchronous; the category list is bound later in getvideoNEW.onSuccess,
        // not in this method.
        getAllvideoandthumbNEW();
        // Must run before the adapter is built, since it fills the images list the adapter is
        // given.
        getImages();

        selectVideoAdapter = new SelectVideoAdapter(PhotoCutDownloadTempActivity.this, images, isAddSticker);
        // A grid with span 1 in horizontal orientation gives a single sideways-scrolling row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recycle_gallery.setLayoutManager(mLayoutManager);
        recycle_gallery.setItemAnimator(new DefaultItemAnimator());
        recycle_gallery.setAdapter(selectVideoAdapter);
        recycle_gallery.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycle_gallery, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The position indexes the same images list the adapter was built from.
                String asset = images.get(position).path;
                Uri uri = Uri.fromFile(new File(asset));
                // A file that is gone or does not decode is told; photocut keeps what it held.
                Bitmap picked = null;
                try {
                    // Decodes the whole file through the content resolver; an IOException leaves
                    // picked null and goes to the toast below.
                    picked = MediaStore.Images.Media.getBitmap(getContentResolver(),
                            uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (picked == null) {
                    Toast.makeText(PhotoCutDownloadTempActivity.this, "Image not found", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bitmap is handed to the paste screen through this static field, not through
                // the intent.
                ConstantPhotoCutOut.photocut = picked;
                // The loading dialog is shown here and left for the next screen; nothing in this
                // class dismisses it after a tap.
                AdsClassNew.dialog_ld.show();
                // The four extras below tell the paste screen this is a fresh crop from the
                // gallery rather than a return from pasting.
                Intent intent = new Intent(PhotoCutDownloadTempActivity.this, PhotoCutPasteTempActivity.class);
                intent.putExtra("isfrompaste", false);
                intent.putExtra(Constants.IsAddSticker, isAddSticker);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ratio", "cropImg");
                intent.putExtra("loadUserFrame", true);
                startActivity(intent);
                // Runs after the launch request, so the gallery rebinds its rows while the next
                // screen opens.
                selectVideoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        see_alll_galleryy = (CBTextView) findViewById(R.id.see_alll_galleryy);
        see_alll_galleryy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full gallery screen, passing on the same sticker flag.
                Intent intent = new Intent(PhotoCutDownloadTempActivity.this, PhotoCutSeeAllGalleryActivity.class);
                intent.putExtra(Constants.IsAddSticker, isAddSticker);
                startActivity(intent);

            }
        });
    }

    public void getAllvideoandthumbNEW() {
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout is in milliseconds, so 30000 gives 30 seconds.
        client.setTimeout(30000);
        // POST with no parameters; success and failure both go to a getvideoNEW handler, which
        // also closes the loading dialog.
        client.post(Constants.serverUrl("http://imagecatalog.example/App/Photo_Cutout/getAllImages.php"), null, new getvideoNEW());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    //get all images from the media store, newest first
    public void getImages() {
        // Holds ids of earlier entries that still exist and are selected; a fresh row is marked
        // selected when its id is in this set.
        HashSet<Object> currentImages = new HashSet<Object>();
        if (images != null) {
            for (int i = 0, l = images.size(); i < l; i++) {
                ImageInfo imageInfo = images.get(i);
                File file = new File(imageInfo.path);
                if (file.exists() && imageInfo.isSelected) {
                    currentImages.add(imageInfo.id);
                }
            }
        }
        final String orderBy = MediaStore.Images.Media.DATE_ADDED;
        // DATE_ADDED sorts ascending, so the loop below starts at the last row and walks backwards
        // to get newest first.
        final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy);
        if (cursor == null) {
            return;
        }
        // Sized to the row count, an upper bound, since rows without a file or with other
        // extensions are skipped.
        final ArrayList<ImageInfo> bufferImages = new ArrayList<ImageInfo>(cursor.getCount());

        if (cursor.moveToLast()) {
            do {
                // Thread.interrupted also clears the flag; returning here leaves images as it was
                // before the call.
                if (Thread.interrupted()) {
                    return;
                }
                long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                boolean isSelected = currentImages.contains(id);
                File file = new File(path);
                if (path.equals("")) {
                    Log.e(TAG, path);
                } else {
                    if (file.exists()) {
                        fullPath = file.getAbsolutePath();

                        // The extension is everything after the last dot: "/x/a.b.JPG" gives
                        // "JPG"; with no dot, pos is -1 and the whole path comes back, which
                        // matches none of the accepted names.
                        int pos = fullPath.lastIndexOf(".");
                        String extension = fullPath.substring(pos + 1);
                        // A path ending in a dot yields an empty extension and is only logged.
                        if (extension == null || extension.equals("")) {
                            Log.e(TAG, "no image found on sdcard");
                        } else {
                            // Only the all-lower and all-upper spellings pass, so a file ending in
                            // "Jpg" is skipped.
                            if (extension.equals("JPG") || extension.equals("jpg") || extension.equals("PNG") || extension.equals("png") || extension.equals("jpeg") || extension.equals("JPEG")) {
                                ImageInfo si = new ImageInfo(id, name, path, isSelected);
                                bufferImages.add(si);
                            }
                        }
                    } else {
                        Log.e(TAG, "file not exist");
                    }

                }

            } while (cursor.moveToPrevious());
        }

        cursor.close();
        // The list is cleared and refilled rather than replaced, so an adapter already holding
        // this list object sees the new rows.
        if (images == null) {
            images = new ArrayList<ImageInfo>();
        }
        images.clear();
        images.addAll(bufferImages);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Response handler for the catalog request; parses the JSON, fills the category lists and
     * binds the vertical category list.
     */
    public class getvideoNEW extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Dismisses only when onCreate showed the dialog, under the same flag.
            if (!isfrombackofPaste)
                AdsClassNew.dialog_ld.dismiss();
            // Any failure from here on, such as a missing key or a null body, is caught below and
            // leaves the category list unbound.
            try {
                String response = new String(responseBody);
                JSONObject minuteObject = new JSONObject(response);
                // Expected shape: "allImages" maps each category name to an array of image names,
                // e.g. {"allImages":{"Nature":["a.png","b.png"]}} gives one section "Nature"
                // holding two items.
                JSONObject allobject = minuteObject.getJSONObject("allImages");

                // An empty allImages object makes names() return null, so array.length() throws
                // and the catch below skips binding.
                JSONArray array = allobject.names();
                Log.e(TAG, "createDummyData: " + array.length());
                ConstantPhotoCutOut.Categorykeyy_paste.clear();
                ConstantPhotoCutOut.CategoryArray_Paste.clear();
                for (int i = 0; i < array.length(); i++) {
                    SectionDataModel dm = new SectionDataModel();
                    ArrayList<SingleItemModel> singleItem = new ArrayList<SingleItemModel>();
                    String cratogryname = array.getString(i);
                    // Keys and sections are appended in the same order, so the key at index i
                    // names the section at index i in both the local and static lists.
                    Categorykeyy.add(cratogryname);
                    // The static paste lists, cleared above, get this load's categories for the
                    // editor.
                    ConstantPhotoCutOut.Categorykeyy_paste.add(cratogryname);

                    Log.e(TAG, "createDummyData: " + array.getString(i));
                    JSONArray jsonArray = allobject.getJSONArray(array.getString(i));
                    Log.e(TAG, "onSuccess: " + jsonArray.length());
                    for (int j = 0; j < jsonArray.length(); j++) {
                        String imagename = jsonArray.getString(j);
                        singleItem.add(new SingleItemModel(imagename));

                    }
                    dm.setAllItemsInSection(singleItem);
                    CategoryArray.add(dm);
                    // The same section object is shared by the local list and the static paste
                    // list.
                    ConstantPhotoCutOut.CategoryArray_Paste.add(dm);
                }

                Log.e(TAG, "onSuccess_API: " + CategoryArray.size());
                // The adapter is created once, after every category is parsed, with the key list
                // passed alongside the sections.
                videoAdapter = new CategoryVideoAdapter(PhotoCutDownloadTempActivity.this, CategoryArray, Categorykeyy, isAddSticker);
                RecyclerView.LayoutManager mLayoutManagerv = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
                recycle_category.setLayoutManager(mLayoutManagerv);
                recycle_category.setItemAnimator(new DefaultItemAnimator());
                recycle_category.setAdapter(videoAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            if (!isfrombackofPaste)
                AdsClassNew.dialog_ld.dismiss();
            // The toast is shown for every failure, whatever the status code or cause.
            Toast.makeText(getApplicationContext(), "Check Your Network Connection...", Toast.LENGTH_LONG).show();


        }

    }


}
