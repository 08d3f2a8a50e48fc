package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.CutImageAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FontAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerOverLayAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.StickerCategoryAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.ListFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.model.ImageInfo;
import com.zomato.photofilters.imageprocessors.Filter;
import java.util.ArrayList;
import java.util.HashMap;

import uz.shift.colorpicker.LineColorPicker;

/**
 * This one activity serves as the click, seek bar, color, snap, sticker and text touch,
 * sticker-setting and thumbnail listener. A callback here may therefore be reached from more than
 * one source.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {

    /**
     * Request and type codes. Keep every value distinct, so that wherever they are compared one
     * code cannot be mistaken for another.
     */
    private static final int SELECT_STICKER_FROM_GALLERY = 700;
    private static final int SELECT_PICTURE_FROM_GALLERY = 907;
    private static final int SELECT_PICTURE_FROM_CAMERA = 905;
    private static final int TEXT_ACTIVITY = 908;
    private static final int OPEN_CUSTOM_ACITIVITY = 4;
    private static final int SELECT_PICTURE_FROM_GALLERY_BACKGROUND = 909;
    private static final int TYPE_SHAPE = 9062;
    private static final int TYPE_STICKER = 9072;
    public static final int OVERLAY = 44;
    private static final String TAG = "PasteTempActivity";
    /**
     * These static fields are shared by every instance of the activity. They keep their values,
     * including views and bitmaps, after an instance is gone, until something overwrites or clears
     * them.
     */
    public static ImageView background_img;
    public static Activity context;
    public static FrameLayout lay_container;
    public static int mRadius;
    /**
     * Starts null. Because it is static, it can still hold a bitmap from an earlier instance.
     */
    public static Bitmap finalBitmapImage = null;
    public static String cutfilePath;
    public static PhotoCutPasteTempActivity activity;
    public static String videoInput, video_new_path;
    public static boolean isUpadted;
    /**
     * Created once when the class loads, so entries added by one instance are still present for
     * the next.
     */
    public static ArrayList<String> cutimgList = new ArrayList<>();
    public static ProgressDialog progressDilog;
    public static Bitmap btmSticker = null;


    public static Bitmap withoutWatermark = null;
    public static Bitmap imgBtmap;
    public static ImageView btn_layControls;
    public static RelativeLayout txt_stkr_rel;
    public static SeekBar seek_tailys;
    /**
     * Null until a list is assigned, so check for null before iterating.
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
    Filter filtr;
    String fullPath;
    int sizeFull = 0;
    String ratio;
    String position;
    RelativeLayout lay_filter;
    RelativeLayout lay_color;
    RelativeLayout lay_hue;
    LinearLayout lay_colorOacity;
    ScrollView lay_scroll;
    String hex;
    float distance;
    int distanceScroll;
    String profile, color_Type;
    ImageView guideline;
    float parentY;
    float screenHeight;
    float screenWidth;
    boolean dialogShow = true;
    RelativeLayout lay_handletails;
    RelativeLayout lay_colorOpacity;
    int dsfc;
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
    boolean OneShow = true, isbroadcastval;
    int alpha = 80;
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
     * A single Options object for the whole activity. Any field set on it stays set for every
     * later decode that passes it.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();
    String fontName = "";
    String frame_Name = "";
    String overlay_Name = "";

    /**
     * Thirty #rrggbb strings, the form Color.parseColor accepts. An entry in any other form would
     * throw IllegalArgumentException when parsed.
     */
    String pallete[] = {
            "#cccccc", "#ffffff", "#cccccc", "#999999", "#666666", "#333333",
            "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#ccff66",
            "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371",
            "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666",
            "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"
    };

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
     * Parses to 0xFFFFFFFF. A six-digit string gets full alpha, so this is opaque white, the same
     * as Color.WHITE.
     */
    int stkrColorSet = Color.parseColor("#ffffff");
    int textColorSet = Color.parseColor("#ffffff");


    boolean showtailsSeek = false;
    int tAlpha = 100, tColor = Color.WHITE;
    float rotation = 0f;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;

    String temp_path = "";

    private int count_stkr = 7;

    ArrayList<String> uriArry = new ArrayList<>();

    private int curTileId = 0;

    private boolean editMode = false;

    private View focusedView;
    private View focusedCopy = null;

    private float wr = 1f;
    private float hr = 1f;

    private int min = 0;
    private int seekValue = 90;
    /**
     * Parses to 0xFF4149B6. It is opaque because the string has no alpha digits.
     */
    private int bColor = Color.parseColor("#4149b6");
    private float letterSpacing = 0f;
    private float lineSpacing = 0f;
    private int shadowFlag = 0;


    SeekBar verticalSeekBar = null;

    float yAtLayoutCenter = -1;
    int stickerOrientation = 1;
    int backgroundOrientation = 1;

    int artWorkCategory = 0;
    int stickerCategory = 0;
    int backgroundCategory = 0;

    int leftRightShadow = 0;
    int topBottomShadow = 0;

    // Either adds a freshly cut sticker or, for any other broadcast, resets the background panel and opens the custom activity
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getBooleanExtra falls back to false, so an intent without the "cutsticker" extra, or
            // with it set to false, takes the else branch.
            if (intent.getBooleanExtra("cutsticker", false)) {
                ongetCutSticker();
            } else {
                Log.e(TAG, "onReceive: ");
                rel_back_vid.setVisibility(View.GONE);
                rel_back_vid_large.setVisibility(View.GONE);
                // Reset before the call because the value is passed straight into
                // BackgroundCategoryVertical. 1 is the same value the field is declared with.
                backgroundOrientation = 1;
                btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_stc));
                BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
                // The received intent is passed on unchanged, with null as the first argument.
                openCustomActivity(null, intent);
            }
        }
    };

    boolean isforegroundselected = false;
    boolean isallselected = false;
    boolean isallselectedfirst = true;
    /**
     * Starting values that leave an image unchanged: no brightness offset, and a factor of 1 for
     * both saturation and contrast.
     */
    int brightnessFinal = 0;
    float saturationFinal = 1f;
    float contrastFinal = 1f;
    boolean isbrightnessfilterclicked = false;
    boolean iscontrastfilterclicked = false;
    boolean isopacityfilterclicked = false;
    boolean isfilterapply = false;
    boolean isonlineclicked = false;
    boolean isunsplashclicked = false;
    boolean isgalleryclicked = false;
    boolean isonlineclicked_large = false;
    boolean isunsplashclicked_large = false;
    boolean isgalleryclicked_large = false;

    /**
     * Columns to request from MediaStore image queries: the row id, the display name and the file
     * path held in DATA.
     */
    private final String[] projection = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA
    };

    // Native library used by the photo filters
    static {
        // Runs once, when the class is first initialized and before any instance exists. If the
        // library cannot be loaded, an UnsatisfiedLinkError is thrown at that point and the
        // activity class cannot be used at all.
        System.loadLibrary("NativeImageProcessor");
    }

}
