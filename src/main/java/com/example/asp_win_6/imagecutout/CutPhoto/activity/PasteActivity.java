package com.example.asp_win_6.imagecutout.CutPhoto.activity;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.Ads.Preferencrate;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.CategoryKeyPasteAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.CutImageAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FontAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerOverLayAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.StickerCategoryAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.create.TemplateInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.ListFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.commonView.CBTextView;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;

import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uz.shift.colorpicker.LineColorPicker;

public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
    GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener,
    OnSetImageSticker {

  private static final String TAG = "PasteActivity";
  /**
   * All these constants hold different values. Keep any new one distinct so each code maps to one
   * case.
   */
  private static final int OPEN_CUSTOM_ACITIVITY = 4;
  private static final int SELECT_PICTURE_FROM_CAMERA = 905;
  private static final int SELECT_PICTURE_FROM_GALLERY = 907;
  private static final int SELECT_PICTURE_FROM_GALLERY_BACKGROUND = 909;
  private static final int SELECT_STICKER_FROM_GALLERY = 700;
  private static final int TEXT_ACTIVITY = 908;
  private static final int TYPE_SHAPE = 9062;
  private static final int TYPE_STICKER = 9072;
  public static final int OVERLAY = 44;
  int EDIT_MUSIC_REQUEST = 300;
  /**
   * These static fields are shared by every instance of the class. They keep their values after an
   * instance is destroyed, until something reassigns them.
   */
  public static ImageView background_img;
  public static Bitmap bitmap_new, bitmap_new_resized, withoutWatermark;
  public static Activity context;
  public static Preferencrate preferenccc;
  public static int mRadius;
  public static String videoInput, video_new_path, videoOutput;
  /**
   * Created once when the class loads, so entries added by one instance are still there for the
   * next.
   */
  public static ArrayList<String> cutimgList = new ArrayList<>();
  public static Bitmap btmSticker;
  public static ImageView btn_layControls;
  public static Bitmap imgBtmap;
  public static PasteActivity activity;
  public static SeekBar seek_tailys;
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
  ListFragment listFragment;
  SharedPreferences sharedpreferences_vid;
  SharedPreferences.Editor editor_vid;
  boolean isvidclicked, istrim;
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
  /**
   * isUpadted and isUpdated are separate fields. Setting one never changes the other.
   */
  public static boolean isUpadted;
  public static boolean isUpdated;
  ImageView btnColorBackgroundPic, btnImgBackground, btnEditControlBg, btnEditControlColor,
      btnEditControlShadowColor, btnImgCameraSticker;
  ImageButton btn_up_down1, btn_up_down, btn_bck1;
  /**
   * Start as empty strings rather than null, so string calls on them work before a frame or
   * overlay is chosen.
   */
  String frame_Name = "", overlay_Name = "";
  ProgressDialog progressDialog;
  File file;
  FrameLayout mViewAllFrame;
  private ImageView iv_background, iv_userbackground, iv_text, iv_sticker, iv_effect;
  StickerCategoryAdapter stickerCategoryAdapter;
  boolean OneShow = true;
  /**
   * Starting values before any control changes them: alpha 80, background alpha 0 and a black
   * background.
   */
  int alpha = 80, bgAlpha = 0, bgColor = Color.BLACK;
  /**
   * Held as a string, not an int.
   */
  String bgDrawable = "0";
  boolean dialogShow = true;
  String hex;

  String fontName = "";
  String file2;
  private String filename;
  boolean isbroadcastval;
  /**
   * A single mutable Options object. Any flag set on it for one decode carries over to every later
   * decode that passes this field.
   */
  BitmapFactory.Options options = new BitmapFactory.Options();
  /**
   * Anonymous inner class, so it holds a reference to this activity instance. Its context
   * parameter shadows the static field context inside onReceive.
   */
  BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The background panel is hidden and its orientation reset to 1 before the intent is passed
      // on, so the custom activity opens with the panel collapsed.
      lay_background.setVisibility(View.GONE);
      backgroundOrientation = 1;
      btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_stc));
      BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);

      // The first argument is always null on this path; only the received intent is forwarded.
      openCustomActivity(null, intent);

    }
  };
  /**
   * 30 entries, each "#rrggbb" and accepted by Color.parseColor. "#cccccc" appears at index 0 and
   * again at index 2, so a search by value returns 0.
   */
  String[] pallete = {"#cccccc", "#ffffff", "#cccccc",
      "#999999", "#666666", "#333333", "#000000", "#ffee90",
      "#ffd700", "#daa520", "#b8860b", "#ccff66", "#adff2f", "#00fa9a",
      "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc",
      "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999",
      "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
  float rotation = 0;
  int shadowColor = Color.BLACK;
  int shadowProg = 0;
  boolean showtailsSeek = false;
  boolean checkMemory;
  int sizeFull = 0;
  /**
   * Same value as Color.WHITE. It is parsed once when the field is initialised.
   */
  int stkrColorSet = Color.parseColor("#ffffff");
  ProgressDialog mProgressDialog;
  int tAlpha = 100;
  int tColor = Color.WHITE;
  String temp_Type = "";
  String temp_path = "";
  int textColorSet = Color.parseColor("#ffffff");
  ArrayList<String> uriArry = new ArrayList<>();
  ProgressDialog dialogIs;
  /**
   * Null until it is assigned. Check it before use.
   */
  SeekBar verticalSeekBar = null;
  float yAtLayoutCenter = -1;
  int artWorkOrientation = 1, stickerOrientation = 1;
  int backgroundOrientation = 1;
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
  HashMap<Integer, Object> txtShapeList;
  String gallery_stkr;
  private Typeface ttfHeader, ttf;
  CBTextView txtheader;
  float screenWidth, screenHeight;
  public static FrameLayout lay_container;
  LinearLayout controlsShow, controlsShowStkr;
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
  private int processs;
  private Bitmap bitmap;
  Bitmap bitmap_canvas;

  private ImageView imgBackgroundControl, imgFontControl, imgColorControl, imgTextControl, imgShadowControl;
  private ImageView imgFontCurve, imgFontSpacing, imgFontStyle;
  private File f = null;
  float parentY;
  private View focusedView;
  private View focusedCopy = null;

  private float hr = 1.0f;
  private float wr = 1.0f;
  private int min = 0, seekValue = 90;
  private List<TemplateInfo> templateList = new ArrayList<>();
  private Animation animSlideUp, animSlideDown, animTopTOBottom, animSlide_leftRight, animSlide_RightLeft;
  private int bColor = Color.parseColor("#4149b6");
  private float letterSpacing = 0, lineSpacing = 0;
  private int count_stkr = 7;
  private int curTileId = 0;
  private boolean editMode = false;

  private int shadowFlag = 0;

}
