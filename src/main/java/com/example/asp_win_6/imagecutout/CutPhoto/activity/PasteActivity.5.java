package com.example.asp_win_6.imagecutout.CutPhoto.activity;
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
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
 * Editor screen that pastes the cut photo onto a canvas and adds backgrounds, stickers, text and
 * effects. One click handler drives every bottom-bar tab and sub-panel; each tab hides the other
 * panels and resets their icons.
 */
public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener,GetColorListener,GetSnapListener,ResizableStickerView.TouchEventListener,AutofitTextRel.TouchEventListener,OnSetImageSticker
{
    @BindView(R.id.cutPhoto)
    RelativeLayout cutPhoto;
    @BindView(R.id.llcut)
    LinearLayout llcut;
    ImageView btnImgBackground,btnImgCameraSticker,btnColorBackgroundPic,btnEditControlBg,btnEditControlShadowColor,btnEditControlColor,b_vid;
    RelativeLayout lay_controlStkr,lay_colorOpacity,lay_TextMain,lay_StkrMain,rel_back_vid;
    private RelativeLayout rel_music_structure,rel_music_backk;
    /**
     * Parent of both the text views and the sticker views on the canvas. The duplicate handlers
     * scan its direct children and tell the two kinds apart by type.
     */
    public static RelativeLayout txt_stkr_rel;
    private RelativeLayout lay_touchremove;
    public static ImageView btn_layControls;
    private ImageView imgContolIcon,imgColorOpacityIcon;
    private RelativeLayout center_rel;
    private LinearLayout lay_effects;
    ListFragment listFragment;
    ImageButton lay_dupliText;
    LinearLayout lay_dupliStkr,lay_edit,lay_colorOacity,controlsShowStkr,controlsShow,fontsShow,fontsEffect,fontsSpacing,fontsCurve,colorShow,sadowShow,bgShow;
    private LinearLayout lay_textEdit,seekbar_container,lay_fonts_style,lay_fonts_Curve;
    ImageView btnShadowRight,btnShadowBottom,btnShadowTop,btnShadowLeft;
    private ImageView btnRightFont,btnCenterFont,btnUpViewBackgrond,btnAlignMentFont,btnCapitalFont,btnUnderlineFont,btnItalicFont,btnBoldFont;
    ImageButton btn_up_down,btn_up_down1,btn_bck1;
    private ImageView iv_text,iv_sticker,iv_effect,iv_userbackground,iv_background,btnUpViewSticker;
    public static FrameLayout lay_container;
    private RelativeLayout main_rel,select_backgnd,add_sticker,add_text,select_effect;
    /**
     * Only 1 and 2 are used. The vertical-view toggle flips between them, and any other value
     * makes the toggle do nothing.
     */
    int stickerOrientation=1;
    /**
     * Same 1/2 scheme as stickerOrientation, used by the background vertical-view toggle.
     */
    int backgroundOrientation=1;
    int artWorkCategory=0;
    int stickerCategory=0;
    int backgroundCategory=0;
    FontAdapter adapter;
    ImageView guideline;
    private TextView txtControlText,txtColorOpacity;
    private Animation animSlideUp,animSlideDown;
    private LinearLayout lay_fonts_Spacing;
    private View focusedView;
    /**
     * Holds focusedView as it was when a panel's up/down button was pressed. It is taken before
     * removeScroll runs in those handlers.
     */
    private View focusedCopy = null;
    /**
     * Set to 1 by the done button just before the final bitmap is saved.
     */
    int saveVideo = 0;
    LinearLayout lay_background;
    LinearLayout lay_sticker;
    private ImageView b_music;
    /**
     * Dispatches every click by view id. A bottom-bar tab hides the other panels and gives only
     * its own icon the selected drawable. Sub-panel ids swap which group of controls is visible.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Background tab. Its panel toggles: it slides up if not visible and slides down if it
            // is. The remaining panels are hidden either way.
            case R.id.select_backgnd:
                removeScroll();
                rel_back_vid.setVisibility(View.GONE);
                removeImageViewControll();
                hideSlideBar();
                b_music.setImageDrawable(getResources().getDrawable(R.drawable.ic_music_normal));
                rel_music_backk.setVisibility(View.GONE);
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
            // Sticker tab. Same toggle pattern as the background tab, with the sticker panel.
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
            // Text tab. Unlike the other tabs, it has no toggle. It closes every panel and opens
            // the add-text dialog with an empty initial string.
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
                addTextDialog("");
                break;
            // Effects tab. Same toggle pattern, with the effects panel.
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
            // Cut tab. It always shows llcut rather than toggling it, and it does not call
            // removeScroll or removeImageViewControll before loading the cut image list.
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
                cutImageList();
                break;
            case R.id.btnRightFont:
                setRightAlignMent();
                break;
            case R.id.btnCenterFont:
                setCenterAlignMent();
                break;
            // Flips the sticker list between orientation 1 and 2, swaps the arrow icon and reloads
            // the list with the new orientation.
            case R.id.btnUpViewSticker:
                if(stickerOrientation==1){
                    stickerOrientation=2;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_down_stc));
                    StickerCategoryVertical(stickerOrientation,stickerCategory);
                }else if(stickerOrientation==2){
                    stickerOrientation=1;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_stc));
                    StickerCategoryVertical(stickerOrientation,artWorkCategory);
                }
                break;
            // Flips the background list between orientation 1 and 2 and reloads it with the
            // current background category.
            case R.id.btnUpViewBackgrond:
                if(backgroundOrientation==1){
                    backgroundOrientation=2;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_down_stc));
                    BackgroundCategoryVertical(backgroundOrientation,backgroundCategory);
                }else if(backgroundOrientation==2){
                    backgroundOrientation=1;
                    btnUpViewSticker.setImageDrawable(getResources().getDrawable(R.drawable.textlib_up_stc));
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
            // The sticker panel has two sub-tabs, color/opacity and controls. Selecting one shows
            // its body, hides the other, and swaps both icons and label colors.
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
            // Done. All panels are hidden, all tab icons reset, the selection controls removed and
            // the guideline hidden before saveBitmapfinal(true) runs. saveVideo is set first so it
            // is already 1 during the save.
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
                removeImageViewControll();
                if (lay_TextMain.getVisibility() == View.VISIBLE) {
                    lay_TextMain.startAnimation(animSlideDown);
                    lay_TextMain.setVisibility(View.GONE);
                }
                if (lay_StkrMain.getVisibility() == View.VISIBLE) {
                    lay_StkrMain.startAnimation(animSlideDown);
                    lay_StkrMain.setVisibility(View.GONE);
                }
                // The guideline is hidden here, ahead of the save.
                guideline.setVisibility(View.GONE);
                saveVideo=1;
                saveBitmapfinal(true);
                break;
            case R.id.btn_bckprass:
                removeScroll();
                onBackPressed();
                break;
            case R.id.btn_bck1:
                break;
            // Shows or hides the sticker resize container. The focused view is copied before
            // removeScroll, and the panel is re-laid out and redrawn before the toggle.
            case R.id.btn_up_down:
                focusedCopy = focusedView;
                removeScroll();
                lay_StkrMain.requestLayout();
                lay_StkrMain.postInvalidate();
                if (seekbar_container.getVisibility() == View.VISIBLE) {
                    hideResContainer();
                } else {
                    showResContainer();
                }
                break;
            // Text-panel counterpart of btn_up_down. It toggles on lay_textEdit visibility instead
            // of seekbar_container.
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
            // Text sub-tabs. Exactly one of the eight control groups is left visible, and the
            // matching selectControlN call highlights its tab.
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
            // A new FontAdapter is built each time the fonts tab opens, so the highlighted font
            // resets to index 0 rather than the font last picked.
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
                adapter = new FontAdapter(this, getResources().getStringArray(R.array.fonts_array));
                adapter.setSelected(0);
                GridView gridview = findViewById(R.id.font_gridview);
                gridview.setAdapter(adapter);
                // On a font tap, the font is applied using the string passed as "from", and the
                // tapped position becomes the highlighted one.
                adapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
                    @Override
                    public void onClickCallBack(ArrayList<String> imageLists, Integer position, String from, Activity activity) {
                        setTextFonts(from);
                        adapter.setSelected(position);
                    }
                });
                break;
            // Layer-list toggle. It first closes the text, sticker, background-video and music
            // panels with a slide-down, then slides lay_container in or out horizontally over 200
            // ms.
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
                // Showing the list: the toggle button is hidden and the fragment's child layout is
                // refreshed before the container becomes visible and slides to translationX equal
                // to its left edge.
                if (lay_container.getVisibility() == View.GONE) {
                    btn_layControls.setVisibility(View.GONE);
                    listFragment.getLayoutChild();
                    lay_container.setVisibility(View.VISIBLE);
                    lay_container.animate().translationX(lay_container.getLeft()).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
                } else {
                    lay_container.setVisibility(View.VISIBLE);
                    lay_container.animate().translationX(-lay_container.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                    // The 200 ms delay matches the animation duration. Only after the slide ends
                    // is the container set GONE and the toggle button shown again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lay_container.setVisibility(View.GONE);
                            btn_layControls.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
                break;
            // Tapping the empty canvas area closes every bottom panel and the guideline, then
            // applies the touch handling.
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
            // Same close-all behavior as lay_touchremove, for taps on the center area.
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
            // Duplicates each text view that currently shows its border. The loop bound is read
            // before any copy is added, so copies appended during the loop are never visited and
            // each bordered text is copied once.
            case R.id.lay_dupliText:
                int childCountLay1 = txt_stkr_rel.getChildCount();
                for (int i = 0; i < childCountLay1; i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof AutofitTextRel) {
                        AutofitTextRel resizableStickerView = (AutofitTextRel) child;
                        if (resizableStickerView.getBorderVisibility()) {
                            // The copy takes the source's text info with false as the second
                            // argument. It gets a fresh generated id so it does not share the
                            // source's id.
                            final AutofitTextRel textObj = new AutofitTextRel(this);
                            // The copy is attached before removeImageViewControll runs. Its own
                            // border is switched on afterwards, so the copy ends up showing the
                            // border.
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
            // Duplicates each sticker that currently shows its border, with the same fixed loop
            // bound as the text duplicate. Copies added here are not scanned again.
            case R.id.lay_dupliStkr:
                int childCount = txt_stkr_rel.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = txt_stkr_rel.getChildAt(i);
                    if (child instanceof ResizableStickerView) {
                        ResizableStickerView resizableStickerView = (ResizableStickerView) child;
                        if (resizableStickerView.getBorderVisbilty()) {
                            // The copy reuses the source's component info and gets a fresh
                            // generated id. It is told the current main_rel size before being
                            // added to the canvas.
                            final ResizableStickerView mCustomImageView1 = new ResizableStickerView(this);
                            mCustomImageView1.setComponentInfo(resizableStickerView.getComponentInfo());
                            mCustomImageView1.setId(View.generateViewId());
                            mCustomImageView1.setMainLayoutWH(main_rel.getWidth(), main_rel.getHeight());
                            txt_stkr_rel.addView(mCustomImageView1);
                            // This runs after addView and before the copy's border is set, so the
                            // copy's border is switched on after this call returns.
                            removeImageViewControll();
                            mCustomImageView1.setOnTouchCallbackListener(PasteActivity.this);
                            mCustomImageView1.setBorderVisibility(true);
                        }
                    }
                }

                break;
        }
    }

}
