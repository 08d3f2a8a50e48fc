/*
 * Builds a picture on screen and saves it. A loaded image becomes the background of main_rel, and
 * cut-outs, stickers and text boxes are stacked over it as children of txt_stkr_rel. A child
 * counts as selected while its border shows, and most style handlers loop over the children and
 * change only the selected ones. Fields such as tColor, shadowColor and bgDrawable carry the last
 * style into the next new text. Most background changes go through setImageBitmapAndResizeLayout,
 * which sizes main_rel, stores imgBtmap, sets wr and hr and starts a blur task. findView must run
 * before intilization, because later setup reads the views that both of them fill.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.activity;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.transition.Explode;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.androidnetworking.AndroidNetworking;
import com.example.asp_win_6.imagecutout.Ads.AdData;
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.Ads.Constant;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.CustomVideoclass;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.RecyclerTouchListener;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.SingleItemModel;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.CatListPasteBackAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.CategoryKeyPasteAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.CutImageAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FilterAdjuster;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FontAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerOverLayAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.StickerCategoryAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.create.BlurOperationAsync;
import com.example.asp_win_6.imagecutout.CutPhoto.create.DatabaseHandler;
import com.example.asp_win_6.imagecutout.CutPhoto.create.RepeatListener;
import com.example.asp_win_6.imagecutout.CutPhoto.create.TemplateInfo;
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
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.facebook.drawee.backends.pipeline.Fresco;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;
import yuku.ambilwarna.AmbilWarnaDialog;

public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener,
    OnSetImageSticker {

  private static final String TAG = "PasteActivity";
  /**
   * Request code for the custom screen. onActivityResult lets this code through even when data is
   * null, and passes data on to openCustomActivity, which reads the intent's extras first.
   */
  private static final int OPEN_CUSTOM_ACITIVITY = 4;
  /**
   * The camera code passes onActivityResult's null-data check in the same way as the custom-screen
   * and text codes.
   */
  private static final int SELECT_PICTURE_FROM_CAMERA = 905;
  private static final int SELECT_PICTURE_FROM_GALLERY = 907;
  /**
   * A background picked from the gallery comes back under this code. Its handler reads
   * data.getData(), so it needs a non-null intent.
   */
  private static final int SELECT_PICTURE_FROM_GALLERY_BACKGROUND = 909;
  /**
   * Gallery sticker result. The chosen bitmap arrives through Constants.gallerystckrBitmap, not
   * through the result intent.
   */
  private static final int SELECT_STICKER_FROM_GALLERY = 700;
  /**
   * Text result code. Its handler reads data.getExtras() and then either updates the topmost text
   * view or adds a new one, depending on editMode.
   */
  private static final int TEXT_ACTIVITY = 908;
  private static final int TYPE_SHAPE = 9062;
  /**
   * saveComponent1 passes this value for every child of the layer that is not a text view.
   */
  private static final int TYPE_STICKER = 9072;
  public static final int OVERLAY = 44;
  int EDIT_MUSIC_REQUEST = 300;
  /**
   * Shows the current background. setImageBitmapAndResizeLayout sets its bitmap, and the gallery
   * and colour background handlers read its laid-out width and height as the new target size.
   */
  public static ImageView background_img;
  /**
   * withoutWatermark is recycled and set to null in freeMemory. Being static, it outlives this
   * instance until then.
   */
  public static Bitmap bitmap_new, bitmap_new_resized, withoutWatermark;
  /**
   * Static reference to this activity. It is set in onCreate before cutImageList and
   * getcategorybackgrounds run, and both of those read it.
   */
  public static Activity context;
  public static Preferencrate preferenccc;
  /**
   * Text curve radius. Only the curve seek bar writes it, as progress minus 360, and values from
   * -8 up to 0 are pinned to -8.
   */
  public static int mRadius;
  /**
   * videoInput is the file path decoded into the startup background. It comes from video_new_path
   * after a broadcast, and from CustomVideoclass.Imageuri_cu otherwise.
   */
  public static String videoInput, video_new_path, videoOutput;
  /**
   * Rebuilt on every cutImageList call from the image paths found in the temp folder, kept in
   * descending name order.
   */
  public static ArrayList<String> cutimgList = new ArrayList<>();
  public static Bitmap btmSticker;
  public static ImageView btn_layControls;
  /**
   * The current background bitmap. Both resize-layout methods replace it, addTilesBG tiles from
   * it, and freeMemory recycles it.
   */
  public static Bitmap imgBtmap;
  /**
   * The same instance as context. The posted guideline runnable reads it to draw guidelines at
   * main_rel's size.
   */
  public static PasteActivity activity;
  /**
   * Static so that it can be handed to Constants.getTiledBitmap. Its progress drives tiling and is
   * stored in seekValue.
   */
  public static SeekBar seek_tailys;
  /**
   * Layer that holds every text and sticker view. A child's index is its stacking order and is
   * saved as ORDER, and a view counts as selected while its border is visible.
   */
  public static RelativeLayout txt_stkr_rel;
  RecyclerView Paste_recy_categoryname;
  RecyclerOverLayAdapter adaptor_overlay;
  RecyclerTextBgAdapter adaptor_txtBg;
  CategoryKeyPasteAdapter categoryKeyPasteAdapter;
  @BindView(R.id.b0)
  ImageView b0;
  Bitmap tempbackGroundBmp;
  SharedPreferences prefs;
  @BindView(R.id.cutPhoto)
  RelativeLayout cutPhoto;
  @BindView(R.id.llcut)
  LinearLayout llcut;
  @BindView(R.id.cutRecyclearView)
  RecyclerView cutRecyclearView;
  CutImageAdapter cutImageAdapter;
  /**
   * Set by showFragment. The btn_layControls case calls getLayoutChild on it before showing
   * lay_container.
   */
  ListFragment listFragment;
  SharedPreferences sharedpreferences_vid;
  SharedPreferences.Editor editor_vid;
  boolean isvidclicked, istrim;
  /**
   * Created in onCreate and registered in onResume for the "videobroad" action. It reloads the
   * background from the path carried by the broadcast.
   */
  BroadcastReceiver broadcast_vid;
  String profile;
  private RelativeLayout select_backgnd, rel_music_backk, select_effect, main_rel, center_rel, rel_music_structure, add_music;
  private RelativeLayout add_sticker, add_text;
  private SeekBar alphaSeekbar, hueSeekbar, seekLetterSpacing, seekLineSpacing,
      seekShadowBlur, seekBar_shadow, seekBar3, seekTextCurve;
  RelativeLayout lay_color, lay_colorOpacity, lay_hue;
  private LineColorPicker horizontalPicker, horizontalPickerColor, shadowPickerColor, pickerBg;
  private LinearLayout hsv, seekbar_container, logo_ll, seekbar_handle;
  LinearLayout fontsShow, fontsEffect, fontsCurve, fontsSpacing, bgShow, colorShow, sadowShow, lay_colorOacity;
  private ImageView btnCapitalFont, btnBoldFont, btnItalicFont, btnUnderlineFont, btnAlignMentFont,
      btnCenterFont, btnRightFont, btnShadowTabChange, imgFilter, imgEffect, imgContolIcon, imgColorOpacityIcon,
      btnUpViewBackgrond, btnUpViewSticker, img_addmusic_btn, img_music_delete, b_music;
  ImageView trans_img, img_oK, btnUpView;
  CircleImageView profile_music;
  private ImageView shadowtab_normal, shadowtab_selected;
  private LinearLayout btnLayoutFilter, btnLayoutEffect, layoutFilterView, layoutEffectView;
  private TextView txtControlText, txtBgControl, txtColorsControl, txtShadowControl, txtFontsControl, txtColorOpacity, txt_fonts_Style,
      txt_fonts_curve, txt_fonts_Spacing, txtTextControls, txtFilterText, txtEffectText;
  private LinearLayout layFontsControl, layColorsControl, layShadowControl, layBackgndControl, layControlsControl,
      lay_effects, lay_textEdit, lay_fonts_style, lay_fonts_Curve, lay_fonts_Spacing;
  LinearLayout lay_edit;
  private SeekBar seek, seek_blur;
  RelativeLayout select_backgroundvid, rellative, rel_catlistback, rel_back_vid, lay_handletails, lay_filter;
  private RelativeLayout lay_touchremove;
  RelativeLayout lay_TextMain;
  private RelativeLayout layoutShadow1;
  private RelativeLayout layoutShadow, layoutShadow2;
  LinearLayout lay_sticker, lay_background, lay_dupliStkr;
  RelativeLayout lay_controlStkr, lay_StkrMain;
  ImageButton lay_dupliText;
  ImageView guideline, background_blur, b_vid, btnShadowLeft, btnShadowRight, btnShadowTop, btnShadowBottom;
  public static boolean isUpadted;
  public static boolean isUpdated;
  ImageView btnColorBackgroundPic, btnImgBackground, btnEditControlBg, btnEditControlColor,
      btnEditControlShadowColor, btnImgCameraSticker;
  ImageButton btn_up_down1, btn_up_down, btn_bck1;
  /**
   * frame_Name becomes "b" plus the background position. It stays empty for a Temp_Path background
   * that has no ratio.
   */
  String frame_Name = "", overlay_Name = "";
  ProgressDialog progressDialog;
  File file;
  FrameLayout mViewAllFrame;
  private ImageView iv_background, iv_userbackground, iv_text, iv_sticker, iv_effect;
  StickerCategoryAdapter stickerCategoryAdapter;
  /**
   * Limits errorDialogTempInfo to one showing per instance on the background-load and
   * template-load paths. Each of those paths sets it false right after showing the dialog.
   */
  boolean OneShow = true;
  /**
   * alpha matches the overlay seek bar's starting progress of 80. bgAlpha and bgColor are the text
   * background style given to the next new text.
   */
  int alpha = 80, bgAlpha = 0, bgColor = Color.BLACK;
  /**
   * "0" means no texture. touchDown treats it, or a zero bgAlpha, as no selection in the texture
   * list; otherwise it expects the form "btxt" followed by a number.
   */
  String bgDrawable = "0";
  /**
   * When false, a SaveStickersAsync is still pending, and the final dismiss of dialogIs is left to
   * that task.
   */
  boolean dialogShow = true;
  String hex;

  String fontName = "";
  String file2;
  private String filename;
  boolean isbroadcastval;
  BitmapFactory.Options options = new BitmapFactory.Options();
  /**
   * Runs on the package's ".USER_ACTION" broadcast while the screen is resumed. It closes the
   * background panel, resets its list to orientation 1, then loads Constants.autoditect as the
   * background through openCustomActivity.
   */
  BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      lay_background.setVisibility(View.GONE);
      backgroundOrientation = 1;
      btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_bg));
      BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);

      openCustomActivity(null, intent);

    }
  };
  /**
   * Thirty colour strings, parsed in onCreate into all four line pickers. The entry at index 5,
   * "#333333", is the starting selection for the shadow and background pickers, and "#cccccc"
   * appears twice.
   */
  String[] pallete = {"#cccccc", "#ffffff", "#cccccc",
      "#999999", "#666666", "#333333", "#000000", "#ffee90",
      "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a",
      "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc",
      "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999",
      "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
  /**
   * rotation through textColorSet hold the style for the next new text. touchDown copies them from
   * a touched text view, and LordStickersAsync copies them from each loaded text.
   */
  float rotation = 0;
  int shadowColor = Color.BLACK;
  int shadowProg = 0;
  /**
   * When true, onTouchApply shows the tile controls again. The gallery, colour and
   * openCustomActivity background loads set it false.
   */
  boolean showtailsSeek = false;
  /**
   * Outcome of the last save. The save thread writes the compress result, and the dismiss listener
   * reads it to choose between the share screen and the error dialog.
   */
  boolean checkMemory;
  /**
   * Count of template items placed or given up on. Loading is finished when it equals
   * txtShapeList.size().
   */
  int sizeFull = 0;
  int stkrColorSet = Color.parseColor("#ffffff");
  ProgressDialog mProgressDialog;
  int tAlpha = 100;
  int tColor = Color.WHITE;
  String temp_Type = "";
  String temp_path = "";
  int textColorSet = Color.parseColor("#ffffff");
  /**
   * Paths of the sticker folder's files, in listFiles order. drawBackgroundImage picks the one at
   * the background position.
   */
  ArrayList<String> uriArry = new ArrayList<>();
  ProgressDialog dialogIs;
  /**
   * Text opacity bar (seekBar2). Adding a new text resets it to 100.
   */
  SeekBar verticalSeekBar = null;
  float yAtLayoutCenter = -1;
  /**
   * The values 1 and 2 are the two layouts of the sticker and background lists, toggled by their
   * up buttons.
   */
  int artWorkOrientation = 1, stickerOrientation = 1;
  int backgroundOrientation = 1;
  /**
   * topBottomShadow and leftRightShadow are the shadow offsets. The shadow buttons step them by 4
   * per tap, and touchDown sets them back to zero.
   */
  int artWorkCategory = 0, stickerCategory = 0, backgroundCategory = 0, topBottomShadow, leftRightShadow;
  SharedPreferences preferences;
  SharedPreferences.Editor editor;
  private Preferenc preferenc;
  int heightVideo, widthVideo;
  String ratio;
  String position, pathfrompaste;
  ViewGroup.LayoutParams lp, lp2;
  RelativeLayout.LayoutParams layoutParams;

  CBTextView text_music_albumname, text_music_songname;
  /**
   * Keyed by ORDER. LordStickersAsync puts stickers after texts, so a sticker with the same ORDER
   * as a text replaces that text in the map.
   */
  HashMap<Integer, Object> txtShapeList;
  String gallery_stkr;
  private Typeface ttfHeader, ttf;
  CBTextView txtheader;
  float screenWidth, screenHeight;
  public static FrameLayout lay_container;
  LinearLayout controlsShow, controlsShowStkr;
  /**
   * Template whose saved items LordStickersAsync loads from the database.
   */
  int template_id;
  FontAdapter adapter;
  RecyclerView recycle_catlist_backgrounds;
  boolean isAddSticker;
  int stopPosition;
  String v_url, color_Type;
  boolean onactivity = false;
  int KEY_CMD_ADD_FRAME_VIDEO = 2;
  int saveVideo = 0;
  int distanceScroll;
  float distance;
  int dsfc;
  int overlay_blur, overlay_opacty;
  /**
   * Last text opacity progress. touchUp puts it back on verticalSeekBar when it is non-zero.
   */
  private int processs;
  /**
   * The saved composite picture, recycled in freeMemory.
   */
  private Bitmap bitmap;
  /**
   * Decoded startup image. It is resized to the screen before it becomes the background.
   */
  Bitmap bitmap_canvas;

  private ImageView imgBackgroundControl, imgFontControl, imgColorControl, imgTextControl, imgShadowControl;
  private ImageView imgFontCurve, imgFontSpacing, imgFontStyle;
  private File f = null;
  float parentY;
  /**
   * focusedView is the last view passed to touchDown. focusedCopy records it when a panel toggle
   * is pressed, and touchUp compares the two.
   */
  private View focusedView;
  private View focusedCopy = null;

  /**
   * Scale from the background bitmap to its copy fitted to main_rel. It is set in
   * setImageBitmapAndResizeLayout and passed to optimize() on reloaded template items; 1.0 means
   * no scaling.
   */
  private float hr = 1.0f;
  private float wr = 1.0f;
  /**
   * min is the blur overlay's alpha from 0 to 255 and decides whether the overlay shows. seekValue
   * mirrors the tile bar, which starts at 90.
   */
  private int min = 0, seekValue = 90;
  private List<TemplateInfo> templateList = new ArrayList<>();
  private Animation animSlideUp, animSlideDown, animTopTOBottom, animSlide_leftRight, animSlide_RightLeft;
  /**
   * Starting colour for each of the four AmbilWarna dialogs opened here.
   */
  private int bColor = Color.parseColor("#4149b6");
  private float letterSpacing = 0, lineSpacing = 0;
  /**
   * At 7, the missing-file case in drawBackgroundImage starts no SavebackgrundAsync.
   */
  private int count_stkr = 7;
  /**
   * Tile id for the background. 0 means no tiling, and addTilesBG then does nothing.
   */
  private int curTileId = 0;
  /**
   * True while a text edit is open. The next accepted text then replaces the topmost child instead
   * of adding a new view.
   */
  private boolean editMode = false;

  private int shadowFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is set on the window before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        setContentView(R.layout.activity_paste_photo);
        // Fills the @BindView fields. It must follow setContentView, and intilization depends on
        // it because intilization sets listeners on cutPhoto and llcut.
        ButterKnife.bind(this);


        //added for rate count
        preferenccc = new Preferencrate(this);/* shared preference  */
        Preferencrate preferencrate = new Preferencrate(this);
        // The rate dialog appears only when AdData.showrate is 1 and the stored isRated value is
        // still 0.
        int isRatedNum = preferencrate.getInt(Constant.isRated, 0);
        Log.e("CallRecordactivity", "isRated: " + isRatedNum);
        if (AdData.showrate == 1) {
            if (isRatedNum == 0) {
                Constant.showRateUsDailog(this);
            }
        }

        //broadcast receiver for trimmed video
        broadcast_vid = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With isbroadcastval true, video_new_path must be non-null, because setvideopath
                // builds a File from it. Missing extras read as null and false.
                video_new_path = intent.getStringExtra("videonewpath");
                isbroadcastval = intent.getBooleanExtra("isbroadcastval",false);
                isvidclicked = intent.getBooleanExtra("isvidclicked",false);
                Log.e("broadcast_vall","onReceivepath: "+video_new_path);
                Log.e("broadcast_vall","onReceiveboolean:"+ isbroadcastval);

                setvideopath();

            }
        };


        // Defaults to false when the caller sets no extra.
        istrim = getIntent().getBooleanExtra("istrim", false);
        Log.e("PasteActivity", "onCreate:istrim " + istrim);

        AdsClassNew.dialogshowWait(this);

        preferenc = new Preferenc(getApplicationContext());

        // Prepared as non-cancelable with no title. It is not shown here.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(null);
        AndroidNetworking.initialize(getApplicationContext());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            new Explode().setDuration(400);
        }

        // The display size in pixels becomes the target size for backgrounds. Gallery and colour
        // backgrounds later replace both values with background_img's laid-out size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // findView fills the text-control views that selectControl1, called inside intilization,
        // writes to, so this order matters.
        findView();
        intilization();
        // Set after intilization, which does not read context. cutImageList and
        // getcategorybackgrounds, called below, both do.
        context = this;

        activity = this;
        // Bitmaps decoded through this options object skip density scaling.
        options.inScaled = false;

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        // editor writes the same "MY_PREFS_NAME" file that prefs reads.
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();

        // Posted, like the guideline, so that the cut-out is centred on main_rel once it is laid out.
        main_rel.post(new Runnable() {
            @Override
            public void run() {
                ongetCutSticker();
            }
        });

        ttfHeader = Constants.getHeaderTypeface(this);
        txtheader = (CBTextView) findViewById(R.id.txtheader);

        txtheader.setText("CutOuts");

        sharedpreferences_vid = getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
        editor_vid = sharedpreferences_vid.edit();
        background_img = (ImageView) findViewById(R.id.background_img);

        // IF CROP VIDEO DONE
        if (isbroadcastval)
        {
            istrim = false;
            videoInput = video_new_path;
        }else
        {
            // On create this branch runs, because isbroadcastval is written only by broadcast_vid,
            // and onResume registers that receiver after onCreate.
            videoInput = CustomVideoclass.Imageuri_cu;
        }
        // videoInput must be non-null here, because new File throws on a null path.
        Uri Imageuri2 = Uri.fromFile(new File(videoInput));
        try {
            // On an IOException bitmap_canvas keeps its previous value, which is null on a first
            // create.
            bitmap_canvas = MediaStore.Images.Media.getBitmap(getContentResolver(), Imageuri2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The target size is the display size in pixels, truncated from the stored floats. For
        // example, 1080 x 1920 stays 1080 x 1920. An image that cannot be read gives the error
        // dialog instead of a background.
        Bitmap resizebg = ImageUtils.resizeBitmap(bitmap_canvas, (int) screenWidth, (int) screenHeight);
        if (resizebg != null) {
            setImageBitmapAndResizeLayout(resizebg, "nonCreated");
        } else {
            errorDialogTempInfo();
        }

        // With "loadUserFrame" set, the "ratio" extra must be present, or equals throws. Any value
        // other than "cropImg" draws the background it names; "cropImg" only records the Temp_Path
        // defaults.
        if (getIntent().getBooleanExtra("loadUserFrame", false)) {
            Bundle bundle = getIntent().getExtras();
            if (!bundle.getString("ratio").equals("cropImg")) {
                ratio = bundle.getString("ratio");
                position = bundle.getString("position");
                profile = bundle.getString("profile");
                hex = bundle.getString("hex");

                drawBackgroundImage(ratio, position, profile, "nonCreated");
            } else if (bundle.getString("ratio").equals("cropImg")) {
                ratio = "";
                position = "1";
                profile = "Temp_Path";
                hex = "";
            }
        }

        // Each string becomes an ARGB int with full alpha; for example "#000000" gives 0xff000000.
        int[] array = new int[pallete.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = Color.parseColor(pallete[i]);

        }
        horizontalPicker.setColors(array);
        horizontalPickerColor.setColors(array);
        shadowPickerColor.setColors(array);
        pickerBg.setColors(array);

        // The text and sticker pickers start on their stored colours, both white. The shadow and
        // background pickers start on array[5].
        horizontalPicker.setSelectedColor(textColorSet);
        horizontalPickerColor.setSelectedColor(stkrColorSet);
        shadowPickerColor.setSelectedColor(array[5]);
        pickerBg.setSelectedColor(array[5]);


        int color_text = horizontalPicker.getColor();
        int color_sticker = horizontalPickerColor.getColor();
        int color_shadow = shadowPickerColor.getColor();
        int color_bg = pickerBg.getColor();

        updateColor(color_text);
        updateColor(color_sticker);
        updateShadow(color_shadow);
        updateBgColor(color_bg);


        // The sticker picker and the text picker both call updateColor. It recolours selected text
        // views and records the colour for a selected sticker.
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


        // The shadow colour goes only to selected text views.
        shadowPickerColor.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateShadow(c);
            }
        });


        // Text background colour. updateBgColor also drops any texture choice by setting
        // bgDrawable to "0".
        pickerBg.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                updateBgColor(c);
            }
        });


        // viewall_layout is emptied and hidden by closeViewAll.
        mViewAllFrame = (FrameLayout) findViewById(R.id.viewall_layout);
        // guideline gets its bitmap in setImageBitmapAndResizeLayout. touchDown shows it, and
        // touchUp and the panel handlers hide it again.
        guideline = (ImageView) findViewById(R.id.guidelines);

        // The five tab icons set here start unselected.
        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

        rellative = (RelativeLayout) findViewById(R.id.rellative);
        btn_bck1 = (ImageButton) findViewById(R.id.btn_bck1);
        btn_bck1.setOnClickListener(this);

        // Two sets of arrow buttons. Each button calls updatePositionSticker, which moves whatever
        // is selected.
        ImageButton btnLeft = (ImageButton) findViewById(R.id.btnLeft);
        ImageButton btnRight = (ImageButton) findViewById(R.id.btnRight);
        ImageButton btnUp = (ImageButton) findViewById(R.id.btnUp);
        ImageButton btnDown = (ImageButton) findViewById(R.id.btnDown);
        ImageButton btnLeftS = (ImageButton) findViewById(R.id.btnLeftS);
        ImageButton btnRightS = (ImageButton) findViewById(R.id.btnRightS);
        ImageButton btnUpS = (ImageButton) findViewById(R.id.btnUpS);
        ImageButton btnDownS = (ImageButton) findViewById(R.id.btnDownS);


        // Both button sets map Up to decY and Right to incrX.
        btnLeft.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decX");
            }
        }));
        btnUp.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decY");
            }
        }));
        btnRight.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrX");
            }
        }));
        btnDown.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrY");
            }
        }));
        btnLeftS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decX");
            }
        }));
        btnUpS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("decY");
            }
        }));
        btnRightS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrX");
            }
        }));
        btnDownS.setOnTouchListener(new RepeatListener(200, 100, guideline, new View.OnClickListener() {
            public void onClick(View view) {
                updatePositionSticker("incrY");
            }
        }));

        // b_vid is the icon of the select_backgroundvid tab.
        b_vid = (ImageView) findViewById(R.id.b_vid);

        mProgressDialog = new ProgressDialog(this);

        // Shows the layer-list hint only while its stored flag is still 0.
        oneTimeLayerAdjust();
        // The cut-out strip starts open, and cutImageList fills it from disk.
        llcut.setVisibility(View.VISIBLE);


        cutImageList();

        // for music
        text_music_songname = (CBTextView) findViewById(R.id.text_music_songname);
        text_music_albumname = (CBTextView) findViewById(R.id.text_music_albumname);
        profile_music = (CircleImageView) findViewById(R.id.profile_image);
        recycle_catlist_backgrounds = (RecyclerView) findViewById(R.id.recycle_catlist_Backgrounds);
        Paste_recy_categoryname = (RecyclerView) findViewById(R.id.Paste_recy_categoryname);

        rel_music_structure = (RelativeLayout) findViewById(R.id.rel_music_structure);
        select_backgroundvid = (RelativeLayout) findViewById(R.id.select_backgroundvid);
        rel_back_vid = (RelativeLayout) findViewById(R.id.rel_back_vid);
        rel_catlistback = (RelativeLayout) findViewById(R.id.rel_catlistback);


        // Needs both ConstantPhotoCutOut lists filled and non-empty, because it opens the first
        // category straight away.
        getcategorybackgrounds();

        // Toggles the background list panel, then resets the tab icons, hides the other panels and
        // clears the selection.
        select_backgroundvid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each direction plays the slide animation that matches the new visibility.
                if (rel_back_vid.getVisibility() == View.VISIBLE) {
                    rel_back_vid.setVisibility(View.GONE);
                    rel_back_vid.startAnimation(animSlideDown);
                    b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                } else {
                    rel_back_vid.setVisibility(View.VISIBLE);
                    rel_back_vid.startAnimation(animSlideUp);
                    b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings_sel));
                }

                removeScroll();
                hideSlideBar();

                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings_sel));
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));

                lay_effects.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                rel_music_backk.setVisibility(View.GONE);
                rel_music_structure.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);


                // Clears every border, so no item stays selected while this panel is open.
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
            }
        });


    }

    /**
     * Intent for MyGalleryActivity. onGalleryButtonClick starts it with
     * SELECT_STICKER_FROM_GALLERY.
     */
    public Intent createIntentforGalleryStc(Context context) {
        Intent intent = new Intent(context, MyGalleryActivity.class);

        return intent;
    }

    /**
     * Reloads the background from a path chosen the same way as in onCreate. broadcast_vid calls
     * it after storing the broadcast's extras.
     */
    public void setvideopath()
    {
        background_img =(ImageView) findViewById(R.id.background_img);

        // IF CROP VIDEO DONE
        if (isbroadcastval)
        {
            istrim = false;
            videoInput = video_new_path;
        }else
        {
            videoInput = CustomVideoclass.Imageuri_cu;
        }
        // Throws if videoInput is null. With isbroadcastval true, this needs the broadcast to have
        // carried "videonewpath".
        Uri Imageuri2 = Uri.fromFile(new File(videoInput));
        try {
            bitmap_canvas = MediaStore.Images.Media.getBitmap(getContentResolver(), Imageuri2);
        } catch (IOException e) {
            e.printStackTrace();
            // Cleared so that a failed read cannot reuse the previous image.
            bitmap_canvas = null;
        }
        Bitmap resizebg = ImageUtils.resizeBitmap(bitmap_canvas, (int) screenWidth, (int) screenHeight);
        // A null resize result shows the error dialog, whose OK button finishes the activity.
        if (resizebg != null) {
            setImageBitmapAndResizeLayout(resizebg, "nonCreated");
        } else {
            errorDialogTempInfo();
        }
    }

    /**
     * Decodes a Base64 string into a bitmap. Bad Base64 throws and is caught, giving null; bytes
     * that are not an image make decodeByteArray return null as well.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
    /**
     * Writes the bundled R.drawable.image as PNG bytes into a folder under external storage named
     * by R.string.videotemp, creating the folder first if needed.
     */
    public void savedrawable() {

        Bitmap image1= BitmapFactory.decodeResource(getResources(), R.drawable.image);
        // Scaling to the bitmap's own width and height yields a copy of the same size.
        Bitmap finalbit_i= Bitmap.createScaledBitmap(image1, image1.getWidth(), image1.getHeight(), true);

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.videotemp));

        if (!file.exists()) {
            file.mkdirs();
        }

        File file1 = new File(file, "image.jpg");

        Log.e("PasteActivity", "saveImageToExternalStorage_paste: "+file1);

        try {
            // Exceptions are only printed, so a failed write leaves no file and shows no message.
            FileOutputStream out = new FileOutputStream(file1);
            finalbit_i.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fills the category strip and opens the first category's items. Each category tap builds a
     * new CatListPasteBackAdapter for that position, so Categorykeyy_paste and CategoryArray_Paste
     * must line up index by index.
     */
    public void getcategorybackgrounds() {
        Log.e("PasteActivity", "getcategorybackgrounds: " + ConstantPhotoCutOut.Categorykeyy_paste.size());
        Paste_recy_categoryname.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.HORIZONTAL, false));
        Paste_recy_categoryname.setItemAnimator(new DefaultItemAnimator());
        categoryKeyPasteAdapter = new CategoryKeyPasteAdapter(PasteActivity.this, ConstantPhotoCutOut.Categorykeyy_paste);
        Paste_recy_categoryname.setAdapter(categoryKeyPasteAdapter);

        // get(0) throws on an empty list.
        String Category_name = ConstantPhotoCutOut.Categorykeyy_paste.get(0);
        ArrayList<SingleItemModel> singleSectionItems = ConstantPhotoCutOut.CategoryArray_Paste.get(0).getAllItemsInSection();
        CatListPasteBackAdapter adapter = new CatListPasteBackAdapter(PasteActivity.this, singleSectionItems, Category_name, rel_back_vid);
        recycle_catlist_backgrounds.setLayoutManager(new GridLayoutManager(PasteActivity.context, 1, GridLayoutManager.HORIZONTAL, false));
        recycle_catlist_backgrounds.setItemAnimator(new DefaultItemAnimator());
        recycle_catlist_backgrounds.setAdapter(adapter);


        Paste_recy_categoryname.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), Paste_recy_categoryname, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {


                // position indexes both lists, so a category's name and its items are taken from
                // the same index.
                String Categname = ConstantPhotoCutOut.Categorykeyy_paste.get(position);

                ArrayList<SingleItemModel> singleSectionItems = ConstantPhotoCutOut.CategoryArray_Paste.get(position).getAllItemsInSection();

                CatListPasteBackAdapter adapter = new CatListPasteBackAdapter(PasteActivity.this, singleSectionItems, Categname, rel_back_vid);

                // A new layout manager and adapter replace the previous ones on each tap.
                recycle_catlist_backgrounds.setLayoutManager(new GridLayoutManager(PasteActivity.context, 1, GridLayoutManager.HORIZONTAL, false));
                recycle_catlist_backgrounds.setItemAnimator(new DefaultItemAnimator());
                recycle_catlist_backgrounds.setAdapter(adapter);

            }

            @Override
            public void onLongClick(View view, int position) {
            }

        }));

    }

    /**
     * Binds the text-control tab views and the shadow and filter views. intilization calls
     * selectControl1, which needs these fields set.
     */
    private void findView() {
        layControlsControl=findViewById(R.id.lay_controls_control);
        hsv=findViewById(R.id.layHint);
        imgTextControl = (ImageView)findViewById(R.id.imgTextControl);
        txtTextControls =  (TextView)findViewById(R.id.txt_text_controls);
        layFontsControl = (LinearLayout)findViewById(R.id.lay_fonts_control);
        imgFontControl = (ImageView)findViewById(R.id.imgFontControl);
        txtFontsControl = (TextView)findViewById(R.id.txt_fonts_control);
        lay_fonts_style = (LinearLayout)findViewById(R.id.lay_fonts_style);
        imgFontStyle = (ImageView)findViewById(R.id.imgFontStyle);
        txt_fonts_Style = (TextView)findViewById(R.id.txt_fonts_Style);
        lay_fonts_Spacing = (LinearLayout)findViewById(R.id.lay_fonts_Spacing);
        imgFontSpacing = (ImageView)findViewById(R.id.imgFontSpacing);
        txt_fonts_Spacing = (TextView)findViewById(R.id.txt_fonts_Spacing);
        lay_fonts_Curve = (LinearLayout)findViewById(R.id.lay_fonts_Curve);
        imgFontCurve = (ImageView)findViewById(R.id.imgFontCurve);
        txt_fonts_curve = (TextView)findViewById(R.id.txt_fonts_curve);
        layColorsControl = (LinearLayout)findViewById(R.id.lay_colors_control);
        imgColorControl = (ImageView)findViewById(R.id.imgColorControl);
        txtColorsControl =  (TextView)findViewById(R.id.txt_colors_control);
        layShadowControl = (LinearLayout)findViewById(R.id.lay_shadow_control);
        imgShadowControl = (ImageView)findViewById(R.id.imgShadowControl);
        txtShadowControl =  (TextView)findViewById(R.id.txt_shadow_control);
        layBackgndControl = (LinearLayout)findViewById(R.id.lay_backgnd_control);
        imgBackgroundControl = (ImageView)findViewById(R.id.imgBackgroundControl);
        txtBgControl =  (TextView)findViewById(R.id.txt_bg_control);
        btnBoldFont=(ImageView)findViewById(R.id.btnBoldFont);
        btnCapitalFont=(ImageView)findViewById(R.id.btnCapitalFont);
        btnUnderlineFont=(ImageView)findViewById(R.id.btnUnderlineFont);
        btnItalicFont=(ImageView)findViewById(R.id.btnItalicFont);
        btnAlignMentFont=(ImageView)findViewById(R.id.btnAlignMentFont);
        btnCenterFont=(ImageView)findViewById(R.id.btnCenterFont);
        btnRightFont=(ImageView)findViewById(R.id.btnRightFont);
        btnEditControlColor=(ImageView) findViewById(R.id.btnEditControlColor);
        btnEditControlShadowColor=(ImageView) findViewById(R.id.btnEditControlShadowColor);
        btnEditControlBg=(ImageView)findViewById(R.id.btnEditControlBg);
        btnShadowLeft=(ImageView)findViewById(R.id.btnShadowLeft);
        btnShadowRight=(ImageView)findViewById(R.id.btnShadowRight);
        btnShadowTop=(ImageView)findViewById(R.id.btnShadowTop);
        btnShadowBottom=(ImageView)findViewById(R.id.btnShadowBottom);
        imgEffect = (ImageView)findViewById(R.id.btnViewEffectLayout);
        imgFilter = (ImageView)findViewById(R.id.btnFilterLayout);
        txtEffectText = (TextView) findViewById(R.id.txtEffectText);
        txtFilterText = (TextView) findViewById(R.id.txtFilterText);

        btnLayoutFilter = (LinearLayout)findViewById(R.id.btnLayoutFilter);
        btnLayoutEffect = (LinearLayout)findViewById(R.id.btnLayoutEffect);
        layoutEffectView = (LinearLayout)findViewById(R.id.layoutEffectView);
        layoutFilterView = (LinearLayout)findViewById(R.id.layoutFilterView);

        btnShadowTabChange = (ImageView)findViewById(R.id.btnShadowTabChange);
        shadowtab_normal = (ImageView)findViewById(R.id.shadowtab_normal);
        shadowtab_selected = (ImageView)findViewById(R.id.shadowtab_selected);
        layoutShadow = (RelativeLayout)findViewById(R.id.layoutShadow);

        layoutShadow1 = (RelativeLayout)findViewById(R.id.layoutShadow1);
        layoutShadow2 = (RelativeLayout)findViewById(R.id.layoutShadow2);
    }

    /**
     * Draws a background of the kind named by type. "no" does nothing, "Background" decodes a
     * bundled image, "Color" fills a bitmap with hex, and "Temp_Path" loads a file from the DCIM
     * sticker folder. pos must parse as an integer, or Integer.parseInt throws. switch_state is
     * passed on to bitmapRatio and decides whether the template items are reloaded.
     */
    private void drawBackgroundImage(final String srt2, String pos, String type, final String switch_state){
        lay_sticker.setVisibility(View.GONE);
        int position = Integer.parseInt(pos);
        if(type.equals("no")){

        }else if(type.equals("Background")){
            Log.e("Positinofbg","==="+position);
            lay_handletails.setVisibility(View.GONE);
            // For position 3, frame_Name is "b3".
            frame_Name = "b"+ String.valueOf(position);
            temp_path = "";
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the bounds, so the sample size can be chosen before any
            // pixels are decoded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), Constants.Imageid0[position], options);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            // The sample size targets the smaller screen side, for example 1080 on a 1080 x 1920
            // screen.
            options1.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, (int)(screenWidth < screenHeight ? screenWidth : screenHeight));
            options.inJustDecodeBounds = false;
            // The second decode uses options1, which carries the sample size. Constants.Imageid0
            // must have an entry at position.
            bitmapRatio(srt2,type,BitmapFactory.decodeResource(getResources(), Constants.Imageid0[position], options1),switch_state);
        }else if(type.equals("Color")){
            lay_handletails.setVisibility(View.GONE);
            temp_path ="";
            String hex_temp = this.hex;
            // A fixed 500 x 650 bitmap is flooded with hex. bitmapRatio then crops and fits it
            // like any other background.
            Bitmap bitmap = Bitmap.createBitmap( 500, 650, Bitmap.Config.ARGB_8888);
            // hex must be six or eight hex digits without the "#", or parseColor throws
            // IllegalArgumentException.
            bitmap.eraseColor(Color.parseColor("#"+hex_temp));
            bitmapRatio(srt2,type,bitmap,switch_state);
        }else if(type.equals("Temp_Path")){
            // An empty ratio leaves frame_Name empty.
            if(srt2.equals("")){
                frame_Name = "";
            }else{
                frame_Name = "b"+ String.valueOf(position);
            }
            File directory = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
            // Continues only if the folder exists or could be made; otherwise a toast reports the
            // failure.
            if (directory.exists() || directory.mkdirs())
            {
                File f = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                if (!f.exists())
                {
                    // Only "nonCreated" lists the folder again and picks a path. "created" keeps
                    // the temp_path that is already set.
                    if(switch_state.equals("nonCreated"))
                    {
                        uriArry.clear();
                        // listFiles returns null if the path is not a readable folder, and this
                        // loop then throws.
                        for (File child : f.listFiles()) {
                            uriArry.add(child.getAbsolutePath());
                        }
                        // position indexes the listing, so the folder must hold more than position
                        // files.
                        temp_path = uriArry.get(position);
                    }
                    File f2 = new File(temp_path);
                    if (f2.exists())
                    {
                        try
                        {
                            // The image is resampled against the larger screen side before
                            // bitmapRatio crops and fits it.
                            Bitmap btm = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PasteActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                            bitmapRatio(srt2,"Temp_Path",btm,switch_state);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }else
                    {
                        // With a ratio, the missing file is regenerated from the drawable named by
                        // the file name without ".png", so "abc.png" gives "abc". With no ratio,
                        // the error dialog shows once.
                        if (!srt2.equals("")){
                            String file = f2.getName();
                            String trims = file.replace(".png", "");
                            // The task arguments are, in order, drawable name, ratio, profile and
                            // state, and SavebackgrundAsync reads them by these positions.
                            new SavebackgrundAsync().execute(trims,srt2,"Temp_Path",switch_state);

                        }else {
                            if(OneShow){
                                errorDialogTempInfo();
                                OneShow = false;
                            }
                        }

                    }
                }
                else if (count_stkr==7){
                    // In this branch, a missing file with a ratio starts nothing; only an empty
                    // ratio shows the error dialog.
                    if(switch_state.equals("nonCreated"))
                    {
                        uriArry.clear();
                        for (File child : f.listFiles()) {
                            uriArry.add(child.getAbsolutePath());
                        }
                        temp_path = uriArry.get(position);
                    }

                    File f2 = new File(temp_path);
                    if (f2.exists())
                    {
                        try
                        {
                            Bitmap btm = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PasteActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                            bitmapRatio(srt2,"Temp_Path",btm,switch_state);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }else
                    {
                        if (srt2.equals("")){
                            if(OneShow){
                                errorDialogTempInfo();
                                OneShow = false;
                            }
                        }

                    }
                }else{
                    // Same steps as the first branch, including the regeneration of a missing
                    // file.
                    if(switch_state.equals("nonCreated"))
                    {
                        uriArry.clear();
                        for (File child : f.listFiles()) {
                            uriArry.add(child.getAbsolutePath());
                        }
                        temp_path = uriArry.get(position);
                    }
                    File f2 = new File(temp_path);
                    if (f2.exists())
                    {
                        try
                        {
                            Bitmap btm = ImageUtils.getResampleImageBitmap(Uri.parse(temp_path), PasteActivity.this, (int) (screenWidth > screenHeight ? screenWidth : screenHeight));
                            bitmapRatio(srt2,"Temp_Path",btm,switch_state);
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }else
                    {
                        if (!srt2.equals("")){
                            String file = f2.getName();
                            String trims = file.replace(".png", "");
                            new SavebackgrundAsync().execute(trims,srt2,"Temp_Path",switch_state);

                        }else {
                            if(OneShow){
                                errorDialogTempInfo();
                                OneShow = false;
                            }
                        }

                    }
                }
            }else
            {
                Log.d("", "Can't create directory to save image.");
                Toast.makeText(PasteActivity.this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Crops bitmap2 to the named ratio, fits it to the screen size and hands it on. A non-empty
     * ratio other than the five listed sets the bitmap to null before resizing. "Texture" tiles
     * the fitted bitmap with curTileId and seek_tailys first.
     */
    private void bitmapRatio(String srt2, String type, Bitmap bitmap2, String switch_state){
        if(!srt2.equals("")){
            // For example, "16:9" on a 1000 x 1000 bitmap gives 1000 x 562 after cropInRatio.
            if(srt2.equals("1:1")){
                bitmap2 = cropInRatio(bitmap2,1,1);
            }else if (srt2.equals("16:9")){
                bitmap2 = cropInRatio(bitmap2,16,9);
            }else if (srt2.equals("9:16")){
                bitmap2 = cropInRatio(bitmap2,9,16);
            }else if (srt2.equals("4:3")){
                bitmap2 = cropInRatio(bitmap2,4,3);
            }else if (srt2.equals("3:4")){
                bitmap2 =cropInRatio(bitmap2,3,4);
            }else{
                bitmap2 = null;
            }
        }

        Bitmap reBitmap = ImageUtils.resizeBitmap(bitmap2, (int)screenWidth, (int)screenHeight);
         // The state only chooses which blur task setImageBitmapAndResizeLayout starts. "created"
         // also reloads the template items.
         if(switch_state.equals("created")){
             if(type.equals("Texture")){
                 setImageBitmapAndResizeLayout(Constants.getTiledBitmap(PasteActivity.this, curTileId, reBitmap, seek_tailys),"created");
             }else {
                 setImageBitmapAndResizeLayout(reBitmap,"created");
             }
        } else {
             if (type.equals("Texture")) {
                 setImageBitmapAndResizeLayout(Constants.getTiledBitmap(PasteActivity.this, curTileId, reBitmap, seek_tailys),"nonCreated");
             } else {
                 setImageBitmapAndResizeLayout(reBitmap,"nonCreated");
             }
        }
    }

    // Center-crops the bitmap to the given aspect ratio; returns the original when no crop is needed.
    public Bitmap cropInRatio(Bitmap bitmap, int vHeight, int vWidth) {
        int currentBitmapWidth = bitmap.getWidth();
        int currentBitmapHeight = bitmap.getHeight();

        float heightopp = currentBitmapHeight;
        float widthopp = currentBitmapWidth;
        float diffX;
        float diffY;

        Bitmap bitmap_new_nor_grap = null;
        // For vHeight 16 and vWidth 9 on a 1000 x 1000 bitmap, newHeight is 9 x 1000 / 16 = 562.5
        // and newWidth is 16 x 1000 / 9 = 1777.8.
        float newHeight = getnewHeight(vHeight, vWidth, widthopp, heightopp);
        float newWidth = getnewWidth(vHeight, vWidth, widthopp, heightopp);

        // A target at least as wide as the bitmap means no width crop. The two crops cannot both
        // apply: newWidth below the width needs vHeight x height < vWidth x width, and newHeight
        // below the height needs the reverse.
        if(newWidth > widthopp || newWidth == widthopp ) {

        }else{
            // Half the surplus is cut from each side. For a 1000 x 1000 bitmap and 9:16, the width
            // becomes 562 and the crop starts at x 218.
            diffX = widthopp - newWidth;
            bitmap_new_nor_grap = Bitmap.createBitmap(bitmap, (int)(diffX/2), 0, (int)newWidth, (int)heightopp);
        }

        if(newHeight > heightopp || newHeight == heightopp){

        }else {
            // In the 16:9 example diffY is 437.5, so the crop starts at y 218 with a height of
            // 562.
            diffY = heightopp - newHeight;
            bitmap_new_nor_grap = Bitmap.createBitmap(bitmap, 0, (int)(diffY/2), (int)widthopp, (int)newHeight);
        }

        // Equal sizes mean the bitmap already has the ratio, such as a square for "1:1", and the
        // same object is returned.
        if(newWidth == widthopp && newHeight == heightopp){
            bitmap_new_nor_grap = bitmap;
        }
        // Never null for a valid bitmap, since either the ratios already match or exactly one crop
        // ran.
        return bitmap_new_nor_grap;
    }

    /**
     * Sizes main_rel to the bitmap, shows it and records it in imgBtmap. It then computes the
     * display scale and starts the blur.
     */
    private void setImageBitmapAndResizeLayout(final Bitmap bitmap,String switchState){
        // The new size is only requested here. main_rel.getWidth() still reports the old laid-out
        // size until the next layout pass.
        main_rel.getLayoutParams().width = bitmap.getWidth();
        main_rel.getLayoutParams().height = bitmap.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(bitmap);
        imgBtmap = bitmap;
        // Posted so that the guidelines are drawn at the size main_rel takes after layout.
        main_rel.post(new Runnable() {
            @Override
            public void run() {
                guideline.setImageBitmap(Constants.guidelines_bitmap(activity, main_rel.getWidth(), main_rel.getHeight()));
            }
        });
        Bitmap mbm = null;
        try {
            float originalWidth = bitmap.getWidth();
            float originalHeight = bitmap.getHeight();
            // Fitted to main_rel's current laid-out size. This copy is the source the blur works
            // on.
            mbm = ImageUtils.resizeBitmap(bitmap, main_rel.getWidth(), main_rel.getHeight());
            try {
                float newHeight = mbm.getHeight();
                float newWidth = mbm.getWidth();
                // For example, if a 1080 x 1440 bitmap is fitted to 540 x 720, wr and hr are both
                // 0.5. Reloaded template items are scaled by these values.
                wr = newWidth / originalWidth;
                hr = newHeight / originalHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mbm = bitmap;
        }

        // The blur overlay shows only when min holds a non-zero value from the blur bar.
        if(min!=0){
            background_blur.setVisibility(View.VISIBLE);
        }
        else{
            background_blur.setVisibility(View.GONE);
        }

        // "created" blurs and then reloads the template's items; any other state only blurs.
        if (switchState.equals("created"))
        {
            new BlurOperationTwoAsync(PasteActivity.this, mbm, background_blur).execute("");
        } else {
            new BlurOperationAsync(PasteActivity.this, mbm, background_blur).execute("");
        }

    }

    /**
     * Binds the editor's views, sets starting seek values and listeners, builds the overlay,
     * sticker, background and text-background lists, and shows the layer list fragment. It must
     * run after findView and ButterKnife.bind, because it uses fields that both set.
     */
    private void intilization() {
        ttf = Constants.getTextTypeface(PasteActivity.this);

        lay_container = (FrameLayout) findViewById(R.id.lay_container);
        center_rel = (RelativeLayout) findViewById(R.id.center_rel);

        iv_text = (ImageView) findViewById(R.id.b4);
        btnUpViewSticker = (ImageView) findViewById(R.id.btnUpViewSticker);
        btnUpViewBackgrond = (ImageView) findViewById(R.id.btnUpViewBackgrond);
        btnImgCameraSticker = (ImageView) findViewById(R.id.btnImgCameraSticker);
        btnImgBackground = (ImageView) findViewById(R.id.btnImgBackground);
        btnColorBackgroundPic = (ImageView) findViewById(R.id.btnColorBackgroundPic);
        iv_sticker = (ImageView) findViewById(R.id.b3);
        iv_effect = (ImageView) findViewById(R.id.b2);
        b_music = (ImageView) findViewById(R.id.b_music);
        iv_userbackground = (ImageView) findViewById(R.id.b0);
        iv_background = (ImageView) findViewById(R.id.iv_background);

        lay_touchremove = (RelativeLayout) findViewById(R.id.lay_touchremove);
        lay_TextMain = (RelativeLayout) findViewById(R.id.lay_TextMain);
        lay_StkrMain = (RelativeLayout) findViewById(R.id.lay_StkrMain);
        btn_up_down = (ImageButton) findViewById(R.id.btn_up_down);
        btn_up_down1 = (ImageButton) findViewById(R.id.btn_up_down1);

        main_rel = (RelativeLayout) findViewById(R.id.main_rel);
        background_blur = (ImageView) findViewById(R.id.background_blur);
        txt_stkr_rel = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        select_backgnd = (RelativeLayout) findViewById(R.id.select_backgnd);
        select_effect = (RelativeLayout) findViewById(R.id.select_effect);
        add_sticker = (RelativeLayout) findViewById(R.id.add_sticker);
        add_music = (RelativeLayout) findViewById(R.id.add_music);
        rel_music_backk = (RelativeLayout) findViewById(R.id.rel_music_backk);
        img_addmusic_btn = (ImageView) findViewById(R.id.img_addmusic_btn);
        add_text = (RelativeLayout) findViewById(R.id.add_text);
        lay_effects = (LinearLayout) findViewById(R.id.lay_effects);
        lay_sticker = (LinearLayout) findViewById(R.id.lay_sticker);
        lay_background = (LinearLayout) findViewById(R.id.lay_background);
        lay_handletails = (RelativeLayout) findViewById(R.id.lay_handletails);
        seekbar_container = (LinearLayout) findViewById(R.id.seekbar_container);
        seekbar_handle = (LinearLayout) findViewById(R.id.seekbar_handle);
        seek_tailys = (SeekBar) findViewById(R.id.seek_tailys);
        alphaSeekbar = (SeekBar) findViewById(R.id.alpha_seekBar);
        seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        seekBar_shadow = (SeekBar) findViewById(R.id.seekBar_shadow);
        seekTextCurve = (SeekBar) findViewById(R.id.seekTextCurve);
        hueSeekbar = (SeekBar) findViewById(R.id.hue_seekBar);
        seekShadowBlur = (SeekBar) findViewById(R.id.seekShadowBlur);
        trans_img = (ImageView) findViewById(R.id.trans_img);
        // These five bars get their listener before the setProgress calls below. Those calls
        // therefore run onProgressChanged whenever a value changes, and its loops reach only views
        // already in the layer.
        alphaSeekbar.setOnSeekBarChangeListener(this);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar_shadow.setOnSeekBarChangeListener(this);
        hueSeekbar.setOnSeekBarChangeListener(this);
        seek_tailys.setOnSeekBarChangeListener(this);
        seek = (SeekBar) findViewById(R.id.seek);

        lay_filter = (RelativeLayout) findViewById(R.id.lay_filter);

        lay_dupliText = (ImageButton) findViewById(R.id.lay_dupliText);
        lay_dupliStkr = (LinearLayout) findViewById(R.id.lay_dupliStkr);
        lay_edit = (LinearLayout) findViewById(R.id.lay_edit);

        lay_dupliText.setOnClickListener(PasteActivity.this);
        lay_dupliStkr.setOnClickListener(PasteActivity.this);
        lay_edit.setOnClickListener(PasteActivity.this);
        seek_blur = (SeekBar) findViewById(R.id.seek_blur);


        logo_ll = (LinearLayout) findViewById(R.id.logo_ll);
        img_oK = (ImageView) findViewById(R.id.btn_done);
        btn_layControls = (ImageView) findViewById(R.id.btn_layControls);
        lay_textEdit = (LinearLayout) findViewById(R.id.lay_textEdit);
        verticalSeekBar = (SeekBar) findViewById(R.id.seekBar2);

        //Text
        horizontalPicker = (LineColorPicker) findViewById(R.id.picker);
        //Backgound
        horizontalPickerColor = (LineColorPicker) findViewById(R.id.picker1);
        //Shadow
        shadowPickerColor = (LineColorPicker) findViewById(R.id.pickerShadow);
        //BackgroundScreen
        pickerBg = (LineColorPicker) findViewById(R.id.pickerBg);
        lay_color = (RelativeLayout) findViewById(R.id.lay_color);
        lay_hue = (RelativeLayout) findViewById(R.id.lay_hue);

        imgContolIcon = (ImageView) findViewById(R.id.imgContolIcon);
        imgColorOpacityIcon = (ImageView) findViewById(R.id.imgColorOpacityIcon);
        txtControlText = (TextView) findViewById(R.id.txtControlText);
        txtColorOpacity = (TextView) findViewById(R.id.txtColorOpacity);

        seekLetterSpacing = (SeekBar) findViewById(R.id.seekLetterSpacing);
        seekLineSpacing = (SeekBar) findViewById(R.id.seekLineSpacing);
        // The overlay starts with the o1 drawable at alpha 80.
        trans_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.o1));

        hueSeekbar.setProgress(1);

        // seek is the overlay alpha from 0 to 255, starting at 80 to match alpha. Its listener is
        // attached later, so this starting value triggers no callback.
        seek.setMax(255);
        seek.setProgress(80);


        // Blur alpha from 0 to 255. Starting at min keeps the bar and the overlay in step.
        seek_blur.setMax(255);
        seekBar_shadow.setProgress(0);
        seekBar3.setProgress(255);
        seek_blur.setProgress(min);
        trans_img.setImageAlpha(alpha);

        // Tile bar from 0 to 290, starting at 90. Its listener is already attached, so if the
        // value changes, the seek_tailys case runs: the blur hides, seekValue becomes 90, and
        // addTilesBG(0) does nothing.
        seek_tailys.setMax(290);
        seek_tailys.setProgress(90);

        seek.setOnSeekBarChangeListener(PasteActivity.this);
        seek_blur.setOnSeekBarChangeListener(PasteActivity.this);
        img_oK.setOnClickListener(PasteActivity.this);
        btn_layControls.setOnClickListener(PasteActivity.this);
        llcut.setOnClickListener(PasteActivity.this);

        select_backgnd.setOnClickListener(PasteActivity.this);
        select_effect.setOnClickListener(PasteActivity.this);
        add_sticker.setOnClickListener(PasteActivity.this);
        add_text.setOnClickListener(PasteActivity.this);
        lay_touchremove.setOnClickListener(PasteActivity.this);
        center_rel.setOnClickListener(PasteActivity.this);

        // Slide animations used by the panel toggles.
        animSlideUp = Constants.getAnimUp(PasteActivity.this);
        animTopTOBottom = Constants.getAnimTopToBootom(PasteActivity.this);
        animSlideDown = Constants.getAnimDown(PasteActivity.this);
        animSlide_leftRight = Constants.getAnimUpDown(PasteActivity.this);
        animSlide_RightLeft = Constants.getAnimDownUp(PasteActivity.this);
        verticalSeekBar.setOnSeekBarChangeListener(PasteActivity.this);
        btnUpViewSticker.setOnClickListener(PasteActivity.this);
        btnUpViewBackgrond.setOnClickListener(PasteActivity.this);
        btnImgCameraSticker.setOnClickListener(PasteActivity.this);
        btnImgBackground.setOnClickListener(PasteActivity.this);
        btnColorBackgroundPic.setOnClickListener(PasteActivity.this);
        cutPhoto.setOnClickListener(this);
        initOverlayRecycler();
        overLaySticker();
        // Both fragment calls start with orientation 1 and category 0.
        StickerCategoryVertical(stickerOrientation, stickerCategory);
        BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
        fackClick();

        seekLetterSpacing.setOnSeekBarChangeListener(this);
        seekLineSpacing.setOnSeekBarChangeListener(this);
        seekTextCurve.setOnSeekBarChangeListener(this);
        seekShadowBlur.setOnSeekBarChangeListener(this);

        fontsShow = (LinearLayout)findViewById(R.id.fontsShow);
        fontsEffect = (LinearLayout)findViewById(R.id.fontsStyle);
        fontsSpacing = (LinearLayout)findViewById(R.id.fontsSpacing);
        fontsCurve = (LinearLayout)findViewById(R.id.fontsCurve);
        colorShow = (LinearLayout)findViewById(R.id.colorShow);
        sadowShow = (LinearLayout)findViewById(R.id.sadowShow);
        bgShow = (LinearLayout)findViewById(R.id.bgShow);
        controlsShow = (LinearLayout)findViewById(R.id.controlsShow);
        //Initialization of txt_bg adaptor
        adaptor_txtBg= new RecyclerTextBgAdapter(PasteActivity.this, Constants.imageId);
        RecyclerView txtBg_recylr = (RecyclerView)findViewById(R.id.txtBg_recylr);
        txtBg_recylr.setLayoutManager(new LinearLayoutManager(PasteActivity.this, LinearLayoutManager.HORIZONTAL, false));
        txtBg_recylr.setHasFixedSize(true);
        txtBg_recylr.setAdapter(adaptor_txtBg);
        txtBg_recylr.addOnItemTouchListener(new RecyclerItemClickListener(PasteActivity.this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Position 2 gives "btxt2". touchDown later strips "btxt" to select that entry
                // again.
                setTextBgTexture("btxt" +String.valueOf(position));

            }
        }));
        // The controls tab starts open and highlighted.
        controlsShow.setVisibility(View.VISIBLE);
        selectControl1();

        /***Alpha Sticker/BackGround Color***/
        lay_colorOpacity = (RelativeLayout) findViewById(R.id.lay_colorOpacity);
        lay_controlStkr = (RelativeLayout) findViewById(R.id.lay_controlStkr);
        lay_colorOacity = (LinearLayout)findViewById(R.id.lay_colorOacity);
        controlsShowStkr = (LinearLayout)findViewById(R.id.controlsShowStkr);
        // The two sticker tabs swap between the controls panel and the colour/opacity panel in
        // onClick.
        lay_colorOpacity.setOnClickListener(PasteActivity.this);
        lay_controlStkr.setOnClickListener(PasteActivity.this);

        showFragment();
    }

    /**
     * Replaces the sticker list fragment for the given layout and category. Each call also pushes
     * a back-stack entry.
     */
    private void StickerCategoryVertical(int stickerOrientation, int stickerCategory) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameContainerSticker, new MainStickerFragment(stickerOrientation, stickerCategory));
        ft.addToBackStack(null);
        ft.commit();
    }
    /**********
     * Backgound screen
     *****************/
    private void BackgroundCategoryVertical(int backgroundContainer, int backgroundCategory) {
        // Same pattern for the background list. The USER_ACTION receiver and the orientation
        // button both rebuild it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frameContainerBackground, new MainBackgroundFragment(backgroundContainer, backgroundCategory));
        ft.addToBackStack(null);
        ft.commit();
    }
    /**
     * Puts the layer list into lay_container without a back-stack entry. listFragment is kept so
     * that getLayoutChild can be called on it.
     */
    private void showFragment() {
        listFragment = new ListFragment();
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.lay_container, listFragment, "fragment").commit();

    }
    /**
     * Overlay list. Tapping position 0 looks up the drawable "o1", so overlay names are one-based.
     */
    private void initOverlayRecycler() {


        adaptor_overlay = new RecyclerOverLayAdapter(PasteActivity.this, Constants.overlayArr);
        RecyclerView overlay_recylr = (RecyclerView) findViewById(R.id.overlay_recylr);
        overlay_recylr.setLayoutManager(new LinearLayoutManager(PasteActivity.this, LinearLayoutManager.HORIZONTAL, false));
        overlay_recylr.setHasFixedSize(true);
        overlay_recylr.setAdapter(adaptor_overlay);


        overlay_recylr.addOnItemTouchListener(new RecyclerItemClickListener(PasteActivity.this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {


                overlay_Name = "o" + (position + 1);
                // getIdentifier returns 0 when no drawable has that name.
                setBitmapOverlay(getResources().getIdentifier(overlay_Name, "drawable", getPackageName()));

            }
        }));


    }

    /*********** Sticker category ***********/
    public void overLaySticker() {
        // Sticker category strip. A tap stores the category and rebuilds the sticker fragment in
        // the current layout.
        stickerCategoryAdapter = new StickerCategoryAdapter(PasteActivity.this,
                Constants.stickerCatName, Constants.stickerImgNormal, Constants.stickerImgSelected);
        RecyclerView category_recylr = (RecyclerView) findViewById(R.id.stickerview_recyclerview);
        category_recylr.setLayoutManager(new LinearLayoutManager(PasteActivity.this, LinearLayoutManager.HORIZONTAL, false));
        category_recylr.setHasFixedSize(true);
        category_recylr.setAdapter(stickerCategoryAdapter);
        stickerCategoryAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> items, Integer position, String type, Activity activity) {
                stickerCategory = position;
                StickerCategoryVertical(stickerOrientation, stickerCategory);
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Most bottom-tab cases follow one pattern: clear the selection, hide the other panels,
        // toggle their own panel with a slide, and reset the tab icons before marking their own.
        switch (v.getId()) {
            case R.id.select_backgnd:
                removeScroll();
                rel_back_vid.setVisibility(View.GONE);
                removeImageViewControll();
                hideSlideBar();
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                rel_music_backk.setVisibility(View.GONE);
                // A hidden panel slides up; a visible one slides down.
                if (lay_background.getVisibility() != View.VISIBLE) {
                    lay_background.setVisibility(View.VISIBLE);
                    lay_background.startAnimation(animSlideUp);
                } else {
                    lay_background.setVisibility(View.GONE);
                    lay_background.startAnimation(animSlideDown);
                    iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                }
                rel_music_structure.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                lay_effects.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background_sel));
                break;
            case R.id.add_sticker:
                rel_back_vid.setVisibility(View.GONE);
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
                rel_music_structure.setVisibility(View.GONE);
                lay_effects.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                rel_music_backk.setVisibility(View.GONE);
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                break;
            case R.id.add_text:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                rel_back_vid.setVisibility(View.GONE);
                lay_effects.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                rel_music_structure.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                rel_music_backk.setVisibility(View.GONE);
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                // An empty string opens the dialog for new text. editMode decides whether the
                // result is added or replaces the topmost text.
                addTextDialog("");
                break;
            case R.id.select_effect:
                rel_back_vid.setVisibility(View.GONE);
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
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                rel_music_backk.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                rel_music_structure.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings_sel));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                break;
            case R.id.cutPhoto:
                llcut.setVisibility(View.VISIBLE);
                rel_back_vid.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                rel_music_structure.setVisibility(View.GONE);
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                rel_music_backk.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                b_vid.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut_select));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                // Reads the folder again on each tap, so new cut-outs show without restarting.
                cutImageList();
                break;
            case R.id.btnRightFont:
                setRightAlignMent();
                break;
            case R.id.btnCenterFont:
                setCenterAlignMent();
                break;
            case R.id.btnUpViewSticker:
                // Flips between layouts 1 and 2 and rebuilds the fragment with the current
                // category.
                if(stickerOrientation==1){
                    stickerOrientation=2;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_down_stc));
                    StickerCategoryVertical(stickerOrientation,stickerCategory);
                }else if(stickerOrientation==2){
                    stickerOrientation=1;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_stc));
                    StickerCategoryVertical(stickerOrientation,stickerCategory);
                }
                break;
            case R.id.btnUpViewBackgrond:
                if(backgroundOrientation==1){
                    backgroundOrientation=2;
                    btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.textlib_down_bg));
                    BackgroundCategoryVertical(backgroundOrientation,backgroundCategory);
                }else if(backgroundOrientation==2){
                    backgroundOrientation=1;
                    btnUpViewBackgrond.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_bg));
                    BackgroundCategoryVertical(backgroundOrientation,backgroundCategory);
                }
                break;
            case R.id.btnCapitalFont:
                setCapitalFont();
                break;
            case R.id.btnUnderlineFont:
                setUnderLineFont();
                break;
            case R.id.btnItalicFont:
                setItalicFont();
                break;
            case R.id.btnBoldFont:
                setBoldFonts();
                break;
            case R.id.btnShadowRight:
                setRightShadow();
                break;
            case R.id.btnShadowBottom:
                setBottomShadow();
                break;
            case R.id.btnShadowTop:
                setTopShadow();
                break;
            case R.id.btnShadowLeft:
                setLeftShadow();
                break;
            case R.id.btnAlignMentFont:
                setLeftAlignMent();
                break;
            case R.id.lay_colorOpacity:
                // Shows the colour/opacity panel and highlights its tab. lay_controlStkr does the
                // reverse.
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
            case R.id.btn_done:
                rel_back_vid.setVisibility(View.GONE);
                removeScroll();
                hideSlideBar();
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                rel_music_backk.setVisibility(View.GONE);
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                lay_effects.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                rel_music_structure.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                lay_TextMain.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                // Clears every border and, with the guideline hidden, leaves no item selected when
                // main_rel is drawn for saving.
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
                saveVideo=1;
                // true saves a PNG and keeps transparent areas.
                saveBitmapfinal(true);
                break;
            case R.id.btn_bckprass:
                removeScroll();
                onBackPressed();
                break;
            case R.id.btn_bck1:
                break;
            case R.id.btn_up_down:
                // Records the focused view so that touchUp can compare it after the panel moves.
                focusedCopy = focusedView;
                removeScroll();
                lay_StkrMain.requestLayout();
                lay_StkrMain.postInvalidate();
                if (seekbar_container.getVisibility() == View.VISIBLE) {
                    // An open panel closes, and a closed one opens.
                    hideResContainer();
                } else {
                    showResContainer();
                }
                break;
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
            case R.id.lay_edit:
                // The topmost child must be a text view, or the cast in doubleTabPrass throws.
                doubleTabPrass();
                break;
            case R.id.btnImgBackground:
                onGalleryBackground();
                break;
            case R.id.btnImgCameraSticker:
                onGalleryButtonClick();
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
            case R.id.btnEditControlColor:
                mainControlcolorPickerDialog(false);
                break;
            // Each text-panel case shows one sub-panel, hides the other seven and calls the
            // selectControl method that highlights its tab: controls 1, fonts 2, style 3, spacing
            // 4, curve 5, colours 6, shadow 7, background 8.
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
                // A new FontAdapter is built on each visit, with the first font marked.
                adapter = new FontAdapter(this, getResources().getStringArray(R.array.fonts_array));
                adapter.setSelected(0);
                GridView gridview = findViewById(R.id.font_gridview);
                gridview.setAdapter(adapter);
                adapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
                    @Override
                    public void onClickCallBack(ArrayList<String> imageLists, Integer position, String from, Activity activity) {
                        // from carries the font file name, which setTextFonts applies to the
                        // selected text.
                        setTextFonts(from);
                        adapter.setSelected(position);
                    }
                });
                break;
            case R.id.btn_layControls:
                // The first use shows the scroll hint once.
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
                if (rel_back_vid.getVisibility() == View.VISIBLE) {
                    rel_back_vid.startAnimation(animSlideDown);
                    rel_back_vid.setVisibility(View.GONE);
                }
                if (rel_music_backk.getVisibility() == View.VISIBLE) {
                    rel_music_backk.startAnimation(animSlideDown);
                    rel_music_backk.setVisibility(View.GONE);
                }
                if (rel_music_structure.getVisibility() == View.VISIBLE) {
                    rel_music_structure.startAnimation(animSlideDown);
                    rel_music_structure.setVisibility(View.GONE);
                }
                // When hidden, the list is prepared, shown and slid back to its left edge. When
                // shown, it slides off by its right edge over 200 ms, and after the same 200 ms it
                // is hidden and the button shows again.
                if (lay_container.getVisibility() == View.GONE) {
                    btn_layControls.setVisibility(View.GONE);
                    listFragment.getLayoutChild();
                    lay_container.setVisibility(View.VISIBLE);
                    lay_container.animate().translationX(lay_container.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
                } else {
                    lay_container.setVisibility(View.VISIBLE);
                    lay_container.animate().translationX(-lay_container.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lay_container.setVisibility(View.GONE);
                            btn_layControls.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
                break;
            // A tap on the empty area closes every panel and clears the selection through
            // onTouchApply.
            case R.id.lay_touchremove:
                rel_back_vid.setVisibility(View.GONE);
                lay_effects.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                rel_music_backk.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                guideline.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                rel_music_structure.setVisibility(View.GONE);
                onTouchApply();
                break;
            case R.id.center_rel:
                rel_music_backk.setVisibility(View.GONE);
                llcut.setVisibility(View.GONE);
                rel_back_vid.setVisibility(View.GONE);
                lay_effects.setVisibility(View.GONE);
                lay_StkrMain.setVisibility(View.GONE);
                guideline.setVisibility(View.GONE);
                lay_sticker.setVisibility(View.GONE);
                lay_background.setVisibility(View.GONE);
                rel_music_structure.setVisibility(View.GONE);
                onTouchApply();
                break;
            case R.id.lay_dupliText:
                // The child count is read first, so a copy appended at the end is not visited.
                // removeImageViewControll clears every border after the first copy, so one click
                // makes at most one copy, and that copy then holds the selection.
                int childCountLay1 = txt_stkr_rel.getChildCount();
                for (int i = 0; i < childCountLay1; i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel resizableStickerView = (AutofitTextRel) child;
                        if (resizableStickerView.getBorderVisibility()) {
                            final AutofitTextRel textObj = new AutofitTextRel(this);
                            txt_stkr_rel.addView(textObj);
                            removeImageViewControll();
                            textObj.setTextInfo(resizableStickerView.getTextInfo(),false);
                            textObj.setId(View.generateViewId());
                            textObj.setOnTouchCallbackListener(PasteActivity.this);
                            textObj.setBorderVisibility(true);
                        }
                    }
                }
                break;
            case R.id.lay_dupliStkr:
                // Same one-copy rule as for text. setMainLayoutWH gives the copy main_rel's
                // current size.
                int childCount = txt_stkr_rel.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof ResizableStickerView) {
                        ResizableStickerView resizableStickerView = (ResizableStickerView) child;
                        if (resizableStickerView.getBorderVisbilty()) {
                            final ResizableStickerView mCustomImageView1 = new ResizableStickerView(this);
                            mCustomImageView1.setComponentInfo(resizableStickerView.getComponentInfo());
                            mCustomImageView1.setId(View.generateViewId());
                            mCustomImageView1.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                            txt_stkr_rel.addView(mCustomImageView1);
                            removeImageViewControll();
                            mCustomImageView1.setOnTouchCallbackListener(PasteActivity.this);
                            mCustomImageView1.setBorderVisibility(true);
                        }
                    }
                }

                break;
        }
    }

    /**
     * Writes bitmap as PNG to path2. A path that cannot be opened returns silently; a failing
     * compress closes the stream and rethrows.
     */
    public void saveBitmap(Bitmap bitmap,String path2) throws Throwable {
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(path2));
        } catch (FileNotFoundException e) {
            return;
        }
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (Throwable e) {
            bos.close();
            throw e;
        }
        try {
            bos.close();
        } catch (IOException e) {
            // a failed close after a successful write is ignored
        }
    }
    /**
     * Draws view into a new bitmap of its size and trims the fully transparent margin, in the same
     * way as createTrimmedBitmap.
     */
    public Bitmap screenShot(View view)

    {

        view.setDrawingCacheEnabled(true);

        // A width or height of 0 makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        view.setDrawingCacheEnabled(false);

        int i, j;


        int bh = bitmap.getHeight();

        int bw = bitmap.getWidth();


        // Find the bounds of the non-transparent area and trim the rest
        int lft = bw, rgt = bw, top = bh, btm = bh;

        // rgt and btm hold distances from the far edges. For a 100-pixel-wide view whose content
        // spans x 10 to 89, lft is 10, rgt is 10 and the crop width is 80.
        for (i = 0; i < bw; i++) {

            for (j = 0; j < bh; j++) {

                // Color.TRANSPARENT is 0, so only pixels whose whole ARGB value is 0 count as
                // empty.
                if (bitmap.getPixel(i, j) != Color.TRANSPARENT) {
                    if ((0 + i) < lft)

                        lft = 0 + i;

                    if ((bw - i - 1) < rgt)

                        rgt = bw - i - 1;

                    if ((0 + j) < top)

                        top = 0 + j;

                    if ((bh - j - 1) < btm)

                        btm = bh - j - 1;

                }

            }

        }

        Log.d("Trimed bitmap","left:"+ lft+" right:"+ rgt+" top:"+ top+" bottom:"+ btm);
        // lft still equal to bw means no pixel was found, and the untrimmed bitmap is returned.
        if (lft == bw) {
            return bitmap;
        }
        bitmap = Bitmap.createBitmap(bitmap, lft, top, bw - lft - rgt, bh - top - btm);

        return bitmap;

    }


    /**
     * Scales bm to newWidth x newHeight with a matrix; the arguments take height before width. A
     * 200 x 100 bitmap asked for height 50 and width 100 gets scales of 0.5 and 0.5.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {

        int width = bm.getWidth();

        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is off, so scaled edges are not smoothed.
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }




    /**
     * Each tap moves the selected text's shadow 4 further right. touchDown resets the offset to 0,
     * so three taps give 12.
     */
    private void setRightShadow() {
        leftRightShadow=leftRightShadow+4;
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {
                    ((AutofitTextRel) nextChild).setLeftRightShadow(leftRightShadow);
                }

            }
        }
    }

    /**
     * Returns the app's external files folder when the storage state is "mounted", and its
     * internal files folder otherwise.
     */
    public static File GetFileDir_new(Context context) {

        if ("mounted".equals(Environment.getExternalStorageState())) {
            return context.getExternalFilesDir(null);
        } else {
            return context.getFilesDir();
        }
    }

    /**
     * Rebuilds the cut-out strip from the temp folder under external storage. Files of 1024 bytes
     * or less are skipped, and only paths containing ".jpg", ".png" or ".jpeg" are kept. Sorting
     * and then reversing gives descending text order, so "9.png" comes before "10.png". With no
     * folder, listFiles gives null and the old adapter stays.
     */
    public void cutImageList(){


        cutimgList=new ArrayList<String>();

        // Reads the static context, so onCreate must have set it first.
        String theCountryPathstr=Environment.getExternalStorageDirectory().getPath()+"/"+context.getResources().getString(R.string.tempFolder);
        File cdddddsd=new File(theCountryPathstr);

        File[] files= cdddddsd.listFiles();

        if (files!=null) {
            // The loop order does not matter, because the list is sorted afterwards.
            for (int i = files.length-1; i >=0; i--) {
                String path= files[i].toString();
                File f = new File(path);
                Log.d(f.length()+"",f.length()+"");
                // Small files are only logged; nothing is deleted.
                if (f.length()<=1024) {
                    Log.i("Invalid Image","Delete Image");

                }else{
                    if (f.toString().contains(".jpg")||f.toString().contains(".png")||f.toString().contains(".jpeg")){

                        cutimgList.add(path);
                    }    }
                System.out.println(path);
            }

            Collections.sort(cutimgList);
            Collections.reverse(cutimgList);
            cutImageAdapter = new CutImageAdapter(this,PasteActivity.this,cutimgList);
            cutRecyclearView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            cutRecyclearView.setHasFixedSize(true);
            cutRecyclearView.setAdapter(cutImageAdapter);
            cutImageAdapter.setItemClickCallback(new OnItemClickListner<Integer>() {
                @Override
                public void OnItemClickListner(View view, Integer position, Bitmap bitmap) {

                    // The tapped bitmap is added as a cut sticker centred on main_rel.
                    color_Type ="colored";
                    addCutSticker(bitmap);

                }

            });
        }else{
            System.out.println("Empty Folder");
        }

    }

    /**
     * Mirror of setRightShadow: each tap subtracts 4 from the same counter.
     */
    private void setLeftShadow() {
        leftRightShadow=leftRightShadow-4;

        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {
                    ((AutofitTextRel) nextChild).setLeftRightShadow(leftRightShadow);
                }

            }
        }

    }


    /**
     * Each tap moves the shadow 4 further down. setTopShadow subtracts 4 from the same counter.
     */
    private void setBottomShadow() {
        topBottomShadow=topBottomShadow+4;
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {
                    ((AutofitTextRel) nextChild).setTopBottomShadow(topBottomShadow);
                }

            }
        }

    }


    /**
     * Same counter as setBottomShadow, stepped by -4.
     */
    private void setTopShadow() {
        topBottomShadow=topBottomShadow-4;
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
             View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {
                    ((AutofitTextRel) nextChild).setTopBottomShadow(topBottomShadow);
                }

            }
        }

    }


    /**
     * Colour dialog seeded with bColor. OK recolours through updateColor; cancel only logs.
     */
    private void mainControlcolorPickerDialog(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override

            public void onOk(AmbilWarnaDialog dialog, int color) {


                 updateColor(color);
            }

            @Override

            public void onCancel(AmbilWarnaDialog dialog) {

                Log.e("PasteActivity", "onCancel: ");

            }

        });

        dialog.show();

    }

    /**
     * Same dialog for the shadow colour, applied through updateShadow.
     */
    private void mainControlShadowPickerDialog(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override

            public void onOk(AmbilWarnaDialog dialog, int color) {


                updateShadow(color);
            }

            @Override

            public void onCancel(AmbilWarnaDialog dialog) {

                Log.e("PasteActivity", "onCancel: ");

            }

        });

        dialog.show();

    }
    /**
     * Same dialog for the text background colour, applied through updateBgColor.
     */
    private void mainControlBgPickerDialog(boolean supportsAlpha) {

        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {

            @Override

            public void onOk(AmbilWarnaDialog dialog, int color) {


                updateBgColor(color);
            }

            @Override

            public void onCancel(AmbilWarnaDialog dialog) {

                Log.e("PasteActivity", "onCancel: ");

            }

        });

        dialog.show();

    }
    /**
     * Opens the sticker seek panel and switches the arrow to the down image. hideResContainer does
     * the reverse.
     */
    private void showResContainer() {

        btn_up_down.animate().setDuration(500).start();

        btn_up_down.setBackgroundResource(R.drawable.textlib_down_bg);

        seekbar_container.setVisibility(View.VISIBLE);

        lay_StkrMain.startAnimation(animSlideUp);

        lay_StkrMain.requestLayout();

        lay_StkrMain.postInvalidate();

        lay_StkrMain.post(new Runnable() {

            public void run() {}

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

            public void run() {}

        });

    }


    /**
     * Text-panel counterpart of showResContainer, toggling lay_textEdit and btn_up_down1.
     */
    private void showTextResContainer() {

        btn_up_down1.animate().setDuration(500).start();

        btn_up_down1.setBackgroundResource(R.drawable.textlib_down_bg);

        lay_textEdit.setVisibility(View.VISIBLE);

        lay_TextMain.startAnimation(animSlideUp);

        lay_TextMain.requestLayout();

        lay_TextMain.postInvalidate();

        lay_TextMain.post(new Runnable() {

            public void run() {}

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

            public void run() {}

        });

    }


    /**
     * Applies the named texture to each selected text with the current seekBar3 alpha, and records
     * the name and alpha for the next new text. bgColor becomes 0, so the texture replaces a flat
     * colour.
     */
    private void setTextBgTexture(String mBgtexture) {
        getResources().getIdentifier(mBgtexture,
                "drawable", getPackageName());

        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setBgDrawable(mBgtexture);
                    ((AutofitTextRel) nextChild).setBgAlpha(seekBar3.getProgress());
                    bgColor=0;
                    ((AutofitTextRel)txt_stkr_rel.getChildAt(i)).getTextInfo().setBG_DRAWABLE(mBgtexture);
                    // Read back from the view rather than taken from mBgtexture.
                    bgDrawable= ((AutofitTextRel) nextChild).getBgDrawable();
                    bgAlpha= seekBar3.getProgress();

                }

            }
        }


    }


    /**
     * Stores the font for the next new text and applies it to each selected text view.
     */
    private void setTextFonts(String fontFile_) {

        fontName = fontFile_;
        int childCount = txt_stkr_rel.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);

            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setTextFont(fontFile_);

                }

            }
        }
    }

    /**
     * The spacing bar sets letterSpacing before calling this.
     */
    private void setLetterApacing() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).applyLetterSpacing(letterSpacing);
                }

            }
        }
    }


    /**
     * The line-spacing bar sets lineSpacing before calling this.
     */
    private void setLineApacing() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).applyLineSpacing(lineSpacing);
                }

            }
        }
    }

    /**
     * Sends the bold request to each selected text view.
     */
    private void setBoldFonts() {


        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setBoldFont();
                }

            }
        }
    }

    /**
     * Each of the style and alignment methods below loops over the layer and calls its setter on
     * selected text views only.
     */
    private void setCapitalFont() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setCapitalFont();
                }

            }
        }
    }

    private void setUnderLineFont() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setUnderLineFont();
                }

            }
        }
    }


    private void setItalicFont() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setItalicFont();
                }

            }
        }
    }


    private void setLeftAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setLeftAlignMent();
                }

            }
        }
    }

    private void setCenterAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setCenterAlignMent();
                }

            }
        }
    }

    private void setRightAlignMent() {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setRightAlignMent();
                }

            }
        }
    }

    /**
     * resId is a drawable resource id. The overlay views are made visible before decoding, so they
     * stay visible even if both decodes fail.
     */
    private void setBitmapOverlay(int resId) {

        lay_filter.setVisibility(View.VISIBLE);
        trans_img.setVisibility(View.VISIBLE);
        try {
            Bitmap original = BitmapFactory.decodeResource(getResources(), resId);

            trans_img.setImageBitmap(original);

        } catch (OutOfMemoryError e) {

            e.printStackTrace();
            // Retry with a downsampled decode sized to the smaller side of the layout
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeResource(getResources(), resId, options);

            BitmapFactory.Options scaleOptions = new BitmapFactory.Options();
            // The sample size targets the smaller side of main_rel, for example 1080 for a 1080 x
            // 1440 layout.
            scaleOptions.inSampleSize  = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight,
                    main_rel.getWidth() < main_rel.getHeight() ? main_rel.getWidth() : main_rel.getHeight());

            options.inJustDecodeBounds = false;
            Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), resId, scaleOptions);
            trans_img.setImageBitmap(bitmap1);

        }
    }






    /**
     * Recolours every selected text and keeps the colour as tColor for new text. For a selected
     * sticker it only records stkrColorSet and moves the sticker picker; onColor is the path that
     * calls setColor on a sticker.
     */
    private void updateColor(int color_) {

        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);

            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                        ((AutofitTextRel) nextChild).setTextColor(color_);
                        tColor=color_;
                        textColorSet=color_;
                        horizontalPicker.setSelectedColor(tColor);


                }

            }

            if (nextChild instanceof ResizableStickerView) {
                if (((ResizableStickerView) nextChild).getBorderVisbilty()) {

                    stkrColorSet=color_;
                    horizontalPickerColor.setSelectedColor(color_);

                }

            }
        }

    }


    /**
     * Shadow colour for selected texts, kept as shadowColor for the next new text.
     */
    private void updateShadow(int color_) {

        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    ((AutofitTextRel) nextChild).setTextShadowColor(color_);

                    shadowColor = color_;

                }

            }
        }

    }



    /**
     * Background colour for selected texts with the current seekBar3 alpha. bgDrawable "0" drops
     * any texture, so a colour and a texture are not both carried to new text.
     */
    private void updateBgColor( int color_) {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {


                    ((AutofitTextRel) nextChild).setBgAlpha(seekBar3.getProgress());
                    ((AutofitTextRel) nextChild).setBgColor(color_);
                    bgColor=color_;
                    bgDrawable="0";

                }

            }
        }



    }


    /**
     * Moves every selected text or sticker one step in the named direction. The four checks are
     * separate ifs on exact strings, so an unknown string moves nothing.
     */
    private void updatePositionSticker(String direction) {
        int childCount = txt_stkr_rel.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View nextChild = txt_stkr_rel.getChildAt(i);


            if (nextChild instanceof AutofitTextRel) {
                if (((AutofitTextRel) nextChild).getBorderVisibility()) {

                    if (direction.equals("incrX")){
                        ((AutofitTextRel) nextChild).incrX();

                    }  if (direction.equals("decX")){

                        ((AutofitTextRel) nextChild).decX();


                    }if(direction.equals("incrY")){

                        ((AutofitTextRel) nextChild).incrY();

                    }if(direction.equals("decY")){

                        ((AutofitTextRel) nextChild).decY();

                    }
                }

            }

            if (nextChild instanceof ResizableStickerView) {
                if (((ResizableStickerView) nextChild).getBorderVisbilty()) {


                    if (direction.equals("incrX")){

                        ((ResizableStickerView) nextChild).incrX();

                    }  if (direction.equals("decX")){

                        ((ResizableStickerView) nextChild).decX();


                    }if(direction.equals("incrY")){

                        ((ResizableStickerView) nextChild).incrY();


                    }if(direction.equals("decY")){

                        ((ResizableStickerView) nextChild).decY();


                    }


                }

            }

        }

    }


    /**
     * Empties and hides the view-all frame; always returns false.
     */
    @SuppressLint("WrongConstant")
    private boolean closeViewAll() {

        mViewAllFrame.removeAllViews();
        mViewAllFrame.setVisibility(View.GONE);

        return false;
    }
    /**
     * Saves each child under templateId with its index as ORDER: text views as TEXT rows, and
     * anything else through saveShapeAndSticker, which requires a ResizableStickerView.
     * LordStickersAsync later rebuilds the layer in ascending ORDER.
     */
    private void saveComponent1(long templateId, DatabaseHandler dbHander) {
        int childCount = txt_stkr_rel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = txt_stkr_rel.getChildAt(i);
            if (childView instanceof AutofitTextRel) {
                TextInfo textInfo = ((AutofitTextRel) childView).getTextInfo();
                textInfo.setTEMPLATE_ID((int) templateId);
                textInfo.setORDER(i);
                textInfo.setTYPE("TEXT");
                dbHander.insertTextRow(textInfo);
            } else {
                saveShapeAndSticker(templateId, i, TYPE_STICKER, dbHander);
            }
        }
    }

    public void saveShapeAndSticker(long templateId, int index, int type, DatabaseHandler databaseHandler) {
        // The indexed child must be a ResizableStickerView, or the cast throws. The same index
        // is saved as ORDER, so stacking order follows child order.
        ComponentInfo componentInfo = ((ResizableStickerView) txt_stkr_rel.getChildAt(index)).getComponentInfo();
        componentInfo.setTEMPLATE_ID((int) templateId);
        componentInfo.setTYPE("STICKER");
        componentInfo.setORDER(index);
        databaseHandler.insertComponentInfoRow(componentInfo);
    }

    /**
     * Opens a full-screen dialog preset with text. Blank input shows a toast and keeps the dialog
     * open. Otherwise newlines become spaces, and a TextInfo built from the stored style fields
     * either replaces the topmost child, when editMode is set, or goes into a new text view.
     */
    public void addTextDialog(String text) {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.addtext_dialog);
        // Full screen. The transparent background and match-parent size let
        // the dialog layout draw its own frame.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.txtTitle);
        final AutoFitEditText autoFitEditText = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        ImageView btnCancel = (ImageView) dialog.findViewById(R.id.btnCancelDialog);
        ImageView btnAdd = (ImageView) dialog.findViewById(R.id.btnAddTextSDialog);
        autoFitEditText.setText(text);
        textView.setTypeface(setBoldFont());
        autoFitEditText.setTypeface(setNormalFont());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (autoFitEditText.getText().toString().trim().length() > 0) {
                    String newText = autoFitEditText.getText().toString().replace("\n", " ");
                    TextInfo textInfo = new TextInfo();
                    // The 200 dp box is centred: its corner is half the layer size minus 100 dp on
                    // each axis.
                    textInfo.setPOS_X(PasteActivity.txt_stkr_rel.getWidth() / 2 - ImageUtils.dpToPx(PasteActivity.this, 100));
                    textInfo.setPOS_Y(PasteActivity.txt_stkr_rel.getHeight() / 2 - ImageUtils.dpToPx(PasteActivity.this, 100));
                    textInfo.setWIDTH(ImageUtils.dpToPx(PasteActivity.this, 200));
                    textInfo.setHEIGHT(ImageUtils.dpToPx(PasteActivity.this, 200));
                    textInfo.setTEXT(newText);
                    textInfo.setFONT_NAME(PasteActivity.this.fontName);
                    textInfo.setTEXT_COLOR(PasteActivity.this.tColor);
                    textInfo.setTEXT_ALPHA(PasteActivity.this.tAlpha);
                    textInfo.setSHADOW_COLOR(PasteActivity.this.shadowColor);
                    textInfo.setSHADOW_PROG(PasteActivity.this.shadowProg);
                    textInfo.setBG_COLOR(PasteActivity.this.bgColor);
                    textInfo.setBG_DRAWABLE(PasteActivity.this.bgDrawable);
                    textInfo.setBG_ALPHA(PasteActivity.this.bgAlpha);
                    textInfo.setROTATION(PasteActivity.this.rotation);
                    textInfo.setFIELD_TWO("");
                    // editMode needs the topmost child to be a text view, or this cast throws.
                    if (PasteActivity.this.editMode) {
                        ((AutofitTextRel) PasteActivity.txt_stkr_rel.getChildAt(PasteActivity.txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo, false);
                        ((AutofitTextRel) PasteActivity.txt_stkr_rel.getChildAt(PasteActivity.txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        PasteActivity.this.editMode = false;
                    } else {
                        // These resets run before the new view is added, so their callbacks reach
                        // only views that are still selected, not the new one.
                        PasteActivity.this.verticalSeekBar.setProgress(100);
                        PasteActivity.this.seekBar_shadow.setProgress(0);
                        PasteActivity.this.seekBar3.setProgress(255);
                        AutofitTextRel rel = new AutofitTextRel(PasteActivity.this);
                        PasteActivity.txt_stkr_rel.addView(rel);
                        rel.setTextInfo(textInfo, false);
                        rel.setId(View.generateViewId());
                        rel.setOnTouchCallbackListener(PasteActivity.this);
                        rel.setBorderVisibility(true);
                    }
                    // Opens the text panel only if it was hidden, and marks the text tab.
                    if (PasteActivity.this.lay_TextMain.getVisibility() == View.GONE) {
                        PasteActivity.this.iv_text.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.text_sel));
                        PasteActivity.this.iv_sticker.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.shapes));
                        PasteActivity.this.iv_effect.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.settings));
                        PasteActivity.this.iv_userbackground.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.ic_cut));
                        PasteActivity.this.iv_background.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.background));
                        PasteActivity.this.lay_TextMain.setVisibility(View.VISIBLE);
                        PasteActivity.this.lay_TextMain.startAnimation(PasteActivity.this.animSlideUp);
                    }
                    dialog.dismiss();
                    // Shows the spacing hint once, after the first text.
                    PasteActivity.this.oneTimeMoreOption();
                    return;
                }
                Toast.makeText(PasteActivity.this, "Please enter text here.", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Closes the text panel, restores the tile controls if showtailsSeek is set, hides the layer
     * list and clears every selection border.
     */
    private void onTouchApply() {
        removeScroll();
        this.iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        this.iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        this.iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        this.iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        this.iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        if (this.lay_TextMain.getVisibility() == View.VISIBLE) {
            this.lay_TextMain.startAnimation(this.animSlideDown);
            this.lay_TextMain.setVisibility(View.GONE);
        }
        if (this.showtailsSeek) {
            this.lay_handletails.setVisibility(View.VISIBLE);
        }
        hideSlideBar();
        removeImageViewControll();
    }

    /**
     * An empty stickerPath means a built-in sticker: type chooses the category (33 to 60) and
     * position is zero-based. Resource names are 1-based, so position 0 in category 33 gives
     * "ic_offer_1".
     */
    public void onSnapFilter(int position, int type, String stickerPath) {
        // The sticker list closes and the layer button returns before the sticker is added.
        this.lay_sticker.setVisibility(View.GONE);
        this.iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        btn_layControls.setVisibility(View.VISIBLE);
        if (this.lay_TextMain.getVisibility() == View.VISIBLE) {
            this.lay_TextMain.startAnimation(this.animSlideDown);
            this.lay_TextMain.setVisibility(View.GONE);
        }
        if(stickerPath.equals("")){
            if (type == 33) {
                setDrawable("colored", "ic_offer_" + String.valueOf(position + 1));
            } else if (type == 34) {
                setDrawable("colored", "ic_sale_" + String.valueOf(position + 1));
            } else if (type == 35) {
                setDrawable("colored", "ic_stricker_" + String.valueOf(position + 1));
            } else if (type == 36) {
                setDrawable("colored", "ic_banner_" + String.valueOf(position + 1));
            } else if (type == 37) {
                setDrawable("colored", "ic_ribbon_" + String.valueOf(position + 1));
            } else if (type == 38) {
                setDrawable("colored", "ic_arrow_" + String.valueOf(position + 1));
            } else if (type == 39) {
                setDrawable("colored", "ic_circle_" + String.valueOf(position + 1));
            } else if (type == 40) {
                setDrawable("colored", "ic_word_" + String.valueOf(position + 1));
            } else if (type == 41) {
                setDrawable("colored", "ic_decoration_" + String.valueOf(position + 1));
            } else if (type == 42) {
                setDrawable("colored", "ic_celebration_" + String.valueOf(position + 1));
            } else if (type == 43) {
                setDrawable("colored", "ic_party_" + String.valueOf(position + 1));
            } else if (type == 44) {
                setDrawable("colored", "ic_love_" + String.valueOf(position + 1));
            } else if (type == 45) {
                setDrawable("colored", "ic_music_" + String.valueOf(position + 1));
            } else if (type == 46) {
                setDrawable("colored", "ic_birthday_" + String.valueOf(position + 1));
            } else if (type == 47) {
                setDrawable("colored", "ic_valentine_" + String.valueOf(position + 1));
            } else if (type == 48) {
                setDrawable("colored", "ic_festival_" + String.valueOf(position + 1));
            } else if (type == 49) {
                setDrawable("colored", "ic_nature_" + String.valueOf(position + 1));
            } else if (type == 50) {
                setDrawable("colored", "ic_sport_" + String.valueOf(position + 1));
            } else if (type == 51) {
                setDrawable("colored", "ic_car_" + String.valueOf(position + 1));
            } else if (type == 52) {
                setDrawable("colored", "ic_emoji_" + String.valueOf(position + 1));
            } else if (type == 53) {
                setDrawable("colored", "ic_college_" + String.valueOf(position + 1));
            } else if (type == 54) {
                setDrawable("colored", "ic_coffe_" + String.valueOf(position + 1));
            } else if (type == 55) {
                setDrawable("colored", "ic_halloween_" + String.valueOf(position + 1));
            } else if (type == 56) {
                setDrawable("colored", "ic_black_sticker_" + String.valueOf(position + 1));
            } else if (type == 57) {
                setDrawable("colored", "ic_animal_" + String.valueOf(position + 1));
            } else if (type == 58) {
                setDrawable("colored", "ic_butterfly_" + String.valueOf(position + 1));
            } else if (type == 59) {
                setDrawable("colored", "ic_cartoon_" + String.valueOf(position + 1));
            } else if (type == 60) {
                setDrawable("colored", "ic_cat_" + String.valueOf(position + 1));
            } else {
                // Types outside 33 to 60 add nothing and only set the colour type.
                this.color_Type = "colored";
            }
        } else {
            // Otherwise stickerPath is a sticker file. It is added with an empty resource name and
            // no bitmap.
            this.color_Type = "colored";
            addSticker("", stickerPath, null);
        }
    }

    /**
     * Adds a built-in sticker by resource name. "white" shows the sticker colour panel; any other
     * type hides it.
     */
    private void setDrawable(String colorType, String resName) {
        this.color_Type = colorType;
        if (colorType.equals("white")) {
            this.lay_color.setVisibility(View.VISIBLE);
        } else {
            this.lay_color.setVisibility(View.GONE);
        }
        this.lay_effects.setVisibility(View.GONE);
        this.lay_TextMain.setVisibility(View.GONE);
        addSticker(resName, "", null);
    }


    /**
     * A sticker comes from one source: a resource name, a file path or a bitmap. The
     * others are passed empty or null.
     */
    private void addSticker(String resName, String stickerPath, Bitmap bitmap) {
        ComponentInfo componentInfo = new ComponentInfo();
        // Centres a 140 dp square, whose corner is half main_rel's size minus 70 dp. If 70 dp is
        // 210 px, a 1080-wide layer gives x 330.
        componentInfo.setPOS_X(this.main_rel.getWidth() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y(this.main_rel.getHeight() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(resName);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setCOLORTYPE(this.color_Type);
        componentInfo.setTYPE("STICKER");
        componentInfo.setSTC_OPACITY(255);
        // New stickers start with colour 0, full opacity and the hue bar's current value.
        componentInfo.setSTC_COLOR(0);
        componentInfo.setSTKR_PATH(stickerPath);
        componentInfo.setSTC_HUE(this.hueSeekbar.getProgress());
        componentInfo.setFIELD_TWO("0,0");
        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.optimizeScreen(this.screenWidth, this.screenHeight);
        resizableStickerView.setMainLayoutWH(this.main_rel.getWidth(), this.main_rel.getHeight());
        resizableStickerView.setComponentInfo(componentInfo);
        resizableStickerView.setId(View.generateViewId());
        txt_stkr_rel.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(true);
    }

    /**
     * Adds a bitmap as a cut-out sticker with the same centred 140 dp box as addSticker, but
     * through setCutComponentInfo and without a resource name, path, colour type or hue.
     */
    private void addCutSticker(Bitmap bitmap) {
        ComponentInfo componentInfo = new ComponentInfo();
        componentInfo.setPOS_X(this.main_rel.getWidth() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y(this.main_rel.getHeight() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setROTATION(0.0f);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setTYPE("STICKER");
        componentInfo.setSTC_OPACITY(255);
        componentInfo.setFIELD_TWO("0,0");
        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.optimizeScreen(this.screenWidth, this.screenHeight);
        resizableStickerView.setMainLayoutWH(this.main_rel.getWidth(), this.main_rel.getHeight());
        resizableStickerView.setCutComponentInfo(componentInfo);
        resizableStickerView.setId(View.generateViewId());
        txt_stkr_rel.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(true);
    }

    /**
     * Draws view at its current size into a new bitmap. A zero width or height makes createBitmap
     * throw, and the save thread catches that.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } finally {
            view.destroyDrawingCache();
        }
    }

    /**
     * Handles every seek bar here. The alpha and hue bars change selected stickers, the switch
     * covers the text, overlay, blur and tile bars, and ids not listed do nothing.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int idd = seekBar.getId();
        if (idd != R.id.alpha_seekBar) {
            if (idd != R.id.hue_seekBar) {
                switch (idd) {
                    // Overlay opacity. It applies to the overlay image, not to the layer's items.
                    case R.id.seek:
                        this.alpha = progress;
                        this.trans_img.setImageAlpha(this.alpha);
                        return;
                    case R.id.seekBar2:
                        // Stored so that touchUp can restore the bar when a text is released.
                        processs = progress;
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child instanceof AutofitTextRel && ((AutofitTextRel) child).getBorderVisibility()) {
                                ((AutofitTextRel) child).setTextAlpha(progress);
                            }
                        }
                        return;
                    case R.id.seekBar3:
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child instanceof AutofitTextRel && ((AutofitTextRel) child).getBorderVisibility()) {
                                ((AutofitTextRel) child).setBgAlpha(progress);
                                // Kept for the next new text only when a text is selected.
                                this.bgAlpha = progress;
                            }
                        }
                        return;
                    case R.id.seekBar_shadow:
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child instanceof AutofitTextRel && ((AutofitTextRel) child).getBorderVisibility()) {
                                ((AutofitTextRel) child).setTextShadowProg(progress);
                                this.shadowProg = progress;
                            }
                        }
                        return;
                    case R.id.seekLetterSpacing:
                        // Integer division happens first: progress 10 gives 3.0, and 0 to 2 all
                        // give 0.
                        this.letterSpacing = (float) (progress / 3);
                        setLetterApacing();
                        return;
                    case R.id.seekLineSpacing:
                        // Progress 7 gives 3.0, since odd values round down.
                        this.lineSpacing = (float) (progress / 2);
                        setLineApacing();
                        return;
                    case R.id.seekShadowBlur:
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child instanceof AutofitTextRel && ((AutofitTextRel) child).getBorderVisibility()) {
                                ((AutofitTextRel) child).setTextShadowOpacity(progress);
                            }
                        }
                        return;
                    case R.id.seekTextCurve:
                        // For example, progress 355 gives -5, which is pinned to -8, while 365
                        // gives 5. The selected texts then redraw with the new static radius.
                        mRadius = seekBar.getProgress() - 360;
                        if (mRadius <= 0 && mRadius >= -8) {
                            mRadius = -8;
                        }
                        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                            View child = txt_stkr_rel.getChildAt(i);
                            if (child instanceof AutofitTextRel && ((AutofitTextRel) child).getBorderVisibility()) {
                                ((AutofitTextRel) child).setDrawParams();
                            }
                        }
                        return;
                    case R.id.seek_blur:
                        // min is written only for non-zero progress. At 0 the overlay hides and
                        // min keeps its last value.
                        if (progress != 0) {
                            this.background_blur.setVisibility(View.VISIBLE);
                            this.min = progress;
                            this.background_blur.setImageAlpha(progress);
                            return;
                        }
                        this.background_blur.setVisibility(View.GONE);
                        return;
                    case R.id.seek_tailys:
                        // The blur hides while tiling, and onStopTrackingTouch restores it from
                        // min on release.
                        this.background_blur.setVisibility(View.GONE);
                        this.seekValue = progress;
                        addTilesBG(this.curTileId);
                        return;
                    default:
                        return;
                }
            } else {
                // Hue bar: sets hue on each selected sticker.
                for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof ResizableStickerView && ((ResizableStickerView) child).getBorderVisbilty()) {
                        ((ResizableStickerView) child).setHueProg(progress);
                    }
                }
            }
        } else {
            // Alpha bar: sets opacity on each selected sticker.
            for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {
                View child = txt_stkr_rel.getChildAt(i);
                if (child instanceof ResizableStickerView && ((ResizableStickerView) child).getBorderVisbilty()) {
                    ((ResizableStickerView) child).setAlphaProg(progress);
                }
            }
        }
    }

    /**
     * After a tile-bar drag, the blur overlay comes back only if min is non-zero.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seek_tailys) {
            if (this.min != 0) {
                this.background_blur.setVisibility(View.VISIBLE);
                return;
            }
            this.background_blur.setVisibility(View.GONE);
        }
    }

    /**
     * Tiles the current background with tileId; 0 leaves it untouched.
     */
    private void addTilesBG(int tileId) {
        if (tileId != 0) {
            setImageBitmapAndResizeLayout1(Constants.getTiledBitmap(this, tileId, imgBtmap, seek_tailys));
        }
    }

    /**
     * Resizes main_rel to the tiled bitmap and stores it as imgBtmap without touching
     * background_img or the blur, so the next tiling starts from this tiled bitmap.
     */
    private void setImageBitmapAndResizeLayout1(Bitmap bitmap) {
        this.main_rel.getLayoutParams().width = bitmap.getWidth();
        this.main_rel.getLayoutParams().height = bitmap.getHeight();
        this.main_rel.postInvalidate();
        this.main_rel.requestLayout();
        imgBtmap = bitmap;
    }

    /**
     * Each one-time hint checks its own preference key. At 0 it writes 1 first and shows the hint
     * a second later, so it does not repeat while the value stays 1.
     */
    public void oneTimeMoreOption(){
        if (preferenc.getInt(Constants.onTimeHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeHint, 1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showHindDialog(lay_fonts_Spacing,PasteActivity.this);
                }
            },1000);
        }
    }
    /**
     * Hint anchored on btn_layControls.
     */
    public void oneTimeLayerAdjust(){
        if (preferenc.getInt(Constants.onTimeRecentHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeRecentHint, 1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showRecentHindDialog(btn_layControls,PasteActivity.this);
                }
            },1000);
        }
    }

    /**
     * Hint anchored on ListFragment.HintView, which must be set by the time the one-second delay
     * ends.
     */
    public void oneTimeScrollLayer(){
        if (preferenc.getInt(Constants.onTimeLayerScroll, 0) == 0) {
            preferenc.putInt(Constants.onTimeLayerScroll, 1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showScrollLayerDialog(ListFragment.HintView,PasteActivity.this);
                }
            },1000);
        }
    }



    //touch
    private void touchDown(View view, String from) {
        // The shadow offsets restart at 0, so the shadow buttons step from zero for the touched
        // view.
        leftRightShadow = 0;
        topBottomShadow = 0;
        focusedView = view;
        // Only "hideboder" clears the other borders; each caller shown here passes "viewboder".
        if (from.equals("hideboder")) {
            removeImageViewControll();
        }
        hideSlideBar();
        if (view instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);

            // The pickers and bars take the touched sticker's colour, alpha and hue.
            ResizableStickerView stickerView = (ResizableStickerView) view;
            stkrColorSet = stickerView.getColor();
            horizontalPickerColor.setSelectedColor(stkrColorSet);
            alphaSeekbar.setProgress(stickerView.getAlphaProg());
            hueSeekbar.setProgress(stickerView.getHueProg());
        }
        if (view instanceof AutofitTextRel) {
            oneTimeMoreOption();
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);

            // The touched text's style becomes the style for the next new text.
            AutofitTextRel autofitTextView = (AutofitTextRel) view;
            textColorSet = autofitTextView.getTextColor();
            horizontalPicker.setSelectedColor(textColorSet);
            fontName = autofitTextView.getFontName();
            tColor = autofitTextView.getTextColor();
            shadowColor = autofitTextView.getTextShadowColor();
            shadowProg = autofitTextView.getTextShadowProg();
            tAlpha = autofitTextView.getTextAlpha();

            bgDrawable = autofitTextView.getBgDrawable();
            bgAlpha = autofitTextView.getBgAlpha();

            rotation = view.getRotation();
            bgColor = autofitTextView.getBgColor();
            // Texture names look like "btxt3", which is read back as 3. "0" or zero alpha selects
            // index 500, and any other form makes parseInt throw.
            if (bgDrawable.equals("0") || bgAlpha == 0) {
                adaptor_txtBg.setSelected(500);
            } else {
                String selectedPosition = bgDrawable.replace("btxt", "");
                int selectedpos = Integer.parseInt(selectedPosition);
                adaptor_txtBg.setSelected(selectedpos);
            }

            verticalSeekBar.setProgress(tAlpha);
            seekBar_shadow.setProgress(shadowProg);
            seekBar3.setProgress(bgAlpha);
        }
        // The guideline shows while an item is being touched; touchUp hides it.
        if (guideline.getVisibility() == View.GONE) {
            guideline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the layer list off to the left over 200 ms when it is shown, then hides it and shows
     * its button after the same 200 ms.
     */
    private void hideSlideBar() {
        if (lay_container.getVisibility() == View.VISIBLE) {
            lay_container.animate()
                    .translationX((-lay_container.getRight()))
                    .setDuration(200)
                    .setInterpolator(new AccelerateInterpolator())
                    .start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lay_container.setVisibility(View.GONE);
                    btn_layControls.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    /**
     * Captures main_rel on a worker thread, trims transparent margins and writes the result to a
     * DCIM folder named after the app, as PNG when transparent or as JPEG on white, under "Photo_"
     * plus the current milliseconds. The progress dialog's dismiss listener then opens the share
     * screen with the path or shows a memory error.
     */
    private void saveBitmapfinal(final boolean istransparent) {
        final ProgressDialog pd1 = new ProgressDialog(this);
        pd1.setMessage(getResources().getString(R.string.plzwait));

        pd1.setCancelable(false);
        pd1.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmap = viewToBitmap(main_rel);
                    bitmap = createTrimmedBitmap(bitmap);
                    // Create the output directory on external storage
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + getString(R.string.app_name));
                    if (!file.exists() && !file.mkdirs()) {
                        Log.d("", "Can't create directory to save image.");
                        // On the UI thread, after the dismiss listener below is set: this failure
                        // is told by the toast alone.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pd1.setOnDismissListener(null);
                                pd1.dismiss();
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                            }
                        });
                        return;
                    }
                    String name = "Photo_" + System.currentTimeMillis();
                    String fname;
                    if (istransparent) {
                        fname = name + ".png";
                    } else {
                        fname = name + ".jpg";
                    }


                    // filename is a field so that the dismiss listener can pass the path to the
                    // share screen.
                    filename = file.getPath() + File.separator + fname;
                    File file1 = new File(filename);


                    try {
                        if (!file1.exists()) {
                            file1.createNewFile();
                        }
                        FileOutputStream out = new FileOutputStream(file1);

                        // A new bitmap of the same size and config receives the fill and the
                        // drawing.
                        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas canvas = new Canvas(b);
                        // Transparent areas of the trimmed bitmap stay transparent in a
                        // transparent save; otherwise they come out white, because the canvas is
                        // filled before the bitmap is drawn over it.
                        canvas.drawColor(istransparent ? Color.TRANSPARENT : Color.WHITE);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        checkMemory = b.compress(istransparent ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                        // Recycled after compress. The trimmed bitmap stays in the bitmap field
                        // for freeMemory.
                        b.recycle();

                        // PNG is a lossless format, the compression factor (100) is ignored there
                        out.flush();
                        out.close();
                        // Static flag that other screens can read after a save.
                        isUpadted = true;

                        // Tell the media scanner about the new file so that it is
                        // immediately available to the user.
                        MediaScannerConnection.scanFile(PasteActivity.this,
                                new String[]{file1.getAbsolutePath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.i("ExternalStorage", "Scanned " + path + ":");
                                        Log.i("ExternalStorage", "-> uri=" + uri);
                                    }
                                });
                        // Also announces the file through a content URI from the app's ".provider"
                        // FileProvider authority.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(PasteActivity.this, getApplicationContext().getPackageName() + ".provider", file1)));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The dialog stays up one more second before the dismiss that triggers the
                    // share or error step.
                    Thread.sleep(1000);
                    pd1.dismiss();


                } catch (Exception e) {
                    // The dismiss listener then shows the error dialog.
                    e.printStackTrace();
                    checkMemory = false;
                    pd1.dismiss();
                }


            }
        }).start();


        // Set after the thread has started. The listener reads checkMemory, which the thread
        // writes before calling dismiss.
        pd1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (checkMemory) {
                    Intent intent = new Intent(PasteActivity.this, PhotoCutShareImageActivity.class);
                    intent.putExtra("uri", filename);
                    intent.putExtra("way", "Poster");
                    startActivity(intent);
                } else {
                    new AlertDialog.Builder(PasteActivity.this, android.R.style.Theme_DeviceDefault_Dialog)
                            .setMessage(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.memoryerror))
                            .setPositiveButton(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        });

    }

    /**
     * Returns bmp cropped to the smallest rectangle that holds every non-zero pixel. Every pixel
     * is checked, so the time grows with width times height.
     */
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        // Distances from each edge to the nearest non-transparent pixel
        int top = imgHeight;
        int bottom = top;
        int left = imgWidth;
        int right = left;

        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                // Compares the whole ARGB int with 0, so a pixel with zero alpha but other
                // non-zero channels still counts as content.
                if (bmp.getPixel(x, y) != 0) {
                    if (x < left) {
                        left = x;
                    }
                    // right and bottom hold distances from the far edge, not coordinates. For a
                    // 100-pixel-wide bitmap whose last non-zero column is x = 89, right becomes 10
                    // and the crop width is 100 - left - 10.
                    int fromRight = imgWidth - x - 1;
                    if (fromRight < right) {
                        right = fromRight;
                    }
                    if (y < top) {
                        top = y;
                    }
                    int fromBottom = imgHeight - y - 1;
                    if (fromBottom < bottom) {
                        bottom = fromBottom;
                    }
                }
            }
        }
        Log.d("PasteActivity", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // With no non-zero pixel there is nothing to trim to, and the bitmap is kept whole.
        if (left == imgWidth) {
            return bmp;
        }
        // Width and height subtract both margins: with left 10 and right 10 on a 100-wide bitmap,
        // the width is 80.
        Bitmap bmpTrim = Bitmap.createBitmap(bmp, left, top, imgWidth - left - right, imgHeight - top - bottom);
        return bmpTrim;
    }
    /**
     * During a drag, keeps the sticker bars in step with the dragged sticker and hides the panels.
     */
    private void touchMove(View view) {
        if (view instanceof ResizableStickerView) {
            ResizableStickerView resizableStickerView = (ResizableStickerView) view;
            alphaSeekbar.setProgress(resizableStickerView.getAlphaProg());
            hueSeekbar.setProgress(resizableStickerView.getHueProg());
        } else {
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
        }
        if (view instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            removeScroll();
        }
        if (view instanceof AutofitTextRel) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            lay_background.setVisibility(View.GONE);
            removeScroll();

        }
    }

    /**
     * On release, opens the matching panel if it was closed, makes the released view the only
     * selected one, and hides the guideline.
     */
    private void touchUp(View view) {
        if (view instanceof AutofitTextRel) {
            if (lay_TextMain.getVisibility() == View.GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text_sel));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                lay_TextMain.setVisibility(View.VISIBLE);
                removeImageViewControll();
                ((AutofitTextRel) view).setBorderVisibility(true);
                if (focusedCopy == focusedView) {
                    lay_TextMain.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
            // Restores the last text opacity to its bar when it is non-zero.
            if (processs != 0) {
                verticalSeekBar.setProgress(processs);
            }
        }
        if (view instanceof ResizableStickerView) {
            ResizableStickerView stickerView = (ResizableStickerView) view;
            // Appending "" turns a null colour type into "null", so equals never sees null.
            String colorType = stickerView.getColorType() + "";
            if (colorType.equals("white")) {
                lay_color.setVisibility(View.VISIBLE);
            } else lay_color.setVisibility(View.GONE);
            if (lay_StkrMain.getVisibility() == View.GONE) {
                iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
                iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes_sel));
                iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
                iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
                iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
                lay_StkrMain.setVisibility(View.VISIBLE);
                removeImageViewControll();
                stickerView.setBorderVisibility(true);
                lay_StkrMain.startAnimation(animSlideUp);
                lay_StkrMain.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }

        if (guideline.getVisibility() == View.VISIBLE) {
            guideline.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDelete() {
        // After a delete, both item panels close, the tab icons reset and the guideline hides.
        removeScroll();
        if (lay_StkrMain.getVisibility() == View.VISIBLE) {
            lay_StkrMain.startAnimation(animSlideDown);
            lay_StkrMain.setVisibility(View.GONE);
        }
        if (lay_TextMain.getVisibility() == View.VISIBLE) {
            lay_TextMain.startAnimation(animSlideDown);
            lay_TextMain.setVisibility(View.GONE);
        }
        iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        guideline.setVisibility(View.GONE);
    }

    @Override
    public void onRotateDown(View view) {
        // Rotate, scale and plain touch events from stickers and texts all go to the same down,
        // move and up handlers.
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
     * Edits the topmost child of txt_stkr_rel, which must be an AutofitTextRel or the cast fails.
     * editMode makes the next TEXT_ACTIVITY result update that view instead of adding a new one.
     */
    private void doubleTabPrass() {
        editMode = true;
        AutofitTextRel autofitTextView = (AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1);
        TextInfo textInfo = autofitTextView.getTextInfo();

        removeScroll();
        removeImageViewControll();
        lay_effects.setVisibility(View.GONE);
        llcut.setVisibility(View.GONE);
        lay_StkrMain.setVisibility(View.GONE);
        lay_TextMain.setVisibility(View.GONE);
        // The dialog opens with the current text; with editMode set, adding replaces that topmost
        // view.
        addTextDialog(textInfo.getTEXT());

    }

    /**
     * Hides the guideline and the cut strip and clears every border, leaving nothing selected.
     */
    public void removeImageViewControll() {
        guideline.setVisibility(View.GONE);
        llcut.setVisibility(View.GONE);
        int childCount = txt_stkr_rel.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = txt_stkr_rel.getChildAt(i);
            if (v instanceof AutofitTextRel) {
                AutofitTextRel autofitTextView = (AutofitTextRel) v;
                autofitTextView.setBorderVisibility(false);
            }
            if (v instanceof ResizableStickerView) {
                ResizableStickerView stickerView = (ResizableStickerView) v;
                stickerView.setBorderVisibility(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Any accepted result first closes the sticker panel.
            lay_StkrMain.setVisibility(View.GONE);
            // These three codes pass this check even when data is null. The TEXT_ACTIVITY branch
            // reads data.getExtras(), so it needs a non-null data.
            if (data != null || requestCode == SELECT_PICTURE_FROM_CAMERA || requestCode == OPEN_CUSTOM_ACITIVITY || requestCode == TEXT_ACTIVITY) {
                Bundle bundle = null;
                if (requestCode == TEXT_ACTIVITY) {
                    bundle = data.getExtras();


                    // Missing keys fall back to the defaults given here. shadowProg falls back to
                    // 5 for the TextInfo and to 0 for the stored field below.
                    TextInfo textInfo = new TextInfo();
                    textInfo.setPOS_X(bundle.getFloat("X", 0));
                    textInfo.setPOS_Y(bundle.getFloat("Y", 0));
                    textInfo.setWIDTH(bundle.getInt("wi", ImageUtils.dpToPx(PasteActivity.this, 200)));
                    textInfo.setHEIGHT(bundle.getInt("he", ImageUtils.dpToPx(PasteActivity.this, 200)));
                    textInfo.setTEXT(bundle.getString("text", ""));
                    textInfo.setFONT_NAME(bundle.getString("fontName", ""));
                    textInfo.setTEXT_COLOR(bundle.getInt("tColor", Color.parseColor("#4149b6")));
                    textInfo.setTEXT_ALPHA(bundle.getInt("tAlpha", 100));
                    textInfo.setSHADOW_COLOR(bundle.getInt("shadowColor", Color.parseColor("#7641b6")));
                    textInfo.setSHADOW_PROG(bundle.getInt("shadowProg", 5));
                    textInfo.setBG_COLOR(bundle.getInt("bgColor", 0));
                    textInfo.setBG_DRAWABLE(bundle.getString("bgDrawable", "0"));
                    textInfo.setBG_ALPHA(bundle.getInt("bgAlpha", 255));
                    textInfo.setROTATION(bundle.getFloat("rotation", 0));
                    textInfo.setFIELD_TWO(bundle.getString("field_two", ""));

                    Log.e("double tab 22", bundle.getFloat("X", 0) + " ," + bundle.getFloat("Y", 0));

                    // The same values become the style for the next new text.
                    fontName = bundle.getString("fontName", "");
                    tColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                    shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                    shadowProg = bundle.getInt("shadowProg", 0);
                    tAlpha = bundle.getInt("tAlpha", 100);
                    bgDrawable = bundle.getString("bgDrawable", "0");
                    bgAlpha = bundle.getInt("bgAlpha", 255);
                    rotation = bundle.getFloat("rotation", 0);
                    bgColor = bundle.getInt("bgColor", 0);


                    // editMode replaces the topmost child, which must be a text view. Otherwise a
                    // new text view is added after the bars are reset.
                    if (editMode) {
                        AutofitTextRel autofitTextView = (AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1);
                        autofitTextView.setTextInfo(textInfo, false);
                        autofitTextView.setBorderVisibility(true);
                        editMode = false;
                    } else {
                        verticalSeekBar.setProgress(100);
                        seekBar_shadow.setProgress(0);
                        seekBar3.setProgress(255);
                        AutofitTextRel autofitTextView = new AutofitTextRel(this);
                        txt_stkr_rel.addView(autofitTextView);
                        autofitTextView.setTextInfo(textInfo, false);
                        autofitTextView.setId(View.generateViewId());
                        autofitTextView.setOnTouchCallbackListener(this);
                        autofitTextView.setBorderVisibility(true);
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

                }


                if (requestCode == SELECT_STICKER_FROM_GALLERY) {
                    try {
                        // If the music panel is open it stays open with the sticker list hidden;
                        // otherwise the sticker list opens.
                        if (rel_music_structure.getVisibility() == View.VISIBLE) {
                            rel_music_structure.setVisibility(View.VISIBLE);
                            lay_sticker.setVisibility(View.GONE);
                        } else {
                            rel_music_structure.setVisibility(View.GONE);
                            lay_sticker.setVisibility(View.VISIBLE);

                        }

                        // The chosen bitmap is read from Constants.gallerystckrBitmap, not from
                        // data. A null value adds nothing.
                        if (Constants.gallerystckrBitmap != null) {
                            addSticker("", "", Constants.gallerystckrBitmap);
                            Log.e("PasteActivity", "gallerystickers: " + Constants.gallerystckrBitmap);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (requestCode == SELECT_PICTURE_FROM_GALLERY_BACKGROUND) {
                    try {
                        // From here on, the background target size is background_img's laid-out
                        // size, not the display size.
                        screenWidth = background_img.getWidth();
                        screenHeight = background_img.getHeight();
                        // scaleCenterCrop takes the height before the width.
                        Constants.autoditect = ImageUtils.scaleCenterCrop(Constants.getBitmapFromUri(this, data.getData(), screenWidth, screenHeight), (int) screenHeight, (int) screenWidth);

                        showtailsSeek=false;
                        ratio="";
                        position="1";
                        profile="Temp_Path";
                        hex="";
                        setImageBitmapAndResizeLayout(Constants.autoditect, "nonCreated");
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                }
                if (requestCode == OPEN_CUSTOM_ACITIVITY) {
                    // bundle is still null here, since only the text branch fills it.
                    openCustomActivity(bundle, data);
                }
            } else {
                // Reached when data is null for any other request code.
                new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                        .setMessage(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.picUpImg))
                        .setPositiveButton(Constants.getSpannableString(PasteActivity.this, Typeface.DEFAULT, R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create().show();
            }
        } else if (requestCode == TEXT_ACTIVITY) {
            // A cancelled text result clears editMode, so the next accepted text is added as a new
            // view rather than overwriting the last one.
            editMode = false;
        }
    }


    /**
     * Reloads Constants.autoditect as the background, fitted to the target size. profile is set to
     * "no" just before the test, so the first branch runs. intent must be non-null, because its
     * extras are read first.
     */
    public void openCustomActivity(Bundle bundle, Intent intent) {
        Bundle bundle1 = intent.getExtras();
        profile = "no";
        if (profile.equals("no")) {
            position = "1";
            profile = "Temp_Path";
            ratio = "";
            hex = "";
            showtailsSeek = false;
            Bitmap btmp = ImageUtils.resizeBitmap(Constants.autoditect, (int) screenWidth, (int) screenHeight);
            setImageBitmapAndResizeLayout(btmp, "nonCreated");

        } else {
            if (profile.equals("Texture")) {
                showtailsSeek = true;
                lay_handletails.setVisibility(View.VISIBLE);
            } else {
                showtailsSeek = false;
                lay_handletails.setVisibility(View.GONE);
            }
            ratio = bundle1.getString("ratio");
            String positionValue = bundle1.getString("position");
            hex = bundle1.getString("color");
            drawBackgroundImage(ratio, positionValue, profile, "nonCreated");

        }
    }

    public void onGalleryButtonClick() {
        Intent i = createIntentforGalleryStc(getApplicationContext());
        // A sticker image pick and a background pick have their own request codes, so
        // onActivityResult has to tell the two apart by these numbers.
        startActivityForResult(i, SELECT_STICKER_FROM_GALLERY);
    }

    public void onGalleryBackground() {
        // Asks any image picker through a chooser. The result arrives as
        // SELECT_PICTURE_FROM_GALLERY_BACKGROUND with the image URI in data.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), SELECT_PICTURE_FROM_GALLERY_BACKGROUND);
    }

    private void colorPickerDialog(boolean supportsAlpha) {
        // initialColor is the initially-selected color to be shown in the rectangle on the left of the arrow.
        // for example, 0xff000000 is black, 0xff0000ff is blue. Please be aware of the initial 0xff which is the alpha.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, bColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                // cancel was selected by the user
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // color was selected by the user
                // update the main content by applying the selected color
                updateBackgroundColor(color);
            }
        });
        dialog.show();
    }

    /**
     * Builds a 720 x 1280 bitmap of one colour, centre-crops it to background_img's laid-out size,
     * stores it in Constants.autoditect and makes it the background with the Temp_Path defaults.
     */
    private void updateBackgroundColor(int color) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Log.e("PasteActivity", "updateColor: ");
        try {
            Constants.autoditect = ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight);

            // The target size switches to background_img's current size, as in the gallery
            // background path.
            screenWidth = background_img.getWidth();
            screenHeight = background_img.getHeight();
            Constants.autoditect = ImageUtils.scaleCenterCrop(bitmap, (int) screenHeight, (int) screenWidth);
            showtailsSeek = false;
            position = "1";
            profile = "Temp_Path";
            ratio = "";
            hex = "";

            setImageBitmapAndResizeLayout(Constants.autoditect, "nonCreated");

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed can pop a fragment back-stack entry; finish then closes the screen
        // anyway.
        super.onBackPressed();
        finish();
    }

    /**
     * Leave dialog: yes opens PhotoCutMainActivity and closes this screen, and no only dismisses
     * it.
     */
    private void showBackDialog() {

        final Dialog dialog = new Dialog(PasteActivity.this, R.style.ThemeWithCorners);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.leave_dialog);

        TextView txtApp = (TextView) dialog.findViewById(R.id.txtapp);
        TextView txtFree = (TextView) dialog.findViewById(R.id.txt_free);
        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btnNo = (Button) dialog.findViewById(R.id.btn_no);

        txtApp.setTypeface(setBoldFont());
        txtFree.setTypeface(setBoldFont());
        btnYes.setTypeface(setBoldFont());
        btnNo.setTypeface(setBoldFont());

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PasteActivity.this, PhotoCutMainActivity.class);

                startActivity(i);
                finish();
                dialog.dismiss();

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void ongetSticker() {
        // Both sticker callbacks add Constants.autoditect to the layer, one as a normal sticker
        // and one as a cut sticker.
        color_Type = "colored";
        addSticker("", "", Constants.autoditect);
    }

    @Override
    public void ongetCutSticker() {
        color_Type = "colored";
        addCutSticker(Constants.autoditect);
    }


    @Override
    public void onColor(int Color, String modifyTxt, int position) {
        // The parameter named Color hides the android.graphics.Color class in this method, so
        // Color here is the int. 0 closes both item panels. "txtShadow" and "txtBg" restyle
        // selected texts, and any other value colours the child at position, whether text or
        // sticker.
        if (Color != 0) {
            int chldSticker = txt_stkr_rel.getChildCount();
            if (modifyTxt.equals("txtShadow")) {
                for (int t = 0; t < chldSticker; t++) {
                    View view = txt_stkr_rel.getChildAt(t);
                    // Each text child found first forces the child at position to be selected, so
                    // that child must be a text view or the cast throws.
                    if (view instanceof AutofitTextRel) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(position)).setBorderVisibility(true);
                        if (((AutofitTextRel) view).getBorderVisibility()) {
                            shadowColor = Color;
                            ((AutofitTextRel) view).setTextShadowColor(Color);
                        }
                    }
                }
            } else if (modifyTxt.equals("txtBg")) {
                for (int i = 0; i < chldSticker; i++) {
                    View view = txt_stkr_rel.getChildAt(i);
                    if (view instanceof AutofitTextRel) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(position)).setBorderVisibility(true);
                        if (((AutofitTextRel) view).getBorderVisibility()) {
                            bgColor = Color;
                            // A flat colour drops any texture.
                            bgDrawable = "0";
                            ((AutofitTextRel) view).setBgColor(Color);
                            ((AutofitTextRel) view).setBgAlpha(seekBar3.getProgress());
                        }
                    }
                }
            } else {
                // position must be a valid child index; getChildAt returns null otherwise, and
                // neither branch runs.
                View viewtxt = txt_stkr_rel.getChildAt(position);
                if (viewtxt instanceof AutofitTextRel) {
                    ((AutofitTextRel) txt_stkr_rel.getChildAt(position)).setBorderVisibility(true);
                    if (((AutofitTextRel) viewtxt).getBorderVisibility()) {
                        tColor = Color;
                        textColorSet = Color;
                        ((AutofitTextRel) viewtxt).setTextColor(Color);
                    }
                }

                if (viewtxt instanceof ResizableStickerView) {
                    ((ResizableStickerView) txt_stkr_rel.getChildAt(position)).setBorderVisibility(true);
                    if (((ResizableStickerView) viewtxt).getBorderVisbilty()) {
                        stkrColorSet = Color;
                        ((ResizableStickerView) viewtxt).setColor(Color);
                    }
                }
            }
        } else {
            removeScroll();
            if (lay_TextMain.getVisibility() == View.VISIBLE) {
                lay_TextMain.startAnimation(animSlideDown);
                lay_TextMain.setVisibility(View.GONE);
            }
            if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                lay_StkrMain.startAnimation(animSlideDown);
                lay_StkrMain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Error dialog for a background or template item that could not be loaded. OK finishes the
     * activity, and continue keeps editing.
     */
    private void errorDialogTempInfo() {

        final Dialog dialog = new Dialog(PasteActivity.this, R.style.ThemeWithCorners);
        // The no-title feature must be requested before setContentView,
        // or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.error_dialog);

        TextView txt_err = (TextView) dialog.findViewById(R.id.txtapp);
        txt_err.setTypeface(ttfHeader);

        TextView txt = (TextView) dialog.findViewById(R.id.txt);
        txt.setTypeface(ttf);


        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok_e);
        btn_ok.setTypeface(ttf);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();

            }
        });

        Button btn_conti = (Button) dialog.findViewById(R.id.btn_conti);
        btn_conti.setTypeface(ttf);

        btn_conti.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.dismiss();

            }
        });


        dialog.show();

    }

    /**
     * Blurs bitmap with a GPUImage gaussian filter adjusted to 150. A NullPointerException gives
     * null.
     */
    private Bitmap gaussinBlur(final Activity activity, Bitmap bitmap) {
        try {

            GPUImage mGPUImage = new GPUImage(activity);
            GPUImageGaussianBlurFilter filter = new GPUImageGaussianBlurFilter();
            mGPUImage.setFilter(filter);
            FilterAdjuster mFilterAdjuster = new FilterAdjuster(filter);
            mFilterAdjuster.adjust(150);
            mGPUImage.requestRender();
            return mGPUImage.getBitmapWithFilterApplied(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Returns the index of the last selected child, or 0 when none is selected, which reads the
     * same as child 0 being selected.
     */
    public int getRemoveBoderPosition() {
        int position = 0;
        int chldSticker = txt_stkr_rel.getChildCount();
        for (int i = 0; i < chldSticker; i++) {
            View view = txt_stkr_rel.getChildAt(i);
            if (view instanceof AutofitTextRel) {
                if (((AutofitTextRel) view).getBorderVisibility()) {
                    position = i;
                }
            }
            if (view instanceof ResizableStickerView) {
                if (((ResizableStickerView) view).getBorderVisbilty()) {
                    position = i;
                }
            }
        }
        return position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        freeMemory();
    }

    /**
     * Recycles the static and field bitmaps that are set, nulls them, then asks for finalization
     * and garbage collection. Static fields outlive the instance, so nulling them keeps a later
     * instance from seeing recycled bitmaps.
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


    @Override
    protected void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Both receivers are registered in onResume, which always runs before a pause,
        // so each is registered once and only while the screen is in front.
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(broadcast_vid);
        super.onPause();
    }

    @Override
    protected void onResume() {
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".USER_ACTION"));
        registerReceiver(broadcast_vid, new IntentFilter("videobroad"));
        super.onResume();
    }

    // Swallows clicks so they do not reach the views underneath
    private void fackClick() {
        lay_effects.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        lay_textEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekbar_container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekbar_handle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekLetterSpacing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekLineSpacing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        verticalSeekBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekBar_shadow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekShadowBlur.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seekBar3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seek_blur.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        seek.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
    }

    /**
     * Highlights the controls tab and resets the other seven icons and labels. selectControl2 to
     * selectControl8 do the same for fonts, style, spacing, curve, colours, shadow and background.
     */
    public void selectControl1() {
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
        txt_fonts_Spacing.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txt_fonts_curve.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtColorsControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtShadowControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
        txtBgControl.setTextColor(getResources().getColor(R.color.tabtextcolor_normal));
    }

    /**
     * Fonts tab highlighted, the other seven reset.
     */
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

    /**
     * Style tab highlighted, the other seven reset.
     */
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

    /**
     * Spacing tab highlighted, the other seven reset.
     */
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

    /**
     * Curve tab highlighted, the other seven reset.
     */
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


	/**
	 * Colours tab highlighted, the other seven reset.
	 */
	public void selectControl6() {
		imgTextControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_control));
		imgFontControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_font));
		imgFontStyle.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_style));
		imgFontSpacing.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_space));
		imgFontCurve.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_curve_normal));
		imgColorControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_color_selected));
		imgShadowControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_shadow));
		imgBackgroundControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_background));
		txtTextControls.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtFontsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Style.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Spacing.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_curve.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtColorsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_selectedtext));
		txtShadowControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtBgControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
	}

	/**
	 * Shadow tab highlighted, the other seven reset.
	 */
	public void selectControl7() {
		imgTextControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_control));
		imgFontControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_font));
		imgFontStyle.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_style));
		imgFontSpacing.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_space));
		imgFontCurve.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_curve_normal));
		imgColorControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_color));
		imgShadowControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_shadow_selected));
		imgBackgroundControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_background));
		txtTextControls.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtFontsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Style.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtColorsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_curve.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Spacing.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtShadowControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_selectedtext));
		txtBgControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
	}

	/**
	 * Background tab highlighted, the other seven reset.
	 */
	public void selectControl8() {
		imgTextControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_control));
		imgFontControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_font));
		imgFontStyle.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_style));
		imgFontSpacing.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_space));
		imgFontCurve.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_curve_normal));
		imgColorControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_color));
		imgShadowControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_shadow));
		imgBackgroundControl.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_control_background_selected));
		txtTextControls.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtFontsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Style.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtColorsControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_curve.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txt_fonts_Spacing.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtShadowControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_normal));
		txtBgControl.setTextColor(getResources().getColor(
				R.color.tabtextcolor_selectedtext));
	}


	private void removeScroll() {
	}


	@Override
	public void onEdit(View v, Uri imageUri) {
	}

	/**
	 * Returns imgHeight x ratiowidth / imgwidth. cropInRatio passes its two ratio numbers first
	 * and then width and height, so 16, 9 on 1000 x 1000 gives 562.5.
	 */
	private float getnewHeight(int imgwidth, int imgHeight, float ratiowidth,
							   float ratioHeight) {
		return imgHeight * ratiowidth / imgwidth;
	}

	/**
	 * Returns imgwidth x ratioHeight / imgHeight; with 16, 9 on 1000 x 1000 that is 1777.8.
	 */
	private float getnewWidth(int imgwidth, int imgHeight, float ratiowidth,
							  float ratioHeight) {
		return imgwidth * ratioHeight / imgHeight;
	}



	/**
	 * Regenerates a missing template sticker. doInBackground decodes the drawable named by
	 * params[0] and saves it to the component's STKR_PATH; onPostExecute counts the item, adds a
	 * view when the save worked, and dismisses dialogIs once every item is counted.
	 */
	private class SaveStickersAsync extends AsyncTask<String, String, Boolean> {
		Object componentObject;
		String stkr_path;

		public SaveStickersAsync(Object componentObject) {
			this.componentObject = componentObject;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			Bitmap resource = null;
			String ImgName = params[0];
			stkr_path = ((ComponentInfo) componentObject).getSTKR_PATH();
			boolean isSave = false;
			try {
				int resId = getResources().getIdentifier(ImgName, "drawable",
						getPackageName());
				resource = BitmapFactory.decodeResource(getResources(), resId);
				if (resource != null) {
					isSave = Constants.saveBitmapObject(PasteActivity.this,
							resource, stkr_path);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isSave;
		}

		@Override
		protected void onPostExecute(Boolean isSave) {
			super.onPostExecute(isSave);
			// Counted whether or not the save worked, so that loading can finish.
			sizeFull++;
			if(txtShapeList.size()==sizeFull){
				dialogShow = true;
			}
			if (isSave) {
				ResizableStickerView txtView = new ResizableStickerView(
						PasteActivity.this);
				txt_stkr_rel.addView(txtView);
				txtView.optimizeScreen(screenWidth, screenHeight);
				txtView.setMainLayoutWH(main_rel.getWidth(),
						main_rel.getHeight());
				txtView.setComponentInfo((ComponentInfo) componentObject);
				txtView.setId(View.generateViewId());
				// Scaled by the background's wr and hr, like the other reloaded items.
				txtView.optimize(wr, hr);
				txtView.setOnTouchCallbackListener(PasteActivity.this);
				txtView.setBorderVisibility(false);
			}
			if(dialogShow){
				dialogIs.dismiss();
			}

		}
	}

	/**
	 * Regenerates a missing Temp_Path background from a drawable and then rebuilds the background.
	 * The four string arguments are drawable name, ratio, profile and state.
	 */
	private class SavebackgrundAsync extends AsyncTask<String, String, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			Bitmap resource = null;
			String ImgName = params[0];
			ratio = params[1];
			profile = params[2];
			crted = params[3];
			boolean isSave = false;
			try {
				int resId = getResources().getIdentifier(ImgName, "drawable",
						getPackageName());
				resource = BitmapFactory.decodeResource(getResources(), resId);
				if (resource != null) {
					// Written to temp_path, the path that drawBackgroundImage found missing.
					isSave = Constants.saveBitmapObject(PasteActivity.this,
							resource, temp_path);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isSave;
		}

		/**
		 * Declared after their first use; an inner class's fields are visible throughout its body.
		 */
		private String crted, ratio, profile;

		@Override
		protected void onPostExecute(Boolean isSave) {
			super.onPostExecute(isSave);
			// Only a successful save reloads the background, after which the layer is emptied.
			if (isSave) {
				try {
					bitmapRatio(ratio, profile, ImageUtils
									.getResampleImageBitmap(Uri.parse(temp_path),
											PasteActivity.this,
											(int) (screenWidth > screenHeight ? screenWidth : screenHeight)),
							crted);
				} catch (IOException e) {
					e.printStackTrace();
				}
				txt_stkr_rel.removeAllViews();
			}
		}
	}

	/**
	 * Rebuilds the layer for template_id. doInBackground reads the saved texts and stickers and
	 * keys them by ORDER; onPostExecute adds views in ascending ORDER, so the saved stacking order
	 * returns. dialogIs must be set and showing before this runs, because it is dismissed once all
	 * items are placed.
	 */
	private class LordStickersAsync extends AsyncTask<String, String, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			DatabaseHandler databaseHandler = DatabaseHandler
					.getDbHandler(getApplicationContext());
			databaseHandler.getComponentInfoList(template_id, "SHAPE");

			ArrayList<TextInfo> textInfoList = databaseHandler
					.getTextInfoList(template_id);

			ArrayList<ComponentInfo> stickerInfoList = databaseHandler
					.getComponentInfoList(template_id, "STICKER");

			// The handler is closed before the UI work, since only the lists are used afterwards.
			databaseHandler.close();
			txtShapeList = new HashMap<>();

			for (TextInfo textObject : textInfoList) {
				txtShapeList.put(textObject.getORDER(), textObject);
			}

			for (ComponentInfo stickerObject : stickerInfoList) {
				txtShapeList.put(stickerObject.getORDER(), stickerObject);
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			super.onPostExecute(aBoolean);
			// An empty template dismisses the dialog at once.
			if(txtShapeList.size()==0){
				dialogIs.dismiss();
			}
			List<Integer> orders = new ArrayList<Integer>(txtShapeList.keySet());
			Collections.sort(orders);
			for (int i = 0, length = orders.size(); i < length; i++) {
				Object object = txtShapeList.get(orders.get(i));
				if (object instanceof ComponentInfo) {
					ComponentInfo componentInfo = (ComponentInfo) object;
					String stkr_path = componentInfo.getSTKR_PATH();
					// A sticker with no path is built directly from its stored component info.
					if (stkr_path.equals("")) {
						ResizableStickerView stkView = new ResizableStickerView(
								PasteActivity.this);
						txt_stkr_rel.addView(stkView);
						stkView.optimizeScreen(screenWidth, screenHeight);
						stkView.setMainLayoutWH(main_rel.getWidth(),
								main_rel.getHeight());
						stkView.setComponentInfo(componentInfo);
						stkView.setId(View.generateViewId());
						stkView.optimize(wr, hr);
						stkView.setOnTouchCallbackListener(PasteActivity.this);
						stkView.setBorderVisibility(false);
						sizeFull++;
					} else {
						File direct = new File(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
								".Poster Maker Stickers/category1");

						if (!direct.exists()) {
							if (!direct.mkdirs()) {
								Log.d("", "Can't create directory to save image.");
								Toast.makeText(
										PasteActivity.this,
										getResources().getString(
												R.string.create_dir_err),
										Toast.LENGTH_LONG).show();
								// return leaves onPostExecute, so the items after this one are not
								// added.
								return;
							}
						}

						if (new File(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
								".Poster Maker Stickers/category1").exists()) {
							File file = new File(stkr_path);
							if (file.exists()) {
								ResizableStickerView stkView = new ResizableStickerView(
										PasteActivity.this);
								txt_stkr_rel.addView(stkView);
								stkView.optimizeScreen(screenWidth, screenHeight);
								stkView.setMainLayoutWH(main_rel.getWidth(),
										main_rel.getHeight());
								stkView.setComponentInfo(componentInfo);
								stkView.setId(View.generateViewId());
								stkView.optimize(wr, hr);
								stkView.setOnTouchCallbackListener(PasteActivity.this);
								stkView.setBorderVisibility(false);
								sizeFull++;
							} else {
								// For a missing file, a name under 7 characters without ".png",
								// such as "abc.png" with 3, is regenerated by SaveStickersAsync.
								// Longer names show the error dialog once and count as done.
								int length1 = file.getName().replace(".png", "")
										.length();
								if (length1 < 7) {
									// While a regeneration is pending, the final dismiss is left
									// to SaveStickersAsync.
									dialogShow = false;
									new SaveStickersAsync(object).execute(stkr_path);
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
							File file = new File(stkr_path);
							if (file.exists()) {
								ResizableStickerView stkView = new ResizableStickerView(
										PasteActivity.this);
								txt_stkr_rel.addView(stkView);
								stkView.optimizeScreen(screenWidth, screenHeight);
								stkView.setMainLayoutWH(main_rel.getWidth(),
										main_rel.getHeight());
								stkView.setComponentInfo(componentInfo);
								stkView.setId(View.generateViewId());
								stkView.optimize(wr, hr);
								stkView.setOnTouchCallbackListener(PasteActivity.this);
								stkView.setBorderVisibility(false);
								sizeFull++;
							} else {
								int length1 = file.getName().replace(".png", "")
										.length();
								if (length1 < 7) {
									dialogShow = false;
									new SaveStickersAsync(object).execute(stkr_path);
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
					AutofitTextRel txtView = new AutofitTextRel(
							PasteActivity.this);
					txt_stkr_rel.addView(txtView);
					TextInfo textInfo = (TextInfo) object;
					txtView.setTextInfo(textInfo, false);
					txtView.setId(View.generateViewId());
					txtView.optimize(wr, hr);
					txtView.setOnTouchCallbackListener(PasteActivity.this);
					txtView.setBorderVisibility(false);
					// Each loaded text overwrites the stored style, so the last text in ORDER sets
					// the style for new text.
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
			// Dismisses only when every item has been counted and no regeneration is pending.
			if(txtShapeList.size()==sizeFull){
				if(dialogShow){
					dialogIs.dismiss();
				}
			}
		}
	}

	/**
	 * Fits bitmap to the display width and the display height minus bottomHeight, keeping its
	 * aspect ratio. On 1080 x 1920 with bottomHeight 200, a 2000 x 1000 bitmap is wider than 1080
	 * and becomes 1080 x 540. A 600 x 800 bitmap fails the first four tests and takes the last
	 * branch, becoming 1080 x 1440.
	 */
	Bitmap resizeBitmap(Bitmap bitmap, int bottomHeight) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float actualWidth = displaymetrics.widthPixels;
		float actualHeight = displaymetrics.heightPixels - bottomHeight;
		float twidth = bitmap.getWidth();
		float theight = bitmap.getHeight();

		float widthRatio = twidth / theight;
		float heightRatio = theight / twidth;
		if (twidth > actualWidth) {
			theight = actualWidth * heightRatio;
			twidth = actualWidth;
		} else if (theight > actualHeight) {
			twidth = actualHeight * widthRatio;
			theight = actualHeight;
		} else if (widthRatio > 0.75) {
			theight = actualWidth * heightRatio;
			twidth = actualWidth;
		} else if (heightRatio > 1.50) {
			twidth = actualHeight * widthRatio;
			theight = actualHeight;
		} else {
			theight = actualWidth * heightRatio;
			twidth = actualWidth;
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) twidth, (int) theight,
				false);
		return bitmap;
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Blur task for the "created" path. It blurs off the UI thread, shows the result if there is
	 * one, empties the layer and starts LordStickersAsync to reload the template items.
	 */
	public class BlurOperationTwoAsync extends AsyncTask<String, Void, String> {

		Activity context;
		Bitmap btmp;
		ImageView background_blur;

		public BlurOperationTwoAsync(PasteActivity pasteActivity,
				Bitmap bitmap, ImageView background_blur) {
			context = pasteActivity;
			btmp = bitmap;
			this.background_blur = background_blur;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {
			// gaussinBlur returns null on failure, and the overlay then keeps its previous image.
			btmp = gaussinBlur(context, btmp);
			return "yes";
		}

		@Override
		protected void onPostExecute(String result) {
			if (btmp != null) {
				background_blur.setImageBitmap(btmp);
			}
			// Emptied first, so that reloaded items do not stack on top of the current ones.
			txt_stkr_rel.removeAllViews();
			// Each branch of the checks below starts LordStickersAsync with template_id, so the
			// items are reloaded on every path. listFiles is called only when the folder exists.
			if (temp_path.equals("")) {
				new LordStickersAsync().execute(template_id + "");
			} else {
				File direct = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
						".Poster Maker Stickers/category1");
				if (direct.exists()) {
					if (direct.listFiles().length >= 7) {
						new LordStickersAsync().execute(template_id + "");
					} else {
						if (new File(temp_path).exists()) {
							new LordStickersAsync().execute(template_id + "");
						} else {
							new LordStickersAsync().execute(template_id + "");
						}
					}
				} else {
					if (new File(temp_path).exists()) {
						new LordStickersAsync().execute(template_id + "");
					} else {
						new LordStickersAsync().execute(template_id + "");
					}
				}
			}
		}
	}

}
