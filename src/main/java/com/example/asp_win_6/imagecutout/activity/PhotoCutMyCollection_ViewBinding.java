/*
 * Binds the five view fields of PhotoCutMyCollection to the layout, sends back-button clicks to
 * its no-argument onViewClicked, and clears all of it in unbind. Only the back button gets a
 * listener, so it is the only view kept in a field for unbind to detach. unbind works once: it
 * clears target first and throws if called again.
 */
package com.example.asp_win_6.imagecutout.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;

public class PhotoCutMyCollection_ViewBinding implements Unbinder {
    private PhotoCutMyCollection target;

    private View view7f08003b;

    @UiThread
    public PhotoCutMyCollection_ViewBinding(PhotoCutMyCollection target) {
        // The decor view is the search root, so the whole window content is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoCutMyCollection_ViewBinding(final PhotoCutMyCollection target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time with the quoted description when the id is
        // missing or the view has another type.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
        view7f08003b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is not passed on, because the target method takes no arguments.
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CBTextView.class);
        target.noImage = Utils.findRequiredViewAsType(source, R.id.novideoimg, "field 'noImage'", ImageView.class);
        target.lstList = Utils.findRequiredViewAsType(source, R.id.lstList, "field 'lstList'", GridView.class);
        target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoCutMyCollection target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.toolbarTitle = null;
        target.noImage = null;
        target.lstList = null;
        target.adsLayout = null;

        // Removing the listener releases the anonymous class, which holds the activity through the
        // captured target.
        view7f08003b.setOnClickListener(null);
        view7f08003b = null;
    }
}
