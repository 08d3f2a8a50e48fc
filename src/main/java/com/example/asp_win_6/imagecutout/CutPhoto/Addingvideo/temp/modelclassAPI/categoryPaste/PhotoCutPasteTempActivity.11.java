package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.Preferenc;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PhotoCutShareImageActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.RecyclerTextBgAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.create.BlurOperationAsync;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.ListFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Each seek bar here is routed through one listener and told apart by view id. The static fields
 * outlive any one instance and are read from the static createTrimmedBitmap path and other
 * classes.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {


    public static ImageView background_img;
    public static ImageView btn_layControls;
    public static boolean isUpadted;
    /**
     * Holds the current background bitmap. setImageBitmapAndResizeLayout1 replaces it and the tile
     * blur in onStopTrackingTouch reads it.
     */
    public static Bitmap imgBtmap;
    /**
     * Set from seekTextCurve as progress - 360, with values from -8 to 0 forced to -8.
     */
    public static int mRadius = 0;
    public static RelativeLayout txt_stkr_rel;
    int alpha = 80;


    RecyclerTextBgAdapter adaptor_txtBg;

    int bgAlpha = 0, bgColor = Color.BLACK;
    String bgDrawable = "0";

    String fontName = "";

    float rotation = 0;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;
    int stkrColorSet = Color.parseColor("#ffffff");
    int tAlpha = 100, tColor = -1;
    int textColorSet = Color.parseColor("#ffffff");

    SeekBar verticalSeekBar = null;

    private SeekBar alphaSeekbar;
    private SeekBar hueSeekbar;

    ImageView background_blur;
    private Bitmap bitmap;
    ImageView guideline;
    ImageView trans_img;

    private LineColorPicker horizontalPicker;
    private LineColorPicker horizontalPickerColor;
    boolean checkMemory;

    ListFragment listFragment;
    int leftRightShadow = 0;
    int topBottomShadow = 0;
    RelativeLayout lay_StkrMain;
    RelativeLayout lay_TextMain;
    private LinearLayout lay_effects, lay_fonts_Spacing;
    @BindView(R.id.llcut)
    LinearLayout llcut;
    private RelativeLayout main_rel;
    int opacity_progress;


    private Preferenc preferenc;
    private int processs;
    private SeekBar seekBar3;
    private SeekBar seekBar_shadow;
    SeekBar seekbar_opacityy;
    public static SeekBar seek_tailys;


    private int min = 0, seekValue = 90;

    private int curTileId = 0;

    private String filename;

    private float letterSpacing = 0;
    private float lineSpacing = 0;

    boolean isforegroundselected=false;

    boolean isbrightnessfilterclicked=false;
    boolean iscontrastfilterclicked=false;
    boolean isopacityfilterclicked=false;
    boolean isfilterapply=false;

   /**
    * The work runs off the UI thread behind a non-cancelable dialog. Navigation waits for the
    * dialog's dismiss listener, which reads checkMemory and filename as this thread left them.
    */
   private void saveBitmap(final boolean isPNG) {

        final ProgressDialog pd=new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.plzwait));
        pd.setCancelable(false);
        pd.show();
        Thread saveThread = new Thread(new Runnable() {
            public void run() {
                try {
                    // The layout is captured and then trimmed to its non-transparent area, so the
                    // saved image is only as big as the drawn content.
                    bitmap = createTrimmedBitmap(viewToBitmap(main_rel));

                    File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/" + getString(R.string.appss_name));
                    // Saving only goes ahead if the DCIM subfolder already exists or can be
                    // created.
                    if (direct.exists() || direct.mkdirs()) {
                        // The millisecond timestamp keeps names distinct between saves.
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
                            // Transparent pixels come out white in the file, because the trimmed
                            // image is drawn over a white fill.
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0f, 0f, null);
                            // The result of compress becomes checkMemory. False makes the dismiss
                            // listener show the memory error instead of opening the share screen.
                            checkMemory = returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                            // This frees only the flattened copy. The trimmed bitmap stays in the
                            // field.
                            returnedBitmap.recycle();

                            out.flush();
                            out.close();
                            // This is set before media registration, so it stays true even if the
                            // broadcast below throws.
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
                            // The authority must match a FileProvider declared as package name +
                            // ".provider". Otherwise getUriForFile throws, and the inner catch
                            // takes it after the file is already written.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(PhotoCutPasteTempActivity.this, getApplicationContext().getPackageName() + ".provider", imgFile)));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The dialog stays up one more second after writing. Only then does
                        // dismiss fire the listener set below.
                        Thread.sleep(1000);
                        pd.dismiss();


                    } else {
                        Log.d("", "Can't create directory to save image.");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        });
        saveThread.start();

        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // If compress returned true, filename holds the full path of the file just
                // written.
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
     * Precondition: at least one pixel must be non-zero. If every pixel is 0, all four margins
     * stay at full size, the width and height go negative, and Bitmap.createBitmap throws
     * IllegalArgumentException.
     */
    public static Bitmap createTrimmedBitmap(Bitmap bmp) {

        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        // Margins start at the full size and can only shrink. Each one is the distance from its
        // own edge.
        int newTop = imgHeight;
        int newBottom = imgHeight;
        int newLeft = imgWidth;
        int newRight = imgWidth;

        // Find the smallest margins around all non-transparent pixels
        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                // Only a pixel value of exactly 0 counts as empty.
                if (bmp.getPixel(x, y) != 0x0) {
                    if (x < newLeft) {
                        newLeft = x;
                    }
                    // The right and bottom margins are measured as size minus index. For width 10
                    // and an opaque pixel at x = 6, newRight is 10 - 6 = 4.
                    if (imgWidth - x < newRight) {
                        newRight = imgWidth - x;
                    }
                    if (y < newTop) {
                        newTop = y;
                    }
                    if (imgHeight - y < newBottom) {
                        newBottom = imgHeight - y;
                    }
                }
            }
        }

        Log.d("PasteTempActivity", "left:" + newLeft + " right:" + newRight + " top:" + newTop + " bottom:" + newBottom);
        return Bitmap.createBitmap(bmp,
                newLeft, newTop,
                imgWidth - newLeft - newRight, imgHeight - newTop - newBottom);

    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        int id = seekBar.getId();


        switch (id) {
            case R.id.seekLetterSpacing:
                // This is integer division before widening to float, e.g. progress 10 gives 3.0.
                letterSpacing = progress / 3;
                setLetterApacing();
                return;

            case R.id.seekLineSpacing:
                // Integer division again, e.g. progress 7 gives 3.0.
                lineSpacing = progress / 2;
                setLineApacing();
                return;

            case R.id.seek_blur:
                // Zero hides the blur layer. Any other value is both the blur image alpha and min,
                // which onStopTrackingTouch checks when deciding blur visibility.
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
            case R.id.seek_tailys:
                // The blur is hidden while tiles are rebuilt. onStopTrackingTouch restores it and
                // re-blurs from the new tiles.
                background_blur.setVisibility(View.GONE);
                seekValue = progress;
                addTilesBG(curTileId);
                return;

            case R.id.alpha_seekBar:
                // These seek bars change only stickers whose border is visible, meaning the ones
                // currently selected.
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
                // For example, progress 355 gives -5, which becomes -8, and progress 360 gives 0,
                // which also becomes -8. mRadius is static and is set before setDrawParams runs on
                // each selected text.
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
                // This has an effect only while the foreground is selected. It clears the other
                // filter flags so that only opacity is flagged, then starts a LongOperation.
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

                // Progress 100 maps to 0, e.g. progress 40 gives -60.
                onBrightnessChanged(progress - 100);
                break;
            }
            case R.id.seekbar_contrast: {
                // Progress 0 gives 1.0, progress 10 gives 2.0, and each step adds 0.1.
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
            // Brightness and contrast drags are bracketed by onEditStarted and onEditCompleted.
            // Opacity gets only onEditCompleted.
            case R.id.seekbar_brightness:
                onEditStarted();
                break;
            case R.id.seekbar_contrast:
                onEditStarted();
                break;

        }
    }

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


    private void addTilesBG(int id) {
        // Tile id 0 means no tile is chosen, so nothing is rebuilt.
        if (id != 0) {
            Bitmap bitmapResult = Constants.getTiledBitmap(PhotoCutPasteTempActivity.this, id, imgBtmap, seek_tailys);
            setImageBitmapAndResizeLayout1(bitmapResult);
        }
    }


    /**
     * The container is resized to the bitmap's pixel size, and the bitmap becomes the shared
     * imgBtmap.
     */
    private void setImageBitmapAndResizeLayout1(Bitmap bitmapResult) {
        main_rel.getLayoutParams().width = bitmapResult.getWidth();
        main_rel.getLayoutParams().height = bitmapResult.getHeight();
        main_rel.postInvalidate();
        main_rel.requestLayout();
        background_img.setImageBitmap(bitmapResult);
        imgBtmap = bitmapResult;
    }

    public void oneTimeMoreOption() {
        // The flag is written before the delayed post. Each hint therefore appears at most once
        // per stored preference, even if the screen closes during the 1000 ms delay.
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


    private View focusedView;

    /**
     * This records the touched view as focused and syncs the panels and controls to it. s equal to
     * "hideboder" also removes the image view controls.
     */
    private void touchDown(View v, String s) {
        // Shadow offsets restart at 0 for each newly touched view.
        leftRightShadow = 0;
        topBottomShadow = 0;
        focusedView = v;


        if (s.equals("hideboder")) {
            removeImageViewControll();
        }

        hideSlideBar();

        if (v instanceof ResizableStickerView) {
            lay_effects.setVisibility(View.GONE);
            llcut.setVisibility(View.GONE);
            lay_TextMain.setVisibility(View.GONE);
            lay_StkrMain.setVisibility(View.GONE);
            ResizableStickerView resizableStickerView = (ResizableStickerView) v;

            stkrColorSet = resizableStickerView.getColor();
            horizontalPickerColor.setSelectedColor(stkrColorSet);
            // setProgress notifies this activity's listener when the value changes. These calls
            // then re-apply alpha and hue to the selected stickers, and the opacity bar can start
            // a LongOperation if the foreground is selected.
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


            // A background with zero alpha counts as none. Otherwise the name must be "btxt"
            // followed by digits, e.g. "btxt12" selects 12. Any other text makes parseInt throw
            // NumberFormatException.
            if (!bgDrawable.equals("0") && bgAlpha != 0) {
                int bId = Integer.parseInt(bgDrawable.replace("btxt", ""));
                adaptor_txtBg.setSelected(bId);

            } else {
                adaptor_txtBg.setSelected(500);
            }


            // These setProgress calls go through onProgressChanged as well. They write the values
            // back to the selected text and refresh bgAlpha and shadowProg.
            verticalSeekBar.setProgress(tAlpha);
            seekBar_shadow.setProgress(shadowProg);
            seekBar3.setProgress(bgAlpha);
        }



        if (guideline.getVisibility() == View.GONE) {
           guideline.setVisibility(View.VISIBLE);
        }
    }
}
