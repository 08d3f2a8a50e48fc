package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.ConstantPhotoCutOut;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.Unsplash.UnsplashPhotoFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.create.DatabaseHandler;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.text.TextInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback{

    ImageView background_blur;
    int template_id,tabpos;
    RelativeLayout rel_back_vid_large;
    float screenWidth, screenHeight;
    HashMap<Integer, Object> txtShapeList;
    ProgressDialog dialogIs;
    Filter filtr;
    int opacity_progress;
    /**
     * Cleared after the first missing-sticker error so the error dialog is not shown again.
     */
    boolean OneShow = true;
    int bgAlpha = 0 , bgColor = Color.BLACK;
    String bgDrawable = "0";
    /**
     * Set to false when a sticker download starts and to true when the error dialog is shown. The
     * last such entry in ORDER decides whether the final check closes the dialog.
     */
    boolean dialogShow = true;
    /**
     * Static parent of all placed sticker and text views. The filter tasks walk its children to
     * find stickers.
     */
    public static RelativeLayout txt_stkr_rel;
    String fontName = "";
    float rotation = 0.0f;
    int shadowColor = Color.BLACK , shadowProg = 0 , sizeFull = 0 , tAlpha = 100 , tColor = Color.WHITE;
    String temp_path = "";
    private RelativeLayout main_rel;
    public static Activity context;
    private float hr = 1.0f;
    private float wr = 1.0f;

    /**
     * Loads the texts and stickers of template_id from the database in the background. It then
     * builds their views on the UI thread in layer order.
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
            // The map is rebuilt on every run, so onPostExecute sees only this template's entries.
            txtShapeList = new HashMap<>();
            // Texts and stickers share one map keyed by ORDER. With duplicate orders a later put
            // replaces an earlier one, and stickers, inserted second, win over texts.
            for (TextInfo textInfo : txtShapeList1) {
                Object text_info = textInfo;
                txtShapeList.put(((TextInfo) text_info).getORDER(), text_info);
            }
            for (ComponentInfo mComponentInfo : stkrList) {
                Object text_info = mComponentInfo;
                txtShapeList.put(((ComponentInfo) text_info).getORDER(), text_info);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean update) {
            super.onPostExecute(update);
            // An empty template has nothing to place, so the dialog is closed here rather than
            // waiting for the count check at the end.
            if(txtShapeList.size() == 0){
                dialogIs.dismiss();
            }
            // Keys are sorted ascending so views are added in ORDER sequence; children added later
            // are drawn above earlier ones, so a higher ORDER ends up on top.
            List<Integer> orderList = new ArrayList<>(txtShapeList.keySet());
            Collections.sort(orderList);
            int size = orderList.size();
            for (int j = 0; j < size; j++) {
                Object info = txtShapeList.get(orderList.get(j));
                if (info instanceof ComponentInfo) {
                    ComponentInfo componentInfo = (ComponentInfo) info;
                    String stickerPath = componentInfo.getSTKR_PATH();
                    if (stickerPath.equals("")) {
                        ResizableStickerView stickerView = new ResizableStickerView(PhotoCutPasteTempActivity.this);
                        txt_stkr_rel.addView(stickerView);
                        // Screen size and main layout size are set before setComponentInfo, so the
                        // stored geometry can be mapped onto this screen.
                        stickerView.optimizeScreen(screenWidth, screenHeight);
                        stickerView.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                        stickerView.setComponentInfo(componentInfo);
                        stickerView.setId(View.generateViewId());
                        stickerView.optimize(wr, hr);
                        stickerView.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                        stickerView.setBorderVisibility(false);
                        // sizeFull counts entries that are finished in this pass. The dialog is
                        // closed only once it equals the map size.
                        sizeFull++;
                    } else {
                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                Log.d("", "Can't create directory to save image.");
                                Toast.makeText(PhotoCutPasteTempActivity.this, getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                                // Returning here leaves every later entry unplaced and skips the
                                // dismissal check below, so the dialog stays open.
                                return;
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
                                // A missing sticker file whose name, minus ".png", is under 7
                                // characters is fetched again through SaveStickersAsync. Any
                                // longer name is treated as unrecoverable: it shows the error
                                // dialog and is counted as done.
                                String fileSticker = stickerfile.getName().replace(".png", "");
                                if (fileSticker.length() < 7) {
                                    // The entry is not counted here, so the size check at the end
                                    // fails and the dialog is not closed in this pass.
                                    dialogShow = false;
                                    new SaveStickersAsync(info).execute(stickerPath);
                                } else {
                                    // OneShow limits the error dialog to one appearance per
                                    // activity, however many stickers are missing.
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

                    // These fields are overwritten by every text entry, so after the loop they
                    // hold the style of the text with the highest ORDER.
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
            if (txtShapeList.size() == sizeFull) {
                if (dialogShow) {
                    dialogIs.dismiss();
                }
            }
        }
    }

    /**
     * Brightness 0 and contrast 1.0 are the neutral starting values that leave the image as it is.
     */
    int brightnessFinal = 0;

    float contrastFinal = 1.0f;

    boolean isbrightnessfilterclicked = false;
    boolean iscontrastfilterclicked = false;
    boolean isopacityfilterclicked = false;
    boolean isfilterapply = false;

    /**
     * A state adapter is used so pages that are off screen can be destroyed and rebuilt from their
     * arguments.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each tab shows one category key from Categorykeyy_paste. The same tabpos and
         * rel_back_vid_large are passed to every page.
         */
        @Override
        public Fragment getItem(int position) {
            return BackgroundInternalFragment.newInstance(ConstantPhotoCutOut.Categorykeyy_paste.get(position), tabpos, rel_back_vid_large);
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

    public class ViewPagerUnsplashAdapter extends FragmentPagerAdapter {
        public ViewPagerUnsplashAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position alone selects the page content, so positions must stay aligned with
            // Constants.background_photo.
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

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // Only one adjustment runs per execution. Brightness is checked first, then contrast,
            // then opacity, then the preset filter.
            if (isbrightnessfilterclicked) {
                final Filter myFilter = new Filter();
                myFilter.addSubFilter(new BrightnessSubFilter(brightnessFinal));

                ResizableStickerView mainStickerView;
                int count = txt_stkr_rel.getChildCount();
                for (int i = 0; i < count; i++) {
                    View v = txt_stkr_rel.getChildAt(i);
                    if (v instanceof ResizableStickerView) {
                        mainStickerView = (ResizableStickerView) v;
                        // Only the sticker named "tempbit" is filtered. Its source is always
                        // Constants.autoditect, so each change starts from the unfiltered image
                        // and repeated slider moves do not stack.
                        if ((mainStickerView.getComponentInfo().getBitmap_name() != null) && (mainStickerView.getComponentInfo().getBitmap_name().equals("tempbit"))) {
                            Bitmap bitmap = Constants.autoditect;
                            // processFilter works on the bitmap it is given, so a mutable
                            // ARGB_8888 copy is passed to keep Constants.autoditect unchanged.
                            mainStickerView.setMainImageBitmap(myFilter.processFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true)));

                        } else {
                            // Other stickers get their current bitmap set back unchanged.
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
                            // Opacity is applied as an alpha value on the view rather than by
                            // processing the bitmap.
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
                            // Uses the preset chosen in filtr, which must be set before
                            // isfilterapply is turned on.
                            mainStickerView.setMainImageBitmap(filtr.processFilter(bitmap.copy(Bitmap.Config.ARGB_8888, true)));
                        } else {
                            mainStickerView.setMainImageBitmap(mainStickerView.getMainImageBitmap());
                        }
                    }

                }

            }
            return null;

        }


        @Override
        protected void onPostExecute(String result) {
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Blurs the background bitmap off the UI thread, then reloads the template's stickers and
     * texts over it.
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

            // The blurred result replaces btmp. If it is null, the previous background image is
            // kept.
            btmp = gaussinBlur(context, btmp);
            return "yes";
        }

        @Override
        protected void onPostExecute(String result) {
            if (btmp != null) {
                background_blur.setImageBitmap(btmp);
            }
            // Existing sticker and text views are cleared before reloading, so each template item
            // appears only once.
            txt_stkr_rel.removeAllViews();
            // Every branch below starts the same LordStickersAsync, so the template is reloaded
            // whether or not temp_path or the sticker folder exists.
            if (temp_path.equals("")) {
                new LordStickersAsync().execute("" + template_id);
            } else {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Maker Stickers/category1");
                if (file.exists()) {
                    int fileSize = file.listFiles().length;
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
