package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.text.TextInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import com.example.asp_win_6.imagecutout.utils.Constants;

/**
 * Editor screen that lays text (AutofitTextRel) and stickers (ResizableStickerView) over a
 * background inside txt_stkr_rel. It also opens and closes the bottom edit panels in answer to the
 * touch callbacks of those views.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener, ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {

    int bgAlpha = 0;
    int bgColor = Color.BLACK;
    String bgDrawable = "0";
    String fontName = "";
    float rotation = 0;
    ImageView btnUpViewnewback;
    @BindView(R.id.llcut)
    LinearLayout llcut;
    SeekBar verticalSeekBar = null;
    private Animation animSlideDown, animSlideUp;
    private LinearLayout seekbar_container;
    SeekBar seekbar_opacityy;
    ImageButton btn_bck1;
    RelativeLayout lay_StkrMain, lay_color, lay_TextMain;
    public static ImageView btn_layControls;
    ImageView guideline;
    int shadowColor = Color.BLACK;
    int shadowProg = 0;
    boolean showtailsSeek = false;
    private ImageView iv_background, iv_sticker, iv_effect, iv_userbackground, iv_text;
    private SeekBar seekBar3, alphaSeekbar, hueSeekbar, seekBar_shadow;
    private View focusedCopy = null;
    private View focusedView;
    /**
     * Restored onto verticalSeekBar when a text view is released, but only when it is non-zero.
     */
    private int processs;
    private LinearLayout lay_effects, lay_textEdit;
    int tAlpha = 100;
    int tColor = Color.WHITE;
    public static FrameLayout lay_container;
    public static RelativeLayout txt_stkr_rel;
    RelativeLayout rel_back_vid, rel_back_vid_large;
    public static ImageView background_img;
    String ratio, position, profile, hex;
    int dsfc;
    float screenWidth, screenHeight;
    ScrollView lay_scroll;
    /**
     * yAtLayoutCenter starts at -1 and is the Y value removeScroll derives the resting position of
     * lay_scroll from.
     */
    float parentY, distance, yAtLayoutCenter = -1;
    int distanceScroll;

    /**
     * Slides the container off the left edge, then hides it. The delay equals the 200 ms
     * animation, so the view and button swap only once the slide has finished.
     */
    private void hideSlideBar() {
        if (lay_container.getVisibility() == VISIBLE) {
            lay_container
                    .animate()
                    .translationX(-(lay_container.getRight()))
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
     * Runs on every move of a drag, rotate or scale. For stickers the opacity and hue seekbars are
     * first synced to the touched sticker, so the panel shows its values when it reopens on
     * release. Panels are hidden during the gesture and the scroll area is restored.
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
     * Runs on release. The matching panel and the selected tab icon are set only when that panel
     * is currently hidden, so releasing again while it is open changes nothing.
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

                // The scroll adjustment is posted so it runs after lay_TextMain becomes visible
                // and is laid out. Otherwise lay_textEdit would report a stale screen position.
                if (focusedCopy == focusedView) {
                    lay_TextMain.post(new Runnable() {
                        @Override
                        public void run() {
                            textScrollView(v);
                        }
                    });
                }
            }

            if (processs != 0) {
                verticalSeekBar.setProgress(processs);
            }

        }


        if (v instanceof ResizableStickerView) {

            // Concatenating with "" turns a null color type into "null", so only an exact "white"
            // shows the color row.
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

                // Posted after the slide-up starts so that seekbar_container has a laid-out
                // position when stickerScrollView reads it.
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
     * Closes any open edit panel with the slide-down animation and resets every tab icon to its
     * unselected drawable.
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
     * The rotate, scale and plain touch callbacks all share the same down, move and up handling.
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

    private boolean editMode = false;

    @Override
    public void onDoubleTap() {
        doubleTabPrass();
    }

    /**
     * Edits the last child of txt_stkr_rel, which is expected to be an AutofitTextRel. editMode
     * tells the 908 result to update that view in place instead of adding a new one.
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
        distance = parentY - ImageUtils.dpToPx(this, 100);

        int[] location1 = new int[2];
        view.getLocationOnScreen(location1);
        float y1 = location1[1] + itemHeight;

        int[] location2 = new int[2];
        seekbar_container.getLocationOnScreen(location2);
        float y2 = location2[1];
        int collArea = (int) y2;


        if ((parentY + (lay_scroll.getHeight())) < y1) {
            y1 = parentY + (lay_scroll.getHeight());
        }
        if (y1 > collArea) {
            int dis = (int) (y1 - collArea);
            distanceScroll = dis;
            dsfc = distanceScroll;
            // A small overlap is absorbed by moving lay_scroll up by dis. A larger one cannot be
            // covered by moving alone, so the height shrinks instead.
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

                // yee is the part of the overlap beyond distance. Example: dis 150 and distance
                // 100 give yee 50, so a 1200px scroll becomes 1150px and distanceScroll becomes
                // scrollY + 50.
                int yee = (int) (y1 - distance - collArea);
                int getHeightss = getHeight - yee;
                distanceScroll = scrollY + yee;

                lay_scroll.getLayoutParams().height = getHeightss;
                lay_scroll.postInvalidate();
                lay_scroll.requestLayout();
            }
            // Posted so the click on btn_bck1 happens after the new size or position has been laid
            // out.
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
        distance = parentY - ImageUtils.dpToPx(this, 70);

        int[] location1 = new int[2];
        view.getLocationOnScreen(location1);
        float y1 = location1[1] + itemHeight;

        int[] location2 = new int[2];
        lay_textEdit.getLocationOnScreen(location2);
        float y2 = location2[1];
        int collArea = (int) y2;


        if ((parentY + (lay_scroll.getHeight())) < y1) {
            y1 = parentY + (lay_scroll.getHeight());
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
     * Undoes the scroll adjustments. The Y position is reset only when the top edge of lay_scroll
     * is away from 70dp. The layout params are always replaced with WRAP_CONTENT centered in the
     * parent, which drops any shrunken height.
     */
    private void removeScroll() {
        int[] location = new int[2];
        lay_scroll.getLocationOnScreen(location);

        if (location[1] != ImageUtils.dpToPx(this, 70)) {
            float someCalculatedHeight = (float) (yAtLayoutCenter - ImageUtils.dpToPx(this, 70));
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
     * Hides the guideline and the cut row, and clears the selection border on every text and
     * sticker child, so at most the view the caller selects next shows a border.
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            lay_StkrMain.setVisibility(GONE);
            // Extras are read only for 908. For the other codes extras stays null, and request 4
            // passes that null on to openCustomActivity.
            if (data != null || requestCode == 905 || requestCode == 4 || requestCode == 908) {
                Bundle extras = null;
                if (requestCode == 908) {
                    extras = data.getExtras();
                    TextInfo textInfo = new TextInfo();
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



                    // Mirrors the returned text style into the activity fields. The shadowProg
                    // default here is 0, while the TextInfo above defaults to 5.
                    fontName = extras.getString("fontName", "");
                    tColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
                    shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
                    shadowProg = extras.getInt("shadowProg", 0);
                    tAlpha = extras.getInt("tAlpha", 100);
                    bgDrawable = extras.getString("bgDrawable", "0");
                    bgAlpha = extras.getInt("bgAlpha", 255);
                    rotation = extras.getFloat("rotation", 0);
                    bgColor = extras.getInt("bgColor", 0);

                    // In edit mode the last child is updated in place and editMode is cleared, so
                    // the next result adds a new text instead.
                    if (editMode) {
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setTextInfo(textInfo, false);
                        ((AutofitTextRel) txt_stkr_rel.getChildAt(txt_stkr_rel.getChildCount() - 1)).setBorderVisibility(true);
                        editMode = false;
                    } else {
                        // Resets the text seekbars to full opacity, no shadow and full background
                        // alpha before the new text view is added.
                        verticalSeekBar.setProgress(100);
                        seekBar_shadow.setProgress(0);
                        seekBar3.setProgress(255);

                        AutofitTextRel autofitText = new AutofitTextRel(this);
                        // The view is added to the parent before setTextInfo and gets a generated
                        // id that is unique among views.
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
                    // Request 700 takes its bitmap from the shared Constants.gallerystckrBitmap,
                    // not from the intent, and adds a sticker only when that bitmap is set.
                    if (requestCode == 700) {
                        if (Constants.gallerystckrBitmap != null) {
                            addSticker("", "", Constants.gallerystckrBitmap, "");
                            Log.e("PasteTempActivity", "gallerystickers: " + Constants.gallerystckrBitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (requestCode == 909) {
                    try {
                        // The picked image is center-cropped to the current size of
                        // background_img. Height is passed before width, as scaleCenterCrop is
                        // called here.
                        screenWidth = background_img.getWidth();
                        screenHeight = background_img.getHeight();

                        Constants.bitmap = ImageUtils.scaleCenterCrop(Constants.getBitmapFromUri(this, data.getData(), screenWidth, screenHeight), (int) screenHeight, (int) screenWidth);
                        showtailsSeek = false;
                        ratio = "";
                        position = "1";
                        profile = "Temp_Path";
                        hex = "";
                        setImageBitmapAndResizeLayout(Constants.bitmap, "nonCreated");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (requestCode == 4) {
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
            // A cancelled text edit clears editMode so a later 908 result does not overwrite the
            // last text view.
            if (requestCode == 908) {
                editMode = false;
            }
        }

    }


}
