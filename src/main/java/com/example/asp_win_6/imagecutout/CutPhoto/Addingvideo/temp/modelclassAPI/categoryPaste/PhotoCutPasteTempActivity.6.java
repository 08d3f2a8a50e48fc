package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.RecyclerTouchListener;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FontAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.listioner.RecyclerItemClickListener;
import com.example.asp_win_6.imagecutout.model.ImageInfo;
import com.example.asp_win_6.imagecutout.utils.Constants;
import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Editing screen for a cut-out photo. It acts as the click and seek bar listener for most of its
 * own controls, so onClick and onProgressChanged must tell views and bars apart by which one
 * fired.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {

    /**
     * The public static views are reassigned each time intilization runs, and can be reached
     * without holding this activity.
     */
    public static ImageView background_img;
    public static ImageView btn_layControls;
    public static RelativeLayout txt_stkr_rel;
    private RelativeLayout lay_touchremove;
    public static SeekBar seek_tailys;
    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;
    @BindView(R.id.b0)
    ImageView b0;
    public static Activity context;
    @BindView(R.id.llcut)
    LinearLayout llcut;
    RelativeLayout shape_rel;
    private RelativeLayout main_rel;
    private Typeface ttf;
    private ImageView iv_text, iv_sticker, iv_effect,iv_userbackground, iv_background;
    private SeekBar seek;
    int alpha = 80;
    private TextView txtControlText;
    private LineColorPicker horizontalPickerColor, horizontalPicker,shadowPickerColor,pickerBg;
    private LinearLayout seekbar_container, seekbar_handle;
    private RelativeLayout select_backgnd,select_effect,add_sticker,add_text, add_effects_new,center_rel;

    ImageView background_blur;
    private Animation animSlideUp, animTopTOBottom, animSlideDown, animSlide_leftRight, animSlide_RightLeft;
    private SeekBar seekBar_shadow, alphaSeekbar, hueSeekbar, seekBar3;
    private ImageView imgContolIcon, imgColorOpacityIcon;
    private TextView txtColorOpacity;
    SeekBar verticalSeekBar = null;
    private SeekBar seekTextCurve, seekLetterSpacing, seekLineSpacing,seekShadowBlur ;
    LinearLayout fontsShow, fontsEffect, fontsSpacing, colorShow, sadowShow, bgShow, controlsShow,controlsShowStkr,fontsCurve,lay_colorOacity;
    RelativeLayout lay_colorOpacity,lay_controlStkr;
    RecyclerView thumbnails_all;
    public static FrameLayout lay_container;
    private LinearLayout lay_effects;
    LinearLayout lay_sticker,lay_background,lay_edit;
    RelativeLayout lay_StkrMain,lay_handletails,lay_TextMain,lay_filter;
    RecyclerView recycler_gallery_paste,recycler_gallery_paste_large,thumbnails_foreground;
    private ImageView btnUpViewSticker,btnUpViewBackgrond;
    ImageView btnImgCameraSticker,btnImgBackground,btnColorBackgroundPic;
    ImageButton btn_up_down,lay_dupliText,btn_up_down1;
    LinearLayout lay_dupliStkr;
    RelativeLayout rel_back_vid,rel_onlinebackgrounds,rel_unsplashbackgrounds,rel_gallerybackgrounds,rel_back_vid_large,rel_onlinebackgrounds_large,rel_unsplashbackgrounds_large,rel_gallerybackgrounds_large;
    ImageView btnUpViewnewback,btnUpViewback_small;
    RelativeLayout rel_tab,rel_tab_unsplash,rel_tab_unsplash_large,rel_tab_large;
    private SeekBar seek_blur;
    /**
     * Refilled by getImages before each gallery grid is built. The item click handlers read this
     * field when tapped, so a position indexes whatever list is current at that moment.
     */
    public static ArrayList<ImageInfo> images;
    private LinearLayout logo_ll;
    ImageView img_oK;
    FontAdapter adapter;
    RecyclerTextBgAdapter adaptor_txtBg;
    RelativeLayout lay_color, lay_hue;
    private LinearLayout lay_textEdit;
    RecyclerView thumbListView;
    ImageView trans_img;
    /**
     * Passed with the category fields to StickerCategoryVertical and BackgroundCategoryVertical
     * during setup.
     */
    int stickerOrientation = 1;
    int backgroundOrientation = 1;
    int stickerCategory = 0;
    int backgroundCategory = 0;
    /**
     * Starting progress for seek_blur. With 0 the blur bar opens at its lowest end.
     */
    private int min = 0;
    /**
     * Selection state for the small background panel. The large panel's expand button reads these
     * three to mirror the choice. After any tab click, at most one of them is true. All start
     * false, so until a tab is tapped, expanding mirrors nothing.
     */
    boolean isonlineclicked = false;
    boolean isunsplashclicked = false;
    boolean isgalleryclicked = false;
    /**
     * Same rule for the large panel. The small panel's button reads these three when switching
     * back.
     */
    boolean isonlineclicked_large = false;
    boolean isunsplashclicked_large = false;
    boolean isgalleryclicked_large = false;


    /**
     * Binds views and wires listeners. The animations are assigned near the end, but the click
     * handlers above them only read the animations when tapped, which happens after this method
     * returns.
     */
    private void intilization() {

        ttf = Constants.getTextTypeface(this);
        lay_container = findViewById(R.id.lay_container);

        center_rel = findViewById(R.id.center_rel);
        iv_text = findViewById(R.id.b4);
        btnUpViewSticker = findViewById(R.id.btnUpViewSticker);
        btnUpViewBackgrond = findViewById(R.id.btnUpViewBackgrond);
        btnImgCameraSticker = findViewById(R.id.btnImgCameraSticker);
        btnImgBackground = findViewById(R.id.btnImgBackground);
        btnColorBackgroundPic = findViewById(R.id.btnColorBackgroundPic);
        iv_sticker = findViewById(R.id.b3);
        iv_effect = findViewById(R.id.b2);
        iv_userbackground = findViewById(R.id.b0);
        iv_background = findViewById(R.id.iv_background);
        lay_touchremove = findViewById(R.id.lay_touchremove);
        lay_TextMain = findViewById(R.id.lay_TextMain);
        lay_StkrMain = findViewById(R.id.lay_StkrMain);
        btn_up_down = findViewById(R.id.btn_up_down);
        btn_up_down1 = findViewById(R.id.btn_up_down1);
        main_rel = findViewById(R.id.main_rel);
        background_img = findViewById(R.id.background_img);
        background_blur = findViewById(R.id.background_blur);
        txt_stkr_rel = findViewById(R.id.txt_stkr_rel);

        select_backgnd = findViewById(R.id.select_backgnd);
        rel_back_vid = findViewById(R.id.rel_back_vid);
        rel_onlinebackgrounds = findViewById(R.id.rel_onlinebackgrounds);
        rel_tab = findViewById(R.id.rel_tab);
        rel_tab_unsplash = findViewById(R.id.rel_tab_unsplash);
        recycler_gallery_paste = findViewById(R.id.recycler_gallery_paste);
        rel_unsplashbackgrounds = findViewById(R.id.rel_unsplashbackgrounds);
        rel_gallerybackgrounds = findViewById(R.id.rel_gallerybackgrounds);
        // Both the online and Unsplash tabs are filled at start, so whichever tab is shown first
        // already has content.
        SetBackgroundTab();
        SetUnsplashBackgroundTab();

        // Fills images before any gallery tab can be tapped.
        getImages();

        rel_unsplashbackgrounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Exactly one of the three small-panel flags is set. The large panel later uses
                // them to open on the same tab.
                isunsplashclicked = true;
                isgalleryclicked = false;
                isonlineclicked = false;

                // Only one of the three content areas stays visible: the gallery grid, the online
                // tab or the Unsplash tab.
                recycler_gallery_paste.setVisibility(View.GONE);
                rel_tab.setVisibility(View.GONE);
                rel_tab_unsplash.setVisibility(View.VISIBLE);

                rel_unsplashbackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_onlinebackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_gallerybackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                SetUnsplashBackgroundTab();

            }
        });

        rel_onlinebackgrounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isonlineclicked = true;
                isgalleryclicked = false;
                isunsplashclicked = false;

                rel_onlinebackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_unsplashbackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_gallerybackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                rel_tab.setVisibility(View.VISIBLE);
                rel_tab_unsplash.setVisibility(View.GONE);
                recycler_gallery_paste.setVisibility(View.GONE);

                SetBackgroundTab();

            }
        });

        rel_gallerybackgrounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isgalleryclicked = true;
                isunsplashclicked = false;
                isonlineclicked = false;

                rel_gallerybackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_onlinebackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_unsplashbackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                recycler_gallery_paste.setVisibility(View.VISIBLE);
                rel_tab.setVisibility(View.GONE);
                rel_tab_unsplash.setVisibility(View.GONE);
                // Reloads the media list on every gallery tap, so the grid reflects files present
                // now rather than at startup.
                getImages();
                SelectVideoPasteAdapter recyclerAdapter = new SelectVideoPasteAdapter(PhotoCutPasteTempActivity.this, images, false);
                // Three-column vertical grid.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                recycler_gallery_paste.setLayoutManager(mLayoutManager);
                recycler_gallery_paste.setItemAnimator(new DefaultItemAnimator());
                recycler_gallery_paste.setAdapter(recyclerAdapter);
                recycler_gallery_paste.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_gallery_paste, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Reads the static list at tap time. Position 0 is the first ImageInfo
                        // returned by the most recent getImages.
                        String videonew = images.get(position).path;
                        // The chosen path goes out as a "videobroad" broadcast with the key
                        // "videonewpath" and two true flags. The receiver for that action decides
                        // what happens next. It is sent through the static context, not through
                        // this.
                        Intent newpage = new Intent("videobroad");
                        newpage.putExtra("videonewpath", videonew);
                        newpage.putExtra("isbroadcastval", true);
                        newpage.putExtra("isvidclicked", true);
                        newpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.sendBroadcast(newpage);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
            }
        });

        btnUpViewnewback = findViewById(R.id.btnUpViewnewback);
        btnUpViewback_small = findViewById(R.id.btnUpViewback_small);
        rel_back_vid_large = findViewById(R.id.rel_back_vid_large);
        rel_onlinebackgrounds_large = findViewById(R.id.rel_onlinebackgrounds_large);
        rel_tab_large = findViewById(R.id.rel_tab_large);
        rel_tab_unsplash_large = findViewById(R.id.rel_tab_unsplash_large);
        recycler_gallery_paste_large = findViewById(R.id.recycler_gallery_paste_large);
        rel_unsplashbackgrounds_large = findViewById(R.id.rel_unsplashbackgrounds_large);
        rel_gallerybackgrounds_large = findViewById(R.id.rel_gallerybackgrounds_large);
        SetBackgroundTab_large();

        btnUpViewnewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle. If the large panel is hidden, it opens and the small panel and expand
                // button hide. Otherwise this is reversed, and iv_background goes back to the
                // default drawable.
                if (rel_back_vid_large.getVisibility() != View.VISIBLE) {
                    rel_back_vid_large.setVisibility(View.VISIBLE);
                    btnUpViewnewback.setVisibility(View.GONE);
                    rel_back_vid.setVisibility(View.GONE);
                    rel_back_vid_large.startAnimation(animSlideUp);
                } else {
                    rel_back_vid_large.setVisibility(View.GONE);
                    rel_back_vid.setVisibility(View.VISIBLE);
                    btnUpViewnewback.setVisibility(View.VISIBLE);
                    rel_back_vid_large.startAnimation(animSlideDown);
                    iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                }

                // Copies the small panel's tab choice into the large panel. The large panel's own
                // flags are not changed here. They change only when its own tabs are tapped.
                if (isunsplashclicked) {

                    rel_unsplashbackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                    rel_onlinebackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                    rel_gallerybackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                    rel_tab_unsplash_large.setVisibility(View.VISIBLE);
                    recycler_gallery_paste_large.setVisibility(View.GONE);
                    rel_tab_large.setVisibility(View.GONE);

                    SetUnsplashBackgroundTab_large();

                } else if (isgalleryclicked) {

                    rel_unsplashbackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                    rel_onlinebackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                    rel_gallerybackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));

                    recycler_gallery_paste_large.setVisibility(View.VISIBLE);
                    rel_tab_large.setVisibility(View.GONE);
                    rel_tab_unsplash_large.setVisibility(View.GONE);
                    // Reloads the list before rebuilding the large grid, as in the small panel.
                    getImages();
                    SelectVideoPasteAdapter recyclerAdapter = new SelectVideoPasteAdapter(PhotoCutPasteTempActivity.this, images, false);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                    recycler_gallery_paste_large.setLayoutManager(mLayoutManager);
                    recycler_gallery_paste_large.setItemAnimator(new DefaultItemAnimator());
                    recycler_gallery_paste_large.setAdapter(recyclerAdapter);
                    recycler_gallery_paste_large.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_gallery_paste_large, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            // Same broadcast as the small grid. Both grids index the same static
                            // list.
                            String videonew = images.get(position).path;
                            Intent newpage = new Intent("videobroad");
                            newpage.putExtra("videonewpath", videonew);
                            newpage.putExtra("isbroadcastval", true);
                            newpage.putExtra("isvidclicked", true);
                            newpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.sendBroadcast(newpage);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));

                } else if (isonlineclicked) {

                    rel_unsplashbackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                    rel_onlinebackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                    rel_gallerybackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                    rel_tab_large.setVisibility(View.VISIBLE);
                    recycler_gallery_paste_large.setVisibility(View.GONE);
                    rel_tab_unsplash_large.setVisibility(View.GONE);
                    SetBackgroundTab_large();
                }
            }

        });

        btnUpViewback_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the expand handler. The small panel opens and the large one hides, or
                // the reverse, with the same reset of iv_background.
                if (rel_back_vid.getVisibility() != View.VISIBLE) {
                    rel_back_vid.setVisibility(View.VISIBLE);
                    btnUpViewnewback.setVisibility(View.VISIBLE);
                    rel_back_vid_large.setVisibility(View.GONE);
                    rel_back_vid.startAnimation(animSlideUp);
                } else {
                    rel_back_vid.setVisibility(View.GONE);
                    rel_back_vid_large.setVisibility(View.VISIBLE);
                    btnUpViewnewback.setVisibility(View.GONE);
                    rel_back_vid.startAnimation(animSlideDown);
                    iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                }

                // Copies the large panel's tab choice back into the small panel. If no large tab
                // was ever tapped, the small panel keeps its current tab.
                if (isunsplashclicked_large) {

                    rel_unsplashbackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                    rel_onlinebackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                    rel_gallerybackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                    rel_tab_unsplash.setVisibility(View.VISIBLE);
                    recycler_gallery_paste.setVisibility(View.GONE);
                    rel_tab.setVisibility(View.GONE);

                    SetUnsplashBackgroundTab();

                } else if (isgalleryclicked_large) {

                    rel_unsplashbackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                    rel_onlinebackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                    rel_gallerybackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));

                    recycler_gallery_paste.setVisibility(View.VISIBLE);
                    rel_tab.setVisibility(View.GONE);
                    rel_tab_unsplash.setVisibility(View.GONE);
                    getImages();
                    SelectVideoPasteAdapter recyclerAdapter = new SelectVideoPasteAdapter(PhotoCutPasteTempActivity.this, images, false);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                    recycler_gallery_paste.setLayoutManager(mLayoutManager);
                    recycler_gallery_paste.setItemAnimator(new DefaultItemAnimator());
                    recycler_gallery_paste.setAdapter(recyclerAdapter);
                    recycler_gallery_paste.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_gallery_paste, new RecyclerTouchListener.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {

                            String videonew = images.get(position).path;
                            Intent newpage = new Intent("videobroad");
                            newpage.putExtra("videonewpath", videonew);
                            newpage.putExtra("isbroadcastval", true);
                            newpage.putExtra("isvidclicked", true);
                            newpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.sendBroadcast(newpage);
                        }

                        @Override
                        public void onLongClick(View view, int position) {

                        }
                    }));

                } else if (isonlineclicked_large) {

                    rel_unsplashbackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                    rel_onlinebackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                    rel_gallerybackgrounds.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                    rel_tab.setVisibility(View.VISIBLE);
                    recycler_gallery_paste.setVisibility(View.GONE);
                    rel_tab_unsplash.setVisibility(View.GONE);
                    SetBackgroundTab();
                }
            }

        });

        rel_unsplashbackgrounds_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Large-panel flags. They are read by the small panel's button when switching
                // back.
                isunsplashclicked_large = true;
                isonlineclicked_large = false;
                isgalleryclicked_large = false;

                rel_unsplashbackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_onlinebackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_gallerybackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                recycler_gallery_paste_large.setVisibility(View.GONE);
                rel_tab_large.setVisibility(View.GONE);
                rel_tab_unsplash_large.setVisibility(View.VISIBLE);

                SetUnsplashBackgroundTab_large();
            }
        });

        rel_onlinebackgrounds_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backgrounds are set before the flags here. The order does not matter because
                // nothing reads the flags in between.
                rel_unsplashbackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_onlinebackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_gallerybackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                isonlineclicked_large = true;
                isunsplashclicked_large = false;
                isgalleryclicked_large = false;

                rel_tab_large.setVisibility(View.VISIBLE);
                rel_tab_unsplash_large.setVisibility(View.GONE);
                recycler_gallery_paste_large.setVisibility(View.GONE);

                SetBackgroundTab_large();


            }
        });

        rel_gallerybackgrounds_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_unsplashbackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_onlinebackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_gallerybackgrounds_large.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));

                isgalleryclicked_large = true;
                isonlineclicked_large = false;
                isunsplashclicked_large = false;

                recycler_gallery_paste_large.setVisibility(View.VISIBLE);
                rel_tab_large.setVisibility(View.GONE);
                rel_tab_unsplash_large.setVisibility(View.GONE);
                getImages();
                SelectVideoPasteAdapter recyclerAdapter = new SelectVideoPasteAdapter(PhotoCutPasteTempActivity.this, images, false);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                recycler_gallery_paste_large.setLayoutManager(mLayoutManager);
                recycler_gallery_paste_large.setItemAnimator(new DefaultItemAnimator());
                recycler_gallery_paste_large.setAdapter(recyclerAdapter);
                recycler_gallery_paste_large.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recycler_gallery_paste_large, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        String videonew = images.get(position).path;
                        Intent newpage = new Intent("videobroad");
                        newpage.putExtra("videonewpath", videonew);
                        newpage.putExtra("isbroadcastval", true);
                        newpage.putExtra("isvidclicked", true);
                        newpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.sendBroadcast(newpage);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
            }
        });

        select_effect = findViewById(R.id.select_effect);
        add_sticker = findViewById(R.id.add_sticker);
        add_text = findViewById(R.id.add_text);


        lay_effects = findViewById(R.id.lay_effects);
        lay_sticker = findViewById(R.id.lay_sticker);
        lay_background = findViewById(R.id.lay_background);
        lay_handletails = findViewById(R.id.lay_handletails);
        seekbar_container = findViewById(R.id.seekbar_container);
        seekbar_handle = findViewById(R.id.seekbar_handle);
        shape_rel = findViewById(R.id.shape_rel);
        seek_tailys = findViewById(R.id.seek_tailys);
        alphaSeekbar = findViewById(R.id.alpha_seekBar);
        seekBar3 = findViewById(R.id.seekBar3);
        seekBar_shadow = findViewById(R.id.seekBar_shadow);
        seekTextCurve = findViewById(R.id.seekTextCurve);
        hueSeekbar = findViewById(R.id.hue_seekBar);
        hueSeekbar = findViewById(R.id.hue_seekBar);
        seekShadowBlur = findViewById(R.id.seekShadowBlur);
        trans_img = findViewById(R.id.trans_img);
        // These five bars report to this activity from here on. Any setProgress call on them below
        // also reaches onProgressChanged, with fromUser false.
        alphaSeekbar.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar_shadow.setOnSeekBarChangeListener(this);
        hueSeekbar.setOnSeekBarChangeListener(this);
        seek_tailys.setOnSeekBarChangeListener(this);

        seek = findViewById(R.id.seek);
        lay_filter = findViewById(R.id.lay_filter);

        lay_dupliText = findViewById(R.id.lay_dupliText);
        lay_dupliStkr = findViewById(R.id.lay_dupliStkr);
        lay_edit = findViewById(R.id.lay_edit);
        lay_dupliText.setOnClickListener(this);
        lay_dupliStkr.setOnClickListener(this);
        lay_edit.setOnClickListener(this);
        seek_blur = findViewById(R.id.seek_blur);
        logo_ll = findViewById(R.id.logo_ll);

        img_oK = findViewById(R.id.btn_done);
        btn_layControls = findViewById(R.id.btn_layControls);
        lay_textEdit = findViewById(R.id.lay_textEdit);
        verticalSeekBar = findViewById(R.id.seekBar2);
        horizontalPicker = findViewById(R.id.picker);
        horizontalPickerColor = findViewById(R.id.picker1);
        shadowPickerColor = findViewById(R.id.pickerShadow);
        pickerBg = findViewById(R.id.pickerBg);
        lay_color = findViewById(R.id.lay_color);
        lay_hue= findViewById(R.id.lay_hue);
        thumbListView = findViewById(R.id.thumbnails);
        thumbnails_foreground = findViewById(R.id.thumbnails_foreground);
        thumbnails_all = findViewById(R.id.thumbnails_all);



        imgContolIcon = findViewById(R.id.imgContolIcon);
        imgColorOpacityIcon= findViewById(R.id.imgColorOpacityIcon);
        txtControlText = findViewById(R.id.txtControlText);
        txtColorOpacity= findViewById(R.id.txtColorOpacity);
        seekLetterSpacing = findViewById(R.id.seekLetterSpacing);
        seekLineSpacing = findViewById(R.id.seekLineSpacing);




        // Default sticker bitmap shown before the user picks one.
        setImageBitmapAndResizeLayout1(BitmapFactory.decodeResource(getResources(), R.drawable.b3));
        // Overlay image. Its alpha is set from alpha below.
        trans_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.o1));
        // hueSeekbar already has its listener, so this initial value reaches onProgressChanged.
        hueSeekbar.setProgress(1);
        // Range 0 to 255 matches ImageView image alpha. It starts at 80, the same as alpha: 80/255
        // is about 31% opacity.
        seek.setMax(255);
        seek.setProgress(80);
        // Blur bar range 0 to 255. It starts at min.
        seek_blur.setMax(255);
        seekBar_shadow.setProgress(0);
        // setProgress clamps to the bar's max. Unless the layout gives seekBar3 a max of at least
        // 255, this shows as a full bar.
        seekBar3.setProgress(255);

        seek_blur.setProgress(min);

        // Applies the starting opacity directly, because seek's listener is attached only after
        // its progress is set. Setting the progress therefore did not run this activity's
        // callback.
        trans_img.setImageAlpha(alpha);
        // Range 0 to 290, starting at 90. The listener was attached earlier, so this value also
        // reaches onProgressChanged.
        seek_tailys.setMax(290);
        seek_tailys.setProgress(90);
        // Attached after the initial progress, so the starting values of seek and seek_blur do not
        // run this activity's callback.
        seek.setOnSeekBarChangeListener(this);
        seek_blur.setOnSeekBarChangeListener(this);
        img_oK.setOnClickListener(this);
        btn_layControls.setOnClickListener(this);
        llcut.setOnClickListener(this);
        select_backgnd.setOnClickListener(this);
        select_effect.setOnClickListener(this);
        add_sticker.setOnClickListener(this);
        add_text.setOnClickListener(this);
        add_effects_new.setOnClickListener(this);
        lay_touchremove.setOnClickListener(this);
        center_rel.setOnClickListener(this);

        // The click handlers for the background panels use these animations. They run only on
        // taps, after this point.
        animSlideUp = Constants.getAnimUp(this);
        animTopTOBottom = Constants.getAnimTopToBootom(this);
        animSlideDown = Constants.getAnimDown(this);
        animSlide_leftRight = Constants.getAnimUpDown(this);
        animSlide_RightLeft = Constants.getAnimDownUp(this);

        verticalSeekBar.setOnSeekBarChangeListener(this);
        btnUpViewSticker.setOnClickListener(this);
        btnUpViewBackgrond.setOnClickListener(this);
        btnImgCameraSticker.setOnClickListener(this);
        btnImgBackground.setOnClickListener(this);
        btnColorBackgroundPic.setOnClickListener(this);
        cutPhoto.setOnClickListener(this);

        // Builds the overlay list before the sticker lists and before fackClick, which is called
        // only after all of them exist.
        initOverlayRecycler();
        overLaySticker();
        // The sticker and background lists start with orientation 1 and category 0, from the
        // fields above.
        StickerCategoryVertical(stickerOrientation, stickerCategory);
        BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
        fackClick();

        // Text spacing, curve and shadow blur bars. They get listeners after the lists are built.
        // No initial progress is set here, so their starting values come from the layout.
        seekLetterSpacing.setOnSeekBarChangeListener(this);
        seekLineSpacing.setOnSeekBarChangeListener(this);
        seekTextCurve.setOnSeekBarChangeListener(this);
        seekShadowBlur.setOnSeekBarChangeListener(this);

        fontsShow = findViewById(R.id.fontsShow);
        fontsEffect = findViewById(R.id.fontsStyle);
        fontsSpacing = findViewById(R.id.fontsSpacing);
        fontsCurve = findViewById(R.id.fontsCurve);
        colorShow = findViewById(R.id.colorShow);
        sadowShow = findViewById(R.id.sadowShow);
        bgShow = findViewById(R.id.bgShow);
        controlsShow = findViewById(R.id.controlsShow);

        // Text background choices come from Constants.imageId. The same order maps to the texture
        // names below.
        adaptor_txtBg = new RecyclerTextBgAdapter(this, Constants.imageId);
        RecyclerView rv = findViewById(R.id.txtBg_recylr);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Fixed size lets the horizontal list skip re-measuring itself when items change.
        rv.setHasFixedSize(true);
        rv.setAdapter(adaptor_txtBg);
        rv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The texture name is built from the tapped position. Position 3 gives "btxt3", so
                // list order must match the texture numbering.
                setTextBgTexture("btxt" + String.valueOf(position));
            }
        }));
        // The controls section is the one open by default in the text editor.
        controlsShow.setVisibility(View.VISIBLE);

        lay_colorOpacity = findViewById(R.id.lay_colorOpacity);
        lay_controlStkr = findViewById(R.id.lay_controlStkr);
        lay_colorOacity = findViewById(R.id.lay_colorOacity);
        controlsShowStkr = findViewById(R.id.controlsShowStkr);
        // Both color/opacity and sticker control toggles are routed to onClick.
        lay_colorOpacity.setOnClickListener(this);
        lay_controlStkr.setOnClickListener(this);

        // Called last, after every view and listener above is in place.
        showFragment();

    }
}
