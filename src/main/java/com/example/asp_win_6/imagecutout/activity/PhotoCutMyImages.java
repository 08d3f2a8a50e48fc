/*
 * Lists the device's JPEG and PNG photos from the media store in a grid. On a tap it decodes the
 * chosen photo, scaled down, into Constants.bitmap and opens CropActivity. onStart creates a
 * Handler and a ContentObserver bound to it, then calls checkPermission. When the permission
 * callback posts PERMISSION_GRANTED, loadImages runs ImageLoaderRunnable on its own thread; that
 * thread posts FETCH_STARTED, ERROR or, after the static images list is refilled on the UI thread,
 * FETCH_COMPLETED back to the handler. Every media change reruns the load, and startThread first
 * interrupts and joins any earlier loader. onStop stops the thread and drops the handler, so later
 * sendMessage calls do nothing.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.BigCamera.activity.CropActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.adapter.ImageAdapter;
import com.example.asp_win_6.imagecutout.model.ImageInfo;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class PhotoCutMyImages extends PermissionActivity {
    private static final String TAG = "MyImages";
    private static final int FORE_Editor = 1;

    public static final String ISGallary = "isGallry";
    /**
     * Registered in onStart on the external images URI and set to null in onStop; each change it
     * reports starts a fresh load.
     */
    private ContentObserver observer;
    /**
     * The current loader thread; startThread and stopThread keep at most one of them alive at a
     * time.
     */
    private Thread thread;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.btnSave)
    ImageView btnSave;
    @BindView(R.id.btnHome)
    ImageView btnHome;
    @BindView(R.id.my_toolbar)
    LinearLayout myToolbar;
    @BindView(R.id.text_view_error)
    TextView errorDisplay;
    @BindView(R.id.grid_view_image_select)
    GridView gridView;
    @BindView(R.id.mainrl)
    RelativeLayout mainrl;
    @BindView(R.id.layout_image_select)
    LinearLayout layoutImageSelect;
    /**
     * Set in bindId to the external storage root.
     */
    File dirFolder;

    /**
     * Created anew in each onStart and nulled in onStop; status messages from the loader thread
     * pass through it so that they are handled on the UI thread.
     */
    private Handler handler;
    /**
     * Created on the first FETCH_COMPLETED; later completions only notify it, because the list it
     * holds is refilled in place.
     */
    private ImageAdapter adapter;

    /**
     * Static list shared with the adapter. The loader thread's result refills it in place on the
     * UI thread, where the adapter reads it, and onDestroy sets it to null.
     */
    public static ArrayList<ImageInfo> images;
    public static Bitmap bitmap;
    /**
     * Number of reloaded rows whose ids were marked selected before the reload; it is taken from
     * msg.arg1 only once the adapter exists.
     */
    public int countSelected;
    /**
     * Read by index in the loader: 0 is the row id, 1 the display name and 2 the file path.
     */
    private final String[] projection = {MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA};
    private Uri selectedImage;
    public static final String ISBGGallary = "isGallry";
    public static final String IsGreetings = "isGreetings";
    public static InterstitialAd fbFullscreen;

    /**
     * Overwritten by the loader thread for each existing file while its extension is checked.
     */
    String fullPath;
    boolean isCutPhoto;
    boolean isAddbgSticker;
    /**
     * Bounds for the picked photo; with both at 700, the sample size targets 700 pixels for the
     * longer side.
     */
    int screenWidth = 700;
    int screenHeight = 700;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_images);
        ButterKnife.bind(this);
        AdsClassNew.dialogshowWait(this);

        // The IsDSLR and ISCLR flags go into PhotoCutMainActivity's static fields, and
        // onPostExecute passes all three flags on to CropActivity.
        if (getIntent() != null) {
            isCutPhoto = getIntent().getBooleanExtra(Constants.IsCutPhoto, false);
            PhotoCutMainActivity.isDslr = getIntent().getBooleanExtra(Constants.IsDSLR, false);
            PhotoCutMainActivity.isClr = getIntent().getBooleanExtra(Constants.ISCLR, false);
        }

        AdsClassnewOne.ShowADS(this);
        // The banner is requested only when ConstantVar reports a network.
        if (ConstantVar.isNetworkAvailable(this))
            AdsClassnewOne.showGoogleBannerAds_largebanner(PhotoCutMyImages.this, (LinearLayout) findViewById(R.id.adsLayout));

        bindId();


    }

    /**
     * Runs once from onCreate, before any images exist, so the tap handler reads the images list
     * only when the tap happens.
     */
    private void bindId() {

        mainrl.setBackgroundColor(Color.BLACK);
        toolbarTitle.setText("Select Image");
        dirFolder = Environment.getExternalStorageDirectory();
        errorDisplay.setVisibility(View.INVISIBLE);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog stays up until bgProcess.onPostExecute dismisses it,
                        // on success or on failure.
                        AdsClassNew.dialog_ld.show();
                        // The item is read by grid position, so images must hold the same list the
                        // adapter shows.
                        new bgProcess(images.get(position).path).execute();
                    }
                });
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item acts like Back; any other item returns false so that default handling
        // continues.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return false;
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void onStart() {
        super.onStart();
        // A Handler made without a Looper binds to the calling thread, which is the UI thread
        // here, so every case below may touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case ConstantVar.PERMISSION_GRANTED:
                        loadImages();
                        break;
                    // Sent only while no adapter exists, so the grid is hidden just for the first
                    // load.
                    case ConstantVar.FETCH_STARTED:
                        AdsClassNew.dialog_ld.show();
                        gridView.setVisibility(View.INVISIBLE);
                        break;
                    case ConstantVar.FETCH_COMPLETED:
                        // On the first completion the grid gets its adapter and column layout; on
                        // a reload from the observer the refilled list only needs a notify.
                        if (adapter == null) {
                            adapter = new ImageAdapter(PhotoCutMyImages.this, images);
                            gridView.setAdapter(adapter);
                            AdsClassNew.dialog_ld.dismiss();
                            gridView.setVisibility(View.VISIBLE);
                            orientationBasedUI(getResources().getConfiguration().orientation);
                        } else {
                            adapter.notifyDataSetChanged();
                            countSelected = msg.arg1;
                        }
                        break;
                    // Sent when the media query returns no cursor.
                    case ConstantVar.ERROR:
                        AdsClassNew.dialog_ld.dismiss();
                        errorDisplay.setVisibility(View.VISIBLE);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };

        // onChange is delivered on the handler's thread, so loadImages, and with it stopThread's
        // join, runs on the UI thread.
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                loadImages();
            }
        };
        // With notifyForDescendants false, only notifications for this exact URI reach the
        // observer.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer);

        // Loading starts only when the permission check calls permissionGranted, which posts
        // PERMISSION_GRANTED.
        checkPermission();
    }


    /**
     * The thread is stopped before the handler is dropped; after this, queued messages are removed
     * and any late sendMessage returns early.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopThread();
        getContentResolver().unregisterContentObserver(observer);
        observer = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientationBasedUI(newConfig.orientation);
    }

    /**
     * Uses 3 columns in portrait and 5 otherwise, and gives the adapter a cell size of screen
     * width divided by that count; a 1080-pixel-wide portrait screen gives 1080 / 3 = 360-pixel
     * cells.
     */
    private void orientationBasedUI(int orientation) {
        final WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int ncol = 5;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ncol = 3;
        }

        if (adapter != null) {
            adapter.setLayoutParams(metrics.widthPixels / ncol);
        }
        gridView.setNumColumns(ncol);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;

        }
    }

    /**
     * Decodes one photo off the UI thread and then opens CropActivity; the execute arguments are
     * ignored and the path comes from the constructor.
     */
    public class bgProcess extends AsyncTask<String, Integer, String> {

        String path;

        public bgProcess(String pat) {
            path = pat;
        }

        @Override
        protected String doInBackground(String... strings) {

            // Runs on a background thread. The result reaches CropActivity through the static
            // Constants.bitmap. decodeFile returns null for a file it cannot decode. The photo is
            // read sampled down to about the size it is resized to.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so that inSampleSize is chosen before any
            // pixels are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // ImageUtils picks the sample size from the photo's size and the larger bound, 700.
            options.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, Math.max(screenWidth, screenHeight));
            options.inJustDecodeBounds = false;
            Constants.bitmap = PhotoCutBaseActivity.resizeBitmap(BitmapFactory.decodeFile(path, options), screenWidth, screenHeight);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            AdsClassNew.dialog_ld.dismiss();
            // A null Constants.bitmap ends the task here with a toast, and CropActivity is not
            // opened.
            if (Constants.bitmap == null) {
                Toast.makeText(PhotoCutMyImages.this, "Image not found", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(PhotoCutMyImages.this, CropActivity.class);
            // CropActivity receives the path along with the same three flags this screen received
            // in onCreate.
            intent.putExtra("Path", path);
            intent.putExtra(Constants.IsCutPhoto, isCutPhoto);
            intent.putExtra(Constants.IsDSLR, PhotoCutMainActivity.isDslr);
            intent.putExtra(Constants.ISCLR, PhotoCutMainActivity.isClr);
            startActivity(intent);

        }
    }

    /**
     * Every call starts a new loader and cancels any loader that is still running.
     */
    private void loadImages() {
        ImageLoaderRunnable runnable = new ImageLoaderRunnable();
        startThread(runnable);
    }

    private void startThread(Runnable runnable) {
        stopThread();
        thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Interrupts the loader and waits for it. The loader checks its interrupt flag once per row,
     * so the join blocks the calling UI thread until the next check or until the run ends.
     */
    private void stopThread() {
        if (thread == null || !thread.isAlive()) {
            return;
        }
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries every external image, keeps the existing files with an accepted extension in
     * newest-first order, and hands the result to the UI thread.
     */
    private class ImageLoaderRunnable implements Runnable {

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // The adapter is null only before the first load completes, so reloads from the
            // observer never hide the grid.
            if (adapter == null) {
                sendMessage(ConstantVar.FETCH_STARTED);
            }
            int countSelected = 0;
            HashSet<Long> selectedIds = new HashSet<>();

            // Remembers the ids that were selected before the reload, skipping entries whose files
            // are gone, so that the selection survives the refresh.
            if (images != null) {
                for (int i = 0, l = images.size(); i < l; i++) {
                    ImageInfo image = images.get(i);
                    if (new File(image.path).exists() && image.isSelected) {
                        selectedIds.add(image.id);
                    }
                }
            }
            // The rows are sorted by DATE_ADDED ascending; the loop below walks from the last row
            // backwards, so the list comes out newest first.
            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED);

            if (cursor == null) {
                sendMessage(ConstantVar.ERROR);
                return;
            }

            final ArrayList<ImageInfo> temp = new ArrayList<>(cursor.getCount());
            if (cursor.moveToLast()) {
                do {
                    // An interrupted load closes the cursor, returns here and leaves images unchanged.
                    if (Thread.interrupted()) {
                        cursor.close();
                        return;
                    }
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    boolean isSelected = selectedIds.contains(id);
                    if (isSelected) {
                        countSelected++;
                    }
                    File file = new File(path);
                    // In a do-while loop, continue jumps to the moveToPrevious condition, so
                    // skipping an empty path still advances to the next row.
                    if (path.equals("")) {
                        Log.e(TAG, path);
                        continue;
                    } else {
                        if (file.exists()) {

                            fullPath = file.getAbsolutePath();
                            // The extension is the text after the last dot, so /a/photo.JPG gives
                            // JPG. With no dot, lastIndexOf returns -1 and the whole path is
                            // taken, which matches none of the accepted forms.
                            int dotPosition = fullPath.lastIndexOf(".");
                            String setImage = fullPath.substring(dotPosition + 1);
                            if (setImage == null || setImage.equals("")) {
                                Log.e(TAG, "no image found on sdcard");
                            } else {
                                // Only all-lower-case or all-upper-case jpg, jpeg and png are
                                // accepted; mixed case such as Jpg is dropped.
                                if (setImage.equals("JPG") || setImage.equals("jpg") || setImage.equals("PNG")
                                        || setImage.equals("png") || setImage.equals("jpeg") || setImage.equals("JPEG")) {
                                    temp.add(new ImageInfo(id, name, path, isSelected));
                                }
                            }
                        } else {
                            Log.e(TAG, "file not exist");
                        }
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();

            // A final copy is needed so the UI-thread runnable can use the count.
            final int count = countSelected;
            // Refilled on the UI thread, where the grid reads it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // images is null on the first load and after onDestroy; otherwise it is
                    // refilled in place, so the adapter's reference to it stays current.
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    images.clear();
                    images.addAll(temp);

                    sendMessage(ConstantVar.FETCH_COMPLETED, count);
                }
            });
        }
    }

    /**
     * Sends the message with arg1 set to 0.
     */
    private void sendMessage(int what) {
        sendMessage(what, 0);
    }

    private void sendMessage(int what, int size) {
        // With no handler, before onStart or after onStop, the message is dropped.
        if (handler == null) return;

        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = size;
        message.sendToTarget();
    }

    @Override
    protected void permissionGranted() {
        sendMessage(ConstantVar.PERMISSION_GRANTED);
    }

    @Override
    protected void hideViews() {
        AdsClassNew.dialog_ld.dismiss();
        gridView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        AdsClassNew.dialog_ld.dismiss();
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        AdsClassNew.dialog_ld.dismiss();
        AdsClassNew.dialogshowWait(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Nulling the static list makes the next loader run build a new one; the adapter then releases
     * its own resources.
     */
    private void releaseResources() {
        images = null;

        if (adapter != null) adapter.releaseResources();

        gridView.setOnItemClickListener(null);
    }


    public static void loadfb(Activity activity) {
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
