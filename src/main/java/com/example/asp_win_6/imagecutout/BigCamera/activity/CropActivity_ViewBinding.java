/*
 * Connects CropActivity's annotated fields to views in its layout and sends clicks on the back,
 * save and skip views to onViewClicked. The constructor looks up each id under the given root and
 * assigns the activity's fields. unbind reverses this by nulling those fields and removing the
 * three click listeners whose views it kept. The stored target marks whether unbind has already
 * run, so unbind can run only once per binding.
 */
package com.example.asp_win_6.imagecutout.BigCamera.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  private View btnBackClickView;

  private View btnSaveClickView;

  private View skipClickView;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // With only the activity, the window's decor view is the search root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description when the id is absent, so each bound
    // view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
    // The debouncing listener ignores a click that arrives while a previous click on any bound
    // view is still being handled, so a quick double tap on Save starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", CBTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", LinearLayout.class);
    target.cropimage = Utils.findRequiredViewAsType(source, R.id.cropimage, "field 'cropimage'", CropImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.cropRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'cropRecyclerView'", RecyclerView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", CBTextView.class);
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnSave = null;
    target.myToolbar = null;
    target.cropimage = null;
    target.rel = null;
    target.cropRecyclerView = null;
    target.footer = null;
    target.skip = null;
    target.btnHome = null;

    // Removing the listeners drops their captured references to the activity, so the views no
    // longer keep it reachable.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;
  }
}
