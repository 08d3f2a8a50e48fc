/*
 * Connects the widgets of the photo cut and erase screen to the fields of a PhotoCutEraseActivity,
 * and routes taps on its tool buttons to that activity. The constructor looks up each widget by
 * resource id under a root view, casts it to the field's declared type and stores it on the
 * activity. For the fourteen tappable buttons it also keeps its own reference and installs a
 * debouncing click listener that forwards to the activity's single onViewClicked method. unbind
 * reverses all of this once: it nulls the activity's fields, removes the listeners and forgets the
 * activity, and any later call fails.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.asp_win_6.imagecutout.CutPhoto.Utils.DrawingView;
import com.example.asp_win_6.imagecutout.R;

/**
 * Holds the state that unbind needs in order to undo the constructor's work, so exactly one
 * instance belongs to each binding of an activity.
 */
public class PhotoCutEraseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PhotoCutEraseActivity target;

  /**
   * This field and the thirteen like it keep the raw view of each clickable button so unbind can
   * detach its listener even after the activity's own field has been nulled.
   */
  private View btnBackView;

  private View btnSaveView;

  private View undoView;

  private View changeBgView;

  private View eraserCutView;

  private View redoView;

  private View cutInSideView;

  private View cutOutSideView;

  private View autoSelectView;

  private View extractSelectView;

  private View eraserView;

  private View smoothView;

  private View restoreView;

  private View zoomView;

  /**
   * Uses the window's decor view as the search root so every id in the activity's content can be
   * found; the content view must therefore already be set when this runs.
   */
  @UiThread
  public PhotoCutEraseActivity_ViewBinding(PhotoCutEraseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every id below source, so source must contain the whole layout. The description
   * string on each lookup names the field and, for buttons, the method, so a missing id or wrong
   * widget type produces an exception that points at the binding.
   */
  @UiThread
  public PhotoCutEraseActivity_ViewBinding(final PhotoCutEraseActivity target, View source) {
    this.target = target;

    View view;
    // Clickable widgets are found and cast in two steps because the same uncast view is also kept
    // in btnBackView and given the listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat taps and calls doClick only for the ones it lets
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every button forwards to this one method with the tapped view, so onViewClicked has to
        // tell the buttons apart from that view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", ImageView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Widgets that only need a field, with no click handling, are found and cast in one call.
    target.mainRel = Utils.findRequiredViewAsType(source, R.id.main_rel, "field 'mainRel'", RelativeLayout.class);
    target.txtOffset = Utils.findRequiredViewAsType(source, R.id.txt_offset, "field 'txtOffset'", TextView.class);
    target.offsetSeekbar = Utils.findRequiredViewAsType(source, R.id.offset_seekbar, "field 'offsetSeekbar'", SeekBar.class);
    target.txtRadius = Utils.findRequiredViewAsType(source, R.id.txt_radius, "field 'txtRadius'", TextView.class);
    target.radiusSeekbar = Utils.findRequiredViewAsType(source, R.id.radius_seekbar, "field 'radiusSeekbar'", SeekBar.class);
    target.layOffsetSeek = Utils.findRequiredViewAsType(source, R.id.lay_offset_seek, "field 'layOffsetSeek'", LinearLayout.class);
    target.txtOffset1 = Utils.findRequiredViewAsType(source, R.id.txt_offset1, "field 'txtOffset1'", TextView.class);
    target.offsetSeekbar1 = Utils.findRequiredViewAsType(source, R.id.offset_seekbar1, "field 'offsetSeekbar1'", SeekBar.class);
    target.txtThreshold = Utils.findRequiredViewAsType(source, R.id.txt_threshold, "field 'txtThreshold'", TextView.class);
    target.thresholdSeekbar = Utils.findRequiredViewAsType(source, R.id.threshold_seekbar, "field 'thresholdSeekbar'", SeekBar.class);
    target.layThresholdSeek = Utils.findRequiredViewAsType(source, R.id.lay_threshold_seek, "field 'layThresholdSeek'", LinearLayout.class);
    target.bottmlayer = Utils.findRequiredViewAsType(source, R.id.bottmlayer, "field 'bottmlayer'", RelativeLayout.class);
    target.rootRelative = Utils.findRequiredViewAsType(source, R.id.rootRelative, "field 'rootRelative'", FrameLayout.class);
    // The undo and redo buttons are bound in the same way as back and save. Like every button in
    // this constructor, each gets its own listener instance, and all of those instances capture
    // the same target.
    view = Utils.findRequiredView(source, R.id.undo, "field 'undo' and method 'onViewClicked'");
    target.undo = Utils.castView(view, R.id.undo, "field 'undo'", ImageView.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeBg, "field 'changeBg' and method 'onViewClicked'");
    target.changeBg = Utils.castView(view, R.id.changeBg, "field 'changeBg'", ImageView.class);
    changeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraserCut, "field 'eraserCut' and method 'onViewClicked'");
    target.eraserCut = Utils.castView(view, R.id.eraserCut, "field 'eraserCut'", ImageView.class);
    eraserCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.redo, "field 'redo' and method 'onViewClicked'");
    target.redo = Utils.castView(view, R.id.redo, "field 'redo'", ImageView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutInSide, "field 'cutInSide' and method 'onViewClicked'");
    target.cutInSide = Utils.castView(view, R.id.cutInSide, "field 'cutInSide'", ImageView.class);
    cutInSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cutOutSide, "field 'cutOutSide' and method 'onViewClicked'");
    target.cutOutSide = Utils.castView(view, R.id.cutOutSide, "field 'cutOutSide'", ImageView.class);
    cutOutSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.extractOffset = Utils.findRequiredViewAsType(source, R.id.extractOffset, "field 'extractOffset'", TextView.class);
    target.extractSeekbar = Utils.findRequiredViewAsType(source, R.id.extract_seekbar, "field 'extractSeekbar'", SeekBar.class);
    target.llextract = Utils.findRequiredViewAsType(source, R.id.llextract, "field 'llextract'", LinearLayout.class);
    // The drawing surface is cast to the custom DrawingView type. If the layout holds a different
    // widget class under this id, the cast fails when the binding is built rather than later
    // during use.
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawingview, "field 'drawingView'", DrawingView.class);
    target.mainRelParent = Utils.findRequiredViewAsType(source, R.id.main_rel_parent, "field 'mainRelParent'", RelativeLayout.class);
    target.smoothSeekbar = Utils.findRequiredViewAsType(source, R.id.smooth_seekbar, "field 'smoothSeekbar'", SeekBar.class);
    target.smoothOffset = Utils.findRequiredViewAsType(source, R.id.smoothOffset, "field 'smoothOffset'", TextView.class);
    target.llsmooth = Utils.findRequiredViewAsType(source, R.id.llsmooth, "field 'llsmooth'", LinearLayout.class);
    // Selection and tool buttons from here down follow the same find, cast, keep and listen steps
    // as the earlier buttons.
    view = Utils.findRequiredView(source, R.id.autoSelect, "field 'autoSelect' and method 'onViewClicked'");
    target.autoSelect = Utils.castView(view, R.id.autoSelect, "field 'autoSelect'", ImageView.class);
    autoSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.extractSelect, "field 'extractSelect' and method 'onViewClicked'");
    target.extractSelect = Utils.castView(view, R.id.extractSelect, "field 'extractSelect'", ImageView.class);
    extractSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.eraser, "field 'eraser' and method 'onViewClicked'");
    target.eraser = Utils.castView(view, R.id.eraser, "field 'eraser'", ImageView.class);
    eraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.smooth, "field 'smooth' and method 'onViewClicked'");
    target.smooth = Utils.castView(view, R.id.smooth, "field 'smooth'", ImageView.class);
    smoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.restore, "field 'restore' and method 'onViewClicked'");
    target.restore = Utils.castView(view, R.id.restore, "field 'restore'", ImageView.class);
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom, "field 'zoom' and method 'onViewClicked'");
    target.zoom = Utils.castView(view, R.id.zoom, "field 'zoom'", ImageView.class);
    zoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The zoom container is the last field filled. Once the constructor returns, every field
    // listed in unbind is non-null, because a missing view would have thrown instead.
    target.zoomlayout = Utils.findRequiredViewAsType(source, R.id.zoomlayout, "field 'zoomlayout'", RelativeLayout.class);
  }

  /**
   * Must run on the same instance at most once; subclasses that override it have to call it too.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhotoCutEraseActivity target = this.target;
    // A second call, or a call after a failed construction left target null, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity even if a later step throws.
    this.target = null;

    // Nulls every view field set in the constructor, so the activity stops pointing at its
    // widgets; code in the activity that reads these fields after unbind will see null.
    target.btnBack = null;
    target.btnSave = null;
    target.mainRel = null;
    target.txtOffset = null;
    target.offsetSeekbar = null;
    target.txtRadius = null;
    target.radiusSeekbar = null;
    target.layOffsetSeek = null;
    target.txtOffset1 = null;
    target.offsetSeekbar1 = null;
    target.txtThreshold = null;
    target.thresholdSeekbar = null;
    target.layThresholdSeek = null;
    target.bottmlayer = null;
    target.rootRelative = null;
    target.undo = null;
    target.changeBg = null;
    target.eraserCut = null;
    target.redo = null;
    target.cutInSide = null;
    target.cutOutSide = null;
    target.extractOffset = null;
    target.extractSeekbar = null;
    target.llextract = null;
    target.drawingView = null;
    target.mainRelParent = null;
    target.smoothSeekbar = null;
    target.smoothOffset = null;
    target.llsmooth = null;
    target.autoSelect = null;
    target.extractSelect = null;
    target.eraser = null;
    target.smooth = null;
    target.restore = null;
    target.zoom = null;
    target.zoomlayout = null;

    // Each anonymous listener captures the activity, so each is removed from its view before the
    // view reference is dropped; otherwise a view that outlives the activity would keep it
    // reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    changeBgView.setOnClickListener(null);
    changeBgView = null;
    eraserCutView.setOnClickListener(null);
    eraserCutView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    cutInSideView.setOnClickListener(null);
    cutInSideView = null;
    cutOutSideView.setOnClickListener(null);
    cutOutSideView = null;
    autoSelectView.setOnClickListener(null);
    autoSelectView = null;
    extractSelectView.setOnClickListener(null);
    extractSelectView = null;
    eraserView.setOnClickListener(null);
    eraserView = null;
    smoothView.setOnClickListener(null);
    smoothView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
    // The zoom button is the last of the fourteen clickable views released. The saved view fields
    // follow the constructor's order but are cleared after all the activity's fields.
    zoomView.setOnClickListener(null);
    zoomView = null;
  }
}
