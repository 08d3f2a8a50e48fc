package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.create.DatabaseHandler;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.text.TextInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.view.AutoFitEditText;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;

/**
 * Editor screen for placing text and sticker views on txt_stkr_rel and saving them as template
 * rows.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {
    private ImageView iv_sticker, iv_text, iv_userbackground, iv_background, iv_effect;
    private LinearLayout lay_effects;
    private SeekBar seekBar_shadow, seekBar3;
    private RelativeLayout main_rel;
    public static RelativeLayout txt_stkr_rel;
    float screenHeight, screenWidth;
    public static ImageView btn_layControls;
    private SeekBar hueSeekbar;
    private boolean editMode = false;
    String color_Type;
    private void saveComponent1(long temp_id, DatabaseHandler db) {
        // ORDER is the child's index in txt_stkr_rel, so saved rows keep the stacking order of
        // texts and stickers.
        for (int i = 0; i < txt_stkr_rel.getChildCount(); i++) {

            if (txt_stkr_rel.getChildAt(i) instanceof AutofitTextRel) {

                AutofitTextRel childTv = (AutofitTextRel) txt_stkr_rel.getChildAt(i);
                TextInfo dto = childTv.getTextInfo();
                // Template ids must fit in an int, since the narrowed value is what gets stored.
                dto.setTEMPLATE_ID((int) temp_id);
                dto.setORDER(i);
                dto.setTYPE("TEXT");
                db.insertTextRow(dto);
            } else {
                // Any child that is not an AutofitTextRel is treated as a ResizableStickerView;
                // the cast in saveShapeAndSticker throws ClassCastException for any other view
                // type.
                saveShapeAndSticker(temp_id, i, 9072, db);
            }
        }
    }
    /**
     * Stores the child at index i as a STICKER row; i must point to a ResizableStickerView. que_id
     * is not read here.
     */
    public void saveShapeAndSticker(long temp_id, int i, int que_id, DatabaseHandler db) {
        ResizableStickerView childLay = (ResizableStickerView) txt_stkr_rel.getChildAt(i);
        ComponentInfo componentDto = childLay.getComponentInfo();
        componentDto.setTEMPLATE_ID((int) temp_id);
        componentDto.setTYPE("STICKER");
        componentDto.setORDER(i);
        db.insertComponentInfoRow(componentDto);
    }
    int shadowColor = Color.BLACK;
    int shadowProg = 0;
    int tColor = Color.WHITE;
    int tAlpha = 100;
    SeekBar verticalSeekBar = null;
    String fontName = "";
    private Animation animSlideUp, animSlideDown;
    float rotation = 0f;
    RelativeLayout lay_TextMain, lay_StkrMain;
    RelativeLayout lay_color;
    int bgAlpha = 0, bgColor = Color.BLACK;
    String bgDrawable = "0";
    RelativeLayout lay_handletails;
    boolean showtailsSeek = false;
    LinearLayout lay_sticker;
    /**
     * Shows a full-screen, non-cancelable dialog that either adds a new text view or updates the
     * last one, depending on editMode.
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

                // Whitespace-only input is rejected, but accepted text keeps its leading and
                // trailing spaces.
                if (auto_fit_edit_text.getText().toString().trim().length() > 0) {
                    String text = auto_fit_edit_text.getText().toString();
                    // Newlines become spaces, so the text is stored as a single line.
                    text = text.replace("\n", " ");
                    TextInfo pictureDto = new TextInfo();
                    // Centers a 200dp square on the layout, e.g. width 1080px at density 3 gives x
                    // = 540 - 300 = 240.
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


                    // In edit mode the text being edited must be the last child of txt_stkr_rel,
                    // because the new TextInfo replaces whatever sits at the top of the stack.
                    if (editMode) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(pictureDto, false);
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        editMode = false;
                    } else {

                        // Style seekbars return to their defaults only when a new text is added,
                        // not when an existing one is edited.
                        verticalSeekBar.setProgress(100);
                        seekBar_shadow.setProgress(0);
                        seekBar3.setProgress(255);
                        AutofitTextRel childTv = new AutofitTextRel(PhotoCutPasteTempActivity.this);
                        // The view is added to the layout before setTextInfo runs.
                        txt_stkr_rel.addView(childTv);
                        childTv.setTextInfo(pictureDto, false);
                        childTv.setId(View.generateViewId());
                        childTv.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                        childTv.setBorderVisibility(true);
                    }
                    // The text panel slides up only when it is hidden, so an already open panel is
                    // not animated again.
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
     * Resets every tab icon to its unselected state and slides the text panel away; the tails
     * layout is shown again only when showtailsSeek is set.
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
     * Hides the sticker picker and text panel, then adds a sticker from the bundled drawables or
     * from url.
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

        // url must not be null, as equals is called on it.
        if(url.equals("")){
            if (type == 33) {
                // With no url, the sticker comes from a bundled drawable whose name is built from
                // the type and a 1-based index, e.g. type 35 with drawable_Id 0 gives
                // "ic_stricker_1".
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

    private void setDrawable(String W_colored, String resid) {

        // Every caller in this class passes "colored", so lay_color stays hidden unless "white" is
        // passed.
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
     * Builds a STICKER ComponentInfo with default size, rotation and opacity, and adds its view on
     * top of txt_stkr_rel.
     */
    private void addSticker(String resid, String stc_path, Bitmap bmp, String bitmap_name) {

        if (lay_StkrMain.getVisibility() == View.GONE) {
            lay_StkrMain.setVisibility(View.VISIBLE);
            lay_StkrMain.startAnimation(animSlideUp);
        }
        // Existing controls are cleared before the new sticker is added, so only the new sticker
        // shows its border.
        removeImageViewControll();
        ComponentInfo componentInfo = new ComponentInfo();
        // Centers a 140dp square using main_rel's size, although the view is added to
        // txt_stkr_rel; e.g. at density 2 the square is 280px wide.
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
        // A new sticker takes its hue from the hue seekbar's current position; opacity starts at
        // 255 and color at 0.
        componentInfo.setSTC_HUE(hueSeekbar.getProgress());
        componentInfo.setFIELD_TWO("0,0");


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
     * Draws the view's current state into a new ARGB_8888 bitmap of the same size.
     */
    private Bitmap viewToBitmap(View view) {
        Bitmap bmp = null;
        try {
            // Bitmap.createBitmap throws IllegalArgumentException when the view has not been laid
            // out and width or height is 0.
            bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bmp));
        } finally {
            view.destroyDrawingCache();
        }
        return bmp;
    }

}
