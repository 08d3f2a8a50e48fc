/*
 * Binds four views of the PasteActivity layout into that activity's fields and clears them again
 * on unbind. The one-argument constructor looks the views up in the window's decor view, so it
 * must run after the content view is set. Each lookup throws when its id is missing or the view
 * has another type.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.asp_win_6.imagecutout.R;

public class PasteActivity_ViewBinding implements Unbinder {
    private PasteActivity target;

    @UiThread
    public PasteActivity_ViewBinding(PasteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PasteActivity_ViewBinding(PasteActivity target, View source) {
        this.target = target;

        target.b0 = Utils.findRequiredViewAsType(source, R.id.b0, "field 'b0'", ImageView.class);
        target.cutPhoto = Utils.findRequiredViewAsType(source, R.id.cutPhoto, "field 'cutPhoto'", RelativeLayout.class);
        target.llcut = Utils.findRequiredViewAsType(source, R.id.llcut, "field 'llcut'", LinearLayout.class);
        target.cutRecyclearView = Utils.findRequiredViewAsType(source, R.id.cutRecyclearView, "field 'cutRecyclearView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasteActivity target = this.target;
        // A second unbind throws instead of passing silently, because the target reference is
        // cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding these views once bindings are
        // cleared.
        target.b0 = null;
        target.cutPhoto = null;
        target.llcut = null;
        target.cutRecyclearView = null;
    }
}
