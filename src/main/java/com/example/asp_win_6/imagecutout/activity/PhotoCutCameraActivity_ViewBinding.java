/*
 * Wires PhotoCutCameraActivity's view fields and click handling to an inflated layout, then undoes
 * that wiring. The constructor looks up each required view in the source tree and stores it on the
 * activity. The back, flash, take-picture and switch-camera buttons each get a debouncing listener
 * that forwards the clicked view to the activity's single onViewClicked(View). Those four button
 * views are also kept here so that unbind can detach their listeners. unbind works once, after
 * construction; a second call throws.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;
import com.google.android.cameraview.CameraView;

public class PhotoCutCameraActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private PhotoCutCameraActivity target;

    /**
     * The back button view, kept so unbind can remove its click listener. The next three fields do
     * the same for the flash, take-picture and switch-camera buttons.
     */
    private View view7f080033;
    private View view7f0800f5;
    private View view7f080100;
    private View view7f0800a2;

    @UiThread
    public PhotoCutCameraActivity_ViewBinding(PhotoCutCameraActivity target) {
        // Uses the window's decor view as the search root, so the whole content of the activity is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoCutCameraActivity_ViewBinding(final PhotoCutCameraActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description when the id is absent or the
        // view has another type, so a layout mismatch shows up at bind time rather than as a later
        // null field.
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
        view = Utils.findRequiredView(source, R.id.backimg, "field 'backimg' and method 'onViewClicked'");
        target.backimg = Utils.castView(view, R.id.backimg, "field 'backimg'", ImageView.class);
        view7f080033 = view;
        // The listener passes the clicked view on, which lets one onViewClicked method serve all
        // four buttons; the debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CBTextView.class);
        view = Utils.findRequiredView(source, R.id.switch_flash, "field 'switchFlash' and method 'onViewClicked'");
        target.switchFlash = Utils.castView(view, R.id.switch_flash, "field 'switchFlash'", ImageView.class);
        view7f0800f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.take_picture, "field 'takePicture' and method 'onViewClicked'");
        target.takePicture = Utils.castView(view, R.id.take_picture, "field 'takePicture'", ImageView.class);
        view7f080100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'onViewClicked'");
        target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
        view7f0800a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rllayout = Utils.findRequiredViewAsType(source, R.id.rllayout, "field 'rllayout'", RelativeLayout.class);
        target.mainrl = Utils.findRequiredViewAsType(source, R.id.mainrl, "field 'mainrl'", RelativeLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target and clears it first, so a second unbind finds null and throws instead of
        // clearing the fields twice.
        PhotoCutCameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields releases the activity's references to the bound views.
        target.camera = null;
        target.backimg = null;
        target.title = null;
        target.switchFlash = null;
        target.takePicture = null;
        target.switchCamera = null;
        target.rllayout = null;
        target.mainrl = null;
        target.root = null;
        target.view = null;

        // Removing each listener also drops the anonymous listener, which holds the activity
        // through the captured target.
        view7f080033.setOnClickListener(null);
        view7f080033 = null;
        view7f0800f5.setOnClickListener(null);
        view7f0800f5 = null;
        view7f080100.setOnClickListener(null);
        view7f080100 = null;
        view7f0800a2.setOnClickListener(null);
        view7f0800a2 = null;
    }
}
