package com.example.asp_win_6.imagecutout.CutPhoto.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.create.DatabaseHandler;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.ListFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.text.TextInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.view.AutoFitEditText;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;

public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker {
    public static int mRadius;
    public static Bitmap imgBtmap;
    public static SeekBar seek_tailys;
    String color_Type;
    int shadowProg = 0, bgAlpha = 0;
    int shadowColor = Color.BLACK, bgColor = Color.BLACK;

    String bgDrawable = "0";
    String fontName = "";
    float rotation = 0;
    ImageView trans_img;
    ImageView background_blur;
    float screenHeight;
    float screenWidth;
    private Animation animSlideUp, animSlideDown;
    private LinearLayout lay_effects,lay_fonts_Spacing;
    RelativeLayout lay_TextMain;
    RelativeLayout lay_color;
    RelativeLayout lay_handletails;
    LinearLayout lay_sticker;
    ListFragment listFragment;
    private ImageView iv_text, iv_sticker, iv_userbackground, iv_background, iv_effect;
    private SeekBar seekBar3, seekBar_shadow, hueSeekbar;
    public static RelativeLayout txt_stkr_rel;
    private RelativeLayout main_rel;
    public static ImageView btn_layControls;
    private Preferenc preferenc;
    private int processs;
    int alpha = 80;
    int tAlpha = 100;
    int tColor = -1;
    boolean showtailsSeek = false;
    SeekBar verticalSeekBar = null;
    private int curTileId = 0;
    private boolean editMode = false;
    private int min = 0;
    private int seekValue = 90;
    private float letterSpacing = 0.0f;
    private float lineSpacing = 0.0f;

    public void saveShapeAndSticker(long j, int i, int i2, DatabaseHandler databaseHandler) {
        // The child at index i must be a ResizableStickerView, or the cast throws. The same index
        // is saved as ORDER, so stacking order follows child order.
        ComponentInfo componentInfo = ((ResizableStickerView) txt_stkr_rel.getChildAt(i)).getComponentInfo();
        // Narrowing the long id to int keeps only its low 32 bits.
        componentInfo.setTEMPLATE_ID((int) j);
        componentInfo.setTYPE("STICKER");
        componentInfo.setORDER(i);
        databaseHandler.insertComponentInfoRow(componentInfo);
    }

    public void addTextDialog(String str) {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.addtext_dialog);
        // 1024 is the fullscreen window flag. The transparent background and match-parent size let
        // the dialog layout draw its own frame.
        dialog.getWindow().setFlags(1024, 1024);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -1);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.txtTitle);
        final AutoFitEditText autoFitEditText = (AutoFitEditText) dialog.findViewById(R.id.auto_fit_edit_text);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.btnCancelDialog);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.btnAddTextSDialog);
        autoFitEditText.setText(str);
        textView.setTypeface(setBoldFont());
        autoFitEditText.setTypeface(setNormalFont());
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Input that is empty or only whitespace is rejected with a toast, and the dialog
                // stays open.
                if (autoFitEditText.getText().toString().trim().length() > 0) {
                    // Newlines are flattened to spaces, so the saved text is always a single line.
                    String replace = autoFitEditText.getText().toString().replace("\n", " ");
                    TextInfo textInfo = new TextInfo();
                    // A 200dp square is centred in txt_stkr_rel. For example, at density 3 on a
                    // 1080 px wide layout, 540 - 300 gives POS_X 240.
                    textInfo.setPOS_X(PasteActivity.txt_stkr_rel.getWidth() / 2 - ImageUtils.dpToPx(PasteActivity.this, 100));
                    textInfo.setPOS_Y(PasteActivity.txt_stkr_rel.getHeight() / 2 - ImageUtils.dpToPx(PasteActivity.this, 100));
                    textInfo.setWIDTH(ImageUtils.dpToPx(PasteActivity.this, 200));
                    textInfo.setHEIGHT(ImageUtils.dpToPx(PasteActivity.this, 200));
                    textInfo.setTEXT(replace);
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
                    if (PasteActivity.this.editMode) {
                        ((AutofitTextRel) PasteActivity.txt_stkr_rel.getChildAt(PasteActivity.txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo, false);
                        ((AutofitTextRel) PasteActivity.txt_stkr_rel.getChildAt(PasteActivity.txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        PasteActivity.this.editMode = false;
                    } else {
                        // These bars are reset before the new text view is added. Any change
                        // listener they fire therefore reaches only views that already exist. The
                        // new text takes its values from textInfo, not from these bars.
                        PasteActivity.this.verticalSeekBar.setProgress(100);
                        PasteActivity.this.seekBar_shadow.setProgress(0);
                        PasteActivity.this.seekBar3.setProgress(255);
                        AutofitTextRel rel = new AutofitTextRel(PasteActivity.this);
                        PasteActivity.txt_stkr_rel.addView(rel);
                        rel.setTextInfo(textInfo, false);
                        // generateViewId gives each added view an id that does not clash with
                        // other generated ids.
                        rel.setId(View.generateViewId());
                        rel.setOnTouchCallbackListener(PasteActivity.this);
                        rel.setBorderVisibility(true);
                    }
                    // When the text panel is hidden, the text tab is marked selected, the other
                    // tabs are reset, and the panel slides up.
                    if (PasteActivity.this.lay_TextMain.getVisibility() == 8) {
                        PasteActivity.this.iv_text.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.text_sel));
                        PasteActivity.this.iv_sticker.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.shapes));
                        PasteActivity.this.iv_effect.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.settings));
                        PasteActivity.this.iv_userbackground.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.ic_cut));
                        PasteActivity.this.iv_background.setImageDrawable(PasteActivity.this.getResources().getDrawable(R.drawable.background));
                        PasteActivity.this.lay_TextMain.setVisibility(0);
                        PasteActivity.this.lay_TextMain.startAnimation(PasteActivity.this.animSlideUp);
                    }
                    dialog.dismiss();
                    // The options hint is shown only after the first text is added and the dialog
                    // has closed.
                    PasteActivity.this.oneTimeMoreOption();
                    return;
                }
                Toast.makeText(PasteActivity.this, "Please enter text here.", 0).show();
            }
        });
        dialog.show();
    }

    /**
     * This resets every tab icon to its unselected drawable and slides the text panel down if it
     * is showing. It also shows the tail handle only when showtailsSeek is set.
     */
    private void onTouchApply() {
        removeScroll();
        this.iv_text.setImageDrawable(getResources().getDrawable(R.drawable.text));
        this.iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        this.iv_effect.setImageDrawable(getResources().getDrawable(R.drawable.settings));
        this.iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut));
        this.iv_background.setImageDrawable(getResources().getDrawable(R.drawable.background));
        if (this.lay_TextMain.getVisibility() == 0) {
            this.lay_TextMain.startAnimation(this.animSlideDown);
            this.lay_TextMain.setVisibility(8);
        }
        if (this.showtailsSeek) {
            this.lay_handletails.setVisibility(View.VISIBLE);
        }
        hideSlideBar();
        removeImageViewControll();
    }

    /**
     * An empty str means a built-in sticker: i2 chooses the category (33 to 60) and i is its
     * zero-based position. Resource names are 1-based, so i = 0 in category 33 gives "ic_offer_1".
     */
    public void onSnapFilter(int i, int i2, String str) {
        this.lay_sticker.setVisibility(8);
        this.iv_sticker.setImageDrawable(getResources().getDrawable(R.drawable.shapes));
        btn_layControls.setVisibility(View.VISIBLE);
        if (this.lay_TextMain.getVisibility() == 0) {
            this.lay_TextMain.startAnimation(this.animSlideDown);
            this.lay_TextMain.setVisibility(8);
        }
        if(str.equals("")){
            if (i2 == 33) {
                setDrawable("colored", "ic_offer_" + String.valueOf(i + 1));
            } else if (i2 == 34) {
                setDrawable("colored", "ic_sale_" + String.valueOf(i + 1));
            } else if (i2 == 35) {
                setDrawable("colored", "ic_stricker_" + String.valueOf(i + 1));
            } else if (i2 == 36) {
                setDrawable("colored", "ic_banner_" + String.valueOf(i + 1));
            } else if (i2 == 37) {
                setDrawable("colored", "ic_ribbon_" + String.valueOf(i + 1));
            } else if (i2 == 38) {
                setDrawable("colored", "ic_arrow_" + String.valueOf(i + 1));
            } else if (i2 == 39) {
                setDrawable("colored", "ic_circle_" + String.valueOf(i + 1));
            } else if (i2 == 40) {
                setDrawable("colored", "ic_word_" + String.valueOf(i + 1));
            } else if (i2 == 41) {
                setDrawable("colored", "ic_decoration_" + String.valueOf(i + 1));
            } else if (i2 == 42) {
                setDrawable("colored", "ic_celebration_" + String.valueOf(i + 1));
            } else if (i2 == 43) {
                setDrawable("colored", "ic_party_" + String.valueOf(i + 1));
            } else if (i2 == 44) {
                setDrawable("colored", "ic_love_" + String.valueOf(i + 1));
            } else if (i2 == 45) {
                setDrawable("colored", "ic_music_" + String.valueOf(i + 1));
            } else if (i2 == 46) {
                setDrawable("colored", "ic_birthday_" + String.valueOf(i + 1));
            } else if (i2 == 47) {
                setDrawable("colored", "ic_valentine_" + String.valueOf(i + 1));
            } else if (i2 == 48) {
                setDrawable("colored", "ic_festival_" + String.valueOf(i + 1));
            } else if (i2 == 49) {
                setDrawable("colored", "ic_nature_" + String.valueOf(i + 1));
            } else if (i2 == 50) {
                setDrawable("colored", "ic_sport_" + String.valueOf(i + 1));
            } else if (i2 == 51) {
                setDrawable("colored", "ic_car_" + String.valueOf(i + 1));
            } else if (i2 == 52) {
                setDrawable("colored", "ic_emoji_" + String.valueOf(i + 1));
            } else if (i2 == 53) {
                setDrawable("colored", "ic_college_" + String.valueOf(i + 1));
            } else if (i2 == 54) {
                setDrawable("colored", "ic_coffe_" + String.valueOf(i + 1));
            } else if (i2 == 55) {
                setDrawable("colored", "ic_halloween_" + String.valueOf(i + 1));
            } else if (i2 == 56) {
                setDrawable("colored", "ic_black_sticker_" + String.valueOf(i + 1));
            } else if (i2 == 57) {
                setDrawable("colored", "ic_animal_" + String.valueOf(i + 1));
            } else if (i2 == 58) {
                setDrawable("colored", "ic_butterfly_" + String.valueOf(i + 1));
            } else if (i2 == 59) {
                setDrawable("colored", "ic_cartoon_" + String.valueOf(i + 1));
            } else if (i2 == 60) {
                setDrawable("colored", "ic_cat_" + String.valueOf(i + 1));
            } else {
                this.color_Type = "colored";
            }
        } else {
            // A non-empty str is a sticker file path. It is added with an empty resource name and
            // no bitmap.
            this.color_Type = "colored";
            addSticker("", str, null);
        }
    }

    private void setDrawable(String str, String str2) {
        this.color_Type = str;
        // "white" opens the colour panel, but every call in this class passes "colored", so here
        // the panel is always hidden.
        if (str.equals("white")) {
            this.lay_color.setVisibility(View.VISIBLE);
        } else {
            this.lay_color.setVisibility(View.GONE);
        }
        this.lay_effects.setVisibility(8);
        this.lay_TextMain.setVisibility(8);
        addSticker(str2, "", null);
    }


    /**
     * A sticker comes from one source: a resource name (str), a file path (str2) or a bitmap. The
     * others are passed empty or null.
     */
    private void addSticker(String str, String str2, Bitmap bitmap) {
        ComponentInfo componentInfo = new ComponentInfo();
        // The 140dp square is centred on main_rel, although it is added to txt_stkr_rel. For
        // example, at density 3 on a 1080 px wide layout, 540 - 210 gives POS_X 330.
        componentInfo.setPOS_X(this.main_rel.getWidth() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setPOS_Y(this.main_rel.getHeight() / 2 - ImageUtils.dpToPx(this, 70));
        componentInfo.setWIDTH(ImageUtils.dpToPx(this, 140));
        componentInfo.setHEIGHT(ImageUtils.dpToPx(this, 140));
        componentInfo.setROTATION(0.0f);
        componentInfo.setRES_ID(str);
        componentInfo.setBITMAP(bitmap);
        componentInfo.setCOLORTYPE(this.color_Type);
        componentInfo.setTYPE("STICKER");
        componentInfo.setSTC_OPACITY(255);
        componentInfo.setSTC_COLOR(0);
        componentInfo.setSTKR_PATH(str2);
        // A new sticker takes the hue bar's current position, not a default.
        componentInfo.setSTC_HUE(this.hueSeekbar.getProgress());
        componentInfo.setFIELD_TWO("0,0");
        ResizableStickerView resizableStickerView = new ResizableStickerView(this);
        resizableStickerView.optimizeScreen((float) this.screenWidth, (float) this.screenHeight);
        resizableStickerView.setMainLayoutWH(this.main_rel.getWidth(), this.main_rel.getHeight());
        resizableStickerView.setComponentInfo(componentInfo);
        resizableStickerView.setId(View.generateViewId());
        txt_stkr_rel.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(true);
    }

    /**
     * A cut-out bitmap uses setCutComponentInfo and sets no resource name, path, colour type or
     * hue.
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
        resizableStickerView.optimizeScreen((float) this.screenWidth, (float) this.screenHeight);
        resizableStickerView.setMainLayoutWH(this.main_rel.getWidth(), this.main_rel.getHeight());
        resizableStickerView.setCutComponentInfo(componentInfo);
        resizableStickerView.setId(View.generateViewId());
        txt_stkr_rel.addView(resizableStickerView);
        resizableStickerView.setOnTouchCallbackListener(this);
        resizableStickerView.setBorderVisibility(true);
    }

    private Bitmap viewToBitmap(View view) {
        Bitmap bitmap;
        try {
            // The view must already be laid out. A zero width or height makes createBitmap throw
            // IllegalArgumentException.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } finally {
            // This runs whether drawing succeeds or throws.
            view.destroyDrawingCache();
        }
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int idd = seekBar.getId();
        if (idd != R.id.alpha_seekBar) {
            if (idd != R.id.hue_seekBar) {
                switch (idd) {
                    case R.id.seek:
                        this.alpha = i;
                        this.trans_img.setImageAlpha(this.alpha);
                        return;
                    case R.id.seekBar2:
                        processs = i;
                        for (int i2 = 0; i2 < txt_stkr_rel.getChildCount(); i2++) {
                            View childAt = txt_stkr_rel.getChildAt(i2);
                            // Only views whose border is visible receive the change. A visible
                            // border marks the current selection, so with nothing selected the bar
                            // moves but no text changes.
                            if ((childAt instanceof AutofitTextRel) && ((AutofitTextRel) childAt).getBorderVisibility()) {
                                ((AutofitTextRel) childAt).setTextAlpha(i);
                            }
                        }
                        return;
                    case R.id.seekBar3:
                        for (int i3 = 0; i3 < txt_stkr_rel.getChildCount(); i3++) {
                            View childAt2 = txt_stkr_rel.getChildAt(i3);
                            if ((childAt2 instanceof AutofitTextRel) && ((AutofitTextRel) childAt2).getBorderVisibility()) {
                                ((AutofitTextRel) childAt2).setBgAlpha(i);
                                // bgAlpha is stored only when a selected text exists. With no
                                // selection the bar moves but the default used for the next new
                                // text is left as it was.
                                this.bgAlpha = i;
                            }
                        }
                        return;
                    case R.id.seekBar_shadow:
                        for (int i4 = 0; i4 < txt_stkr_rel.getChildCount(); i4++) {
                            View childAt3 = txt_stkr_rel.getChildAt(i4);
                            if ((childAt3 instanceof AutofitTextRel) && ((AutofitTextRel) childAt3).getBorderVisibility()) {
                                ((AutofitTextRel) childAt3).setTextShadowProg(i);
                                this.shadowProg = i;
                            }
                        }
                        return;
                    case R.id.seekLetterSpacing:
                        // Integer division happens before the float cast, so letter spacing moves
                        // in whole steps. For example, progress 7 and 8 both give 2.0.
                        this.letterSpacing = (float) (i / 3);
                        setLetterApacing();
                        return;
                    case R.id.seekLineSpacing:
                        // As with letter spacing, this is integer division: progress 5 gives 2.0,
                        // not 2.5.
                        this.lineSpacing = (float) (i / 2);
                        setLineApacing();
                        return;
                    case R.id.seekShadowBlur:
                        for (int i5 = 0; i5 < txt_stkr_rel.getChildCount(); i5++) {
                            View childAt4 = txt_stkr_rel.getChildAt(i5);
                            if ((childAt4 instanceof AutofitTextRel) && ((AutofitTextRel) childAt4).getBorderVisibility()) {
                                ((AutofitTextRel) childAt4).setTextShadowOpacity(i);
                            }
                        }
                        return;
                    case R.id.seekTextCurve:
                        // The curve bar is offset so its progress of 360 means zero. Values from
                        // -8 to 0 are forced to -8, so the radius is never in that band: progress
                        // 355 gives -5, which becomes -8, and 370 gives 10.
                        mRadius = seekBar.getProgress() - 360;
                        // mRadius is static, so the value is shared by every instance of this
                        // activity and read again by setDrawParams on each selected text.
                        if (mRadius <= 0 && mRadius >= -8) {
                            mRadius = -8;
                        }
                        for (int i6 = 0; i6 < txt_stkr_rel.getChildCount(); i6++) {
                            View childAt5 = txt_stkr_rel.getChildAt(i6);
                            if ((childAt5 instanceof AutofitTextRel) && ((AutofitTextRel) childAt5).getBorderVisibility()) {
                                ((AutofitTextRel) childAt5).setDrawParams();
                            }
                        }
                        return;
                    case R.id.seek_blur:
                        // Zero hides the blur layer. min is only updated for non-zero values, so
                        // it keeps the last visible blur level for onStopTrackingTouch to restore.
                        if (i != 0) {
                            this.background_blur.setVisibility(View.VISIBLE);
                            this.min = i;
                            this.background_blur.setImageAlpha(i);
                            return;
                        }
                        this.background_blur.setVisibility(View.GONE);
                        return;
                    case R.id.seek_tailys:
                        // The blur layer stays hidden while the tile bar is dragged.
                        // onStopTrackingTouch shows it again if min is non-zero.
                        this.background_blur.setVisibility(View.GONE);
                        this.seekValue = i;
                        // Each progress change rebuilds the tiled background from the current tile
                        // id.
                        addTilesBG(this.curTileId);
                        return;
                    default:
                        return;
                }
            } else {
                // Hue and alpha changes apply only to stickers whose border is visible, which
                // marks the selected sticker.
                for (int i7 = 0; i7 < txt_stkr_rel.getChildCount(); i7++) {
                    View childAt6 = txt_stkr_rel.getChildAt(i7);
                    if ((childAt6 instanceof ResizableStickerView) && ((ResizableStickerView) childAt6).getBorderVisbilty()) {
                        ((ResizableStickerView) childAt6).setHueProg(i);
                    }
                }
            }
        } else {
            for (int i8 = 0; i8 < txt_stkr_rel.getChildCount(); i8++) {
                View childAt7 = txt_stkr_rel.getChildAt(i8);
                if ((childAt7 instanceof ResizableStickerView) && ((ResizableStickerView) childAt7).getBorderVisbilty()) {
                    ((ResizableStickerView) childAt7).setAlphaProg(i);
                }
            }
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // When the tile drag ends, the blur layer is restored only if a blur level was chosen
        // earlier.
        if (seekBar.getId() == R.id.seek_tailys) {
            if (this.min != 0) {
                this.background_blur.setVisibility(View.VISIBLE);
                return;
            }
            this.background_blur.setVisibility(View.GONE);
        }
    }

    private void addTilesBG(int i) {
        // A tile id of 0 means no tile is chosen, so the background is left unchanged.
        if (i != 0) {
            setImageBitmapAndResizeLayout1(Constants.getTiledBitmap(this, i, imgBtmap, seek_tailys));
        }
    }

    private void setImageBitmapAndResizeLayout1(Bitmap bitmap) {
        // main_rel is resized to the tiled bitmap's pixel size. Layout is then requested so the
        // new size takes effect.
        this.main_rel.getLayoutParams().width = bitmap.getWidth();
        this.main_rel.getLayoutParams().height = bitmap.getHeight();
        this.main_rel.postInvalidate();
        this.main_rel.requestLayout();
        // The result replaces the static source bitmap, so the next addTilesBG call tiles this
        // bitmap rather than the previous one.
        imgBtmap = bitmap;
    }

    public void oneTimeMoreOption(){
        // The flag is stored before the delayed dialog is posted, so the hint appears at most once
        // even if the activity closes within the one-second delay.
        if (preferenc.getInt(Constants.onTimeHint, 0) == 0) {
            preferenc.putInt(Constants.onTimeHint, 1);
            // A Handler created without a looper uses the current thread's looper, so the dialog
            // runs on that thread after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Constants.showHindDialog(lay_fonts_Spacing,PasteActivity.this);
                }
            },1000);
        }
    }
    public void oneTimeLayerAdjust(){
        // This follows the same once-only pattern as oneTimeMoreOption, using its own preference
        // key.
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

    public void oneTimeScrollLayer(){
        // This is also once-only. ListFragment.HintView must be set by the time the delayed dialog
        // runs.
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
}
