package com.example.asp_win_6.imagecutout.CutPhoto.activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ComponentInfo;
import com.example.asp_win_6.imagecutout.CutPhoto.Utils.ImageUtils;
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
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PasteActivity extends PhotoCutBaseActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener,
		GetColorListener, GetSnapListener,
		ResizableStickerView.TouchEventListener,
		AutofitTextRel.TouchEventListener,
		OnSetImageSticker {


	/**
	 * Tab icons and labels toggled together by the selectControl methods; exactly one pair shows
	 * the selected drawable and colour at a time.
	 */
	private ImageView imgTextControl, imgFontControl, imgFontStyle,
			imgFontCurve, imgFontSpacing, imgColorControl, imgShadowControl,
			imgBackgroundControl;
	private RelativeLayout main_rel;
	private TextView txtTextControls,txt_fonts_Style, txt_fonts_curve,txt_fonts_Spacing, txtFontsControl, txtColorsControl,
			txtShadowControl, txtBgControl;
	public static Activity context;



	/**
	 * Cleared after the first template error dialog, so a template with several unreadable
	 * stickers shows the dialog once.
	 */
	boolean OneShow = true;

	int bgAlpha = 0;
	int bgColor = Color.BLACK;
	String bgDrawable = "0";
	/**
	 * While false, the loading dialog stays open because a SaveStickersAsync is still running; the
	 * last finisher sets it back to true.
	 */
	boolean dialogShow = true;
	String fontName = "";
	float rotation = 0;
	int shadowColor = Color.BLACK;
	int shadowProg = 0;
	/**
	 * Count of template items handled so far; the loading dialog is dismissed only once it equals
	 * txtShapeList.size().
	 */
	int sizeFull = 0;
	int tAlpha = 100;

	int tColor = Color.WHITE;
	int template_id;
	/**
	 * Keyed by ORDER, holding TextInfo or ComponentInfo values; a sticker with the same ORDER as a
	 * text replaces it, since stickers are put second.
	 */
	HashMap<Integer, Object> txtShapeList;

	float screenWidth, screenHeight;

	File file;
	String temp_path = "";



	private Bitmap bitmap;
	ImageView background_blur;
	ProgressDialog dialogIs;

	private float hr = 1.0f, wr = 1.0f;


	/**
	 * Highlights the colour tab and resets every other tab to its normal icon and text colour.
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
	 * Highlights the shadow tab; all other tabs are reset.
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
	 * Highlights the background tab; all other tabs are reset.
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

	/**
	 * Static, so it is shared by every PasteActivity instance; all sticker and text views of the
	 * template are added here.
	 */
	public static RelativeLayout txt_stkr_rel;


	@Override
	public void onEdit(View v, Uri imageUri) {
	}

	/**
	 * Height that keeps the image aspect at the given width, e.g. 400x300 at width 800 gives
	 * 300*800/400 = 600.
	 */
	private float getnewHeight(int imgwidth, int imgHeight, float ratiowidth,
							   float ratioHeight) {
		return imgHeight * ratiowidth / imgwidth;
	}

	/**
	 * Width that keeps the image aspect at the given height, e.g. 400x300 at height 600 gives
	 * 400*600/300 = 800.
	 */
	private float getnewWidth(int imgwidth, int imgHeight, float ratiowidth,
							  float ratioHeight) {
		return imgwidth * ratioHeight / imgHeight;
	}



	/**
	 * Rebuilds one sticker file from a drawable resource, then adds its view and counts it toward
	 * sizeFull.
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
			// Counted whether or not the save worked, so the dialog can still close after a failed
			// save.
			sizeFull++;
			// Only the task that brings the count up to the full item total may close the dialog.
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
	 * Params are resource name, ratio, profile and crted, in that order; the bitmap is written to
	 * temp_path.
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
					isSave = Constants.saveBitmapObject(PasteActivity.this,
							resource, temp_path);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isSave;
		}

		private String crted, ratio, profile;

		@Override
		protected void onPostExecute(Boolean isSave) {
			super.onPostExecute(isSave);
			if (isSave) {
				try {
					// Resampled to the longer screen side so the background fills the screen in
					// either orientation.
					bitmapRatio(ratio, profile, ImageUtils
									.getResampleImageBitmap(Uri.parse(temp_path),
											PasteActivity.this,
											(int) (screenWidth > screenHeight ? screenWidth : screenHeight)),
							crted);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Clears existing sticker and text views so the new background starts with an
				// empty layer.
				txt_stkr_rel.removeAllViews();
			}
		}
	}

	/**
	 * Loads text and sticker items for template_id and adds their views in ascending ORDER, so
	 * higher orders sit on top.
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

			// Closed before building the map; the lists are already loaded.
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
			// With no items nothing would ever be counted, so the dialog is closed here.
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
					// An empty path means the sticker needs no file on disk.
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
								// Stops adding the remaining items when the folder cannot be
								// created.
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
								int length1 = file.getName().replace(".png", "")
										.length();
								// Names shorter than 7 characters after removing ".png" are
								// rebuilt from a drawable; longer ones count as missing and raise
								// the error dialog.
								if (length1 < 7) {
									dialogShow = false;
									// Counted later in SaveStickersAsync.onPostExecute, not here.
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
					// These fields are overwritten per text item, so they end up holding the
					// values of the highest-order text.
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
			// Dialog closes here only if no SaveStickersAsync is still pending; otherwise the last
			// one closes it.
			if(txtShapeList.size()==sizeFull){
				if(dialogShow){
					dialogIs.dismiss();
				}
			}
		}
	}

	/**
	 * Fits the bitmap to the screen minus bottomHeight. With a 1080x1920 screen and bottomHeight
	 * 200 the area is 1080x1720: 2000x1000 becomes 1080x540, 500x1000 becomes 860x1720, and
	 * 800x600 becomes 1080x810.
	 */
	Bitmap resizeBitmap(Bitmap bitmap, int bottomHeight) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float actualWidth = displaymetrics.widthPixels;
		float actualHeight = displaymetrics.heightPixels - bottomHeight;
		float twidth = bitmap.getWidth();
		float theight = bitmap.getHeight();

		float widthRatio = (float) twidth / (float) theight;
		float heightRatio = (float) theight / (float) twidth;
		// Too wide: shrink to the screen width first, keeping the aspect.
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
		// Filtering is off, so scaling uses nearest-neighbour sampling.
		bitmap = Bitmap.createScaledBitmap(bitmap, (int) twidth, (int) theight,
				false);
		return bitmap;
	}


	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Blurs the bitmap off the UI thread, then shows it and reloads the template items.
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
			btmp = gaussinBlur(context, btmp);
			return "yes";
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result keeps whatever image background_blur already shows.
			if (btmp != null) {
				background_blur.setImageBitmap(btmp);
			}
			// Cleared before reloading so the template views are not added twice.
			txt_stkr_rel.removeAllViews();
			// Each branch starts LordStickersAsync with template_id as a string.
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
