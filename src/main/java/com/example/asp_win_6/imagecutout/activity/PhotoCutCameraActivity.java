/*
 * Runs a full-screen camera preview that starts on resume once the CAMERA permission is held and
 * stops on pause. The buttons step through the flash modes, take a picture or flip between front
 * and back cameras. A picture arrives as JPEG bytes through the CameraView callback. A background
 * task decodes and shrinks it into the shared static Constants.bitmap, then starts CropActivity.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.asp_win_6.imagecutout.BigCamera.activity.CropActivity;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.google.android.cameraview.CameraView;

/**
 * Takes a photo with the camera and hands it to CropActivity through Constants.bitmap, the same
 * way PhotoCutMyImages hands over a picked image.
 */
public class PhotoCutCameraActivity extends PhotoCutBaseActivity {

    /**
     * Request code that onRequestPermissionsResult matches, to tell this request's answer apart
     * from any other.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    /** The flash modes the flash button steps through, with the icon shown for each. */
    private static final int[] FLASH_OPTIONS = {
            CameraView.FLASH_AUTO,
            CameraView.FLASH_OFF,
            CameraView.FLASH_ON,
    };
    /**
     * Index-matched with FLASH_OPTIONS: currentFlash picks from both arrays, so they must keep the
     * same length and order.
     */
    private static final int[] FLASH_ICONS = {
            R.drawable.ic_flash_auto,
            R.drawable.ic_flash_off,
            R.drawable.ic_flash_on,
    };

    @BindView(R.id.camera)
    CameraView camera;
    @BindView(R.id.backimg)
    ImageView backimg;
    @BindView(R.id.title)
    CBTextView title;
    @BindView(R.id.switch_flash)
    ImageView switchFlash;
    @BindView(R.id.take_picture)
    ImageView takePicture;
    @BindView(R.id.switch_camera)
    ImageView switchCamera;
    @BindView(R.id.rllayout)
    RelativeLayout rllayout;
    @BindView(R.id.mainrl)
    RelativeLayout mainrl;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.view)
    ImageView view;

    /**
     * Index into FLASH_OPTIONS and FLASH_ICONS; it starts at 0, so the camera opens in auto flash.
     */
    private int currentFlash;

    /**
     * Same bounds as PhotoCutMyImages uses for a picked image.
     */
    int screenWidth = 700;
    int screenHeight = 700;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        title.setText("Camera");
        camera.addCallback(mCallback);
        // Sets the starting flash mode and its icon from the same index, so the button and the
        // camera agree before the first tap.
        camera.setFlash(FLASH_OPTIONS[currentFlash]);
        switchFlash.setImageResource(FLASH_ICONS[currentFlash]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before Android M the install-time permission is enough; from M on, a missing permission
        // leads to the request instead of the preview.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            camera.start();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onPause() {
        // Stopping before super.onPause releases the camera whenever the screen leaves the
        // foreground; onResume starts it again.
        camera.stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // When granted, onResume runs again after the request and starts the preview.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Camera permission is needed to take a photo", Toast.LENGTH_SHORT).show();
            // Closing the screen stops the cycle in which onResume would request the refused
            // permission once more.
            finish();
        }
    }

    @OnClick({R.id.backimg, R.id.switch_flash, R.id.take_picture, R.id.switch_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backimg:
                onBackPressed();
                break;
            case R.id.switch_flash:
                // With three modes the index goes 0, 1, 2, 0, that is auto, off, on, then auto
                // again; the icon and the camera both follow the new index.
                currentFlash = (currentFlash + 1) % FLASH_OPTIONS.length;
                switchFlash.setImageResource(FLASH_ICONS[currentFlash]);
                camera.setFlash(FLASH_OPTIONS[currentFlash]);
                break;
            case R.id.take_picture:
                // The picture comes back later through mCallback.onPictureTaken, not as a result
                // of this call.
                camera.takePicture();
                break;
            case R.id.switch_camera:
                int facing = camera.getFacing();
                // Front turns to back; any other facing turns to front.
                camera.setFacing(facing == CameraView.FACING_FRONT ? CameraView.FACING_BACK : CameraView.FACING_FRONT);
                break;
        }
    }

    private final CameraView.Callback mCallback = new CameraView.Callback() {
        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            // A new task is made for each picture because an AsyncTask instance can be executed
            // only once; the decoding runs off the UI thread.
            new bgProcess(data).execute();
        }
    };

    /**
     * Decodes the JPEG off the UI thread into Constants.bitmap, then opens CropActivity.
     */
    public class bgProcess extends AsyncTask<String, Integer, String> {

        byte[] data;

        public bgProcess(byte[] data) {
            this.data = data;
        }

        @Override
        protected String doInBackground(String... strings) {
            // The full-size photo is decoded first, then passed to resizeBitmap with screenWidth
            // and screenHeight (700 and 700) as the maximum width and height.
            Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Constants.bitmap is static state shared with CropActivity, which takes the image
            // from there rather than from the intent, so it must be set before the screen is
            // started.
            Constants.bitmap = resizeBitmap(picture, screenWidth, screenHeight);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // onPostExecute runs on the UI thread after doInBackground returns, so CropActivity
            // starts only once Constants.bitmap holds the new image.
            Intent intent = new Intent(PhotoCutCameraActivity.this, CropActivity.class);
            // Only IsCutPhoto is passed as true; IsDSLR and ISCLR are passed as false.
            intent.putExtra(Constants.IsCutPhoto, true);
            intent.putExtra(Constants.IsDSLR, false);
            intent.putExtra(Constants.ISCLR, false);
            startActivity(intent);
        }
    }
}
