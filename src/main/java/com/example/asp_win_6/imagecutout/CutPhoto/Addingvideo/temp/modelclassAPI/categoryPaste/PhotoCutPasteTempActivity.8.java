package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.example.asp_win_6.imagecutout.Ads.AdsClassNew;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.effectss.ThumbnailCallback;
import com.example.asp_win_6.imagecutout.CutPhoto.adapter.FontAdapter;
import com.example.asp_win_6.imagecutout.CutPhoto.fragment.ListFragment;
import com.example.asp_win_6.imagecutout.CutPhoto.sticker_fragment.GetSnapListener;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.activity.PhotoCutBaseActivity;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;
import com.example.asp_win_6.imagecutout.listioner.OnClickCallback;
import com.example.asp_win_6.imagecutout.listioner.OnSetImageSticker;
import java.util.ArrayList;

/**
 * Paste-editing screen. Stickers and text items are children of txt_stkr_rel, and a single onClick
 * handles every button, panel and tab on the screen.
 */
public class PhotoCutPasteTempActivity extends PhotoCutBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, GetColorListener, GetSnapListener,
        ResizableStickerView.TouchEventListener, AutofitTextRel.TouchEventListener, OnSetImageSticker, ThumbnailCallback {

    /**
     * These are static, so there is one slot shared across all instances of this class rather than
     * one per activity.
     */
    public static ImageView btn_layControls;
    public static FrameLayout lay_container;
    public static RelativeLayout txt_stkr_rel;
    /**
     * Each holds 1 or 2. The up/down buttons in onClick switch between these two values and pass
     * them to the category loaders.
     */
    int stickerOrientation = 1, backgroundOrientation = 1;
    /**
     * Category indices start at 0 and are passed to the category loaders along with the
     * orientation.
     */
    int artWorkCategory = 0, stickerCategory = 0, backgroundCategory = 0;
    FontAdapter adapter;
    private RelativeLayout add_sticker, add_text, add_effects_new;
    private ImageView iv_text, iv_sticker, iv_effect, iv_userbackground, iv_background;
    private LinearLayout lay_effects;
    private LinearLayout lay_textEdit;
    private RelativeLayout lay_touchremove;
    private RelativeLayout select_effect;
    private RelativeLayout select_backgnd;
    private ImageView b_effects_new;
    private RelativeLayout main_rel, center_rel;
    /**
     * Null until btn_up_down or btn_up_down1 is tapped. It then holds the view that was focused at
     * that tap.
     */
    private View focusedCopy = null;


    //Sticker layout
    LinearLayout lay_sticker, lay_dupliStkr;
    ImageView btnImgCameraSticker, btnImgBackground, btnColorBackgroundPic;
    ImageView btnUpViewnewback;
    private ImageView btnUpViewSticker, btnUpViewBackgrond;
    ImageButton btn_up_down, btn_up_down1, btn_bck1, lay_dupliText;
    RelativeLayout lay_StkrMain, lay_TextMain, lay_controlStkr, lay_colorOpacity;
    LinearLayout controlsShowStkr,lay_colorOacity;
    private ImageView imgContolIcon, imgColorOpacityIcon;
    ImageView btnEditControlBg, btnEditControlColor, btnEditControlShadowColor;
    private TextView  txtControlText,txtColorOpacity;
    ScrollView lay_scroll;
    private Animation animSlideDown, animSlideUp;
    ImageView guideline;
    /**
     * Vertical offset that btn_bck1 scrolls lay_scroll back to.
     */
    int distanceScroll;


    RelativeLayout rel_back_vid, rel_back_vid_large;
    private RelativeLayout rel_paste_effects;


    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;
   @BindView(R.id.llcut)
    LinearLayout llcut;

    ListFragment listFragment;

    //Text Layout
    LinearLayout lay_edit, fontsShow, fontsEffect, fontsSpacing, fontsCurve, colorShow, sadowShow, bgShow, controlsShow;
    private LinearLayout seekbar_container;
    ImageView btnShadowTop, btnShadowBottom, btnShadowLeft, btnShadowRight;
    private ImageView btnCenterFont, btnRightFont;
    private ImageView btnItalicFont, btnBoldFont, btnUnderlineFont, btnCapitalFont;
    private LinearLayout lay_fonts_style, lay_fonts_Spacing, lay_fonts_Curve;

    private ImageView btnAlignMentFont;


    private View focusedView;

    public void onClick(View view) {
        switch (view.getId()) {

            // Each bottom-bar button follows one pattern. It clears scroll, image controls and the
            // slide bar, toggles its own panel, hides every other panel, and resets the bar icons.
            case R.id.add_sticker:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                // Opening sets VISIBLE before the slide-up animation starts. Closing sets GONE and
                // then starts the slide-down animation.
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
                // The text button opens no panel of its own. It hides all panels and then opens
                // the add-text dialog with an empty starting string.
                addTextDialog("");
                break;
            case R.id.add_effects_new:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                // Toggles the paste-effects panel. The effects icon switches between selected and
                // normal together with the panel.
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
            // Unlike the other bar buttons, this case does not call removeScroll,
            // removeImageViewControll or hideSlideBar before toggling llcut. cutImageList runs on
            // every tap, opening or closing.
            case R.id.cutPhoto:
                 if (llcut.getVisibility() != View.VISIBLE) {
                    llcut.setVisibility(View.VISIBLE);
                    llcut.startAnimation(animSlideUp);
                } else {
                    llcut.setVisibility(View.GONE);
                    llcut.startAnimation(animSlideDown);
                    iv_userbackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_cut_select));
                }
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
            case R.id.select_backgnd:
                removeScroll();
                removeImageViewControll();
                hideSlideBar();
                // btnUpViewnewback is shown and hidden together with rel_back_vid. Closing also
                // hides rel_back_vid_large.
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
            case R.id.btn_up_down:
                // The focused view is saved before removeScroll runs. focusedCopy keeps the view
                // that had focus when this button was tapped.
                focusedCopy = focusedView;
                removeScroll();
                lay_StkrMain.requestLayout();
                lay_StkrMain.postInvalidate();

                // seekbar_container's visibility decides the direction: shown means collapse,
                // anything else means expand.
                if (seekbar_container.getVisibility() == View.VISIBLE) {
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
                // lay_textEdit plays the same role for the text panel that seekbar_container plays
                // for the sticker panel.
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
            // Font sub-tabs show exactly one of eight sub-panels and hide the other seven. When
            // adding a sub-panel, add it to every one of these cases.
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
            case R.id.btnUpViewSticker:
                // Orientation only ever holds 1 or 2. Any other value falls through both branches
                // and does nothing.
                if (stickerOrientation == 1) {
                    stickerOrientation = 2;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_down_stc));
                    StickerCategoryVertical(stickerOrientation, stickerCategory);
                } else if (stickerOrientation == 2) {
                    stickerOrientation = 1;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_stc));
                    StickerCategoryVertical(stickerOrientation, artWorkCategory);
                }
                break;
            case R.id.btnUpViewBackgrond:
                // Background orientation toggles between 1 and 2 in the same way, and the category
                // passed is backgroundCategory in both directions.
                if (backgroundOrientation == 1) {
                    backgroundOrientation = 2;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_down_bg));
                    BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
                } else if (backgroundOrientation == 2) {
                    backgroundOrientation = 1;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_bg));
                    BackgroundCategoryVertical(backgroundOrientation, backgroundCategory);
                }
                break;

            // Layer-panel toggle. Any open text or sticker editing panel is slid down and hidden
            // before the layer panel is opened or closed.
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
                // GONE means the layer panel is closed. The open branch hides the toggle button
                // and asks listFragment for the current layer children before showing the panel.
                if (lay_container.getVisibility() == View.GONE) {
                    btn_layControls.setVisibility(View.GONE);
                    listFragment.getLayoutChild();
                    lay_container.setVisibility(View.VISIBLE);
                    // Slide-in target. With the container laid out at left 0, translationX goes to
                    // 0, which undoes the earlier slide-out offset.
                    lay_container.animate().translationX(lay_container.getLeft())
                            .setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
                } else {
                    lay_container.setVisibility(View.VISIBLE);
                    // The panel stays VISIBLE while it slides out so the motion can be seen.
                    // Shifting it left by its own right edge puts that edge at x = 0, fully off
                    // screen; with left 0 and right 300, translationX becomes -300.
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


                // A new FontAdapter is built each time the fonts tab is opened, so the highlighted
                // font starts at index 0 every time.
                adapter = new FontAdapter(PhotoCutPasteTempActivity.this, getResources().getStringArray(R.array.fonts_array));
                adapter.setSelected(0);
                GridView grdFont = (GridView) findViewById(R.id.font_gridview);
                grdFont.setAdapter(adapter);
                adapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
                    @Override
                    public void onClickCallBack(ArrayList<String> strings, Integer integer, String value, Activity activity) {
                        setTextFonts(value);
                        adapter.setSelected(integer);
                    }
                });
                break;
            case R.id.btn_bckprass:
                removeScroll();
                onBackPressed();
                break;
            // Done clears every panel, control and the guideline before saving. The wait dialog is
            // shown first, and saveBitmap(true) runs last.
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
                // These checks run after lay_TextMain and lay_StkrMain were already set to GONE a
                // few lines above, so neither slide-down animation starts here.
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
            case R.id.btn_bck1:
                // Scrolls vertically to the stored distanceScroll offset. The x position always
                // stays 0.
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
            // The sticker panel has two tabs, colour/opacity and controls. Exactly one of
            // lay_colorOacity and controlsShowStkr is visible, and the icons and label colours
            // swap to mark the active tab.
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
            // Tapping outside the edited items hides the sticker-side panels and the guideline
            // before onTouchApply. The text panel and paste-effects panel are not hidden here.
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
            // Same as the outside tap above, but only the order of the first two hides differs.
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
                for (int twi = 0; twi < tw; twi++) {
                    View tchild = txt_stkr_rel.getChildAt(twi);
                    if (tchild instanceof ResizableStickerView) {
                        ResizableStickerView imgst = (ResizableStickerView) tchild;
                        if (imgst.getBorderVisbilty()) {
                            ResizableStickerView resizableStickerView = new ResizableStickerView(this);
                            resizableStickerView.setComponentInfo(imgst.getComponentInfo());
                            resizableStickerView.setId(View.generateViewId());
                            // The copy takes main_rel's current size. Before main_rel is laid out,
                            // getWidth and getHeight both return 0.
                            int mw = main_rel.getWidth();
                            int mh = main_rel.getHeight();
                            resizableStickerView.setMainLayoutWH(mw, mh);

                            txt_stkr_rel.addView(resizableStickerView);
                            removeImageViewControll();
                            // Each copy gets its own generated id and this activity as its touch
                            // listener. It is left with its border shown, so it becomes the
                            // selected item after removeImageViewControll runs.
                            resizableStickerView.setOnTouchCallbackListener(PhotoCutPasteTempActivity.this);
                            resizableStickerView.setBorderVisibility(true);
                        }
                    }
                }
                break;
            case R.id.lay_dupliText:
                // duplicate every selected text view
                int tw1 = txt_stkr_rel.getChildCount();
                for (int twi = 0; twi < tw1; twi++) {
                    View tchild = txt_stkr_rel.getChildAt(twi);
                    if (tchild instanceof AutofitTextRel) {
                        AutofitTextRel imgst = (AutofitTextRel) tchild;
                        if (imgst.getBorderVisibility()) {
                            AutofitTextRel autofitTextRel = new AutofitTextRel(this);
                            // The text copy is attached to txt_stkr_rel before its text info is
                            // applied. It is then given an id, a listener and a visible border,
                            // like the sticker copy.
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

}
