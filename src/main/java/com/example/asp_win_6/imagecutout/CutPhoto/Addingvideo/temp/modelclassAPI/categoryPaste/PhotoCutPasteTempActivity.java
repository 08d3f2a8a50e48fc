/*
 * Runs the paste screen of the cut-out editor. A cut photo is placed as a sticker over a
 * background inside main_rel, and the user adds text views (AutofitTextRel) and sticker views
 * (ResizableStickerView) as children of txt_stkr_rel. Bottom panels change those children, photo
 * filters and brightness, contrast or opacity are applied to the foreground, the background or
 * both, and the flattened canvas is saved. Shared state lives in fields and in static holders such
 * as ConstantPhotoCutOut.photocut for the background source and Constants.autoditect for the cut
 * foreground; the filter paths re-read these each time, so edits do not stack. Every panel acts on
 * the children whose border is visible, so touchDown, touchUp and removeImageViewControll decide
 * which views a control reaches. onCreate must run findView and intilization before any picker,
 * effect or list setup, and saving runs on a worker thread that reports back through its progress
 * dialog's dismiss listener.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.androidnetworking.AndroidNetworking;
import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.AdsClassnewOne;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.Ads.PrefrenceADS;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.RecyclerTouchListener;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailItem;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailsAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailsManager;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.PhotoCutDownloadTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.Unsplash.UnsplashPhotoFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PhotoCutShareImageActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.CutImageAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FilterAdjuster;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FontAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerOverLayAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.StickerCategoryAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.create.BlurOperationAsync;
import com.example.asp_win_6.imagecutout.CutPhoto.create.DatabaseHandler;
import com.example.asp_win_6.imagecutout.CutPhoto.create.RepeatListener;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.ListFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.MainBackgroundFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.MainStickerFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.musicadd.MyGalleryActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.text.TextInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.view.AutoFitEditText;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.activity.PhotoCutMainActivity;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;
import com.example.asp_win_6.imagecutout.listioner.OnItemClickListner;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.listioner.RecyclerItemClickListener;
import com.example.asp_win_6.imagecutout.model.ImageInfo;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import yuku.ambilwarna.AmbilWarnaDialog;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {

    /**
     * Request codes matched in onActivityResult. SELECT_STICKER_FROM_GALLERY,
     * SELECT_PICTURE_FROM_GALLERY_BACKGROUND, TEXT_ACTIVITY and OPEN_CUSTOM_ACITIVITY each lead to
     * work there. SELECT_PICTURE_FROM_CAMERA only lets a result with null data pass the first
     * check.
     */
    private static final int SELECT_STICKER_FROM_GALLERY = 700;
    private static final int SELECT_PICTURE_FROM_GALLERY = 907;
    private static final int SELECT_PICTURE_FROM_CAMERA = 905;
    private static final int TEXT_ACTIVITY = 908;
    private static final int OPEN_CUSTOM_ACITIVITY = 4;
    private static final int SELECT_PICTURE_FROM_GALLERY_BACKGROUND = 909;
    private static final int TYPE_SHAPE = 9062;
    /**
     * Passed by saveComponent1 to saveShapeAndSticker for every child that is not a text view.
     */
    private static final int TYPE_STICKER = 9072;
    public static final int OVERLAY = 44;
    private static final String TAG = "PasteTempActivity";
    /**
     * Static view and activity references. onCreate and intilization assign them on every
     * creation, so they always point at the newest instance of this screen.
     */
    public static ImageView background_img;
    public static Activity context;
    public static FrameLayout lay_container;
    /**
     * Static curve value set by the seekTextCurve handler just before the selected texts redraw
     * through setDrawParams.
     */
    public static int mRadius;
    public static Bitmap finalBitmapImage = null;
    public static String cutfilePath;
    public static PhotoCutPasteTempActivity activity;
    public static String videoInput, video_new_path;
    /**
     * Set to true by the save thread once an image file has been written and closed. Being static,
     * it is seen by every instance.
     */
    public static boolean isUpadted;
    /**
     * Paths shown in the cut strip. cutImageList puts a new list here on each call, so each
     * adapter keeps the list of its own call.
     */
    public static ArrayList<String> cutimgList = new ArrayList<>();
    public static ProgressDialog progressDilog;
    public static Bitmap btmSticker = null;


    /**
     * Both bitmaps are static and are recycled and cleared by freeMemory when any instance is
     * destroyed.
     */
    public static Bitmap withoutWatermark = null;
    /**
     * Current background bitmap, set by both setImageBitmapAndResizeLayout variants. The tile bar
     * tiles it, its stop handler blurs it, and freeMemory recycles it on destroy.
     */
    public static Bitmap imgBtmap;
    public static ImageView btn_layControls;
    public static RelativeLayout txt_stkr_rel;
    public static SeekBar seek_tailys;
    /**
     * Gallery images, newest first, filled by getImages. Being static, the list and each entry's
     * isSelected flag outlive the activity, and getImages keeps the flag of every id whose file
     * still exists.
     */
    public static ArrayList<ImageInfo> images = null;
    @BindView(R.id.b0)
    ImageView b0;
    FontAdapter adapter;
    RecyclerOverLayAdapter adaptor_overlay;
    RecyclerTextBgAdapter adaptor_txtBg;
    ImageView trans_img;
    ImageView background_blur;
    RelativeLayout lay_TextMain, lay_StkrMain;
    ImageView img_oK;
    FrameLayout frameunsplash;
    FrameLayout frameunsplash_large;
    FrameLayout mViewAllFrame;
    RecyclerView thumbListView;
    RecyclerView recycler_gallery_paste, recycler_gallery_paste_large;
    boolean isvidclicked;
    /**
     * Result of the last compress call in saveBitmap. The progress dialog's dismiss listener opens
     * the share screen only when it is true.
     */
    boolean checkMemory;
    LinearLayout colorShow, controlsShow, sadowShow, controlsShowStkr;
    LinearLayout lay_sticker;
    LinearLayout lay_edit;
    ImageView btnUpViewnewback, btnUpViewback_small;
    ImageView btnColorBackgroundPic;
    ImageView btnEditControlBg;
    ImageView btnEditControlColor;
    ImageView btnEditControlShadowColor;
    ImageView btnImgBackground;
    @BindView(R.id.cutRecyclearView)
    RecyclerView cutRecyclearView;
    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;
    @BindView(R.id.llcut)
    LinearLayout llcut;
    /**
     * Filter last tapped while the foreground is the effect target. LongOperation applies it to
     * the tempbit stickers when isfilterapply is set.
     */
    Filter filtr;
    String fullPath;
    /**
     * Items of txtShapeList placed or settled during a load. The progress dialog is dismissed once
     * this reaches txtShapeList.size() while dialogShow is true.
     */
    int sizeFull = 0;
    String ratio;
    String position;
    RelativeLayout lay_filter;
    RelativeLayout lay_color;
    RelativeLayout lay_hue;
    LinearLayout lay_colorOacity;
    ScrollView lay_scroll;
    String hex;
    /**
     * distance is how far lay_scroll may move up while keeping a top band free (100 dp for
     * stickers, 70 dp for text). distanceScroll is the scroll y that a btn_bck1 click moves to.
     */
    float distance;
    int distanceScroll;
    String profile, color_Type;
    ImageView guideline;
    /**
     * Screen y of lay_scroll, read after layout. setImageBitmapAndResizeLayout also copies it into
     * yAtLayoutCenter.
     */
    float parentY;
    float screenHeight;
    float screenWidth;
    /**
     * False while a SaveStickersAsync is still regenerating a sticker file; that holds back the
     * dismissal of dialogIs until the file task finishes.
     */
    boolean dialogShow = true;
    RelativeLayout lay_handletails;
    RelativeLayout lay_colorOpacity;
    int dsfc;
    /**
     * Last seekbar_opacityy value while the foreground is the target. The opacity branch of
     * LongOperation gives it to the tempbit stickers.
     */
    int opacity_progress;
    private TabLayout tabLayout;
    ImageButton btn_bck1, btn_up_down1, lay_dupliText;
    LinearLayout lay_dupliStkr;
    ImageButton btn_up_down;

    private ImageView btnCapitalFont;
    private ImageView btnAlignMentFont;
    private ImageView btnUnderlineFont;
    private ImageView btnItalicFont;
    private ImageView btnBoldFont;
    private ImageView btnCenterFont;
    private ImageView btnRightFont;
    ImageView btnShadowTop;
    ImageView btnShadowBottom;
    ImageView btnShadowLeft;
    ImageView btnShadowRight;
    private ImageView shadowtab_normal;
    private ImageView shadowtab_selected;
    private LineColorPicker shadowPickerColor;
    private ImageView btnShadowTabChange;

    private ImageView iv_sticker, iv_text, iv_effect, iv_background, iv_userbackground;
    private RelativeLayout select_backgnd;
    private RelativeLayout select_effect;
    private RelativeLayout main_rel;
    private ImageView imgColorControl;
    private ImageView imgTextControl;
    private ImageView imgFontControl;
    private ImageView imgBackgroundControl;
    private ImageView imgShadowControl;
    private ImageView imgContolIcon;
    private TextView txtControlText;
    /**
     * OneShow lets errorDialogTempInfo appear at most once per instance. isbroadcastval holds the
     * flag sent with the last videobroad broadcast.
     */
    boolean OneShow = true, isbroadcastval;
    /**
     * Overlay image alpha from 0 to 255. The seek bar is also set to 80 in intilization, so the
     * bar and the image start in step.
     */
    int alpha = 80;
    /**
     * Text background defaults given to the next new text. A bgDrawable of "0" means a plain
     * color; otherwise it has the form btxtN for texture N, which touchDown parses back into N.
     */
    int bgAlpha = 0;
    int bgColor = Color.BLACK;
    String bgDrawable = "0";
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    BroadcastReceiver broadcast_vid;

    private LinearLayout lay_textEdit;
    private LinearLayout lay_effects, layoutFilterView, layoutEffectView;
    private LinearLayout btnLayoutEffect;
    private LinearLayout btnLayoutFilter;

    private ImageView imgEffect;
    private ImageView imgFilter;


    private TextView txtTextControls;
    private TextView txtEffectText;
    private TextView txtFilterText;


    private LinearLayout layControlsControl;
    private LinearLayout layColorsControl;
    private LinearLayout layFontsControl;
    private LinearLayout layBackgndControl;
    private LinearLayout layShadowControl;

    private TextView txtColorsControl;
    private TextView txtFontsControl;
    private TextView txtBgControl;
    private TextView txtShadowControl;

    CBTextView txtheader;

    private TabLayout tabLayout_large;
    private LinearLayout hsv;
    LinearLayout bgShow, fontsShow, fontsEffect, fontsCurve, fontsSpacing;

    private RelativeLayout center_rel;

    private ImageView imgFontStyle;
    private ImageView imgFontCurve;
    private ImageView imgFontSpacing;

    private LineColorPicker horizontalPicker;
    private LineColorPicker horizontalPickerColor;
    private LineColorPicker pickerBg;

    private TextView txt_fonts_Style;
    private TextView txt_fonts_curve;
    private TextView txt_fonts_Spacing;

    private LinearLayout lay_fonts_style;
    private LinearLayout lay_fonts_Curve;
    private LinearLayout lay_fonts_Spacing;

    private ImageView imgColorOpacityIcon;

    private LinearLayout logo_ll;

    private RelativeLayout lay_touchremove;
    private ImageView btnUpViewBackgrond;
    private ImageView btnUpViewSticker;

    private RelativeLayout layoutShadow;
    private RelativeLayout layoutShadow1;
    private RelativeLayout layoutShadow2;

    RelativeLayout shape_rel;
    private ViewPager viewPager;
    private ViewPager viewPager_large;

    private SeekBar seek;
    private SeekBar seekBar3, seekShadowBlur, seekTextCurve, seekLetterSpacing, seekLineSpacing;
    private SeekBar seek_blur;
    RelativeLayout rel_back_vid, rel_back_vid_large;

    private SeekBar alphaSeekbar, hueSeekbar;
    private LinearLayout seekbar_container;
    private LinearLayout seekbar_handle;
    private TextView txtColorOpacity;
    private SeekBar seekBar_shadow;

    StickerCategoryAdapter stickerCategoryAdapter;

    CutImageAdapter cutImageAdapter;

    /**
     * Decode options kept for the activity, with scaling turned off in onCreate.
     * drawBackgroundImage and setBitmapOverlay build their own local options instead.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();
    /**
     * Font, frame and overlay names last chosen. fontName is copied into each TextInfo that
     * addTextDialog builds, so a new text starts with the font last picked.
     */
    String fontName = "";
    String frame_Name = "";
    String overlay_Name = "";

    /**
     * Palette shared by the four LineColorPickers. onCreate parses every entry with
     * Color.parseColor, so each must be a valid #rrggbb string or creation fails.
     */
    String pallete[] = {
            "#cccccc", "#ffffff", "#cccccc", "#999999", "#666666", "#333333",
            "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66",
            "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"
    };

    /**
     * Stored texts and stickers of template_id keyed by their ORDER. LordStickersAsync builds it;
     * SaveStickersAsync compares its size with sizeFull to know when all items are settled.
     */
    HashMap<Integer, Object> txtShapeList;

    RelativeLayout rel_tab, rel_tab_unsplash, rel_tab_large, rel_tab_unsplash_large;
    LinearLayout lay_background;
    RelativeLayout rellative;

    RelativeLayout rel_all_lay;
    RelativeLayout rel_background_lay;
    RelativeLayout rel_foreground_lay;

    RelativeLayout rel_onlinebackgrounds, rel_onlinebackgrounds_large;
    RelativeLayout rel_unsplashbackgrounds, rel_unsplashbackgrounds_large;
    RelativeLayout rel_gallerybackgrounds, rel_gallerybackgrounds_large;
    private RelativeLayout rel_paste_effects;

    RecyclerView thumbnails_foreground;
    RecyclerView thumbnails_all;


    RelativeLayout rel_background_brightness_foreground;
    RelativeLayout rel_background_contranst_foreground;
    RelativeLayout rel_background_opacity_foreground;
    RelativeLayout rel_background_overlay_foreground;

    RelativeLayout rel_filter_brightness_foreground;
    RelativeLayout rel_filter_contranst_foreground;
    RelativeLayout rel_filter_opacity_foreground;
    RelativeLayout rel_filter_overlay_foreground;

    RelativeLayout rel_filter_brightness_all;
    RelativeLayout rel_filter_contranst_all;
    RelativeLayout rel_filter_opacity_all;
    RelativeLayout rel_filter_overlay_all;

    RelativeLayout rel_contrast_done;
    RelativeLayout rel_contrast_close;
    RelativeLayout rel_brightness_done;
    RelativeLayout rel_brightness_close;
    RelativeLayout rel_opacity_done;
    RelativeLayout rel_opacity_close;

    SeekBar seekbar_contrast;
    SeekBar seekbar_brightness;
    SeekBar seekbar_opacityy;

    RelativeLayout rel_contrast_seek;
    RelativeLayout rel_brightness_seek;
    RelativeLayout rel_opacity_seek;

    RelativeLayout rel_effectrecycle_foreground_lay;
    RelativeLayout rel_effectrecycle_all_lay;
    RelativeLayout rel_effectrecycle_lay;

    RelativeLayout rel_effect_foreground;
    RelativeLayout rel_effect_background;
    RelativeLayout rel_effect_all;
    Bitmap allmaineffectbitmap;
    private RelativeLayout add_text;
    private RelativeLayout add_sticker;
    private RelativeLayout add_effects_new;
    private ImageView b_effects_new;

    private Preferenc preferenc;
    Bitmap finalImage;
    private Bitmap bitmap;

    ProgressDialog dialogIs;
    private int processs;
    Bitmap editedbitmap;
    private String filename;
    int tabpos;

    boolean istrim = false;
    SharedPreferences prefs;

    private Typeface ttf;
    private Typeface ttfHeader;
    private Animation animSlide_RightLeft;
    private Animation animSlide_leftRight;
    private Animation animSlideDown;
    private Animation animSlideUp;

    private Animation animTopTOBottom;
    int template_id;
    ListFragment listFragment;

    ImageView btnImgCameraSticker;

    RelativeLayout lay_controlStkr;
    ImageView btnUpView;


    /**
     * Colors the sticker and text pickers show as selected. updateColor, onColor and touchDown
     * keep them in step with the focused view.
     */
    int stkrColorSet = Color.parseColor("#ffffff");
    int textColorSet = Color.parseColor("#ffffff");


    /**
     * When true, onTouchApply shows lay_handletails again after editing ends.
     */
    boolean showtailsSeek = false;
    /**
     * Text defaults copied into each TextInfo built by addTextDialog. touchDown reloads them from
     * the touched text, onActivityResult from the text editor's result and LordStickersAsync from
     * the last text it loads.
     */
    int tAlpha = 100, tColor = Color.WHITE;
    float rotation = 0f;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;

    /**
     * Path of the background file taken from the category folder. It stays empty for backgrounds
     * from other sources, and BlurOperationTwoAsync checks it before reloading stored items.
     */
    String temp_path = "";

    private int count_stkr = 7;

    /**
     * Absolute paths of the category folder's files in listFiles order, rebuilt when a Temp_Path
     * background is drawn with nonCreated status; position indexes this list.
     */
    ArrayList<String> uriArry = new ArrayList<>();

    /**
     * Tile id given to Constants.getTiledBitmap. addTilesBG does nothing while it is 0.
     */
    private int curTileId = 0;

    /**
     * When true, the next confirmed text replaces the TextInfo of txt_stkr_rel's last child
     * instead of adding a view. doubleTabPrass sets it; the add-text confirm, an OK TEXT_ACTIVITY
     * result and a cancelled TEXT_ACTIVITY clear it.
     */
    private boolean editMode = false;

    /**
     * focusedView is the view last touched. focusedCopy is the value it had when a panel's up/down
     * button was pressed; touchUp scrolls a released text only while the two still match.
     */
    private View focusedView;
    private View focusedCopy = null;

    /**
     * Ratios of the center_rel-fitted background to the background as set. Loaded stickers and
     * texts are scaled through optimize(wr, hr), so stored positions fit the current canvas.
     */
    private float wr = 1f;
    private float hr = 1f;

    /**
     * Blur overlay alpha from seek_blur. It stays 0 until the bar moves, which keeps
     * background_blur hidden.
     */
    private int min = 0;
    /**
     * Tile bar value, 0 to 290; it starts at the same 90 that intilization gives the bar.
     */
    private int seekValue = 90;
    /**
     * Starting color for every AmbilWarnaDialog opened here. The picks do not change it, so each
     * dialog opens on this color.
     */
    private int bColor = Color.parseColor("#4149b6");
    /**
     * Spacing values given to the selected texts, derived from the spacing bars by integer
     * division.
     */
    private float letterSpacing = 0f;
    private float lineSpacing = 0f;
    /**
     * 0 shows layoutShadow1 and 1 shows layoutShadow2; the tab button flips it.
     */
    private int shadowFlag = 0;


    SeekBar verticalSeekBar = null;

    /**
     * -1 until the runnable posted by setImageBitmapAndResizeLayout records lay_scroll's screen y.
     * removeScroll moves the scroll view back to this y minus 70 dp.
     */
    float yAtLayoutCenter = -1;
    /**
     * Each is 1 or 2, flipped by btnUpViewSticker or btnUpViewBackgrond and passed with the chosen
     * category to the sticker or background fragment.
     */
    int stickerOrientation = 1;
    int backgroundOrientation = 1;

    int artWorkCategory = 0;
    int stickerCategory = 0;
    int backgroundCategory = 0;

    /**
     * Text shadow offsets, changed in steps of 4 by the shadow arrows and reset to 0 by touchDown,
     * so each newly touched text starts from 0.
     */
    int leftRightShadow = 0;
    int topBottomShadow = 0;

    // Either adds a freshly cut sticker or, for any other broadcast, resets the background panel and opens the custom activity
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true cutsticker extra adds Constants.autoditect again as the tempbit sticker after
            // ongetCutSticker's 500 ms delay.
            if (intent.getBooleanExtra("cutsticker", false)) {
                ongetCutSticker();
            } else {
                Log.e(TAG, "onReceive: ");
                // Any other USER_ACTION broadcast closes both background panels, puts the
                // background fragment back to orientation 1 and sets the background from
                // Constants.bitmap through openCustomActivity, which needs the intent but not a
                // Bundle.
                rel_back_vid.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                backgroundOrientation = 1;
                btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_bg));
                BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
                openCustomActivity(null, intent);
            }
        }
    };

    /**
     * Effect target. The foreground button sets only isforegroundselected, the all button only
     * isallselected, and the background button clears all three. isallselectedfirst stays true
     * until any target button is pressed, and onThumbnailClick treats that state like all.
     */
    boolean isforegroundselected = false;
    boolean isallselected = false;
    boolean isallselectedfirst = true;
    /**
     * Last brightness, saturation and contrast values; onEditCompleted combines all three into one
     * filter. 0, 1 and 1 leave an image as it is.
     */
    int brightnessFinal = 0;
    float saturationFinal = 1f;
    float contrastFinal = 1f;
    /**
     * Which edit LongOperation performs on the foreground stickers. Each setter sets one and
     * clears the others before a run, and LongOperation checks them in this order.
     */
    boolean isbrightnessfilterclicked = false;
    boolean iscontrastfilterclicked = false;
    boolean isopacityfilterclicked = false;
    boolean isfilterapply = false;
    /**
     * Active background source in the small and the large background panel. The switch buttons
     * read the flags of one panel to open the other on the same source.
     */
    boolean isonlineclicked = false;
    boolean isunsplashclicked = false;
    boolean isgalleryclicked = false;
    boolean isonlineclicked_large = false;
    boolean isunsplashclicked_large = false;
    boolean isgalleryclicked_large = false;
    // The item listener each gallery grid has now; a grid built again replaces it.
    RecyclerTouchListener galleryTouchListener, galleryTouchListenerLarge;

    /**
     * Columns read by getImages through projection[0] to projection[2]: id, display name and file
     * path.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA
    };

    // Native library used by the photo filters
    static {
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before the layout is inflated, so the screen is full-screen
        // from its first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Fresco is initialized before the layout is inflated, as its views need it; ButterKnife
        // binds the @BindView fields only after setContentView, when the views exist.
        Fresco.initialize(this);
        setContentView(R.layout.activity_paste__temp_photo);
        ButterKnife.bind(this);


        preferenc = new Preferenc(getApplicationContext());

        preferenccc = new Preferencrate(this);
        new Preferencrate(this);

        // The rating dialog shows only when AdData.showrate is 1 and the stored isRated value is
        // still 0.
        int rating_status = Preferencrate.getInt(Constant.isRated, 0);
        Log.e("CallRecordactivity", "isRated: " + rating_status);

        if (AdData.showrate == 1) {
            if (rating_status == 0) {
                Constant.showRateUsDailog(this);
            }
        }


        // The banner is requested only when a network is available; AdsClassnewOne.ShowADS is
        // called either way.
        if (ConstantVar.isNetworkAvailable(this)) {
            AdsClassnewOne.showGoogleBannerAds(this, (LinearLayout) findViewById(R.id.adsLayout));
        }
        AdsClassnewOne.ShowADS(this);

        // Turns a path chosen in a gallery grid into the background: the grid click listeners send
        // videobroad with videonewpath and the two flags, and this receiver reads them.
        broadcast_vid = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                video_new_path = intent.getStringExtra("videonewpath");
                isbroadcastval = intent.getBooleanExtra("isbroadcastval", false);
                isvidclicked = intent.getBooleanExtra("isvidclicked", false);
                Log.e("broadcast_vall", "onReceiveboolean:" + isbroadcastval);

                // Uri.fromFile needs a path; a videobroad broadcast without videonewpath makes new
                // File throw a NullPointerException.
                Uri uri= Uri.fromFile(new File(video_new_path));

                try {
                    // A file that does not decode keeps the previous bitmap too.
                    Bitmap picked = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    if (picked != null) {
                        ConstantPhotoCutOut.photocut = picked;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The background is rebuilt from ConstantPhotoCutOut.photocut, so a failed decode
                // shows the earlier bitmap again. The background and all-layers filter strips are
                // rebuilt so their previews show the new image.
                Bitmap bitmap = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);
                setImageBitmapAndResizeLayout(bitmap, "nonCreated");
                initHorizontalList();
                initHorizontalList_All();
            }
        };

        AndroidNetworking.initialize(getApplicationContext());

        // Screen size in pixels is the target of every resizeBitmap call on the background. A
        // picked background and updateBackgroundColor later replace it with background_img's own
        // size.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        // findView and intilization look up the views; the picker, effect and list setup below
        // uses fields they assign, so they must run first.
        findView();
        intilization();

        // The posted thumbnail runnables hand this static field to their adapters as the
        // ThumbnailCallback. They run on the main looper after onCreate returns, so it is
        // assigned by then.
        context = this;
        activity = this;


        options.inScaled = false;
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        ttfHeader = Constants.getHeaderTypeface(PhotoCutPasteTempActivity.this);
        txtheader = findViewById(R.id.txtheader);
        txtheader.setText("CutOuts");
        // loadUserFrame marks a start with a prepared background. Without it the background stays
        // the placeholder from intilization until a broadcast, a pick or a color replaces it.
        if (this.getIntent().getBooleanExtra("loadUserFrame", false)) {

            Bundle extras = this.getIntent().getExtras();
            // With loadUserFrame set, the extras must hold ratio, or equals is called on null.
            // cropImg uses ConstantPhotoCutOut.photocut resized to the screen; any other ratio
            // draws from the ratio, position, profile and hex extras.
            if (extras.getString("ratio").equals("cropImg")) {
                ratio = "";
                position = "1";
                profile = "Temp_Path";
                hex = "";
                Bitmap resizableBitmap = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);


                setImageBitmapAndResizeLayout(resizableBitmap, "nonCreated");

            } else {
                ratio = extras.getString("ratio");
                position = extras.getString("position");
                profile = extras.getString("profile");
                hex = extras.getString("hex");
                drawBackgroundImage(ratio, position, profile, "nonCreated");
            }

        }
        // Three filter strips: thumbListView previews the background, thumbnails_foreground the
        // cut foreground and thumbnails_all the background again. Each build is posted to the main
        // looper, so they run one after another once onCreate returns.
        initHorizontalList();

        initHorizontalList_foreground();

        initHorizontalList_All();

        // Looks up the effect panel views and wires their buttons and bars; it needs txt_stkr_rel
        // and background_img from intilization.
        effecylayer();


        // Converts the palette strings into color ints once and gives the same array to all four
        // pickers.
        int[] pallte = new int[pallete.length];
        for (int k = 0; k < pallte.length; k++) {
            pallte[k] = Color.parseColor(pallete[k]);
        }
        horizontalPicker.setColors(pallte);
        horizontalPickerColor.setColors(pallte);
        shadowPickerColor.setColors(pallte);
        pickerBg.setColors(pallte);

        // Selections start from textColorSet and stkrColorSet, both white, and pallte[5] for the
        // shadow and the text background.
        horizontalPicker.setSelectedColor(textColorSet);
        horizontalPickerColor.setSelectedColor(stkrColorSet);
        shadowPickerColor.setSelectedColor(pallte[5]);
        pickerBg.setSelectedColor(pallte[5]);

        int color = horizontalPicker.getColor();
        int colorSticker = horizontalPickerColor.getColor();
        int shadowcolor = shadowPickerColor.getColor();
        int colorBgBlur = pickerBg.getColor();

        // These calls act only on children whose border is visible, so they also record the
        // starting colors for any text that is selected at this point.
        updateColor(color);
        updateColor(colorSticker);
        updateShadow(shadowcolor);
        updateBgColor(colorBgBlur);

        // Both the sticker and the text picker route to updateColor, which colors selected texts
        // and records the color for selected stickers.
        horizontalPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateColor(c);
            }
        });
        horizontalPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateColor(c);
            }
        });

        shadowPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateShadow(c);
            }
        });


        pickerBg.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateBgColor(c);
            }
        });


        mViewAllFrame = findViewById(R.id.viewall_layout);

        guideline = findViewById(R.id.guidelines);

        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));

        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));

        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));

        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));

        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

        rellative = findViewById(R.id.rellative);

        btn_bck1 = findViewById(R.id.btn_bck1);

        btn_bck1.setOnClickListener(this);
        lay_scroll = findViewById(R.id.lay_scroll);
        // swallow touches so the scroll view cannot be scrolled by the user
        lay_scroll.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Centers lay_scroll in its parent with wrap-content height; removeScroll restores these
        // same params after stickerScrollView or textScrollView change them.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay_scroll.setLayoutParams(params);

        lay_scroll.postInvalidate();
        lay_scroll.requestLayout();
        final ImageButton leftButton = findViewById(R.id.btnLeft);
        final ImageButton rightButton = findViewById(R.id.btnRight);
        final ImageButton upButton = findViewById(R.id.btnUp);
        final ImageButton downButton = findViewById(R.id.btnDown);
        final ImageButton leftButtonS = findViewById(R.id.btnLeftS);
        final ImageButton rightButtonS = findViewById(R.id.btnRightS);
        final ImageButton upButtonS = findViewById(R.id.btnUpS);
        final ImageButton downButtonS = findViewById(R.id.btnDownS);

        // Each arrow passes the guideline view to RepeatListener and calls updatePositionSticker
        // with a fixed direction string. The pairing is left decX, up decY, right incrX, down
        // incrY.
        leftButton.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("decX");
            }
        }));

        upButton.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("decY");

            }
        }));

        rightButton.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("incrX");
            }
        }));

        downButton.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("incrY");
            }
        }));

        leftButtonS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("decX");
            }
        }));

        upButtonS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("decY");

            }
        }));

        rightButtonS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("incrX");
            }
        }));

        downButtonS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the code to execute repeatedly
                updatePositionSticker("incrY");
            }
        }));

        // oneTimeLayerAdjust shows its hint only on the first run. The cut strip is then built,
        // and the current cut foreground is queued as the first sticker, added 500 ms later.
        oneTimeLayerAdjust();
        llcut.setVisibility(View.VISIBLE);
        cutImageList();
        ongetCutSticker();

    }

    /**
     * Horizontal strip of background filter previews, scrolled to its start; the thumbnails are
     * built by the posted task of bindDataToAdapter.
     */
    private void initHorizontalList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbListView.setLayoutManager(layoutManager);
        thumbListView.setHasFixedSize(true);
        bindDataToAdapter();
    }


    /**
     * The build is posted to the main looper instead of running at once. ThumbnailsManager is used
     * through static calls, so each build clears it, adds one item per filter with the same source
     * image and processes the set before the next posted build starts; the three builders can
     * share it because their runnables never overlap.
     */
    private void bindDataToAdapter() {
        final Context context = this.getApplication();

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The source is read when the runnable runs, not when it was posted, so a
                // background set in between is what the previews show.
                Bitmap thumbImage = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);

                ThumbnailsManager.clearThumbs();
                List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());


                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();

                    tI.image = thumbImage;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, activity);
                thumbListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initHorizontalList_foreground() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbnails_foreground.setLayoutManager(layoutManager);
        thumbnails_foreground.setHasFixedSize(true);
        bindDataToAdapter_foreground();
    }


    private void bindDataToAdapter_foreground() {
        final Context context = this.getApplication();

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The source is the cut foreground Constants.autoditect, so these previews show
                // each filter on the foreground only.
                Bitmap thumbImage = Constants.autoditect;

                ThumbnailsManager.clearThumbs();
                List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());


                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();

                    tI.image = thumbImage;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, activity);
                thumbnails_foreground.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initHorizontalList_All() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.scrollToPosition(0);
        thumbnails_all.setLayoutManager(layoutManager);
        thumbnails_all.setHasFixedSize(true);
        bindDataToAdapter_All();
    }

    /**
     * Same as the background strip but filling thumbnails_all, the strip of the all-layers panel.
     */
    private void bindDataToAdapter_All() {
        final Context context = this.getApplication();

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                Bitmap thumbImage = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);

                ThumbnailsManager.clearThumbs();
                List<Filter> filters = FilterPack.getFilterPack(getApplicationContext());


                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();

                    tI.image = thumbImage;
                    tI.filter = filter;
                    ThumbnailsManager.addThumb(tI);
                }

                List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);

                ThumbnailsAdapter adapter = new ThumbnailsAdapter(thumbs, activity);
                thumbnails_all.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Applies a tapped filter to the current effect target. Foreground: stores the filter and lets
     * LongOperation apply it to the tempbit stickers. All, or the first state before any target is
     * picked: filters every sticker and the background. Background: filters only the background.
     * Each path starts from an unfiltered source, so a new pick replaces the last one instead of
     * stacking on it.
     */
    @Override
    public void onThumbnailClick(Filter filtr) {
        if(isforegroundselected)
        {
            this.filtr =filtr;
             isfilterapply=true;
             isbrightnessfilterclicked=false;
             iscontrastfilterclicked=false;
             isopacityfilterclicked=false;
             new LongOperation().execute("");

        }
        else if(isallselected)
        {

            int count=txt_stkr_rel.getChildCount();
            for(int i=0;i<count;i++)
            {
                View childView=txt_stkr_rel.getChildAt(i);
                if(childView instanceof ResizableStickerView)
                {
                    ResizableStickerView resizableStickerView=(ResizableStickerView)childView;
                    // The border is turned on just before it is read and off after it, so this
                    // check does not follow the user's selection; every sticker ends with its
                    // border hidden.
                    resizableStickerView.setBorderVisibility(true);
                    if(resizableStickerView.getBorderVisbilty()) {
                        // The tag keeps the sticker's bitmap from before its first filter; each
                        // filter works on a copy of it, so filters replace each other as on the
                        // background instead of stacking.
                        if (resizableStickerView.getTag() == null) {
                            resizableStickerView.setTag(resizableStickerView.getMainImageBitmap());
                        }
                        resizableStickerView.setMainImageBitmap(filtr.processFilter(((Bitmap) resizableStickerView.getTag()).copy(Bitmap.Config.ARGB_8888, true)));
                    }
                    resizableStickerView.setBorderVisibility(false);
                }
            }
            // The background is filtered from a fresh resize of ConstantPhotoCutOut.photocut, so
            // filters never stack on the background either.
            background_img.setImageBitmap(filtr.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int)screenWidth, (int) screenHeight)));

        }
        else if(isallselectedfirst)
        {
            int count=txt_stkr_rel.getChildCount();
            for(int i=0;i<count;i++)
            {
                View childView=txt_stkr_rel.getChildAt(i);
                if(childView instanceof ResizableStickerView)
                {
                    ResizableStickerView resizableStickerView=(ResizableStickerView)childView;
                    resizableStickerView.setBorderVisibility(true);
                    if(resizableStickerView.getBorderVisbilty()) {
                        if (resizableStickerView.getTag() == null) {
                            resizableStickerView.setTag(resizableStickerView.getMainImageBitmap());
                        }
                        resizableStickerView.setMainImageBitmap(filtr.processFilter(((Bitmap) resizableStickerView.getTag()).copy(Bitmap.Config.ARGB_8888, true)));
                    }
                    resizableStickerView.setBorderVisibility(false);
                }
            }
            background_img.setImageBitmap(filtr.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int)screenWidth, (int) screenHeight)));

        }

        else
        {
            // Background-only target: stickers keep whatever bitmap they have.
            background_img.setImageBitmap(filtr.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int)screenWidth, (int) screenHeight)));
        }

    }


        /**
         * Looks up the text-control tabs, font style and alignment buttons, shadow controls and
         * the effect and filter toggles; intilization and effecylayer look up the rest.
         */
        private void findView () {
            layControlsControl = (LinearLayout) findViewById(R.id.lay_controls_control);
            hsv = (LinearLayout) findViewById(R.id.layHint);
            imgTextControl = (ImageView) findViewById(R.id.imgTextControl);
            txtTextControls = (TextView) findViewById(R.id.txt_text_controls);

            layFontsControl = (LinearLayout) findViewById(R.id.lay_fonts_control);
            imgFontControl = (ImageView) findViewById(R.id.imgFontControl);
            txtFontsControl = (TextView) findViewById(R.id.txt_fonts_control);

            lay_fonts_style = (LinearLayout) findViewById(R.id.lay_fonts_style);
            imgFontStyle = (ImageView) findViewById(R.id.imgFontStyle);
            txt_fonts_Style = (TextView) findViewById(R.id.txt_fonts_Style);

            lay_fonts_Spacing = (LinearLayout) findViewById(R.id.lay_fonts_Spacing);
            imgFontSpacing = (ImageView) findViewById(R.id.imgFontSpacing);
            txt_fonts_Spacing = (TextView) findViewById(R.id.txt_fonts_Spacing);

            lay_fonts_Curve = (LinearLayout) findViewById(R.id.lay_fonts_Curve);
            imgFontCurve = (ImageView) findViewById(R.id.imgFontCurve);
            txt_fonts_curve = (TextView) findViewById(R.id.txt_fonts_curve);

            add_effects_new = (RelativeLayout) findViewById(R.id.add_effects_new);
            rel_paste_effects = (RelativeLayout) findViewById(R.id.rel_paste_effects);
            b_effects_new = (ImageView) findViewById(R.id.b_effects_new);

            layColorsControl = (LinearLayout) findViewById(R.id.lay_colors_control);
            imgColorControl = (ImageView) findViewById(R.id.imgColorControl);
            txtColorsControl = (TextView) findViewById(R.id.txt_colors_control);

            layShadowControl = (LinearLayout) findViewById(R.id.lay_shadow_control);
            imgShadowControl = (ImageView) findViewById(R.id.imgShadowControl);
            txtShadowControl = (TextView) findViewById(R.id.txt_shadow_control);

            layBackgndControl = (LinearLayout) findViewById(R.id.lay_backgnd_control);
            imgBackgroundControl = (ImageView) findViewById(R.id.imgBackgroundControl);
            txtBgControl = (TextView) findViewById(R.id.txt_bg_control);

            btnBoldFont = (ImageView) findViewById(R.id.btnBoldFont);
            btnCapitalFont = (ImageView) findViewById(R.id.btnCapitalFont);
            btnUnderlineFont = (ImageView) findViewById(R.id.btnUnderlineFont);
            btnItalicFont = (ImageView) findViewById(R.id.btnItalicFont);

            btnAlignMentFont = (ImageView) findViewById(R.id.btnAlignMentFont);
            btnCenterFont = (ImageView) findViewById(R.id.btnCenterFont);
            btnRightFont = (ImageView) findViewById(R.id.btnRightFont);

            btnEditControlColor = (ImageView) findViewById(R.id.btnEditControlColor);
            btnEditControlShadowColor = (ImageView) findViewById(R.id.btnEditControlShadowColor);
            btnEditControlBg = (ImageView) findViewById(R.id.btnEditControlBg);

            btnShadowLeft = (ImageView) findViewById(R.id.btnShadowLeft);
            btnShadowRight = (ImageView) findViewById(R.id.btnShadowRight);
            btnShadowTop = (ImageView) findViewById(R.id.btnShadowTop);
            btnShadowBottom = (ImageView) findViewById(R.id.btnShadowBottom);

            imgEffect = (ImageView) findViewById(R.id.btnViewEffectLayout);
            imgFilter = (ImageView) findViewById(R.id.btnFilterLayout);

            txtEffectText = (TextView) findViewById(R.id.txtEffectText);
            txtFilterText = (TextView) findViewById(R.id.txtFilterText);

            btnLayoutFilter = (LinearLayout) findViewById(R.id.btnLayoutFilter);
            btnLayoutEffect = (LinearLayout) findViewById(R.id.btnLayoutEffect);

            layoutEffectView = (LinearLayout) findViewById(R.id.layoutEffectView);
            layoutFilterView = (LinearLayout) findViewById(R.id.layoutFilterView);

            btnShadowTabChange = (ImageView) findViewById(R.id.btnShadowTabChange);
            shadowtab_normal = (ImageView) findViewById(R.id.shadowtab_normal);
            shadowtab_selected = (ImageView) findViewById(R.id.shadowtab_selected);
            layoutShadow = (RelativeLayout) findViewById(R.id.layoutShadow);
            layoutShadow1 = (RelativeLayout) findViewById(R.id.layoutShadow1);
            layoutShadow2 = (RelativeLayout) findViewById(R.id.layoutShadow2);

            // Toggles between the two shadow setting tabs
            btnShadowTabChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shadowFlag == 0) {
                        shadowFlag = 1;
                        layoutShadow2.setVisibility(View.VISIBLE);
                        layoutShadow1.setVisibility(View.GONE);
                        shadowtab_selected.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_normal));
                        shadowtab_normal.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_selected));

                        btnShadowTabChange.setImageDrawable(getResources().getDrawable(R.drawable.btn_shadow_left));
                    } else {
                        // A shadowFlag other than 0 or 1 would leave both tabs as they are; only
                        // this listener writes the field and it starts at 0.
                        if (shadowFlag == 1) {
                            shadowFlag = 0;
                            shadowtab_selected.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_selected));
                            shadowtab_normal.setImageDrawable(getResources().getDrawable(R.drawable.ic_shadowtab_normal));
                            btnShadowTabChange.setImageDrawable(getResources().getDrawable(R.drawable.btn_shadow_right));
                            layoutShadow1.setVisibility(View.VISIBLE);
                            layoutShadow2.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }

    /**
     * Looks up the effect panel views and wires their click and seek-bar listeners.
     */
    public void effecylayer() {
        rel_filter_opacity_foreground = (RelativeLayout) findViewById(R.id.rel_filter_opacity_foreground);

        rel_filter_contranst_foreground = (RelativeLayout) findViewById(R.id.rel_filter_contranst_foreground);
        rel_filter_brightness_foreground = (RelativeLayout) findViewById(R.id.rel_filter_brightness_foreground);
        rel_filter_overlay_foreground = (RelativeLayout) findViewById(R.id.rel_filter_overlay_foreground);


        rel_background_overlay_foreground = (RelativeLayout) findViewById(R.id.rel_background_overlay_foreground);
        rel_background_brightness_foreground = (RelativeLayout) findViewById(R.id.rel_background_brightness_foreground);
        rel_background_contranst_foreground = (RelativeLayout) findViewById(R.id.rel_background_contranst_foreground);
        rel_background_opacity_foreground = (RelativeLayout) findViewById(R.id.rel_background_opacity_foreground);

        rel_effectrecycle_lay = (RelativeLayout) findViewById(R.id.rel_effectrecycle_lay);
        rel_foreground_lay = (RelativeLayout) findViewById(R.id.rel_foreground_lay);
        rel_background_lay = (RelativeLayout) findViewById(R.id.rel_background_lay);


        rel_opacity_seek = (RelativeLayout) findViewById(R.id.rel_opacity_seek);
        rel_contrast_seek = (RelativeLayout) findViewById(R.id.rel_contrast_seek);
        rel_brightness_seek = (RelativeLayout) findViewById(R.id.rel_brightness_seek);

        rel_brightness_done = (RelativeLayout) findViewById(R.id.rel_brightness_done);
        rel_brightness_close = (RelativeLayout) findViewById(R.id.rel_brightness_close);

        rel_contrast_close = (RelativeLayout) findViewById(R.id.rel_contrast_close);
        rel_contrast_done = (RelativeLayout) findViewById(R.id.rel_contrast_done);

        rel_opacity_close = (RelativeLayout) findViewById(R.id.rel_opacity_close);
        rel_opacity_done = (RelativeLayout) findViewById(R.id.rel_opacity_done);

        seekbar_opacityy = (SeekBar) findViewById(R.id.seekbar_opacityy);
        seekbar_contrast = (SeekBar) findViewById(R.id.seekbar_contrast);
        seekbar_brightness = (SeekBar) findViewById(R.id.seekbar_brightness);

        rel_effect_all = (RelativeLayout) findViewById(R.id.rel_effect_all);
        rel_effect_foreground = (RelativeLayout) findViewById(R.id.rel_effect_foreground);
        rel_effect_background = (RelativeLayout) findViewById(R.id.rel_effect_background);

        rel_effectrecycle_foreground_lay = (RelativeLayout) findViewById(R.id.rel_effectrecycle_foreground_lay);
        rel_effectrecycle_all_lay = (RelativeLayout) findViewById(R.id.rel_effectrecycle_all_lay);

        rel_all_lay = (RelativeLayout) findViewById(R.id.rel_all_lay);

        rel_filter_overlay_all = (RelativeLayout) findViewById(R.id.rel_filter_overlay_all);
        rel_filter_brightness_all = (RelativeLayout) findViewById(R.id.rel_filter_brightness_all);
        rel_filter_contranst_all = (RelativeLayout) findViewById(R.id.rel_filter_contranst_all);
        rel_filter_opacity_all = (RelativeLayout) findViewById(R.id.rel_filter_opacity_all);


        // The overlay button of the all panel shows the all-layers filter strip and hides every
        // other effect part.
        rel_filter_overlay_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.VISIBLE);
            }
        });

        // Opens the brightness bar. The bar's handler decides the target from
        // isforegroundselected, which this button leaves as the last target choice set it.
        rel_filter_brightness_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.VISIBLE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });

        rel_filter_contranst_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.VISIBLE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);

            }
        });

        rel_filter_opacity_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.VISIBLE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });


        // Close undoes the edit. With the foreground as target, each sticker with a visible border
        // gets a fresh copy of Constants.autoditect; otherwise the background is reset from
        // photocut. Then every effect part is hidden.
        rel_brightness_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isforegroundselected) {
                    int indexCount = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < indexCount; i++) {
                        View view = txt_stkr_rel.getChildAt(i);
                        if (view instanceof ResizableStickerView) {
                            boolean isSelectedEffect = ((ResizableStickerView) view).getBorderVisbilty();
                            if (isSelectedEffect) {

                                Bitmap resultBmp = Constants.autoditect.copy(Bitmap.Config.ARGB_8888,
                                        true);
                                if (isforegroundselected) {
                                    ((ResizableStickerView) view).setMainImageBitmap(resultBmp);
                                }

                            }
                        }
                    }
                } else {

                    Bitmap bmp_photocut = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);
                    Bitmap resultBmp = bmp_photocut.copy(Bitmap.Config.ARGB_8888,
                            true);

                    background_img.setImageBitmap(resultBmp);
                }
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Done keeps the current result and only hides the effect parts.
        rel_brightness_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Contrast close restores the same sources as brightness close before hiding the effect
        // parts.
        rel_contrast_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isforegroundselected) {
                    int indexCount = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < indexCount; i++) {
                        View view = txt_stkr_rel.getChildAt(i);
                        if (view instanceof ResizableStickerView) {
                            boolean isSelectedEffect = ((ResizableStickerView) view).getBorderVisbilty();
                            if (isSelectedEffect) {

                                Bitmap resultBmp = Constants.autoditect.copy(Bitmap.Config.ARGB_8888,
                                        true);
                                if (isforegroundselected) {
                                    ((ResizableStickerView) view).setMainImageBitmap(resultBmp);
                                }

                            }
                        }
                    }
                } else {

                    Bitmap bmp_photocut = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);
                    Bitmap resultBmp = bmp_photocut.copy(Bitmap.Config.ARGB_8888,
                            true);

                    background_img.setImageBitmap(resultBmp);
                }
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        rel_contrast_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Opacity close hides rel_paste_effects first, then restores the same sources as
        // brightness close.
        rel_opacity_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_paste_effects.setVisibility(View.GONE);
                if (isforegroundselected) {
                    int indexCount = txt_stkr_rel.getChildCount();
                    for (int i = 0; i < indexCount; i++) {
                        View view = txt_stkr_rel.getChildAt(i);
                        if (view instanceof ResizableStickerView) {
                            boolean isSelectedEffect = ((ResizableStickerView) view).getBorderVisbilty();
                            if (isSelectedEffect) {

                                Bitmap resultBmp = Constants.autoditect.copy(Bitmap.Config.ARGB_8888,
                                        true);
                                if (isforegroundselected) {
                                    ((ResizableStickerView) view).setMainImageBitmap(resultBmp);
                                }

                            }
                        }
                    }
                } else {

                    Bitmap bmp_photocut = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight);
                    Bitmap resultBmp = bmp_photocut.copy(Bitmap.Config.ARGB_8888,
                            true);

                    background_img.setImageBitmap(resultBmp);
                }
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        rel_opacity_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_paste_effects.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });


        // Makes all layers the target and shows only the all-layers filter strip.
        rel_effect_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isforegroundselected = false;
                isallselected = true;
                isallselectedfirst = false;
                rel_effect_all.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_effect_foreground.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_effect_background.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.VISIBLE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Makes the foreground the target and shows the foreground options.
        rel_effect_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isforegroundselected = true;
                isallselected = false;
                isallselectedfirst = false;
                rel_effect_all.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_effect_foreground.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));
                rel_effect_background.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));

                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.VISIBLE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
            }
        });

        // Makes the background the target and shows the background options.
        rel_effect_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isforegroundselected = false;
                isallselected = false;
                isallselectedfirst = false;
                rel_effect_all.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_effect_foreground.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffect));
                rel_effect_background.setBackground(getResources().getDrawable(R.drawable.buttonshapeeffectselected));

                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);

                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.VISIBLE);
                // The background panel hides its opacity button, since the opacity bar changes
                // nothing unless the foreground is the target.
                rel_background_opacity_foreground.setVisibility(View.GONE);

                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });


        rel_filter_opacity_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.VISIBLE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });

        rel_filter_contranst_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.VISIBLE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });

        rel_filter_brightness_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.VISIBLE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });


        rel_filter_overlay_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_effectrecycle_foreground_lay.setVisibility(View.VISIBLE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.GONE);
            }
        });

        // Brightness runs 0 to 200 with 100 as neutral: onProgressChanged passes progress - 100,
        // so 150 gives +50 and 0 gives -100. Contrast runs 0 to 20 and becomes 0.1 × (progress +
        // 10): 0 gives 1.0 and 20 gives 3.0.
        seekbar_brightness.setMax(200);
        seekbar_brightness.setProgress(100);

        seekbar_contrast.setMax(20);
        seekbar_contrast.setProgress(0);

        // These bars are handled in onProgressChanged, and releasing any of them calls
        // onEditCompleted from onStopTrackingTouch.
        seekbar_brightness.setOnSeekBarChangeListener(this);
        seekbar_contrast.setOnSeekBarChangeListener(this);
        seekbar_opacityy.setOnSeekBarChangeListener(this);

        // The background overlay button shows the background filter strip and hides every other
        // effect part.
        rel_background_overlay_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_all_lay.setVisibility(View.GONE);

                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_lay.setVisibility(View.VISIBLE);

            }
        });

        // These replace the foreground listeners set above and also mark the foreground as selected
        rel_filter_brightness_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isforegroundselected = true;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.VISIBLE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        rel_filter_opacity_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isforegroundselected = true;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.VISIBLE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        rel_filter_contranst_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isforegroundselected = true;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.VISIBLE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        // The background adjusters clear all three target flags, so the bar that opens edits only
        // the background.
        rel_background_brightness_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isforegroundselected = false;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.VISIBLE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        rel_background_contranst_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isforegroundselected = false;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.GONE);
                rel_contrast_seek.setVisibility(View.VISIBLE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);

            }
        });

        rel_background_opacity_foreground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isforegroundselected = false;
                isallselected = false;
                isallselectedfirst = false;
                rel_opacity_seek.setVisibility(View.VISIBLE);
                rel_contrast_seek.setVisibility(View.GONE);
                rel_brightness_seek.setVisibility(View.GONE);

                rel_effectrecycle_lay.setVisibility(View.GONE);
                rel_foreground_lay.setVisibility(View.GONE);
                rel_background_lay.setVisibility(View.GONE);
                rel_effectrecycle_all_lay.setVisibility(View.GONE);
                rel_effectrecycle_foreground_lay.setVisibility(View.GONE);


            }
        });

    }

    /**
     * Returns the view's own drawing cache bitmap, not a copy; it is null when the view has no
     * size.
     */
    public Bitmap getAllMainbitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap snapshot = view.getDrawingCache();
        Log.e("PasteTempActivity", "onClick: " + snapshot);
        return snapshot;
    }


    /**
     * Builds finalImage by running brightness, contrast and saturation together on a fresh copy of
     * the current source, the cut foreground or the resized background. The views on screen are
     * not changed here.
     */
    @Override
    public void onEditCompleted() {
        if(isforegroundselected==true) {
            Bitmap resizedbmapsavvedbitmap = Constants.autoditect.copy(Bitmap.Config.ARGB_8888, true);
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new BrightnessSubFilter(brightnessFinal));
            myFilter.addSubFilter(new ContrastSubFilter(contrastFinal));
            myFilter.addSubFilter(new SaturationSubfilter(saturationFinal));
            finalImage = myFilter.processFilter(resizedbmapsavvedbitmap);
        }else{
            Bitmap resizedbmapsavvedbitmap = ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight).copy(Bitmap.Config.ARGB_8888, true);
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new BrightnessSubFilter(brightnessFinal));
            myFilter.addSubFilter(new ContrastSubFilter(contrastFinal));
            myFilter.addSubFilter(new SaturationSubfilter(saturationFinal));
            finalImage = myFilter.processFilter(resizedbmapsavvedbitmap);
        }

    }

    /**
     * The value runs -100 to 100 from the bar. With the foreground as target it is stored and
     * LongOperation filters the tempbit stickers; otherwise only brightness is applied to a fresh
     * copy of the background, so an earlier contrast or filter edit is not kept on screen.
     */
    @Override
    public void onBrightnessChanged(int value) {
     if(isforegroundselected==true) {
         this.brightnessFinal = value;
         isbrightnessfilterclicked = true;
         iscontrastfilterclicked = false;
         isopacityfilterclicked = false;
         isfilterapply = false;
         LongOperation filterOperation = new LongOperation();
         filterOperation.execute("");
     }else{
            this.brightnessFinal = value;
            Filter myFilter = new Filter();
            myFilter.addSubFilter(new BrightnessSubFilter(value));

            background_img.setImageBitmap(myFilter.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight).copy(Bitmap.Config.ARGB_8888, true)));

        }
    }

    /**
     * Saturation always targets the background, again starting from a fresh copy of photocut.
     */
    @Override
    public void onSaturationChanged(float value, int value2) {
        this.saturationFinal = value;
        Filter myFilter = new Filter();
        myFilter.addSubFilter(new SaturationSubfilter(value));
        background_img.setImageBitmap(myFilter.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight).copy(Bitmap.Config.ARGB_8888, true)));
    }

    /**
     * The value runs 1.0 to 3.0 from the bar; the routing matches onBrightnessChanged.
     */
    @Override
    public void onContrastChanged(float value) {
        if(isforegroundselected==true) {
            this.contrastFinal = value;
            isbrightnessfilterclicked = false;
            iscontrastfilterclicked = true;
            isfilterapply = false;
            isopacityfilterclicked = false;
            LongOperation filterOperation = new LongOperation();
            filterOperation.execute("");
        }else{
        this.contrastFinal = value;
        Filter myFilter = new Filter();
        myFilter.addSubFilter(new ContrastSubFilter(value));
        background_img.setImageBitmap(myFilter.processFilter(ImageUtils.resizeBitmap(ConstantPhotoCutOut.photocut, (int) screenWidth, (int) screenHeight).copy(Bitmap.Config.ARGB_8888, true)));
    }
    }

    /**
     * Loads a background by profile (catePos). Background decodes Constants.Imageid0[position]
     * sampled to the smaller screen side, Color fills a 500×650 bitmap with #hex, Temp_Path reads
     * a file from the DCIM category folder. Each result goes through bitmapRatio for cropping and
     * display. position must parse as an int, and profile no only hides the sticker library.
     */
    private void drawBackgroundImage(String check, String position, String catePos, String Create_status) {
        lay_sticker.setVisibility(View.GONE);
        Bitmap bmap = null;
          int positon = Integer.parseInt(position);
        if (catePos.equals("no")) {
        } else {




                if (catePos.equals("Background")) {
                    Log.e("Positinofbg","==="+positon);
                    lay_handletails.setVisibility(View.GONE);
                    frame_Name = "b" + String.valueOf(positon);
                    temp_path = "";
                    // options1 carries the sample size for the real decode; options is only the
                    // bounds pass, so resetting its flag afterwards does not affect the result.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.Options options1 = new BitmapFactory.Options();
                    // first decode only reads the image bounds
                    bmap = BitmapFactory.decodeResource(getResources(), Constants.Imageid0[positon], options);
                    // The target is the smaller screen side, e.g. 1080 on a 1080×2340 portrait
                    // screen, and the sample size is chosen from the resource's bounds against it.
                    options1.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, (int) (screenWidth < screenHeight ? screenWidth : screenHeight));
                    options.inJustDecodeBounds = false;
                    bmap = BitmapFactory.decodeResource(getResources(), Constants.Imageid0[positon], options1);
                    bitmapRatio(check, catePos, bmap, Create_status);
                } else if (catePos.equals("Color")) {
                    lay_handletails.setVisibility(View.GONE);
                    String hex2 = hex;
                    temp_path = "";

                    // hex is the field, stored without #; a value Color.parseColor cannot read
                    // throws IllegalArgumentException.
                    bmap = Bitmap.createBitmap(500, 650, Bitmap.Config.ARGB_8888);
                    bmap.eraseColor(Color.parseColor("#" + hex2));
                    bitmapRatio(check, catePos, bmap, Create_status);
                } else if (catePos.equals("Temp_Path")) {
                    // An empty ratio clears frame_Name; otherwise it becomes b followed by the
                    // position.
                    if (check.equals("")) {
                        frame_Name = "";
                    } else {
                        frame_Name = "b" + String.valueOf(positon);
                    }


                    File mFileTemp;
                    // The folder is created when missing; when that fails, a toast is the only
                    // result.
                    File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                    if (storageDir.exists() || storageDir.mkdirs()) {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                        if (!file.exists()) {

                            if (Create_status.equals("nonCreated")) {

                                // With nonCreated status temp_path is chosen again: the folder is
                                // listed and position indexes the list, which must hold more than
                                // position entries. With created status the earlier temp_path is
                                // reused.
                                uriArry.clear();
                                for (File f : file.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                temp_path = uriArry.get(positon);
                            }
                            mFileTemp = new File(temp_path);
                            if (mFileTemp.exists()) {
                                try {
                                    bmap = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PhotoCutPasteTempActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                                    bitmapRatio(check, "Temp_Path", bmap, Create_status);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A missing file with a ratio set is regenerated by
                                // SavebackgrundAsync from the drawable named after the file; with
                                // no ratio the error dialog shows once.
                                if (!check.equals("")) {


                                    String name = mFileTemp.getName().replace(".png", "");
                                    new SavebackgrundAsync().execute(name, check, "Temp_Path", Create_status);
                                } else {
                                    if (OneShow) {
                                        errorDialogTempInfo();
                                        OneShow = false;
                                    }
                                }


                            }

                        } else if (count_stkr == 7) {


                            if (Create_status.equals("nonCreated")) {
                                uriArry.clear();
                                for (File f : file.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                temp_path = uriArry.get(positon);
                            }
                            mFileTemp = new File(temp_path);
                            if (mFileTemp.exists()) {
                                try {
                                    bmap = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PhotoCutPasteTempActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                                    bitmapRatio(check, "Temp_Path", bmap, Create_status);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }


                            } else {
                                if (check.equals("")) {
                                    if (OneShow) {
                                        errorDialogTempInfo();
                                        OneShow = false;
                                    }
                                }
                            }


                        } else {

                            if (Create_status.equals("nonCreated")) {
                                uriArry.clear();
                                for (File f : file.listFiles()) {
                                    uriArry.add(f.getAbsolutePath());
                                }
                                temp_path = uriArry.get(positon);
                            }

                            mFileTemp = new File(temp_path);
                            if (mFileTemp.exists()) {
                                try {
                                    bmap = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PhotoCutPasteTempActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                                    bitmapRatio(check, "Temp_Path", bmap, Create_status);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                if (!check.equals("")) {
                                    String name = mFileTemp.getName().replace(".png", "");
                                    new SavebackgrundAsync().execute(name, check, "Temp_Path", Create_status);
                                } else {
                                    if (OneShow) {
                                        errorDialogTempInfo();
                                        OneShow = false;
                                    }
                                }
                            }

                        }
                    } else {
                        Log.d("", "Can't create directory to save image.");
                        Toast.makeText(this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                    }

                }



        }
    }

    /**
     * Crops to the ratio string, resizes to the screen and shows the result, tiling it with
     * curTileId first for a Texture type. An unknown ratio string sets bmap to null before the
     * resize. created status leads to BlurOperationTwoAsync, which also reloads stored items; any
     * other status to BlurOperationAsync.
     */
    private void bitmapRatio(String check, String backgroundType, Bitmap bmap, String create_status) {
        if (!check.equals("")) {
            if (check.equals("1:1")) {
                bmap = cropInRatio(bmap, 1, 1);
            } else if (check.equals("16:9")) {
                bmap = cropInRatio(bmap, 16, 9);
            } else if (check.equals("9:16")) {
                bmap = cropInRatio(bmap, 9, 16);
            } else if (check.equals("4:3")) {
                bmap = cropInRatio(bmap, 4, 3);
            } else if (check.equals("3:4")) {
                bmap = cropInRatio(bmap, 3, 4);
            } else {
                bmap = null;
            }

        }

        if (create_status.equals("created")) {
            if (backgroundType.equals("Texture")) {
                Bitmap res_bitmap = ImageUtils.resizeBitmap(bmap, (int) screenWidth, (int) screenHeight);
                Bitmap tiledBitmap = Constants.getTiledBitmap(PhotoCutPasteTempActivity.this, curTileId, res_bitmap, seek_tailys);
                setImageBitmapAndResizeLayout(tiledBitmap, "created");
            } else {
                Bitmap res_bitmap = ImageUtils.resizeBitmap(bmap, (int) screenWidth, (int) screenHeight);
                setImageBitmapAndResizeLayout(res_bitmap, "created");
            }
        } else {
            if (backgroundType.equals("Texture")) {
                Bitmap res_bitmap = ImageUtils.resizeBitmap(bmap, (int) screenWidth, (int) screenHeight);
                Bitmap tiledBitmap = Constants.getTiledBitmap(PhotoCutPasteTempActivity.this, curTileId, res_bitmap, seek_tailys);
                setImageBitmapAndResizeLayout(tiledBitmap, "nonCreated");
            } else {
                Bitmap res_bitmap = ImageUtils.resizeBitmap(bmap, (int) screenWidth, (int) screenHeight);
                setImageBitmapAndResizeLayout(res_bitmap, "nonCreated");


            }
        }

    }

    /**
     * Center-crops src to x:y. newHeight is width·y/x and newWidth is height·x/y, and the longer
     * side is trimmed equally at both ends. For 1000×800 at 1:1, newWidth 800 < 1000 keeps an
     * 800×800 strip from x = 100, and since newHeight 1000 is not < 800, b3 takes b1. For
     * 1000×1000 at 4:3, newHeight 750 gives a 1000×750 crop from y = 125.
     */
    public Bitmap cropInRatio(Bitmap src, int xFactor, int yFactor) {
        float width = src.getWidth();
        float height = src.getHeight();
        Bitmap b1 = null, b3 = null;
        float newHeight = getnewHeight(xFactor, yFactor, width, height);
        float newWidth = getnewWidth(xFactor, yFactor, width, height);
        if (newWidth <= width && newWidth < width) {

            float x = (width - newWidth) / 2;
            b1 = Bitmap.createBitmap(src, (int) x, 0, (int) newWidth, (int) height);


        }
        if (newHeight <= height && newHeight < height) {

            float y = (height - newHeight) / 2;
            b3 = Bitmap.createBitmap(src, 0, (int) y, (int) width, (int) newHeight);
        } else {
            b3 = b1;
        }
        // Checked after the crops, so an exact fit returns src unchanged even though b1 and b3
        // stay null in that case.
        if (newWidth == width && newHeight == height) {
            return src;
        }

        return b3;
    }

    /**
     * Makes resizedBitmap the background: main_rel takes its size and imgBtmap points to it, the
     * guideline image and lay_scroll's screen y are read after layout, wr and hr are recomputed
     * and the blur layer is rebuilt. created status picks the blur task that also clears and
     * reloads the stored texts and stickers.
     */
    private void setImageBitmapAndResizeLayout(final Bitmap resizedBitmap, String status) {
        main_rel.getLayoutParams().width = resizedBitmap.getWidth();
        main_rel.getLayoutParams().height = resizedBitmap.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(resizedBitmap);
        imgBtmap = resizedBitmap;
        // Posted so main_rel has been laid out at the new size before the guideline bitmap is
        // drawn for its width and height; the inner post waits for lay_scroll in turn.
        main_rel.post(new Runnable() {


            @Override
            public void run() {
                guideline.setImageBitmap(Constants.guidelines_bitmap(PhotoCutPasteTempActivity.activity, main_rel.getWidth(),
                        main_rel.getHeight()));

                lay_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        lay_scroll.getLocationOnScreen(location);
                        parentY = location[1];
                        yAtLayoutCenter = parentY;
                    }
                });
            }
        });

        Bitmap mutableBitmap = resizedBitmap;
        try {
            // If resizeBitmap returns 540×675 for a 1080×1350 background, wr and hr are both 0.5.
            // If the resize throws, the catch keeps the previous ratios and blurs the unresized
            // bitmap.
            float sticker_width_saved = resizedBitmap.getWidth();
            float sticker_height_saved = resizedBitmap.getHeight();

            mutableBitmap = ImageUtils.resizeBitmap(resizedBitmap, center_rel.getWidth(), center_rel.getHeight());

            float x_bitmapSize = mutableBitmap.getWidth();
            float y_bitmapSize = mutableBitmap.getHeight();
            wr = x_bitmapSize / sticker_width_saved;
            hr = y_bitmapSize / sticker_height_saved;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The blur layer shows only after seek_blur has been moved off 0 at least once.
        if (min != 0) {
            background_blur.setVisibility(View.VISIBLE);
        } else {
            background_blur.setVisibility(View.GONE);
        }




        // Both tasks get mutableBitmap, the center_rel-fitted version, and write the blurred
        // result into background_blur.
        if (status.equals("created")) {
            BlurOperationTwoAsync blurOperationTwoAsync = new BlurOperationTwoAsync(PhotoCutPasteTempActivity.this, mutableBitmap, background_blur);
            blurOperationTwoAsync.execute("");
        } else {
            BlurOperationAsync blurOperation = new BlurOperationAsync(PhotoCutPasteTempActivity.this, mutableBitmap, background_blur);
            blurOperation.execute("");
        }

    }


    /**
     * Looks up the editing views, wires the source tabs of both the small and the large background
     * panel, sets bar ranges and starting values, and builds the overlay, sticker, background and
     * text-texture lists before showing the layer list fragment.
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
        // The small panel starts with both the category pager and the UnsplashPhotoFragment set
        // up, and the gallery list is loaded at once so the gallery tab has data.
        SetBackgroundTab();
        SetUnsplashBackgroundTab();

        getImages();

        // Each source tab marks itself active in the flags, highlights itself and shows only its
        // own content.
        rel_unsplashbackgrounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isunsplashclicked = true;
                isgalleryclicked = false;
                isonlineclicked = false;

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
                // The gallery tab reloads the image list and rebuilds a three-column grid on each
                // tap. A tap on an item sends the videobroad broadcast that broadcast_vid turns
                // into the background.
                getImages();
                SelectVideoPasteAdapter recyclerAdapter = new SelectVideoPasteAdapter(PhotoCutPasteTempActivity.this, images, false);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                recycler_gallery_paste.setLayoutManager(mLayoutManager);
                recycler_gallery_paste.setItemAnimator(new DefaultItemAnimator());
                recycler_gallery_paste.setAdapter(recyclerAdapter);
                recycler_gallery_paste.removeOnItemTouchListener(galleryTouchListener);
                recycler_gallery_paste.addOnItemTouchListener(galleryTouchListener = new RecyclerTouchListener(getApplicationContext(), recycler_gallery_paste, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // position indexes images as it is at tap time; getImages clears and
                        // refills the same static list.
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

        // Switches from the small to the large background panel or back, then opens the large
        // panel on the source active in the small one.
        btnUpViewnewback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    getImages();
                    SelectVideoPasteAdapter recyclerAdapter = new SelectVideoPasteAdapter(PhotoCutPasteTempActivity.this, images, false);
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                    recycler_gallery_paste_large.setLayoutManager(mLayoutManager);
                    recycler_gallery_paste_large.setItemAnimator(new DefaultItemAnimator());
                    recycler_gallery_paste_large.setAdapter(recyclerAdapter);
                    recycler_gallery_paste_large.removeOnItemTouchListener(galleryTouchListenerLarge);
                    recycler_gallery_paste_large.addOnItemTouchListener(galleryTouchListenerLarge = new RecyclerTouchListener(getApplicationContext(), recycler_gallery_paste_large, new RecyclerTouchListener.ClickListener() {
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

        // The reverse switch: shows the small panel on the source active in the large one. While
        // no large tab has been tapped, all large flags are false and the small panel keeps its
        // content.
        btnUpViewback_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    recycler_gallery_paste.removeOnItemTouchListener(galleryTouchListener);
                    recycler_gallery_paste.addOnItemTouchListener(galleryTouchListener = new RecyclerTouchListener(getApplicationContext(), recycler_gallery_paste, new RecyclerTouchListener.ClickListener() {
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
                recycler_gallery_paste_large.removeOnItemTouchListener(galleryTouchListenerLarge);
                recycler_gallery_paste_large.addOnItemTouchListener(galleryTouchListenerLarge = new RecyclerTouchListener(getApplicationContext(), recycler_gallery_paste_large, new RecyclerTouchListener.ClickListener() {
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
        // All these bars report to this activity's onProgressChanged, which tells them apart by
        // id.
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




        // Placeholder background until a real one is set; this variant sizes main_rel without
        // updating the guideline, the ratios or the blur.
        setImageBitmapAndResizeLayout1(BitmapFactory.decodeResource(getResources(), R.drawable.b3));
        trans_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.o1));
        // Starting values: overlay alpha 80 of 255, text background alpha 255, blur 0 so the blur
        // layer stays hidden, tile bar 90 of 290 to match seekValue.
        hueSeekbar.setProgress(1);
        seek.setMax(255);
        seek.setProgress(80);
        seek_blur.setMax(255);
        seekBar_shadow.setProgress(0);
        seekBar3.setProgress(255);

        seek_blur.setProgress(min);

        trans_img.setImageAlpha(alpha);
        seek_tailys.setMax(290);
        seek_tailys.setProgress(90);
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

        // Builds the overlay strip, the sticker category strip and the first sticker and
        // background fragments; fackClick then makes the panels absorb taps.
        initOverlayRecycler();
        overLaySticker();
        StickerCategoryVertical(stickerOrientation, stickerCategory);
        BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
        fackClick();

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

        // Tapping position N of the texture strip applies btxtN to the selected texts; touchDown
        // reverses this by parsing N back out of the name.
        adaptor_txtBg = new RecyclerTextBgAdapter(this, Constants.imageId);
        RecyclerView rv = findViewById(R.id.txtBg_recylr);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setHasFixedSize(true);
        rv.setAdapter(adaptor_txtBg);
        rv.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setTextBgTexture("btxt" + String.valueOf(position));
            }
        }));
        controlsShow.setVisibility(View.VISIBLE);

        lay_colorOpacity = findViewById(R.id.lay_colorOpacity);
        lay_controlStkr = findViewById(R.id.lay_controlStkr);
        lay_colorOacity = findViewById(R.id.lay_colorOacity);
        controlsShowStkr = findViewById(R.id.controlsShowStkr);
        lay_colorOpacity.setOnClickListener(this);
        lay_controlStkr.setOnClickListener(this);

        // Puts the layer list fragment into lay_container; it needs the views above to be set up
        // first.
        showFragment();

    }

    /**
     * Looks up the pager and tab strip, gives the pager a fresh adapter and records the tapped tab
     * in tabpos, which the adapter passes to each page it builds.
     */
    public void SetBackgroundTab() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabpos = tab.getPosition();
                Log.e("PasteTempActivity", "onTabSelected: ");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * One page per entry of ConstantPhotoCutOut.Categorykeyy_paste, titled by the entry. As a
     * FragmentStatePagerAdapter it drops pages beyond the offscreen limit of one and builds them
     * again through getItem, reading tabpos at that time.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);

        }

        @Override
        public Fragment getItem(int position) {
            // rel_back_vid_large is handed to every page, whichever pager, small or large, shows
            // it.
            return BackgroundInternalFragment.newInstance(ConstantPhotoCutOut.Categorykeyy_paste.get(position), tabpos,rel_back_vid_large);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ConstantPhotoCutOut.Categorykeyy_paste.get(position);

        }

        @Override
        public int getCount() {
            return ConstantPhotoCutOut.Categorykeyy_paste.size();
        }
    }


    /**
     * Large-panel copy of SetBackgroundTab; both write tabpos, so the last tab tapped in either
     * panel is what new pages receive.
     */
    public void SetBackgroundTab_large() {
        tabLayout_large = (TabLayout) findViewById(R.id.tabs_large);
        viewPager_large = (ViewPager) findViewById(R.id.pager_large);
        setupViewPager_large(viewPager_large);
        tabLayout_large.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabpos = tab.getPosition();
                Log.e("PasteTempActivity", "onTabSelected: ");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void setupViewPager_large(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout_large.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Replaces frameunsplash with a new UnsplashPhotoFragment and adds one back stack entry per
     * call. onBackPressed here never calls super, so the back key does not pop these entries.
     */
    public void SetUnsplashBackgroundTab() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameunsplash, new UnsplashPhotoFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void SetUnsplashBackgroundTab_large() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameunsplash_large, new UnsplashPhotoFragment());
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //Reduce Margin
    public static void reduceMarginsInTabs(TabLayout tabLayout, int marginOffset) {

        // A TabLayout's first child is its strip of tab views. Each tab with margin params gets
        // the same left and right margin, so 4 gives 8 px between neighbours; the strip is laid
        // out again only when it is a ViewGroup.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    layoutParams.leftMargin = marginOffset;
                    layoutParams.rightMargin = marginOffset;
                }
            }

            tabLayout.requestLayout();
        }
    }

    // image fetching
    public void getImages() {
        // Rebuilds the static images list from MediaStore. Rows are read from last to first of a
        // query sorted by date added, so the newest image comes first. Only existing files ending
        // in jpg, png or jpeg, all lower or all upper case, are kept, and each keeps isSelected
        // when its id was selected before. The list is cleared and refilled in place, so adapters
        // built on it see the new content.
        Cursor cursor = null;
        HashSet<Long> selectedImages = new HashSet<Long>();
        if (images != null) {
            for (int i = 0, count = images.size(); i < count; i++) {
                ImageInfo temp = images.get(i);
                if (new File(temp.path).exists()) {
                    if (temp.isSelected)
                        selectedImages.add(temp.id);
                }
            }
        }
        final String orderBy = MediaStore.Images.Media.DATE_ADDED;
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy);
        if (cursor == null) {
            return;
        }

        ArrayList<ImageInfo> temp = new ArrayList<ImageInfo>(cursor.getCount());

        if (cursor.moveToLast()) {
            do {
                // An interrupted thread stops the scan and leaves the old list untouched.
                if (Thread.interrupted()) {
                    cursor.close();
                    return;
                }
                long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                boolean selected = selectedImages.contains(id);
                File file = path == null ? null : new File(path);
                // Rows with no path or an empty one are only logged and skipped.
                if (path == null || path.equals("")) {
                    Log.e("PasteTempActivity", path + "");
                } else {
                    if (file.exists()) {
                        String absolutePath = file.getAbsolutePath();
                        fullPath = file.getAbsolutePath();
                        // The extension is what follows the last dot; a path with no dot yields
                        // the whole path, which matches no extension. A file named photo.Jpg is
                        // dropped, since only the all-lower and all-upper forms are listed.
                        int pos = absolutePath.lastIndexOf(".");
                        String lastThree = absolutePath.substring(pos + 1);
                        if (lastThree == null && lastThree.equals("")) {
                            Log.e("PasteTempActivity", "no image found on sdcard");
                        } else {
                            if (lastThree.equals("JPG") || lastThree.equals("jpg") || lastThree.equals("PNG") || lastThree.equals("png") || lastThree.equals("jpeg") || lastThree.equals("JPEG")) {
                                temp.add(new ImageInfo(id, name, path, selected));
                            }
                        }
                    } else {
                        Log.e("PasteTempActivity", "file not exist");
                    }
                }
            } while (cursor.moveToPrevious());
        }
        cursor.close();
        if (images == null) {
            images = new ArrayList<ImageInfo>();
        }

        images.clear();
        images.addAll(temp);
    }

    /**
     * Replaces frameContainerSticker with a new MainStickerFragment for the orientation and
     * category, adding a back stack entry each time.
     */
    private void StickerCategoryVertical(int stickerOrientation, int stickerCategory) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameContainerSticker, new MainStickerFragment(stickerOrientation, stickerCategory));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same for frameContainerBackground with a MainBackgroundFragment; the USER_ACTION receiver
     * also calls it to reset the orientation to 1.
     */
    private void BackgroundCategoryVertical(int stickerOrientation, int stickerCategory) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frameContainerBackground, new MainBackgroundFragment(stickerOrientation, stickerCategory));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //////////////Overlay

    private void initOverlayRecycler() {

        // Overlay thumbnails come from Constants.overlayArr; a tap on position N loads the
        // drawable named o(N+1), so position 0 opens o1.
        adaptor_overlay = new RecyclerOverLayAdapter(PhotoCutPasteTempActivity.this, Constants.overlayArr);

        RecyclerView recylerView = (RecyclerView) findViewById(R.id.overlay_recylr);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(PhotoCutPasteTempActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recylerView.setLayoutManager(horizontalLayoutManagaer);
        recylerView.setHasFixedSize(true);
        recylerView.setAdapter(adaptor_overlay);
        recylerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                overlay_Name = "o" + (position + 1);
                setBitmapOverlay(getResources().getIdentifier(overlay_Name, "drawable", getPackageName()));
            }
        }));
    }

    // ================================== sticker overLay =================================================
    public void overLaySticker() {
        /// horizontal recyclerview
        stickerCategoryAdapter = new StickerCategoryAdapter(this, Constants.stickerCatName, Constants.stickerImgNormal, Constants.stickerImgSelected);
        RecyclerView horizontalRecylerview = (RecyclerView) findViewById(R.id.stickerview_recyclerview);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecylerview.setLayoutManager(horizontalLayoutManagaer);
        horizontalRecylerview.setHasFixedSize(true);
        horizontalRecylerview.setAdapter(stickerCategoryAdapter);

        // Tapping a category stores it and rebuilds the sticker fragment with the current
        // orientation.
        stickerCategoryAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> holder, Integer position, String title, Activity activity) {
                stickerCategory = position;
                StickerCategoryVertical(stickerOrientation, stickerCategory);
            }
        });
    }

    ////////////////////// fragment

    private void showFragment() {
        // The layer list fragment is put into the static lay_container under the tag fragment;
        // btn_layControls later asks it to refresh its children.
        listFragment = new ListFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_container, listFragment, "fragment")
                .commit();
    }

    /**
     * Dispatches every click registered with this activity by view id. The bottom tabs share one
     * pattern: leave scroll and selection, hide the layer list, toggle their own panel with a
     * slide, hide the other panels and show only their own icon as selected.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            // Opening the sticker library hides the cut strip, the sticker and text panels and
            // both background panels.
            case R.id.add_sticker:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                if (lay_sticker.getVisibility() != View.VISIBLE) {
                    lay_sticker.setVisibility(View.VISIBLE);
                    lay_sticker.startAnimation(animSlideUp);
                } else {
                    lay_sticker.setVisibility(View.GONE);
                    lay_sticker.startAnimation(animSlideDown);
                    iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                }
                lay_effects.setVisibility(View.GONE);
                rel_paste_effects.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                rel_back_vid.setVisibility(View.GONE);
                btnUpViewnewback.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                b_effects_new.setImageDrawable(getResources().getDrawable(R.drawable.ic_effect));
                break;

            // The text tab always opens the add-text dialog; the text panel appears once the
            // dialog is confirmed.
            case R.id.add_text:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                lay_effects.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                rel_paste_effects.setVisibility(View.GONE);
                rel_back_vid.setVisibility(View.GONE);
                btnUpViewnewback.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                b_effects_new.setImageDrawable(getResources().getDrawable(R.drawable.ic_effect));
                addTextDialog("");
                break;
            // Toggles the effect panel and switches its icon between selected and normal.
            case R.id.add_effects_new:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                if (rel_paste_effects.getVisibility() != View.VISIBLE) {
                    rel_paste_effects.setVisibility(View.VISIBLE);
                    rel_paste_effects.startAnimation(animSlideUp);
                    b_effects_new.setImageDrawable(getResources().getDrawable(R.drawable.ic_effect_selected));
                } else {
                    rel_paste_effects.setVisibility(View.GONE);
                    rel_paste_effects.startAnimation(animSlideDown);
                    b_effects_new.setImageDrawable(getResources().getDrawable(R.drawable.ic_effect));
                }
                rel_back_vid.setVisibility(View.GONE);
                btnUpViewnewback.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                lay_effects.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                break;


            case R.id.select_effect:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                if (lay_effects.getVisibility() != View.VISIBLE) {
                    lay_effects.setVisibility(View.VISIBLE);
                    lay_effects.startAnimation(animSlideUp);
                } else {
                    lay_effects.setVisibility(View.GONE);
                    lay_effects.startAnimation(animSlideDown);
                    iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                }
                llcut.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                rel_back_vid.setVisibility(View.GONE);
                btnUpViewnewback.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                rel_paste_effects.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings_sel));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                b_effects_new.setImageDrawable(getResources().getDrawable(R.drawable.ic_effect));
                break;
            // Toggles the cut strip and reloads it from the temp folder, so newly saved cut images
            // appear. Unlike the other tabs it keeps the selection and the scroll position.
            case R.id.cutPhoto:
                 if (llcut.getVisibility() != View.VISIBLE) {
                    llcut.setVisibility(View.VISIBLE);
                    llcut.startAnimation(animSlideUp);
                } else {
                    llcut.setVisibility(View.GONE);
                    llcut.startAnimation(animSlideDown);
                    iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut_select));
                }
                lay_effects.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                rel_back_vid.setVisibility(View.GONE);
                btnUpViewnewback.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                rel_paste_effects.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut_select));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                b_effects_new.setImageDrawable(getResources().getDrawable(R.drawable.ic_effect));
                cutImageList();

                break;
            // Toggles the small background panel together with the button that opens the large
            // one.
            case R.id.select_backgnd:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                if (rel_back_vid.getVisibility() != View.VISIBLE) {
                    rel_back_vid.setVisibility(View.VISIBLE);
                    btnUpViewnewback.setVisibility(View.VISIBLE);
                    rel_back_vid.startAnimation(animSlideUp);
                    iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background_sel));
                } else {
                    rel_back_vid.setVisibility(View.GONE);
                    rel_back_vid_large.setVisibility(View.GONE);
                    btnUpViewnewback.setVisibility(View.GONE);
                    rel_back_vid.startAnimation(animSlideDown);
                    iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                }
                llcut.setVisibility(View.GONE);
                lay_effects.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                rel_paste_effects.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                b_effects_new.setImageDrawable(getResources().getDrawable(R.drawable.ic_effect));
                break;

            case R.id.btnImgCameraSticker:
                onGalleryButtonClick();
                break;
            case R.id.btnImgBackground:
                onGalleryBackground();
                break;
            // focusedCopy records which view was focused when the sticker settings part was
            // expanded or collapsed.
            case R.id.btn_up_down:
                focusedCopy = focusedView;
                removeScroll();
                lay_StkrMain.requestLayout();
                lay_StkrMain.postInvalidate();

                // Expands or collapses the sticker settings part; either way the focused view is
                // then scrolled clear of the panel.
                if (seekbar_container.getVisibility() == View.VISIBLE) {
                    hideResContainer();
                } else {
                    showResContainer();
                }
                break;
            // Same for the text panel; focusedCopy is what touchUp compares before scrolling a
            // released text.
            case R.id.btn_up_down1:
                focusedCopy = focusedView;
                removeScroll();
                lay_TextMain.requestLayout();
                lay_TextMain.postInvalidate();
                if (lay_textEdit.getVisibility() == View.VISIBLE) {
                    hideTextResContainer();
                } else {
                    showTextResContainer();
                }
                break;
            case R.id.btnShadowTop:
                setTopShadow();
                break;
            case R.id.btnShadowBottom:
                setBottomShadow();
                break;
            case R.id.btnShadowLeft:
                setLeftShadow();
                break;
            case R.id.btnShadowRight:
                setRightShadow();
                break;
            case R.id.lay_fonts_style:
                fontsEffect.setVisibility(View.VISIBLE);
                fontsSpacing.setVisibility(View.GONE);
                fontsCurve.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                selectControl3();
                break;
            case R.id.lay_fonts_Spacing:
                fontsSpacing.setVisibility(View.VISIBLE);
                fontsCurve.setVisibility(View.GONE);
                fontsEffect.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                selectControl4();
                break;
            case R.id.lay_fonts_Curve:
                fontsSpacing.setVisibility(View.GONE);
                fontsCurve.setVisibility(View.VISIBLE);
                fontsEffect.setVisibility(View.GONE);
                fontsShow.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                selectControl5();
                break;
            case R.id.lay_colors_control:
                fontsShow.setVisibility(View.GONE);
                fontsSpacing.setVisibility(View.GONE);
                fontsCurve.setVisibility(View.GONE);
                fontsEffect.setVisibility(View.GONE);
                colorShow.setVisibility(View.VISIBLE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                selectControl6();
                break;
            case R.id.lay_shadow_control:
                fontsShow.setVisibility(View.GONE);
                fontsSpacing.setVisibility(View.GONE);
                fontsCurve.setVisibility(View.GONE);
                fontsEffect.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.VISIBLE);
                bgShow.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                selectControl7();
                break;
            case R.id.lay_backgnd_control:
                fontsShow.setVisibility(View.GONE);
                fontsEffect.setVisibility(View.GONE);
                fontsSpacing.setVisibility(View.GONE);
                fontsCurve.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.VISIBLE);
                controlsShow.setVisibility(View.GONE);
                selectControl8();
                break;
            // The color dialogs all open on bColor. The text color goes through updateColor, and
            // the canvas color builds a new solid background.
            case R.id.btnEditControlColor:
                mainControlcolorPickerDialog(false);
                break;
            case R.id.btnColorBackgroundPic:
                colorPickerDialog(false);
                break;
            case R.id.btnEditControlBg:
                mainControlBgPickerDialog(false);
                break;
            case R.id.btnEditControlShadowColor:
                mainControlShadowPickerDialog(false);
                break;
            // Flips the sticker fragment between orientation 1 and 2 and rebuilds it with the
            // current category.
            case R.id.btnUpViewSticker:
                if (stickerOrientation == 1) {
                    stickerOrientation = 2;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_down_stc));
                    StickerCategoryVertical(stickerOrientation, stickerCategory);
                } else if (stickerOrientation == 2) {
                    stickerOrientation = 1;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_stc));
                    StickerCategoryVertical(stickerOrientation, stickerCategory);
                }
                break;
            case R.id.btnUpViewBackgrond:
                if (backgroundOrientation == 1) {
                    backgroundOrientation = 2;
                    btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.textlib_down_bg));
                    BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
                } else if (backgroundOrientation == 2) {
                    backgroundOrientation = 1;
                    btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_bg));
                    BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
                }
                break;

            // Toggles the layer list: it slides in after the list fragment refreshes its children,
            // or slides out and is hidden 200 ms later, the same length as the slide animation.
            case R.id.btn_layControls:
                oneTimeScrollLayer();
                removeScroll();
                removeImageViewControll();
                if (lay_TextMain.getVisibility() == View.VISIBLE) {
                    lay_TextMain.startAnimation(animSlideDown);
                    lay_TextMain.setVisibility(View.GONE);
                }
                if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                    lay_StkrMain.startAnimation(animSlideDown);
                    lay_StkrMain.setVisibility(View.GONE);
                }
                if (lay_container.getVisibility() == View.GONE) {
                    btn_layControls.setVisibility(View.GONE);
                    listFragment.getLayoutChild();
                    lay_container.setVisibility(View.VISIBLE);
                    lay_container.animate().translationX(lay_container.getLeft())
                            .setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
                } else {
                    lay_container.setVisibility(View.VISIBLE);
                    lay_container.animate().translationX(-lay_container.getRight()).
                            setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                    // hide the layer panel once the slide-out animation has finished
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lay_container.setVisibility(View.GONE);
                            btn_layControls.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
                break;

            case R.id.lay_controls_control:
                fontsShow.setVisibility(View.GONE);
                fontsEffect.setVisibility(View.GONE);
                fontsSpacing.setVisibility(View.GONE);
                fontsCurve.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                controlsShow.setVisibility(View.VISIBLE);
                selectControl1();
                break;
            case R.id.lay_fonts_control:
                fontsShow.setVisibility(View.VISIBLE);
                fontsEffect.setVisibility(View.GONE);
                fontsSpacing.setVisibility(View.GONE);
                fontsCurve.setVisibility(View.GONE);
                colorShow.setVisibility(View.GONE);
                sadowShow.setVisibility(View.GONE);
                bgShow.setVisibility(View.GONE);
                controlsShow.setVisibility(View.GONE);
                selectControl2();


                // The font adapter is rebuilt on each tap with position 0 selected, so the grid
                // opens on the first font whatever the text uses.
                adapter = new FontAdapter(PhotoCutPasteTempActivity.this, getResources().getStringArray(R.array.fonts_array));
                adapter.setSelected(0);
                GridView grdFont = (GridView) findViewById(R.id.font_gridview);
                grdFont.setAdapter(adapter);
                adapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
                    @Override
                    public void onClickCallBack(ArrayList<String> fonts, Integer position, String value, Activity activity) {
                        setTextFonts(value);
                        adapter.setSelected(position);
                    }
                });
                break;
            case R.id.btn_bckprass:
                removeScroll();
                onBackPressed();
                break;
            // Closes every panel and clears the borders and the guideline before saving, because
            // saveBitmap draws main_rel as it is on screen; the image is saved as PNG.
            case R.id.btn_done:
                removeScroll();
                hideSlideBar();
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                b_effects_new.setImageDrawable(getResources().getDrawable(R.drawable.ic_effect));
                lay_effects.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                rel_paste_effects.setVisibility(View.GONE);
                rel_back_vid.setVisibility(View.GONE);
                btnUpViewnewback.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                removeImageViewControll();
                if (lay_TextMain.getVisibility() == View.VISIBLE) {
                    lay_TextMain.startAnimation(animSlideDown);
                    lay_TextMain.setVisibility(View.GONE);
                }
                if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                    lay_StkrMain.startAnimation(animSlideDown);
                    lay_StkrMain.setVisibility(View.GONE);
                }
                guideline.setVisibility(View.GONE);


                AdsClassNew.dialogshowWait(this);
                saveBitmap(true);


                break;
            // Scrolls to distanceScroll; stickerScrollView and textScrollView set it and then
            // click this button from a posted runnable.
            case R.id.btn_bck1:
                lay_scroll.smoothScrollTo(0, distanceScroll);
                break;
            case R.id.lay_edit:
                doubleTabPrass();
                break;
            case R.id.btnCenterFont:
                setCenterAlignMent();
                break;
            case R.id.btnRightFont:
                setRightAlignMent();
                break;
            case R.id.btnItalicFont:
                setItalicFont();
                break;
            case R.id.btnBoldFont:
                setBoldFonts();
                break;
            case R.id.btnUnderlineFont:
                setUnderLineFont();
                break;
            case R.id.btnCapitalFont:
                setCapitalFont();
                break;
            case R.id.btnAlignMentFont:
                setLeftAlignMent();
                break;
            // Switches the sticker panel between its color and opacity part and its control part,
            // swapping icon and label colors.
            case R.id.lay_colorOpacity:
                lay_colorOacity.setVisibility(View.VISIBLE);
                controlsShowStkr.setVisibility(View.GONE);
                imgContolIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
                imgColorOpacityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color_selected));
                txtControlText.setTextColor(getResources().getColor(R.color.white));
                txtColorOpacity.setTextColor(getResources().getColor(R.color.sticker_selected_color));
                break;
            case R.id.lay_controlStkr:
                lay_colorOacity.setVisibility(View.GONE);
                controlsShowStkr.setVisibility(View.VISIBLE);
                imgContolIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control_selected));
                imgColorOpacityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
                txtControlText.setTextColor(getResources().getColor(R.color.sticker_selected_color));
                txtColorOpacity.setTextColor(getResources().getColor(R.color.white));

                break;
            // Tapping empty space around the canvas closes the panels and leaves editing through
            // onTouchApply; a tap on center_rel does the same.
            case R.id.lay_touchremove:
                lay_effects.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                guideline.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                rel_back_vid.setVisibility(View.GONE);
                btnUpViewnewback.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                onTouchApply();
                break;
            case R.id.center_rel:
                llcut.setVisibility(View.GONE);
                lay_effects.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                guideline.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                rel_back_vid.setVisibility(View.GONE);
                btnUpViewnewback.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                onTouchApply();

                break;
            case R.id.lay_dupliStkr:
                // duplicate every selected sticker
                int tw = txt_stkr_rel.getChildCount();
                // tw is read before the loop, so copies appended to txt_stkr_rel are not visited.
                // After the first copy, removeImageViewControll clears every border and only the
                // copy shows one, so the originals met later are no longer selected and one tap
                // makes at most one copy.
                for (int twi = 0; twi < tw; twi++) {
                    View tchild = txt_stkr_rel.getChildAt(twi);
                    if (tchild instanceof ResizableStickerView) {
                        ResizableStickerView imgst = (ResizableStickerView) tchild;
                        if (imgst.getBorderVisbilty()) {
                            ResizableStickerView resizableStickerView = new ResizableStickerView(this);
                            resizableStickerView.setComponentInfo(imgst.getComponentInfo());
                            resizableStickerView.setId(View.generateViewId());
                            int mw = main_rel.getWidth();
                            int mh = main_rel.getHeight();
                            resizableStickerView.setMainLayoutWH(mw, mh);

                            txt_stkr_rel.addView(resizableStickerView);
                            removeImageViewControll();
                            resizableStickerView.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                            resizableStickerView.setBorderVisibility(true);
                        }
                    }
                }
                break;
            case R.id.lay_dupliText:
                // duplicate every selected text view
                int tw1 = txt_stkr_rel.getChildCount();
                // Like the sticker copy, one tap copies only the first selected text; this copy is
                // added to the layout before its TextInfo is set.
                for (int twi = 0; twi < tw1; twi++) {
                    View tchild = txt_stkr_rel.getChildAt(twi);
                    if (tchild instanceof AutofitTextRel) {
                        AutofitTextRel imgst = (AutofitTextRel) tchild;
                        if (imgst.getBorderVisibility()) {
                            AutofitTextRel autofitTextRel = new AutofitTextRel(this);
                            txt_stkr_rel.addView(autofitTextRel);
                            removeImageViewControll();
                            autofitTextRel.setTextInfo(imgst.getTextInfo(), false);
                            autofitTextRel.setId(View.generateViewId());
                            autofitTextRel.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                            autofitTextRel.setBorderVisibility(true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Each press moves the shadow of the selected texts 4 further right; the offset accumulates in
     * leftRightShadow, so three presses give 12, and setLeftShadow counts back down.
     */
    private void setRightShadow() {
        leftRightShadow += 4;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    /**
     * Lists the app's temp folder on external storage, skips files of 1024 bytes or less, keeps
     * paths containing .jpg, .png or .jpeg and sorts them in descending string order. A tapped
     * item's bitmap is added as a colored sticker. For a missing folder listFiles returns null and
     * the strip is left as it was.
     */
    public void cutImageList() {
        cutimgList = new ArrayList<>();
        // Uses the static context, which onCreate assigns before the first call.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getResources().getString(R.string.tempFolder));
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (int i = fileList.length - 1; i >= 0; i--) {
                String path_temp = fileList[i].toString();
                File file2 = new File(path_temp);
                Log.d(file2.length() + "", file2.length() + "");

                if (fileList[i].length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (fileList[i].toString().contains(".jpg") || fileList[i].toString().contains(".png") || fileList[i].toString().contains(".jpeg")) {
                    cutimgList.add(path_temp);
                }
                System.out.println(path_temp);
            }
            // The sort replaces the order of the reverse loop. Paths compare as strings: Photo_1,
            // Photo_10, Photo_2 and Photo_3 end up as Photo_3, Photo_2, Photo_10, Photo_1.
            Collections.sort(cutimgList);
            Collections.reverse(cutimgList);
            cutImageAdapter = new CutImageAdapter(PhotoCutPasteTempActivity.this, this, cutimgList);
            cutRecyclearView.setLayoutManager(new LinearLayoutManager(PhotoCutPasteTempActivity.this, LinearLayoutManager.HORIZONTAL, false));
            cutRecyclearView.setHasFixedSize(true);
            cutRecyclearView.setAdapter(cutImageAdapter);
            cutImageAdapter.setItemClickCallback(new OnItemClickListner<Integer>() {
                @Override
                public void OnItemClickListner(View view, Integer item, Bitmap bitmap) {
                    color_Type = "colored";
                    addSticker("", "", bitmap, "");
                }
            });
        } else {
            System.out.println("Empty Folder");
        }
    }

    private void setLeftShadow() {
        leftRightShadow -= 4;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setLeftRightShadow(leftRightShadow);
                }
            }
        }
    }

    private void setBottomShadow() {
        topBottomShadow += 4;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    private void setTopShadow() {
        topBottomShadow -= 4;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTopBottomShadow(topBottomShadow);
                }
            }
        }
    }

    /**
     * The text color dialog opens on bColor each time, not on the selected text's color.
     */
    private void mainControlcolorPickerDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteTempActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    private void mainControlShadowPickerDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateShadow(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteTempActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    private void mainControlBgPickerDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateBgColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Log.e("PasteTempActivity", "onCancel: ");
            }
        });
        dialog.show();
    }

    /**
     * The scroll runs from a post on lay_StkrMain, after the layout pass that the visibility
     * change requests, so stickerScrollView measures the panel's new top.
     */
    private void showResContainer() {
        btn_up_down.animate().setDuration(500).start();
        btn_up_down.setBackgroundResource(R.drawable.textlib_down_bg);
        seekbar_container.setVisibility(View.VISIBLE);
        lay_StkrMain.startAnimation(animSlideUp);
        lay_StkrMain.requestLayout();
        lay_StkrMain.postInvalidate();
        lay_StkrMain.post(new Runnable() {
            @Override
            public void run() {
                stickerScrollView(focusedView);
            }
        });
    }

    private void hideResContainer() {
        btn_up_down.animate().setDuration(500).start();
        btn_up_down.setBackgroundResource(R.drawable.textlib_up_bg);
        lay_StkrMain.startAnimation(animSlideDown);
        seekbar_container.setVisibility(View.GONE);
        lay_StkrMain.requestLayout();
        lay_StkrMain.postInvalidate();
        lay_StkrMain.post(new Runnable() {
            @Override
            public void run() {
                stickerScrollView(focusedView);
            }
        });
    }

    private void showTextResContainer() {
        btn_up_down1.animate().setDuration(500).start();
        btn_up_down1.setBackgroundResource(R.drawable.textlib_down_bg);
        lay_textEdit.setVisibility(View.VISIBLE);
        lay_TextMain.startAnimation(animSlideUp);
        lay_TextMain.requestLayout();
        lay_TextMain.postInvalidate();
        lay_TextMain.post(new Runnable() {
            @Override
            public void run() {
                textScrollView(focusedView);
            }
        });
    }

    private void hideTextResContainer() {
        btn_up_down1.animate().setDuration(500).start();
        btn_up_down1.setBackgroundResource(R.drawable.textlib_up_bg);
        lay_TextMain.startAnimation(animSlideDown);
        lay_textEdit.setVisibility(View.GONE);
        lay_TextMain.requestLayout();
        lay_TextMain.postInvalidate();
        lay_TextMain.post(new Runnable() {
            @Override
            public void run() {
                textScrollView(focusedView);
            }
        });
    }

    /**
     * Gives each selected text the named texture at seekBar3's alpha, sets bgColor to transparent
     * and records texture and alpha as defaults for new texts.
     */
    private void setTextBgTexture(String drawable) {
        getResources().getIdentifier(drawable, "drawable", getPackageName());
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setBgDrawable(drawable);
                    textEditor.setBgAlpha(seekBar3.getProgress());
                    bgColor = 0x00000000;
                    ((AutofitTextRel) txt_stkr_rel.getChildAt(i1)).getTextInfo().setBG_DRAWABLE(drawable);
                    bgDrawable = textEditor.getBgDrawable();
                    bgAlpha = seekBar3.getProgress();
                }
            }
        }
    }

    /**
     * The font also becomes the default for texts added later.
     */
    private void setTextFonts(String fontPath) {
        this.fontName = fontPath;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTextFont(fontPath);
                }
            }
        }
    }

    /**
     * Gives the spacing last read from the bar to every selected text.
     */
    private void setLetterApacing() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.applyLetterSpacing(letterSpacing);
                }
            }
        }
    }

    private void setLineApacing() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.applyLineSpacing(lineSpacing);
                }
            }
        }
    }

    /**
     * These style and alignment helpers act on every text whose border is visible, which after
     * touchDown and touchUp is the text being edited.
     */
    private void setBoldFonts() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setBoldFont();
                }
            }
        }
    }

    private void setCapitalFont() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setCapitalFont();
                }
            }
        }
    }

    private void setUnderLineFont() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setUnderLineFont();
                }
            }
        }
    }

    private void setItalicFont() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setItalicFont();
                }
            }
        }
    }

    private void setLeftAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setLeftAlignMent();
                }
            }
        }
    }

    private void setCenterAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setCenterAlignMent();
                }
            }
        }
    }

    private void setRightAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setRightAlignMent();
                }
            }
        }
    }


    /**
     * Shows the overlay layer with the drawable resId. If the full decode runs out of memory, it
     * decodes again with a sample size chosen from the bounds and the smaller side of main_rel.
     */
    private void setBitmapOverlay(int resId) {
        lay_filter.setVisibility(View.VISIBLE);
        trans_img.setVisibility(View.VISIBLE);
        try {
            Bitmap original_filter = BitmapFactory.decodeResource(getResources(), resId);
            trans_img.setImageBitmap(original_filter);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, (main_rel.getWidth() < main_rel.getHeight()) ? main_rel.getWidth() : main_rel.getHeight());
            options.inJustDecodeBounds = false;
            Bitmap original_filter = BitmapFactory.decodeResource(getResources(), resId, options1);
            trans_img.setImageBitmap(original_filter);
        }
    }


    /**
     * Empties and hides the view-all frame; the result is always false.
     */
    @SuppressLint("WrongConstant")
    private boolean closeViewAll() {
        mViewAllFrame.removeAllViews();
        mViewAllFrame.setVisibility(View.GONE);
        return false;
    }

    /**
     * Colors every selected text and records the color as the text default. For selected stickers
     * it only records stkrColorSet and moves the sticker picker; the sticker's own color is set
     * through onColor.
     */
    private void updateColor(int color) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTextColor(color);
                    this.tColor = color;
                    textColorSet = color;
                    horizontalPicker.setSelectedColor(color);
                }
            }
            if (view instanceof ResizableStickerView) {
                ResizableStickerView textEditor = (ResizableStickerView) view;
                if (textEditor.getBorderVisbilty()) {
                    stkrColorSet = color;
                    horizontalPickerColor.setSelectedColor(color);
                }
            }
        }
    }

    /**
     * Sets the shadow color of the selected texts and keeps it as the default for new texts.
     */
    private void updateShadow(int color) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setTextShadowColor(color);
                    this.shadowColor = color;
                }
            }
        }
    }

    /**
     * Setting a color resets bgDrawable to "0", so a plain color replaces a texture for new texts
     * too.
     */
    private void updateBgColor(int color) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    textEditor.setBgAlpha(seekBar3.getProgress());
                    textEditor.setBgColor(color);
                    this.bgColor = color;
                    bgDrawable = "0";
                }
            }
        }
    }

    /**
     * Moves every selected text or sticker one step in the named direction; an unknown string
     * moves nothing.
     */
    private void updatePositionSticker(String check) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i1 = 0; i1 < childCount; i1++) {
            View view = txt_stkr_rel.getChildAt(i1);
            if (view instanceof AutofitTextRel) {
                AutofitTextRel textEditor = (AutofitTextRel) view;
                if (textEditor.getBorderVisibility()) {
                    if (check.equals("incrX")) {
                        textEditor.incrX();
                    }
                    if (check.equals("decX")) {
                        textEditor.decX();
                    }
                    if (check.equals("incrY")) {
                        textEditor.incrY();
                    }
                    if (check.equals("decY")) {
                        textEditor.decY();
                    }
                }
            }
            if (view instanceof ResizableStickerView) {
                ResizableStickerView textEditor = (ResizableStickerView) view;
                if (textEditor.getBorderVisbilty()) {
                    if (check.equals("incrX")) {
                        textEditor.incrX();
                    }
                    if (check.equals("decX")) {
                        textEditor.decX();
                    }
                    if (check.equals("incrY")) {
                        textEditor.incrY();
                    }
                    if (check.equals("decY")) {
                        textEditor.decY();
                    }
                }
            }
        }
    }

    /**
     * Writes each child of txt_stkr_rel to the database under temp_id with its index as ORDER,
     * which LordStickersAsync sorts by to restore the stacking. Every child that is not a text is
     * treated as a sticker.
     */
    private void saveComponent1(long temp_id, DatabaseHandler db) {
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {

            if (txt_stkr_rel.getChildAt(i) instanceof AutofitTextRel) {

                AutofitTextRel childTv = (AutofitTextRel) txt_stkr_rel.getChildAt(i);
                TextInfo dto = childTv.getTextInfo();
                dto.setTEMPLATE_ID((int) temp_id);
                dto.setORDER(i);
                dto.setTYPE("TEXT");
                db.insertTextRow(dto);
            } else {
                saveShapeAndSticker(temp_id, i, TYPE_STICKER, db);
            }
        }
    }

    /**
     * Stores the child at index as a STICKER row; index must point to a ResizableStickerView.
     * que_id is not read here.
     */
    public void saveShapeAndSticker(long temp_id, int index, int que_id, DatabaseHandler db) {
        ResizableStickerView childLay = (ResizableStickerView) txt_stkr_rel.getChildAt(index);
        ComponentInfo componentDto = childLay.getComponentInfo();
        componentDto.setTEMPLATE_ID((int) temp_id);
        componentDto.setTYPE("STICKER");
        componentDto.setORDER(index);
        db.insertComponentInfoRow(componentDto);
    }

    /**
     * Opens a full-screen dialog for typing text. On confirm the text becomes a TextInfo built
     * from the current defaults and placed as a 200 dp square centered in txt_stkr_rel: at 1080 px
     * wide and 3 px per dp, POS_X is 540 - 300 = 240. In editMode the last child takes the info;
     * otherwise a new text is added and selected.
     */
    public void addTextDialog(String text) {

        final Dialog dialog = new Dialog(PhotoCutPasteTempActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.addtext_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(android.graphics.Color.TRANSPARENT));//set transparent background

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView txtTitle;
        final AutoFitEditText auto_fit_edit_text;
        ImageView btnCancelDialog, btnAddTextSDialog;

        txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        auto_fit_edit_text = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        btnCancelDialog = (ImageView) dialog.findViewById(R.id.btnCancelDialog);
        btnAddTextSDialog = (ImageView) dialog.findViewById(R.id.btnAddTextSDialog);


        auto_fit_edit_text.setText(text);
        txtTitle.setTypeface(setBoldFont());
        auto_fit_edit_text.setTypeface(setNormalFont());

        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnAddTextSDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only input shows a toast and keeps the dialog open; line breaks in
                // accepted text become spaces.
                if (auto_fit_edit_text.getText().toString().trim().length() > 0) {
                    String text = auto_fit_edit_text.getText().toString();
                    text = text.replace("\n", " ");
                    TextInfo pictureDto = new TextInfo();
                    pictureDto.setPOS_X(txt_stkr_rel.getWidth() / 2 - ImageUtils.dpToPx(PhotoCutPasteTempActivity.this, 100));
                    pictureDto.setPOS_Y(txt_stkr_rel.getHeight() / 2 - ImageUtils.dpToPx(PhotoCutPasteTempActivity.this, 100));
                    pictureDto.setWIDTH(ImageUtils.dpToPx(PhotoCutPasteTempActivity.this, 200));
                    pictureDto.setHEIGHT(ImageUtils.dpToPx(PhotoCutPasteTempActivity.this, 200));
                    pictureDto.setTEXT(text);
                    pictureDto.setFONT_NAME(fontName);
                    pictureDto.setTEXT_COLOR(tColor);
                    pictureDto.setTEXT_ALPHA(tAlpha);
                    pictureDto.setSHADOW_COLOR(shadowColor);
                    pictureDto.setSHADOW_PROG(shadowProg);
                    pictureDto.setBG_COLOR(bgColor);
                    pictureDto.setBG_DRAWABLE(bgDrawable);
                    pictureDto.setBG_ALPHA(bgAlpha);
                    pictureDto.setROTATION(rotation);
                    pictureDto.setFIELD_TWO("");


                    // In editMode the last child must be an AutofitTextRel, or the cast throws.
                    if (editMode) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(pictureDto, false);
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        editMode = false;
                    } else {

                        // The bars return to a new text's values: opacity 100, shadow 0 and
                        // background alpha 255.
                        verticalSeekBar.setProgress(100);
                        seekBar_shadow.setProgress(0);
                        seekBar3.setProgress(255);
                        AutofitTextRel childTv = new AutofitTextRel(PhotoCutPasteTempActivity.this);
                        txt_stkr_rel.addView(childTv);
                        childTv.setTextInfo(pictureDto, false);
                        childTv.setId(View.generateViewId());
                        childTv.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                        childTv.setBorderVisibility(true);
                    }
                    if (lay_TextMain.getVisibility() == View.GONE) {
                        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                        lay_TextMain.setVisibility(View.VISIBLE);
                        lay_TextMain.startAnimation(animSlideUp);
                    }

                    dialog.dismiss();
                    oneTimeMoreOption();;
                } else {
                    Toast.makeText(PhotoCutPasteTempActivity.this, "Please enter text here.", Toast.LENGTH_SHORT).show();

                }

            }
        });

        dialog.show();
    }

    /**
     * Leaves editing: scroll restored, icons unselected, text panel closed, layer list hidden and
     * every border cleared. The tile bar panel returns when showtailsSeek is set.
     */
    private void onTouchApply() {

        removeScroll();
        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }
        if (showtailsSeek) {
            lay_handletails.setVisibility(View.VISIBLE);
        }
        hideSlideBar();
        removeImageViewControll();

    }

    /**
     * Adds a sticker chosen in the sticker fragment. With no url, type picks the drawable family
     * and drawable_Id + 1 its number, so type 34 with id 0 gives ic_sale_1. A type outside 33 to
     * 60 only sets color_Type and adds nothing. A url is stored as the sticker's STKR_PATH.
     */
    @Override
    public void onSnapFilter(int drawable_Id,int type,String url) {
        lay_sticker.setVisibility(View.GONE);
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
        btn_layControls.setVisibility(View.VISIBLE);
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }

        if(url.equals("")){
            if (type == 33) {
                setDrawable("colored","ic_offer_"+String.valueOf(drawable_Id+1));}
            else if (type == 34) {
                setDrawable("colored","ic_sale_"+String.valueOf(drawable_Id+1));
            } else if (type == 35) {
                setDrawable("colored","ic_stricker_"+String.valueOf(drawable_Id+1));
            } else if (type == 36) {
                setDrawable("colored","ic_banner_"+String.valueOf(drawable_Id+1));
            } else if (type == 37) {
                setDrawable("colored","ic_ribbon_"+String.valueOf(drawable_Id+1));
            } else if (type == 38) {
                setDrawable("colored","ic_arrow_"+String.valueOf(drawable_Id+1));
            }else if (type == 39) {
                setDrawable("colored","ic_circle_"+String.valueOf(drawable_Id+1));
            }else if (type == 40) {
                setDrawable("colored","ic_word_"+String.valueOf(drawable_Id+1));
            }else if (type == 41) {
                setDrawable("colored","ic_decoration_"+String.valueOf(drawable_Id+1));
            }else if (type == 42) {
                setDrawable("colored","ic_celebration_"+String.valueOf(drawable_Id+1));
            }else if (type == 43) {
                setDrawable("colored","ic_party_"+String.valueOf(drawable_Id+1));
            }else if (type == 44) {
                setDrawable("colored","ic_love_"+String.valueOf(drawable_Id+1));
            }else if (type == 45) {
                setDrawable("colored","ic_music_"+String.valueOf(drawable_Id+1));
            }else if (type == 46) {
                setDrawable("colored","ic_birthday_"+String.valueOf(drawable_Id+1));
            }else if (type == 47) {
                setDrawable("colored","ic_valentine_"+String.valueOf(drawable_Id+1));
            }else if (type == 48) {
                setDrawable("colored","ic_festival_"+String.valueOf(drawable_Id+1));
            }else if (type == 49) {
                setDrawable("colored","ic_nature_"+String.valueOf(drawable_Id+1));
            }else if (type == 50) {
                setDrawable("colored","ic_sport_"+String.valueOf(drawable_Id+1));
            }else if (type == 51) {
                setDrawable("colored","ic_car_"+String.valueOf(drawable_Id+1));
            }else if (type == 52) {
                setDrawable("colored","ic_emoji_"+String.valueOf(drawable_Id+1));
            }else if (type == 53) {
                setDrawable("colored","ic_college_"+String.valueOf(drawable_Id+1));
            }else if (type == 54) {
                setDrawable("colored","ic_coffe_"+String.valueOf(drawable_Id+1));
            }else if (type == 55) {
                setDrawable("colored","ic_halloween_"+String.valueOf(drawable_Id+1));
            }else if (type == 56) {
                setDrawable("colored","ic_black_sticker_"+String.valueOf(drawable_Id+1));
            }else if (type == 57) {
                setDrawable("colored","ic_animal_"+String.valueOf(drawable_Id+1));
            }else if (type == 58) {
                setDrawable("colored","ic_butterfly_"+String.valueOf(drawable_Id+1));
            }else if (type == 59) {
                setDrawable("colored","ic_cartoon_"+String.valueOf(drawable_Id+1));
            }else if (type == 60) {
                setDrawable("colored","ic_cat_"+String.valueOf(drawable_Id+1));
            }
            else {
                color_Type="colored";
            }

        }else {

            color_Type = "colored";
            addSticker("", url, null, "");
        }
    }

    /**
     * white shows the sticker color row, as touchUp also does for white stickers; any other type
     * hides it.
     */
    private void setDrawable(String W_colored, String resid) {

        color_Type = W_colored;

        if (color_Type.equals("white")) {
            lay_color.setVisibility(View.VISIBLE);
        } else {
            lay_color.setVisibility(View.GONE);
        }

        lay_effects.setVisibility(View.GONE);
        lay_TextMain.setVisibility(View.GONE);
        addSticker(resid, "", null, "");
    }

    /**
     * Adds a 140 dp square sticker centered in main_rel: at 1080 px wide and 3 px per dp, POS_X is
     * 540 - 210 = 330. Callers here give one of resid, stc_path or bmp. A bitmap_name of tempbit
     * marks the cut foreground, which the foreground edits in LongOperation look for. Opacity
     * starts at 255 and hue at the hue bar's value.
     */
    private void addSticker(String resid, String stc_path, Bitmap bmp, String bitmap_name) {

        if (lay_StkrMain.getVisibility() == View.GONE) {
            lay_StkrMain.setVisibility(View.VISIBLE);
            lay_StkrMain.startAnimation(animSlideUp);
        }
        removeImageViewControll();
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X(main_rel.getWidth() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y(main_rel.getHeight() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setROTATION(0);
        componentInfo.setRES_ID(resid);
        componentInfo.setBITMAP(bmp);
        componentInfo.setBitmap_name(bitmap_name);
        componentInfo.setCOLORTYPE(color_Type);
        componentInfo.setTYPE("STICKER");
        componentInfo.setSTC_OPACITY(255);
        componentInfo.setSTC_COLOR(0);
        componentInfo.setSTKR_PATH(stc_path);
        componentInfo.setSTC_HUE(hueSeekbar.getProgress());
        componentInfo.setFIELD_TWO("0,0");


        // The new sticker is the only selected one, because removeImageViewControll ran before it
        // was added.
        final ResizableStickerView childLay = new ResizableStickerView(this);
        childLay.optimizeScreen(screenWidth, screenHeight);
        childLay.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
        childLay.setComponentInfo(componentInfo);
        childLay.setId(View.generateViewId());
        txt_stkr_rel.addView(childLay);
        childLay.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
        childLay.setBorderVisibility(true);

    }

    /**
     * Draws the view at its current size into a new ARGB bitmap, so transparent areas stay
     * transparent for createTrimmedBitmap. A view of zero width or height makes createBitmap
     * throw; destroyDrawingCache runs either way.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bmp));
        } finally {
            view.destroyDrawingCache();
        }
        return bmp;
    }

   /**
    * Saves the canvas on a worker thread: main_rel is drawn, trimmed to its non-empty area,
    * flattened on white and written as Photo_<millis>.png or .jpg under DCIM/<app name>, then
    * reported to the media scanner. The dismissal of the progress dialog decides what happens
    * next, so every path of the thread ends in a dismiss.
    */
   private void saveBitmap(final boolean isPNG) {

        final ProgressDialog pd=new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.plzwait));
        pd.setCancelable(false);
        pd.show();
        Thread saveThread = new Thread(new Runnable() {
            public void run() {
                // Cleared first, so a failed save never opens the share screen of an earlier one.
                checkMemory = false;
                try {
                    bitmap = createTrimmedBitmap(viewToBitmap(main_rel));

                    File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + getString(R.string.appss_name));
                    if (direct.exists() || direct.mkdirs()) {
                        // The millisecond time keeps file names distinct between saves.
                        String fname = "Photo_" + System.currentTimeMillis() + (isPNG ? ".png" : ".jpg");
                        filename = direct.getPath() + File.separator + fname;
                        File imgFile = new File(filename);
                        try {
                            if (!imgFile.exists()){
                                imgFile.createNewFile();
                            }
                            FileOutputStream out = new FileOutputStream(imgFile);

                            // Flatten the trimmed image onto a white background before saving
                            Bitmap returnedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                            Canvas canvas = new Canvas(returnedBitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0f, 0f, null);
                            // checkMemory takes compress's result, so a failed encode leads to the
                            // memory error dialog instead of the share screen.
                            checkMemory = returnedBitmap.compress(isPNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);

                            // The flattened copy is recycled once written; the trimmed bitmap
                            // stays in the bitmap field until freeMemory.
                            returnedBitmap.recycle();

                            out.flush();
                            out.close();
                            isUpadted = true;
                            MediaScannerConnection.scanFile(
                                    PhotoCutPasteTempActivity.this,
                                    new String[]{imgFile.getAbsolutePath()},
                                    null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.i("ExternalStorage", "Scanned " + path + ":");
                                            Log.i("ExternalStorage", "-> uri=" + uri);
                                        }
                                    });
                            // The file is reported twice: to MediaScannerConnection by path, and
                            // by an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast with a FileProvider
                            // uri for the authority <package>.provider. If getUriForFile throws,
                            // the inner catch only logs it.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(PhotoCutPasteTempActivity.this, getApplicationContext().getPackageName() + ".provider", imgFile)));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The dismiss listener is attached only after the thread starts, and it
                        // must be in place by the time pd.dismiss runs, or neither the share
                        // screen nor the error dialog opens; the thread sleeps a second first.
                        Thread.sleep(1000);
                        pd.dismiss();


                    } else {
                        Log.d("", "Can't create directory to save image.");
                        // A toast needs a looper: this thread has none. On the UI thread, after the
                        // dismiss listener below is set: this failure is told by the toast alone.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                pd.setOnDismissListener(null);
                                pd.dismiss();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        });
        saveThread.start();

        // Runs on the UI thread when the dialog closes, after the save has finished or failed.
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (checkMemory) {
                    Intent intent = new Intent(PhotoCutPasteTempActivity.this, PhotoCutShareImageActivity.class);
                    intent.putExtra("uri", filename);
                    intent.putExtra("way", "Poster");
                    startActivity(intent);

                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(PhotoCutPasteTempActivity.this, android.R.style.Theme_DeviceDefault_Dialog)
                            .setMessage(Constants.getSpannableString(PhotoCutPasteTempActivity.this, Typeface.DEFAULT, R.string.memoryerror))
                            .setPositiveButton(Constants.getSpannableString(PhotoCutPasteTempActivity.this, Typeface.DEFAULT, R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    alertDialog.show();
                }

            }
        });
    }

    /**
     * Crops bmp to the smallest box holding every pixel whose value is not 0; only fully
     * transparent black counts as empty. For a 10×10 bitmap with content at x 2 to 6 and y 3 to 4,
     * the margins are left 2, right 3, top 3, bottom 5, giving 5×2. With no such pixel every
     * margin stays at full size, and the negative width makes createBitmap throw.
     */
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {

        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int newTop = imgHeight;
        int newBottom = imgHeight;
        int newLeft = imgWidth;
        int newRight = imgWidth;

        // Find the smallest margins around all non-transparent pixels
        for (int x = 0; x < imgWidth; x++) {
            // getPixel is called once per pixel, so the scan costs width × height calls on the
            // saving thread.
            for (int y = 0; y < imgHeight; y++) {
                if (bmp.getPixel(x, y) != 0x0) {
                    if (x < newLeft) {
                        newLeft = x;
                    }
                    // The right and bottom margins are measured as size minus index minus one. For
                    // width 10 and an opaque pixel at x = 6, newRight is 10 - 6 - 1 = 3.
                    if (imgWidth - x - 1 < newRight) {
                        newRight = imgWidth - x - 1;
                    }
                    if (y < newTop) {
                        newTop = y;
                    }
                    if (imgHeight - y - 1 < newBottom) {
                        newBottom = imgHeight - y - 1;
                    }
                }
            }
        }

        Log.d("PasteTempActivity", "left:" + newLeft + " right:" + newRight + " top:" + newTop + " bottom:" + newBottom);
        return Bitmap.createBitmap(bmp,
                newLeft, newTop,
                imgWidth - newLeft - newRight, imgHeight - newTop - newBottom);

    }

    /**
     * One handler for all bars, chosen by id: text bars act on selected texts, sticker bars on
     * selected stickers, and the effect bars route to the brightness, contrast and opacity paths.
     * fromUser is not checked, so setProgress calls in touchDown or addTextDialog land here too.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();


        switch (id) {
            case R.id.seekLetterSpacing:
                // Integer division before the float store: progress 10 and 11 both give 3.0, and
                // 12 gives 4.0.
                letterSpacing = progress / 3;
                setLetterApacing();
                return;

            case R.id.seekLineSpacing:
                // Progress 7 gives 3.0, since the division is on ints.
                lineSpacing = progress / 2;
                setLineApacing();
                return;

            case R.id.seek_blur:
                // Blur alpha follows the bar. At 0 the layer is hidden while min keeps its last
                // non-zero value, so the next background change shows the blur again.
                if (progress != 0) {
                    background_blur.setVisibility(View.VISIBLE);
                    min = progress;
                    background_blur.setImageAlpha(min);
                    return;
                }
                background_blur.setVisibility(View.GONE);
                return;
            case R.id.seek:
                alpha = progress;
                trans_img.setImageAlpha(alpha);
                return;
            // Moving the tile bar hides the blur and retiles imgBtmap; the blur is rebuilt in
            // onStopTrackingTouch.
            case R.id.seek_tailys:
                background_blur.setVisibility(View.GONE);
                seekValue = progress;
                addTilesBG(curTileId);
                return;

            case R.id.alpha_seekBar:
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof ResizableStickerView) {
                        ResizableStickerView resizableStickerView = (ResizableStickerView) view;
                        if (resizableStickerView.getBorderVisbilty()) {
                            resizableStickerView.setAlphaProg(progress);
                        }
                    }
                }
                break;
            case R.id.hue_seekBar:
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof ResizableStickerView) {
                        ResizableStickerView resizableStickerView = (ResizableStickerView) view;
                        if (resizableStickerView.getBorderVisbilty()) {
                            resizableStickerView.setHueProg(progress);
                        }
                    }
                }
                break;
            case R.id.seekBar2:
                // processs keeps the last text opacity so touchUp can set the bar to it again.
                processs = progress;


                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextRel = (AutofitTextRel) view;
                        if (autofitTextRel.getBorderVisibility()) {
                            autofitTextRel.setTextAlpha(progress);
                        }
                    }
                }


                break;
            case R.id.seekBar3:
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextRel = (AutofitTextRel) view;
                        if (autofitTextRel.getBorderVisibility()) {
                            autofitTextRel.setBgAlpha(progress);
                            bgAlpha = progress;
                        }
                    }
                }


                break;
            case R.id.seekBar_shadow:
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextRel = (AutofitTextRel) view;
                        if (autofitTextRel.getBorderVisibility()) {
                            autofitTextRel.setTextShadowProg(progress);
                            shadowProg = progress;
                        }
                    }
                }


                break;
            case R.id.seekShadowBlur:

                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextRel = (AutofitTextRel) view;
                        if (autofitTextRel.getBorderVisibility()) {
                            autofitTextRel.setTextShadowOpacity(progress);
                        }
                    }
                }
                return;

            case R.id.seekTextCurve:
                // Progress 300 gives -60; 355 and 360 give -5 and 0, both raised to -8; 361 gives
                // 1 and stays.
                mRadius = seekBar.getProgress() - 360;

                if (mRadius <= 0 && mRadius >= -8) {
                    mRadius = -8;
                }
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        AutofitTextRel autofitTextRel = (AutofitTextRel) view;
                        if (autofitTextRel.getBorderVisibility()) {
                            autofitTextRel.setDrawParams();
                        }
                    }
                }


                return;
            case R.id.seekbar_opacityy:
                // Opacity acts only with the foreground as target; otherwise the bar moves without
                // any effect.
                if(isforegroundselected) {
                    opacity_progress = progress;

                    isbrightnessfilterclicked = false;
                    iscontrastfilterclicked = false;
                    isfilterapply = false;
                    isopacityfilterclicked = true;

                    new LongOperation().execute("");
                }
                return;

            case R.id.seekbar_brightness: {

                // Range -100 to 100, from 100 as the neutral midpoint of 0 to 200.
                onBrightnessChanged(progress - 100);
                break;
            }
            case R.id.seekbar_contrast: {
                // 0 to 20 becomes 1.0 to 3.0, e.g. 5 gives 1.5.
                onContrastChanged(.1f * (progress + 10));
                return;
            }

        }
    }


    public void onStartTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();


        switch (id) {
            case R.id.seekbar_opacityy:

                break;
            case R.id.seekbar_brightness:
                onEditStarted();
                break;
            case R.id.seekbar_contrast:
                onEditStarted();
                break;

        }
    }

    /**
     * Releasing an effect bar rebuilds finalImage from all three stored values; releasing the tile
     * bar blurs imgBtmap again into background_blur.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();


        switch (id) {
            case R.id.seekbar_opacityy:
                onEditCompleted();
                break;
            case R.id.seekbar_brightness:
                onEditCompleted();
                break;
            case R.id.seekbar_contrast:
                onEditCompleted();
                break;
            case R.id.seek_tailys:
                if (min != 0) {
                    background_blur.setVisibility(View.VISIBLE);
                } else {
                    background_blur.setVisibility(View.GONE);
                }

                BlurOperationAsync blurOperationAsync = new BlurOperationAsync(PhotoCutPasteTempActivity.this, imgBtmap, background_blur);
                blurOperationAsync.execute(new String[]{""});
                break;

        }
    }


    /**
     * Tiles the current background with the tile id; id 0 leaves it as it is.
     */
    private void addTilesBG(int id) {
        if (id != 0) {
            Bitmap bitmapResult = Constants.getTiledBitmap(PhotoCutPasteTempActivity.this, id, imgBtmap, seek_tailys);
            setImageBitmapAndResizeLayout1(bitmapResult);
        }
    }


    /**
     * Light variant of setImageBitmapAndResizeLayout: resizes main_rel and shows the bitmap,
     * without guideline, ratio or blur updates.
     */
    private void setImageBitmapAndResizeLayout1(Bitmap bitmapResult) {
        main_rel.getLayoutParams().width = bitmapResult.getWidth();
        main_rel.getLayoutParams().height = bitmapResult.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(bitmapResult);
        imgBtmap = bitmapResult;
    }

    /**
     * The flag is stored before the hint is posted, so the hint shows only once; the one-second
     * delay lets lay_fonts_Spacing be laid out first.
     */
    public void oneTimeMoreOption() {
        if (preferenc.getInt(Constants.onTimeHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeHint, 1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showHindDialog(lay_fonts_Spacing, PhotoCutPasteTempActivity.this);
                }
            }, 1000);
        }
    }

    public void oneTimeLayerAdjust() {
        if (preferenc.getInt(Constants.onTimeRecentHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeRecentHint, 1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showRecentHindDialog(btn_layControls, PhotoCutPasteTempActivity.this);
                }
            }, 1000);
        }
    }

    public void oneTimeScrollLayer() {
        if (preferenc.getInt(Constants.onTimeLayerScroll, 0) == 0) {
            preferenc.putInt(Constants.onTimeLayerScroll, 1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showScrollLayerDialog(ListFragment.HintView, PhotoCutPasteTempActivity.this);
                }
            }, 1000);
        }
    }

    /**
     * This records the touched view as focused and syncs the panels and controls to it. A
     * borderMode of "hideboder" also removes the image view controls.
     */
    private void touchDown(View v, String borderMode) {
        leftRightShadow = 0;
        topBottomShadow = 0;
        focusedView = v;


        if (borderMode.equals("hideboder")) {
            removeImageViewControll();
        }

        hideSlideBar();

        if (v instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            ResizableStickerView resizableStickerView = (ResizableStickerView) v;

            // The picker and bars take the sticker's stored values. These setProgress calls reach
            // onProgressChanged, which writes the same values to whichever stickers have borders.
            stkrColorSet = resizableStickerView.getColor();
            horizontalPickerColor.setSelectedColor(stkrColorSet);
            alphaSeekbar.setProgress(resizableStickerView.getAlphaProg());
            seekbar_opacityy.setProgress(resizableStickerView.getAlphaProg());
            hueSeekbar.setProgress(resizableStickerView.getHueProg());
        }
        if (v instanceof AutofitTextRel) {
            oneTimeMoreOption();


            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            AutofitTextRel autofitTextRel = (AutofitTextRel) v;
            textColorSet = autofitTextRel.getTextColor();

            horizontalPicker.setSelectedColor(textColorSet);


            fontName = autofitTextRel.getFontName();


            tColor = autofitTextRel.getTextColor();

            shadowColor = autofitTextRel.getTextShadowColor();
            shadowProg = autofitTextRel.getTextShadowProg();
            tAlpha = autofitTextRel.getTextAlpha();

            bgDrawable = autofitTextRel.getBgDrawable();

            bgAlpha = autofitTextRel.getBgAlpha();

            rotation = v.getRotation();

            bgColor = autofitTextRel.getBgColor();


            // A bgDrawable other than "0" must have the form btxtN, or parseInt throws.
            if (!bgDrawable.equals("0") && bgAlpha != 0) {
                int bId = Integer.parseInt(bgDrawable.replace("btxt", ""));
                adaptor_txtBg.setSelected(bId);

            } else {
                adaptor_txtBg.setSelected(500);
            }


            verticalSeekBar.setProgress(tAlpha);
            seekBar_shadow.setProgress(shadowProg);
            seekBar3.setProgress(bgAlpha);
        }



        if (guideline.getVisibility() == View.GONE) {
           guideline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the layer list out when it is visible and hides it 200 ms later, when the slide has
     * ended, showing btn_layControls again.
     */
    private void hideSlideBar() {
        if (lay_container.getVisibility() == VISIBLE) {
            lay_container
                    .animate()
                    .translationX(-lay_container.getRight())
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator()).start();

            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            lay_container.setVisibility(GONE);
                            btn_layControls.setVisibility(VISIBLE);
                        }
                    }, 200);
        }
    }

    /**
     * While a view is dragged, rotated or scaled the panels are hidden and the scroll offset is
     * undone; for a sticker the opacity and hue bars follow its values.
     */
    private void touchMove(View view) {

        if (view instanceof ResizableStickerView) {
            alphaSeekbar.setProgress(((ResizableStickerView) view).getAlphaProg());
            seekbar_opacityy.setProgress(((ResizableStickerView) view).getAlphaProg());
            hueSeekbar.setProgress(((ResizableStickerView) view).getHueProg());
        } else {
            lay_StkrMain.setVisibility(GONE);
            rel_back_vid.setVisibility(GONE);
            btnUpViewnewback.setVisibility(GONE);
            rel_back_vid_large.setVisibility(GONE);
        }
        if (view instanceof ResizableStickerView) {
            lay_effects.setVisibility(GONE);
            llcut.setVisibility(GONE);
            lay_TextMain.setVisibility(GONE);
            lay_StkrMain.setVisibility(GONE);
            rel_back_vid.setVisibility(GONE);
            btnUpViewnewback.setVisibility(GONE);
            rel_back_vid_large.setVisibility(GONE);
            removeScroll();
        }
        if (view instanceof AutofitTextRel) {
            lay_effects.setVisibility(GONE);
            llcut.setVisibility(GONE);
            lay_TextMain.setVisibility(GONE);
            lay_StkrMain.setVisibility(GONE);
            rel_back_vid.setVisibility(GONE);
            btnUpViewnewback.setVisibility(GONE);
            rel_back_vid_large.setVisibility(GONE);
            removeScroll();
        }
    }

    /**
     * On release, opens the matching panel if it is closed, selects only the touched view and
     * scrolls it clear of the panel; the guideline shown by touchDown is hidden again.
     */
    private void touchUp(final View v) {

        if (v instanceof AutofitTextRel) {
            if (lay_TextMain.getVisibility() == GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                lay_TextMain.setVisibility(VISIBLE);
                removeImageViewControll();
                ((AutofitTextRel) v).setBorderVisibility(true);

                // The scroll runs only while focusedCopy, set by the panel's up/down button, still
                // equals focusedView.
                if (focusedCopy == focusedView) {
                    lay_TextMain.post(new Runnable() {
                        @Override
                        public void run() {
                            textScrollView(v);
                        }
                    });
                }
            }

            // processs is 0 until the text opacity bar first moves; after that each text release
            // sets the bar to the last value moved to, not to the text's own alpha.
            if (processs != 0) {
                verticalSeekBar.setProgress(processs);
            }

        }


        if (v instanceof ResizableStickerView) {

            // Concatenating with "" turns a null color type into "null", so such a sticker hides
            // the color row without a null check.
            if (("" + ((ResizableStickerView) v).getColorType()).equals("white"))
                lay_color.setVisibility(VISIBLE);
            else
                lay_color.setVisibility(GONE);

            if (lay_StkrMain.getVisibility() == GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                lay_StkrMain.setVisibility(VISIBLE);
                removeImageViewControll();
                ((ResizableStickerView) v).setBorderVisibility(true);

                lay_StkrMain.startAnimation(animSlideUp);
                lay_StkrMain.post(new Runnable() {
                    @Override
                    public void run() {
                        stickerScrollView(v);
                    }
                });
            }

        }
        if (guideline.getVisibility() == VISIBLE) {
            guideline.setVisibility(GONE);
        }
    }

    /**
     * Called when a text or sticker is deleted: panels close and every icon returns to normal.
     */
    @Override
    public void onDelete() {
        removeScroll();
        if (lay_StkrMain.getVisibility() == VISIBLE) {
            lay_StkrMain.startAnimation(animSlideDown);
            lay_StkrMain.setVisibility(GONE);
        }
        if (lay_TextMain.getVisibility() == VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(GONE);
        }
        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        guideline.setVisibility(GONE);
    }

    /**
     * Rotate, scale and plain touch callbacks share the same three handlers. touchDown gets
     * viewboder here, so these paths do not clear other borders.
     */
    @Override
    public void onRotateDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view) {
        touchMove(view);
    }

    @Override
    public void onRotateUp(View view) {
        touchUp(view);
    }

    @Override
    public void onScaleDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onScaleMove(View view) {
        touchMove(view);
    }

    @Override
    public void onScaleUp(View view) {
        touchUp(view);
    }

    @Override
    public void onTouchDown(View view) {
        touchDown(view, "viewboder");
    }

    @Override
    public void onTouchMove(View view) {
        touchMove(view);
    }

    @Override
    public void onTouchUp(View view) {
        touchUp(view);
    }

    @Override
    public void onDoubleTap() {
        doubleTabPrass();
    }

    /**
     * Edits the last child of txt_stkr_rel, which is expected to be an AutofitTextRel. editMode
     * tells the TEXT_ACTIVITY result to update that view in place instead of adding a new one.
     */
    private void doubleTabPrass() {
        editMode = true;
        TextInfo textInfo = ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).getTextInfo();
        removeScroll();
        removeImageViewControll();
        lay_effects.setVisibility(GONE);
        llcut.setVisibility(GONE);
        lay_StkrMain.setVisibility(GONE);
        lay_TextMain.setVisibility(GONE);
        addTextDialog(textInfo.getTEXT());
    }

    // Moves or shrinks the scroll area so the touched view is not hidden behind the sticker panel.
    public void stickerScrollView(View view) {
        if (view == null) return;
        view.getWidth();
        int itemHeight = view.getHeight();


        int[] location = new int[2];
        lay_scroll.getLocationOnScreen(location);
        parentY = location[1];
        // distance is how far lay_scroll can move up while keeping 100 dp above it.
        distance = parentY - ImageUtils.dpToPx(this, 100);

        int[] location1 = new int[2];
        view.getLocationOnScreen(location1);
        float y1 = location1[1] + itemHeight;

        int[] location2 = new int[2];
        seekbar_container.getLocationOnScreen(location2);
        float y2 = location2[1];
        int collArea = (int) y2;


        // The view's bottom is capped at the scroll view's bottom. With 100 dp = 300 px and
        // parentY 700, distance is 400. A bottom at 1500 over a panel top at 1200 gives dis 300 <
        // 400, so lay_scroll moves to y 100. A bottom at 1700 gives dis 500, so the height shrinks
        // by 1700 - 400 - 1200 = 100 and the content scrolls by that much.
        if (parentY + lay_scroll.getHeight() < y1) {
            y1 = parentY + lay_scroll.getHeight();
        }
        if (y1 > collArea) {
            int dis = (int) (y1 - collArea);
            distanceScroll = dis;
            dsfc = distanceScroll;
            if (dis < distance) {
                float someCalculatedHeight = (parentY - ImageUtils.dpToPx(this, 100)
                        - dis);
                lay_scroll.setY(someCalculatedHeight);
            } else {
                int getHeight = lay_scroll.getHeight();
                int scrollY = lay_scroll.getScrollY();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lay_scroll.setLayoutParams(params);
                lay_scroll.postInvalidate();
                lay_scroll.requestLayout();

                int yee = (int) (y1 - distance - collArea);
                int getHeightss = getHeight - yee;
                distanceScroll = scrollY + yee;

                lay_scroll.getLayoutParams().height = getHeightss;
                lay_scroll.postInvalidate();
                lay_scroll.requestLayout();
            }
            // The scroll is done by clicking btn_bck1 from a post, after the new size has been
            // laid out.
            lay_scroll.post(new Runnable() {
                @Override
                public void run() {
                    btn_bck1.performClick();
                }
            });
        }


    }

    // Moves or shrinks the scroll area so the touched view is not hidden behind the text edit panel.
    public void textScrollView(View view) {
        if (view == null) return;
        view.getWidth();
        int itemHeight = view.getHeight();


        int[] location = new int[2];
        lay_scroll.getLocationOnScreen(location);
        parentY = location[1];
        // Same computation as stickerScrollView, but with a 70 dp band and the text edit panel's
        // top as the limit.
        distance = parentY - ImageUtils.dpToPx(this, 70);

        int[] location1 = new int[2];
        view.getLocationOnScreen(location1);
        float y1 = location1[1] + itemHeight;

        int[] location2 = new int[2];
        lay_textEdit.getLocationOnScreen(location2);
        float y2 = location2[1];
        int collArea = (int) y2;


        if (parentY + lay_scroll.getHeight() < y1) {
            y1 = parentY + lay_scroll.getHeight();
        }
        if (y1 > collArea) {
            int dis = (int) (y1 - collArea);
            distanceScroll = dis;
            dsfc = distanceScroll;
            if (dis < distance) {
                float someCalculatedHeight = (parentY - ImageUtils.dpToPx(this, 70)
                        - dis);
                lay_scroll.setY(someCalculatedHeight);
            } else {
                int getHeight = lay_scroll.getHeight();
                int scrollY = lay_scroll.getScrollY();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lay_scroll.setLayoutParams(params);
                lay_scroll.postInvalidate();
                lay_scroll.requestLayout();

                int yee = (int) (y1 - distance - collArea);
                int getHeightss = getHeight - yee;
                distanceScroll = scrollY + yee;

                lay_scroll.getLayoutParams().height = getHeightss;
                lay_scroll.postInvalidate();
                lay_scroll.requestLayout();
            }
            lay_scroll.post(new Runnable() {
                @Override
                public void run() {
                    btn_bck1.performClick();
                }
            });
        }
    }

    /**
     * Undoes both moves of the scroll helpers: when lay_scroll's screen top is not at 70 dp it is
     * moved to yAtLayoutCenter - 70 dp, and its params go back to centered wrap-content.
     */
    private void removeScroll() {
        int[] location = new int[2];
        lay_scroll.getLocationOnScreen(location);

        if (location[1] != ImageUtils.dpToPx(this, 70)) {
            float someCalculatedHeight = yAtLayoutCenter - ImageUtils.dpToPx(this, 70);
            lay_scroll.setY(someCalculatedHeight);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        lay_scroll.setLayoutParams(params);
        lay_scroll.postInvalidate();
        lay_scroll.requestLayout();
    }

    /**
     * Deselects everything: guideline and cut strip hidden, every text and sticker border off.
     * Controls act on bordered views, so calling this before turning one border on makes that view
     * the only target.
     */
    public void removeImageViewControll() {
        guideline.setVisibility(GONE);
        llcut.setVisibility(GONE);
        int count = txt_stkr_rel.getChildCount();
        View view;
        for (int i = 0; i < count; i++) {
            view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                ((AutofitTextRel) view).setBorderVisibility(false);
            }
            if (view instanceof ResizableStickerView) {
                ((ResizableStickerView) view).setBorderVisibility(false);
            }
        }
    }


    /**
     * Handles the results of the text editor, the sticker gallery, the background picker and the
     * custom activity. An OK result with null data for any other code shows the pick error dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            lay_StkrMain.setVisibility(GONE);
            // Extras are read only for TEXT_ACTIVITY. For the other codes extras stays null, and
            // OPEN_CUSTOM_ACITIVITY passes that null on to openCustomActivity.
            if (data != null || requestCode == SELECT_PICTURE_FROM_CAMERA || requestCode == OPEN_CUSTOM_ACITIVITY || requestCode == TEXT_ACTIVITY) {
                Bundle extras = null;
                if (requestCode == TEXT_ACTIVITY) {
                    extras = data.getExtras();
                    TextInfo textInfo = new TextInfo();
                    // Missing extras fall back to defaults: position 0,0, a 200 dp box, opacity
                    // 100 and background alpha 255.
                    textInfo.setPOS_X(extras.getFloat("X", 0));
                    textInfo.setPOS_Y(extras.getFloat("Y", 0));
                    textInfo.setWIDTH(extras.getInt("wi", ImageUtils.dpToPx(this, 200)));
                    textInfo.setHEIGHT(extras.getInt("he", ImageUtils.dpToPx(this, 200)));
                    textInfo.setTEXT(extras.getString("text", ""));
                    textInfo.setFONT_NAME(extras.getString("fontName", ""));
                    textInfo.setTEXT_COLOR(extras.getInt("tColor", Color.parseColor("#4149b6")));
                    textInfo.setTEXT_ALPHA(extras.getInt("tAlpha", 100));
                    textInfo.setSHADOW_COLOR(extras.getInt("shadowColor", Color.parseColor("#7641b6")));
                    textInfo.setSHADOW_PROG(extras.getInt("shadowProg", 5));
                    textInfo.setBG_COLOR(extras.getInt("bgColor", 0));
                    textInfo.setBG_DRAWABLE(extras.getString("bgDrawable", "0"));
                    textInfo.setBG_ALPHA(extras.getInt("bgAlpha", 255));
                    textInfo.setROTATION(extras.getFloat("rotation", 0));
                    textInfo.setFIELD_TWO(extras.getString("field_two", ""));

                    Log.e("double tab 22", extras.getFloat("X", 0) + " ," + extras.getFloat("Y", 0));



                    // The same values become the defaults for texts added later.
                    fontName = extras.getString("fontName", "");
                    tColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
                    shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
                    shadowProg = extras.getInt("shadowProg", 0);
                    tAlpha = extras.getInt("tAlpha", 100);
                    bgDrawable = extras.getString("bgDrawable", "0");
                    bgAlpha = extras.getInt("bgAlpha", 255);
                    rotation = extras.getFloat("rotation", 0);
                    bgColor = extras.getInt("bgColor", 0);

                    if (editMode) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo, false);
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        editMode = false;
                    } else {
                        verticalSeekBar.setProgress(100);
                        seekBar_shadow.setProgress(0);
                        seekBar3.setProgress(255);

                        AutofitTextRel autofitText = new AutofitTextRel(this);
                        txt_stkr_rel.addView(autofitText);
                        autofitText.setTextInfo(textInfo, false);
                        autofitText.setId(View.generateViewId());
                        autofitText.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                        autofitText.setBorderVisibility(true);
                    }

                    if (lay_TextMain.getVisibility() == GONE) {
                        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                        lay_TextMain.setVisibility(VISIBLE);
                        lay_TextMain.startAnimation(animSlideUp);
                    }
                }
                try {
                    // The sticker gallery result takes its bitmap from the shared
                    // Constants.gallerystckrBitmap, not from the intent, and adds a sticker only
                    // when that bitmap is set.
                    if (requestCode == SELECT_STICKER_FROM_GALLERY) {
                        if (Constants.gallerystckrBitmap != null) {
                            addSticker("", "", Constants.gallerystckrBitmap, "");
                            Log.e("PasteTempActivity", "gallerystickers: " + Constants.gallerystckrBitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (requestCode == SELECT_PICTURE_FROM_GALLERY_BACKGROUND) {
                    try {
                        // From here on screenWidth and screenHeight hold background_img's size,
                        // and every later resize uses it.
                        screenWidth = background_img.getWidth();
                        screenHeight = background_img.getHeight();

                        // The picked image is center-cropped to that size and stored in both
                        // static holders, so the filter and restore paths start from it.
                        ConstantPhotoCutOut.photocut = Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.getBitmapFromUri(this, data.getData(), screenWidth, screenHeight), (int) screenHeight, (int) screenWidth);
                        showtailsSeek = false;
                        ratio = "";
                        position = "1";
                        profile = "Temp_Path";
                        hex = "";
                        setImageBitmapAndResizeLayout(Constants.bitmap, "nonCreated");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
                    }
                }
                if (requestCode == OPEN_CUSTOM_ACITIVITY) {
                    openCustomActivity(extras, data);
                }

            } else {
                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                        .setMessage(Constants.getSpannableString(this, Typeface.DEFAULT, R.string.picUpImg))
                        .setPositiveButton(Constants.getSpannableString(this, Typeface.DEFAULT, R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
            }
        } else {
            // A cancelled text edit clears editMode so a later TEXT_ACTIVITY result does not
            // overwrite the last text view.
            if (requestCode == TEXT_ACTIVITY) {
                editMode = false;
            }
        }

    }

    /**
     * Sets the background from Constants.bitmap resized to the screen, stores it in
     * ConstantPhotoCutOut.photocut and resets ratio, position, profile and hex to the plain
     * Temp_Path values. data must be non-null, as its extras are read first.
     */
    public void openCustomActivity(Bundle saveInstance, Intent data) {

        Bundle extra =  data.getExtras();

        profile = "no";

        if(profile.equals("no")){
            showtailsSeek = false;
            ratio = "";
            position = "1";
            profile = "Temp_Path";
            hex = "";
            ConstantPhotoCutOut.photocut = Constants.bitmap;
            Bitmap imgBtmap = ImageUtils.resizeBitmap(Constants.bitmap, (int) screenWidth,
                    (int) screenHeight);
            setImageBitmapAndResizeLayout(imgBtmap, "nonCreated");
        }
        else {
            if (profile.equals("Texture")) {
                showtailsSeek = true;

                lay_handletails.setVisibility(View.VISIBLE);
            } else {
                showtailsSeek = false;
                lay_handletails.setVisibility(View.GONE);
            }

            ratio = extra.getString("ratio");
            String position = extra.getString("position");
            hex = extra.getString("color");

            drawBackgroundImage(ratio, position, profile, "nonCreated");
        }
    }

    /**
     * SELECT_STICKER_FROM_GALLERY marks results coming back from the sticker gallery.
     */
    public void onGalleryButtonClick() {
        Intent in=createIntentforGalleryStc(getApplicationContext());
        startActivityForResult(in, SELECT_STICKER_FROM_GALLERY);

    }

    public  Intent createIntentforGalleryStc(Context context){
        return new Intent(context, MyGalleryActivity.class);
    }

    /**
     * SELECT_PICTURE_FROM_GALLERY_BACKGROUND marks a background picked from any app that handles
     * ACTION_PICK for images.
     */
    public void onGalleryBackground() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent,
                getResources().getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY_BACKGROUND);
    }

    private void colorPickerDialog(boolean supportsAlpha) {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(PhotoCutPasteTempActivity.this,
                bColor, supportsAlpha, new AmbilWarnaDialog
                .OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                updateBackgroundColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
        dialog.show();
    }


    /**
     * Builds a 720×1280 bitmap of one color and makes it the background. Constants.bitmap first
     * holds a screen-sized version; then background_img's size replaces the screen size, and both
     * holders take a center crop of the full bitmap at that size.
     */
    private void updateBackgroundColor(int color) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280,
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);

        Log.e("PasteTempActivity", "updateColor: "  );

        try {

            Bitmap b = ImageUtils.resizeBitmap(bitmap, (int) screenWidth,
                    (int) screenHeight);
            Constants.bitmap = b;
            screenWidth = background_img.getWidth();
            screenHeight = background_img.getHeight();

            ConstantPhotoCutOut.photocut = Constants.bitmap = ImageUtils.scaleCenterCrop(bitmap, (int) screenHeight,
                    (int) screenWidth);
            showtailsSeek = false;
            ratio = "";
            position = "1";
            profile = "Temp_Path";
            hex = "";
            setImageBitmapAndResizeLayout(Constants.bitmap,"nonCreated");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back closes the topmost open part in a fixed order: view-all frame, text panel (its editor
     * first), sticker library, sticker panel, effects, small and large background panels, layer
     * list. With nothing open, or with a collapsed text or sticker panel, it leaves for the
     * download screen. A stored flag records every back press first.
     */
    @Override
    public void onBackPressed() {
        PrefrenceADS prefrenceADS = new PrefrenceADS(getApplicationContext());
        prefrenceADS.save_BOOLEAN("pastebackpressiscalled", true);
        if (mViewAllFrame.getVisibility()==View.VISIBLE) {
            closeViewAll();
        }
        else if (lay_TextMain.getVisibility()==View.VISIBLE) {
            if (lay_textEdit.getVisibility() == View.VISIBLE) {
                hideTextResContainer();
                removeScroll();
            }
            else {
                Intent in = new Intent(PhotoCutPasteTempActivity.this, PhotoCutDownloadTempActivity.class);
                in.putExtra("isfrombackofPaste", true);
                startActivity(in);
                finish();
            }
        }

        else if(lay_sticker.getVisibility() == View.VISIBLE){
            // Only this branch resets add_sticker's background and shows the layer button.
            lay_sticker.setVisibility(View.GONE);
            add_sticker.setBackgroundResource(R.drawable.trans);
            btn_layControls.setVisibility(View.VISIBLE);
        }

        else if (lay_StkrMain.getVisibility()==View.VISIBLE) {
            if (seekbar_container.getVisibility() == View.VISIBLE) {
                hideResContainer();
                removeScroll();
            }

            else {
                Intent in = new Intent(PhotoCutPasteTempActivity.this, PhotoCutDownloadTempActivity.class);
                startActivity(in);
                finish();
            }
        }
        else if (lay_effects.getVisibility()==View.VISIBLE)
        {
            lay_effects.startAnimation(animSlideDown);
            lay_effects.setVisibility(View.GONE);
        }
        else if (rel_back_vid.getVisibility()==View.VISIBLE)
        {
            rel_back_vid.startAnimation(animSlideDown);

            rel_back_vid.setVisibility(View.GONE);
            btnUpViewnewback.setVisibility(View.GONE);
        }
        else if (rel_back_vid_large.getVisibility() == View.VISIBLE) {
            rel_back_vid_large.startAnimation(animSlideDown);
            rel_back_vid_large.setVisibility(View.GONE);
        }
        else if (lay_container.getVisibility()==View.VISIBLE) {
            lay_container.animate().translationX(-lay_container.getRight())
                    .setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lay_container.setVisibility(View.GONE);
                    btn_layControls.setVisibility(View.VISIBLE);
                }
            },200);
        }
       else {

            Intent in=new Intent(PhotoCutPasteTempActivity.this,PhotoCutDownloadTempActivity.class);
            startActivity(in);
            finish();
        }
    }

    private void showBackDialog() {

        final Dialog dialog = new Dialog(
                PhotoCutPasteTempActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.leave_dialog);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txtapp);

        TextView txt = (TextView) dialog.findViewById(R.id.txt_free);

        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

        txt_title.setTypeface(setBoldFont());

        txt.setTypeface(setBoldFont());

        btn_yes.setTypeface(setBoldFont());
        btn_no.setTypeface(setBoldFont());

        btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(PhotoCutPasteTempActivity.this, PhotoCutMainActivity.class);
                startActivity(in);
                PhotoCutPasteTempActivity.this.finish();
                dialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Adds the cut foreground as a sticker without the tempbit name, so the foreground edits in
     * LongOperation pass it by.
     */
    @Override
    public void ongetSticker() {
        color_Type = "colored";
        addSticker("", "", Constants.autoditect, "");
    }

    /**
     * After 500 ms adds the cut foreground as the tempbit sticker, leaves editing, and sets
     * main_rel to Constants.LAYOUT_HEIGHT dp high and background_img's width. Each call adds
     * another sticker, including each cutsticker broadcast.
     */
    @Override
    public void ongetCutSticker() {

            color_Type = "colored";
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                addSticker("", "", Constants.autoditect,
                        "tempbit");
                onTouchApply();
                main_rel.getLayoutParams().height = ImageUtils.dpToPx(getApplicationContext(), Constants.LAYOUT_HEIGHT);
                main_rel.getLayoutParams().width = background_img.getWidth();
                main_rel.postInvalidate();
                main_rel.requestLayout();

                }
            }, 500);

    }

    /**
     * Color callback from list items. A color of 0 closes the text and sticker panels instead of
     * coloring, so transparent black cannot be applied this way. For txtShadow and txtBg the view
     * at posiSticker is selected and every selected text changes; otherwise only the view at
     * posiSticker is colored, as text or as sticker.
     */
    @Override
    public void onColor(int color, String layoutName, int posiSticker) {
        if (color != 0) {
            int count = txt_stkr_rel.getChildCount();
            if (layoutName.equals("txtShadow")) {

                for (int i = 0; i < count; i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        // For txtShadow and txtBg, posiSticker must point to an AutofitTextRel, or
                        // the cast throws.
                        AutofitTextRel textShadow = (AutofitTextRel) txt_stkr_rel.getChildAt(posiSticker);
                        textShadow.setBorderVisibility(true);
                        AutofitTextRel textView = (AutofitTextRel) child;
                        boolean visible = textView.getBorderVisibility();
                        if (visible) {
                            shadowColor = color;
                            textView.setTextShadowColor(color);
                        }
                    }
                }
            } else if (layoutName.equals("txtBg")) {
                for (int i = 0; i < count; i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel textBg = (AutofitTextRel) txt_stkr_rel.getChildAt(posiSticker);
                        textBg.setBorderVisibility(true);
                        AutofitTextRel textView = (AutofitTextRel) child;
                        boolean visible = textView.getBorderVisibility();
                        if (visible) {
                            bgColor = color;
                            bgDrawable = "0";
                            textView.setBgColor(color);
                            textView.setBgAlpha(seekBar3.getProgress());

                        }
                    }
                }

            } else {

                View child =  txt_stkr_rel.getChildAt(posiSticker);
                if (child instanceof AutofitTextRel) {
                    AutofitTextRel textColor = (AutofitTextRel) txt_stkr_rel.getChildAt(posiSticker);
                    textColor.setBorderVisibility(true);
                    AutofitTextRel textView = (AutofitTextRel) child;
                    boolean visible = textView.getBorderVisibility();
                    if (visible) {
                        tColor = color;
                        textColorSet = color;
                        textView.setTextColor(color);

                    }
                }

                if (child instanceof ResizableStickerView) {
                   ResizableStickerView stkr= (ResizableStickerView) txt_stkr_rel.getChildAt(posiSticker);
                    stkr.setBorderVisibility(true);
                    ResizableStickerView stkrView = (ResizableStickerView) child;
                    boolean visible = stkrView.getBorderVisbilty();
                    if (visible) {
                        stkrColorSet = color;

                        stkrView.setColor(color);

                    }
                }

            }
        }else {

            removeScroll();
            if (lay_TextMain.getVisibility() == View.VISIBLE) {

                lay_TextMain.startAnimation(animSlideDown);
                lay_TextMain.setVisibility(View.GONE);
            }
            if(lay_StkrMain.getVisibility() == View.VISIBLE){
                lay_StkrMain.startAnimation(animSlideDown);
                lay_StkrMain.setVisibility(View.GONE);

            }

        }

    }

    /**
     * OK finishes the activity; continue only closes the dialog.
     */
    private void errorDialogTempInfo() {

        final Dialog dialog = new Dialog(PhotoCutPasteTempActivity.this,
                R.style.ThemeWithCorners);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.error_dialog);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txtapp);
        TextView txt = (TextView) dialog.findViewById(R.id.txt);

        txt_title.setTypeface(ttfHeader);
        txt.setTypeface(ttf);

        final Button btn_cancelE = (Button) dialog.findViewById(R.id.btn_ok_e);
        btn_cancelE.setTypeface(ttf);
        Button btn_continue = (Button) dialog.findViewById(R.id.btn_conti);
        btn_continue.setTypeface(ttf);
        btn_cancelE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // if decline button is clicked, close the custom dialog
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Returns the bitmap blurred by GPUImage with adjust value 150, or null when a
     * NullPointerException is raised; BlurOperationTwoAsync then keeps the old blur image.
     */
    private Bitmap gaussinBlur(Activity a, Bitmap b) {
        try {
            Bitmap finalBitmap = null;

            GPUImage image = new GPUImage(a);

            GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();

            image.setFilter(filter);

            FilterAdjuster mFilterAdjuster = new FilterAdjuster(filter);

            mFilterAdjuster.adjust(150);

            image.requestRender();

            finalBitmap = image.getBitmapWithFilterApplied(b);
            return finalBitmap;
        } catch (NullPointerException e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Unregisters the two receivers that onResume registers, so each is registered once and only
     * while the screen is in front.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(broadcast_vid);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        freeMemory();
    }

    /**
     * Recycles the saved bitmap and the three static bitmaps, clears the fields, then asks the
     * runtime for finalization and garbage collection.
     */
    public void freeMemory() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (imgBtmap != null) {
            imgBtmap.recycle();
            imgBtmap = null;
        }
        if (withoutWatermark != null) {
            withoutWatermark.recycle();
            withoutWatermark = null;
        }
        if (btmSticker != null) {
            btmSticker.recycle();
            btmSticker = null;
        }

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * The receivers listen for <package>.USER_ACTION and videobroad.
     */
    @Override
    protected void onResume() {
         registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        registerReceiver(broadcast_vid, new IntentFilter("videobroad"));
        super.onResume();
    }

    // Consumes clicks so they don't reach the views underneath
    private void fackClick() {
        lay_effects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        lay_textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekbar_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekbar_handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekLetterSpacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekLineSpacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        verticalSeekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekBar_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekShadowBlur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seekBar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seek_blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        seek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Each selectControl marks one text-control tab as selected, icon and label, and resets the
     * others: 1 controls, 2 fonts, 3 style, 4 spacing, 5 curve, 6 color, 7 shadow, 8 background.
     */
    public void selectControl1()
    {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control_selected));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    @Override
    public void onEdit(View v, Uri pathUri) {

    }

    /**
     * Called when a brightness or contrast drag starts; it does nothing.
     */
    public void onEditStarted() {

    }

    public void selectControl2() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font_selected));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));

    }

    public void selectControl3() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style_selected));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));

    }

    public void selectControl4() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space_selected));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));

    }

    public void selectControl5() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_selected));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));

    }

    public void selectControl6() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color_selected));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    public void selectControl7() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow_selected));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    public void selectControl8() {
        imgTextControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_control));
        imgFontControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_font));
        imgFontStyle.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_style));
        imgFontSpacing.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_space));
        imgFontCurve.setImageDrawable(getResources().getDrawable(R.drawable.ic_curve_normal));
        imgColorControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_color));
        imgShadowControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_shadow));
        imgBackgroundControl.setImageDrawable(getResources().getDrawable(R.drawable.ic_control_background_selected));
        txtTextControls.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtFontsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Style.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_selectedtext));
    }

    /**
     * Returns width · picheight / picwidth. cropInRatio passes x, y, image width and height, so
     * the result is width·y/x: for width 1600 at 16:9 it is 900.
     */
    private float getnewHeight(int picwidth, int width, float picheight, float height) {
        float porwid = width;
        float scawid = picwidth;
        float fienwid = porwid * picheight;
        float finewid = fienwid / scawid;
        return finewid;
    }

    /**
     * Returns picwidth · width / height. Called with x, y, image width and height, the last
     * parameter holds the image height, so the result is height·x/y: for height 900 at 16:9 it is
     * 1600.
     */
    private float getnewWidth(int picwidth, int height, float picheight, float width) {
        float porhet = height;
        float porwid = picwidth;
        float finwid = porwid * width;
        float findwid = finwid / porhet;
        return findwid;
    }

    /**
     * Regenerates one missing sticker file during a template load: the drawable named by the first
     * parameter is decoded and saved to the component's STKR_PATH, and on success a sticker view
     * is added. Each finish counts toward sizeFull, and the progress dialog closes when the count
     * reaches the map size.
     */
    private class SaveStickersAsync extends AsyncTask<String, String, Boolean> {
        String stkr_path;
        Object objk;

        public SaveStickersAsync(Object objk) {
            this.objk = objk;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String img = params[0];
            stkr_path = ((ComponentInfo) objk).getSTKR_PATH();

            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        getResources().getIdentifier(img, "drawable", getPackageName()));
                if (bitmap != null) {
                    return Constants.saveBitmapObject(PhotoCutPasteTempActivity.this, bitmap, stkr_path);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The item is counted whether or not the save worked.
            sizeFull++;

            if (txtShapeList.size() == sizeFull) {
                dialogShow = true;
            }

            if (result) {

                ResizableStickerView rsv = new ResizableStickerView(PhotoCutPasteTempActivity.this);
                txt_stkr_rel.addView(rsv);
                rsv.optimizeScreen(screenWidth, screenHeight);
                rsv.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                rsv.setComponentInfo((ComponentInfo) objk);
                rsv.setId(View.generateViewId());
                rsv.optimize(wr, hr);
                rsv.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);

                // Stored items load unselected.
                rsv.setBorderVisibility(false);
            }

            if (dialogShow) {

                dialogIs.dismiss();
            }

        }
    }



    /**
     * Writes a drawable to temp_path and then shows it as the background. Parameters in order:
     * drawable name, ratio, profile and create status.
     */
    private class SavebackgrundAsync extends AsyncTask<String, String, Boolean> {

        private String ratio,profile,crted;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            String img = params[0];
            ratio = params[1];
            profile = params[2];
            crted = params[3];

            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        getResources().getIdentifier(img, "drawable", getPackageName()));

                if (bitmap != null) {
                    return Constants.saveBitmapObject(PhotoCutPasteTempActivity.this, bitmap,temp_path);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result) {
                try {

                    Bitmap bitmap_image = ImageUtils.getResampleImageBitmap(
                            Uri.parse(temp_path), PhotoCutPasteTempActivity.this,
                            (int) (screenWidth > screenHeight ? screenWidth : screenHeight));

                    bitmapRatio(ratio, profile, bitmap_image,crted);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // After a successful save the canvas is emptied; with created status the blur task
                // that bitmapRatio starts reloads the stored items.
                txt_stkr_rel.removeAllViews();
            }
        }
    }

    /**
     * Loads the stored texts and stickers of template_id: the database is read in the background
     * and the views are built on the UI thread in ORDER.
     */
    private class LordStickersAsync extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            DatabaseHandler dbHandler = DatabaseHandler.getDbHandler(getApplicationContext());
            dbHandler.getComponentInfoList(template_id, "SHAPE");
            ArrayList<TextInfo> txtShapeList1 = dbHandler.getTextInfoList(template_id);
            ArrayList<ComponentInfo> stkrList = dbHandler.getComponentInfoList(template_id, "STICKER");
            dbHandler.close();
            txtShapeList = new HashMap<>();
            // Texts are put first and stickers second, so a sticker with the same ORDER as a text
            // replaces it in the map.
            for (TextInfo textInfo : txtShapeList1) {
                txtShapeList.put(textInfo.getORDER(), textInfo);
            }
            for (ComponentInfo mComponentInfo : stkrList) {
                txtShapeList.put(mComponentInfo.getORDER(), mComponentInfo);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean update) {
            super.onPostExecute(update);
            // Counted afresh for each load, so a second load can still reach the map size.
            sizeFull = 0;
            if(txtShapeList.size() == 0){
                dialogIs.dismiss();
            }
            // Ascending ORDER adds the lowest first and later views above it, so the saved
            // stacking comes back.
            List<Integer> orderList = new ArrayList<>(txtShapeList.keySet());
            Collections.sort(orderList);
            int size = orderList.size();
            for (int j = 0; j < size; j++) {
                Object info = txtShapeList.get(orderList.get(j));
                if (info instanceof ComponentInfo) {
                    ComponentInfo componentInfo = (ComponentInfo) info;
                    String stickerPath = componentInfo.getSTKR_PATH();
                    // An empty path marks a sticker that needs no file, such as one built from a
                    // drawable or bitmap.
                    if (stickerPath.equals("")) {
                        ResizableStickerView stickerView = new ResizableStickerView(PhotoCutPasteTempActivity.this);
                        txt_stkr_rel.addView(stickerView);
                        stickerView.optimizeScreen(screenWidth, screenHeight);
                        stickerView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                        stickerView.setComponentInfo(componentInfo);
                        stickerView.setId(View.generateViewId());
                        stickerView.optimize(wr, hr);
                        stickerView.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                        stickerView.setBorderVisibility(false);
                        sizeFull++;
                    } else {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                Log.d("", "Can't create directory to save image.");
                                Toast.makeText(PhotoCutPasteTempActivity.this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                                // The entry and the later ones are still placed below, from
                                // their own paths, and counted toward the dismissal check.
                            }
                        }
                        File fileauthenticate = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                        if (fileauthenticate.exists()) {
                            File stickerfile = new File(stickerPath);
                            if (stickerfile.exists()) {
                                ResizableStickerView stickerView = new ResizableStickerView(PhotoCutPasteTempActivity.this);
                                txt_stkr_rel.addView(stickerView);
                                stickerView.optimizeScreen(screenWidth, screenHeight);
                                stickerView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                                stickerView.setComponentInfo(componentInfo);
                                stickerView.setId(View.generateViewId());
                                stickerView.optimize(wr, hr);
                                stickerView.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                                stickerView.setBorderVisibility(false);
                                sizeFull++;
                            } else {
                                String fileSticker = stickerfile.getName().replace(".png", "");
                                // Names shorter than 7 characters, with .png removed, are
                                // regenerated by SaveStickersAsync, which holds back the
                                // dismissal; longer ones are counted and show the error dialog
                                // once.
                                if (fileSticker.length() < 7) {
                                    dialogShow = false;
                                    new SaveStickersAsync(info).execute(stickerPath);
                                } else {
                                    if (OneShow) {
                                        dialogShow = true;
                                        errorDialogTempInfo();
                                        OneShow = false;
                                    }
                                    sizeFull++;
                                }
                            }
                        } else {
                            File stickerfile = new File(stickerPath);
                            if (stickerfile.exists()) {
                                ResizableStickerView stickerView = new ResizableStickerView(PhotoCutPasteTempActivity.this);
                                txt_stkr_rel.addView(stickerView);
                                stickerView.optimizeScreen(screenWidth, screenHeight);
                                stickerView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                                stickerView.setComponentInfo(componentInfo);
                                stickerView.setId(View.generateViewId());
                                stickerView.optimize(wr, hr);
                                stickerView.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                                stickerView.setBorderVisibility(false);
                                sizeFull++;
                            } else {
                                String fileSticker = stickerfile.getName().replace(".png", "");
                                if (fileSticker.length() < 7) {
                                    dialogShow = false;
                                    new SaveStickersAsync(info).execute(stickerPath);
                                } else {
                                    if (OneShow) {
                                        dialogShow = true;
                                        errorDialogTempInfo();
                                        OneShow = false;
                                    }
                                    sizeFull++;
                                }
                            }
                        }
                    }
                } else {
                    AutofitTextRel autofitTextRel = new AutofitTextRel(PhotoCutPasteTempActivity.this);
                    txt_stkr_rel.addView(autofitTextRel);
                    TextInfo textInfo = (TextInfo) info;
                    autofitTextRel.setTextInfo(textInfo, false);
                    autofitTextRel.setId(View.generateViewId());
                    autofitTextRel.optimize(wr, hr);
                    autofitTextRel.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                    autofitTextRel.setBorderVisibility(false);

                    fontName = textInfo.getFONT_NAME();
                    tColor = textInfo.getTEXT_COLOR();
                    shadowColor = textInfo.getSHADOW_COLOR();
                    shadowProg = textInfo.getSHADOW_PROG();
                    tAlpha = textInfo.getTEXT_ALPHA();
                    bgDrawable = textInfo.getBG_DRAWABLE();
                    bgAlpha = textInfo.getBG_ALPHA();
                    rotation = textInfo.getROTATION();
                    bgColor = textInfo.getBG_COLOR();
                    sizeFull++;
                }
            }
            // With nothing waiting on a file task, the dialog closes once every item has been
            // counted.
            if (txtShapeList.size() == sizeFull) {
                if (dialogShow) {
                    dialogIs.dismiss();
                }
            }
        }
    }

    /**
     * Pages one UnsplashPhotoFragment per entry of Constants.background_photo, titled by that
     * entry.
     */
    public class ViewPagerUnsplashAdapter extends FragmentPagerAdapter {
        public ViewPagerUnsplashAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return UnsplashPhotoFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return Constants.background_photo[position];
        }

        @Override
        public int getCount() {
            return Constants.background_photo.length;
        }
    }

    /**
     * Runs the foreground edit picked by the flags. doInBackground returns at once, and the edit
     * itself is in onPostExecute. Only stickers named tempbit change, each from a fresh copy of
     * Constants.autoditect, so a brightness change drops an earlier contrast or filter on screen;
     * other stickers get their own bitmap set again.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        /** Reads and changes the sticker views, so it runs on the UI thread. */
        @Override
        protected void onPostExecute(String result) {

            if (isbrightnessfilterclicked) {
                final Filter myFilter = new Filter();
                myFilter.addSubFilter(new BrightnessSubFilter(brightnessFinal));

                ResizableStickerView mainStickerView;
                int count = txt_stkr_rel.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = txt_stkr_rel.getChildAt(i);
                    if (v instanceof ResizableStickerView) {
                        mainStickerView = (ResizableStickerView) v;
                        if ((mainStickerView.getComponentInfo().getBitmap_name() != null) && (mainStickerView.getComponentInfo().getBitmap_name().equals("tempbit"))) {
                            Bitmap bitmap = Constants.autoditect;
                            mainStickerView.setMainImageBitmap(myFilter.processFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true)));

                        } else {
                            mainStickerView.setMainImageBitmap(mainStickerView.getMainImageBitmap());
                        }

                    }

                }

            } else if (iscontrastfilterclicked) {
                Filter myFilter = new Filter();
                myFilter.addSubFilter(new ContrastSubFilter(contrastFinal));
                ResizableStickerView mainStickerView;
                int count = txt_stkr_rel.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = txt_stkr_rel.getChildAt(i);
                    if (v instanceof ResizableStickerView) {
                        mainStickerView = (ResizableStickerView) v;
                        if ((mainStickerView.getComponentInfo().getBitmap_name() != null) && (mainStickerView.getComponentInfo().getBitmap_name().equals("tempbit"))) {
                            Bitmap bitmap = Constants.autoditect;
                            mainStickerView.setMainImageBitmap(myFilter.processFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
                        } else {
                            mainStickerView.setMainImageBitmap(mainStickerView.getMainImageBitmap());
                        }
                    }

                }

            } else if (isopacityfilterclicked) {
                ResizableStickerView mainStickerView;
                int count = txt_stkr_rel.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = txt_stkr_rel.getChildAt(i);
                    if (v instanceof ResizableStickerView) {
                        mainStickerView = (ResizableStickerView) v;
                        if ((mainStickerView.getComponentInfo().getBitmap_name() != null) && (mainStickerView.getComponentInfo().getBitmap_name().equals("tempbit"))) {
                            // Opacity only sets the alpha progress and keeps the bitmap.
                            mainStickerView.setAlphaProg(opacity_progress);

                        } else {
                            mainStickerView.setMainImageBitmap(mainStickerView.getMainImageBitmap());
                        }

                    }

                }


            } else if (isfilterapply) {
                ResizableStickerView mainStickerView;
                int count = txt_stkr_rel.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = txt_stkr_rel.getChildAt(i);
                    if (v instanceof ResizableStickerView) {
                        mainStickerView = (ResizableStickerView) v;
                        if ((mainStickerView.getComponentInfo().getBitmap_name() != null) && (mainStickerView.getComponentInfo().getBitmap_name().equals("tempbit"))) {
                            Bitmap bitmap = Constants.autoditect;
                            mainStickerView.setMainImageBitmap(filtr.processFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
                        } else {
                            mainStickerView.setMainImageBitmap(mainStickerView.getMainImageBitmap());
                        }
                    }

                }

            }

        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Blurs the fitted background on the created path: the blur runs in the background, then the
     * blur layer is updated, the canvas emptied and the stored items of template_id reloaded.
     */
    public class BlurOperationTwoAsync extends AsyncTask<String, Void, String> {
        Activity context;
        ImageView background_blur;
        Bitmap btmp;

        public BlurOperationTwoAsync(PhotoCutPasteTempActivity photoTempActivity, Bitmap bitmap, ImageView backgroundIv) {
            context = photoTempActivity;
            btmp = bitmap;
            background_blur = backgroundIv;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            // The blurred result replaces btmp; null keeps the current blur image on screen.
            btmp = gaussinBlur(context, btmp);
            return "yes";
        }

        @Override
        protected void onPostExecute(String result) {
            if (btmp != null) {
                background_blur.setImageBitmap(btmp);
            }
            txt_stkr_rel.removeAllViews();
            if (temp_path.equals("")) {
                new LordStickersAsync().execute("" + template_id);
            } else {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                if (file.exists()) {
                    int fileSize = file.listFiles() == null ? 0 : file.listFiles().length;
                    if (fileSize < 7) {
                        File stickerfile = new File(temp_path);
                        if (stickerfile.exists()) {
                            new LordStickersAsync().execute("" + template_id);
                        } else {
                            new LordStickersAsync().execute("" + template_id);
                        }
                    } else {
                        new LordStickersAsync().execute("" + template_id);
                    }
                } else {
                    File stickerfile = new File(temp_path);
                    if (stickerfile.exists()) {
                        new LordStickersAsync().execute("" + template_id);
                    } else {
                        new LordStickersAsync().execute("" + template_id);
                    }
                }

            }
        }
    }

}
