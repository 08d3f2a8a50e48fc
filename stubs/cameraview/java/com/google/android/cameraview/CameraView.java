/*
 * Stand-in for com.google.android.cameraview.CameraView (the Google CameraView library, which
 * Maven Central does not serve). It is not the library's code: it holds only the members the
 * app's camera screen calls, written from those calls.
 *
 * This is a DEVICE stand-in: there is no camera. While started the view shows a plain dark-grey
 * "preview". The photo a capture returns is the JPEG file named by the static field nextPicture,
 * which the device driver (stubs/device, command "camera <file>") sets before the user taps the
 * shutter. The field is not cleared by a capture, so every capture returns that file until the
 * driver names another one (a camera that keeps looking at the same scene).
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    private static final String TAG = "CameraView";

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 3;

    /** Colour of the stand-in preview while the camera is started. */
    private static final int PREVIEW_COLOR = 0xFF333333;

    /**
     * The JPEG file the next takePicture() delivers, set by the device driver. Null means the
     * "camera" sees nothing and takePicture() delivers no picture.
     */
    public static File nextPicture;

    private final List<Callback> mCallbacks = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private boolean mOpened;
    private int mFacing = FACING_BACK;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera: shows the preview. */
    public void start() {
        mOpened = true;
        setBackgroundColor(PREVIEW_COLOR);
    }

    /** Closes the camera: clears the preview. */
    public void stop() {
        mOpened = false;
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setFacing(int facing) {
        mFacing = facing;
    }

    public int getFacing() {
        return mFacing;
    }

    /** There is no flash: the mode is accepted and has no effect. */
    public void setFlash(int flash) {
    }

    /**
     * Reads the bytes of nextPicture and hands them to every callback's onPictureTaken on the
     * main thread. Does nothing when the camera is not started or no picture file is set.
     */
    public void takePicture() {
        if (!mOpened || nextPicture == null) {
            return;
        }
        final byte[] data;
        try {
            data = readAll(nextPicture);
        } catch (IOException e) {
            Log.e(TAG, "takePicture: cannot read " + nextPicture, e);
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : new ArrayList<>(mCallbacks)) {
                    callback.onPictureTaken(CameraView.this, data);
                }
            }
        });
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    private static byte[] readAll(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Camera events. Every method does nothing unless overridden. */
    public abstract static class Callback {

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
