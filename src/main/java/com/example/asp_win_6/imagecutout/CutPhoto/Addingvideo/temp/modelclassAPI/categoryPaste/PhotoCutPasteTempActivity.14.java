package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;
import java.io.IOException;
import java.util.HashMap;

/**
 * Editor screen that places stickers and a background template. It answers the touch, color, snap,
 * sticker and thumbnail callbacks of the views it creates.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener
        , SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener,
        AutofitTextRel.TouchEventListener, OnSetImageSticker,ThumbnailCallback {

    private ImageView imgTextControl, imgFontControl, imgColorControl, imgShadowControl, imgBackgroundControl,imgFontStyle,imgFontSpacing,imgFontCurve;
    private TextView txtTextControls, txtFontsControl, txtColorsControl, txtShadowControl, txtBgControl,txt_fonts_Style,txt_fonts_Spacing,txt_fonts_curve;
    HashMap<Integer, Object> txtShapeList;
    /**
     * When true, each finished sticker task dismisses dialogIs. It starts true, so a dismiss can
     * happen before all stickers are done unless it is cleared before the tasks run.
     */
    boolean dialogShow = true;
    ProgressDialog dialogIs;
    /**
     * Number of SaveStickersAsync tasks that have reached onPostExecute. It is never reset here.
     */
    int sizeFull = 0;
    /**
     * Static, so this reference outlives the activity instance that set it. Both task classes
     * write into it.
     */
    public static RelativeLayout txt_stkr_rel;

    String temp_path = "";
    /**
     * Width and height scale factors handed to each new sticker. A value of 1 means no scaling.
     */
    private float hr = 1, wr = 1;
    private Bitmap bitmap;
    float screenHeight;
    float screenWidth;
    private RelativeLayout main_rel;

    /**
     * Edit callbacks are not acted on in this activity.
     */
    @Override
    public void onEdit(View v, Uri pathUri) {

    }

    public void onEditStarted() {

    }

    /**
     * Each selectControlN marks exactly one tab as selected, by icon and text color, and resets
     * the other seven. A new tab must be added to every one of these methods. This one selects the
     * font tab.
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
     * Selects the style tab.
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
     * Selects the spacing tab.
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
     * Selects the curve tab.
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
     * Selects the color tab.
     */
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

    /**
     * Selects the shadow tab.
     */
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

    /**
     * Selects the background tab.
     */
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
     * Scales picheight by width/picwidth to keep the aspect ratio. For example, picwidth 1000,
     * width 500, picheight 800 gives 400. The height argument does not affect the result. picwidth
     * 0 gives Infinity, or NaN when the numerator is also 0.
     */
    private float getnewHeight(int picwidth, int width, float picheight, float height) {
        float porwid = width;
        float scawid = picwidth;
        float fienwid = porwid * picheight;
        float finewid = fienwid / scawid;
        return finewid;
    }

    /**
     * Returns picwidth*width/height. For example, picwidth 1000, width 400, height 800 gives 500.
     * The picheight argument does not affect the result. height 0 gives Infinity or NaN.
     */
    private float getnewWidth(int picwidth, int height, float picheight, float width) {
        float porhet = height;
        float porwid = picwidth;
        float finwid = porwid * width;
        float findwid = finwid / porhet;
        return findwid;
    }

    /**
     * Decodes the drawable named in params[0], saves it to the component's sticker path, then adds
     * a ResizableStickerView on the UI thread. One task runs per sticker, and txtShapeList.size()
     * is the expected number of tasks.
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
            // objk must be a ComponentInfo. The cast sits before the try, so a wrong type is not
            // caught by the handler below.
            stkr_path = ((ComponentInfo) objk).getSTKR_PATH();

            try {
                // The drawable is looked up by name at run time. If no drawable matches, no bitmap
                // results and the task ends with false, so no sticker view is added.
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
            // Counts every finished task, failed or not. A sticker that fails to save still moves
            // the count toward txtShapeList.size().
            sizeFull++;

            // Only this check ends the loading state. Once as many tasks have finished as
            // txtShapeList has entries, dialogShow becomes true and the dialog is dismissed below.
            if (txtShapeList.size() == sizeFull) {
                dialogShow = true;
            }

            if (result) {

                // The view is attached to txt_stkr_rel before it is sized and bound to its
                // ComponentInfo. Every sticker shares that one container.
                ResizableStickerView rsv = new ResizableStickerView(PhotoCutPasteTempActivity.this);
                txt_stkr_rel.addView(rsv);
                rsv.optimizeScreen(screenWidth, screenHeight);
                // main_rel must already be laid out. Before layout, getWidth() and getHeight()
                // return 0 and the sticker is sized against an empty area.
                rsv.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                rsv.setComponentInfo((ComponentInfo) objk);
                // A generated id keeps each sticker distinct among the other children of
                // txt_stkr_rel.
                rsv.setId(View.generateViewId());
                // Scales the sticker by the ratios in wr and hr, which default to 1 (no scaling).
                rsv.optimize(wr, hr);
                rsv.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);

                // New stickers appear without their selection border.
                rsv.setBorderVisibility(false);
            }

            if (dialogShow) {

                dialogIs.dismiss();
            }

        }
    }



    /**
     * Saves the named background drawable to temp_path, then reloads it and passes it to
     * bitmapRatio. params must hold at least four values in this order: drawable name, ratio,
     * profile, crted. Fewer causes an index error before the try.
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
                    // The file is written to temp_path and onPostExecute reads it back from the
                    // same field, so temp_path must be set before execute() and stay unchanged
                    // until the task finishes.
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

                    // Resamples to the longer screen side. For example, a 1080x1920 screen gives a
                    // limit of 1920.
                    Bitmap bitmap_image = ImageUtils.getResampleImageBitmap(
                            Uri.parse(temp_path), PhotoCutPasteTempActivity.this,
                            (int) (screenWidth > screenHeight ? screenWidth : screenHeight));

                    bitmapRatio(ratio, profile, bitmap_image,crted);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Clears every sticker after any successful save, even if reloading threw an
                // IOException. On failure the existing stickers stay.
                txt_stkr_rel.removeAllViews();
            }
        }
    }

}
