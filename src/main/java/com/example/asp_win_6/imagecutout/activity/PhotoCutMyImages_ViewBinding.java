/*
 * Binds PhotoCutMyImages' annotated views: it looks up each id in a source view, casts the view to
 * the field's type and stores it in the activity, and routes btnBack clicks to onViewClicked.
 * ButterKnife.bind(this) in onCreate creates it with the window's decor view as the source. unbind
 * reverses every assignment and the click listener, and it can run only once.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.asp_win_6.imagecutout.R;

public class PhotoCutMyImages_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private PhotoCutMyImages target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View btnBackView;

    @UiThread
    public PhotoCutMyImages_ViewBinding(PhotoCutMyImages target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoCutMyImages_ViewBinding(final PhotoCutMyImages target, View source) {
        this.target = target;

        View view;
        // Fails with an error naming the field and method when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageView.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", LinearLayout.class);
        target.errorDisplay = Utils.findRequiredViewAsType(source, R.id.text_view_error, "field 'errorDisplay'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view_image_select, "field 'gridView'", GridView.class);
        target.mainrl = Utils.findRequiredViewAsType(source, R.id.mainrl, "field 'mainrl'", RelativeLayout.class);
        target.layoutImageSelect = Utils.findRequiredViewAsType(source, R.id.layout_image_select, "field 'layoutImageSelect'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoCutMyImages target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.toolbarTitle = null;
        target.btnSave = null;
        target.btnHome = null;
        target.myToolbar = null;
        target.errorDisplay = null;
        target.gridView = null;
        target.mainrl = null;
        target.layoutImageSelect = null;

        // Clears the listener so the view no longer refers back to the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
