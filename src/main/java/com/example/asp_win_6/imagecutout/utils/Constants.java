package com.example.asp_win_6.imagecutout.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.Ads.ConstantVar;
import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.Unsplash.UnSplashImage;
import com.example.asp_win_6.imagecutout.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extra keys, preference keys and hand-offs shared by the screens.
 */
public class Constants {

    /**
     * The one setting for the app's servers: the system property "imagecutout.server" (for
     * example http://127.0.0.1:8080), read once. When it is set, every placeholder host
     * (http://*.example) is replaced by it; unset, the given URLs stay as they are.
     */
    public static final String SERVER = System.getProperty("imagecutout.server");

    public static String serverUrl(String url) {
        return SERVER == null ? url : url.replaceFirst("^https?://[^/]*\\.example", SERVER);
    }

    public static String IsCutPhoto = "IsCutPhoto";
    public static String IsDSLR = "IsDSLR";
    public static String ISCLR = "ISCLR";

    public static Bitmap bitmap;
    public static Bitmap autoditect;

    public static String offlineData = "offlineData";
    public static String sdcardPath = "sdcardPath";

    /** Photo feed and search: the page number, or the query text, goes straight on the end. */
    public static String unSplashImageUrl = serverUrl("http://media.example/photos?client_id=demo&page=");
    public static String unSplashImageSearchUrl = serverUrl("http://media.example/search/photos?client_id=demo&query=");
    /** The photos the photo grid shows (feed or search results); starts empty. */
    public static ArrayList<UnSplashImage> data = new ArrayList<>();
    /** Text background textures, in the order of their names: index n is R.drawable.btxt<n>. */
    public static int[] imageId = {R.drawable.btxt0, R.drawable.btxt1, R.drawable.btxt2, R.drawable.btxt3,
            R.drawable.btxt4, R.drawable.btxt5};
    /** The image MyGalleryActivity picked, for the editors to add as a sticker (request 700). */
    public static Bitmap gallerystckrBitmap;

    /** Extra key: the screen was opened to add a sticker to the editor rather than start one. */
    public static String IsAddSticker = "IsAddSticker";

    /** Preference keys of the editors' one-time hints (0 = not shown yet, 1 = shown). */
    public static String onTimeHint = "onTimeHint";
    public static String onTimeRecentHint = "onTimeRecentHint";
    public static String onTimeLayerScroll = "onTimeLayerScroll";

    /** Height in dp of the editor's picture area when it is fitted to a fixed height. */
    public static int LAYOUT_HEIGHT = ConstantVar.LAYOUT_HEIGHT;

    /** Page titles of the photo background pager (one page: the photo feed with its search). */
    public static String[] background_photo = {"Trending"};

    /** Built-in backgrounds, category 0: index n is R.drawable.b<n> (the editors' frame name "b"+n). */
    public static int[] Imageid0 = {R.drawable.b0, R.drawable.b1, R.drawable.b2, R.drawable.b3,
            R.drawable.b4, R.drawable.b5};

    /** Overlays: index n is R.drawable.o<n+1>, the name the editors look up on a tap. */
    public static int[] overlayArr = {R.drawable.o1, R.drawable.o2, R.drawable.o3, R.drawable.o4,
            R.drawable.o5, R.drawable.o6};

    /*
     * Built-in stickers, one array per sticker category (MainStickerFragment's order). Index n is
     * the drawable the editors' onSnapFilter names for position n: ic_<prefix>_<n+1>.
     */
    public static int[] stickerOffer = {R.drawable.ic_offer_1, R.drawable.ic_offer_2, R.drawable.ic_offer_3};
    public static int[] stickerSale = {R.drawable.ic_sale_1, R.drawable.ic_sale_2, R.drawable.ic_sale_3};
    public static int[] stickerStricker = {R.drawable.ic_stricker_1, R.drawable.ic_stricker_2, R.drawable.ic_stricker_3};
    public static int[] stickerBanner = {R.drawable.ic_banner_1, R.drawable.ic_banner_2, R.drawable.ic_banner_3};
    public static int[] stickerRibbon = {R.drawable.ic_ribbon_1, R.drawable.ic_ribbon_2, R.drawable.ic_ribbon_3};
    public static int[] stickerErrow = {R.drawable.ic_arrow_1, R.drawable.ic_arrow_2, R.drawable.ic_arrow_3};
    public static int[] stickerCircleDecoration = {R.drawable.ic_circle_1, R.drawable.ic_circle_2, R.drawable.ic_circle_3};
    public static int[] stickerWord = {R.drawable.ic_word_1, R.drawable.ic_word_2, R.drawable.ic_word_3};
    public static int[] stickerVintage = {R.drawable.ic_decoration_1, R.drawable.ic_decoration_2, R.drawable.ic_decoration_3};
    public static int[] stickerCelebrationDay = {R.drawable.ic_celebration_1, R.drawable.ic_celebration_2, R.drawable.ic_celebration_3};
    public static int[] stickerParty = {R.drawable.ic_party_1, R.drawable.ic_party_2, R.drawable.ic_party_3};
    public static int[] stickerLove = {R.drawable.ic_love_1, R.drawable.ic_love_2, R.drawable.ic_love_3};
    public static int[] stickerMusic = {R.drawable.ic_music_1, R.drawable.ic_music_2, R.drawable.ic_music_3};
    public static int[] stickerBrith = {R.drawable.ic_birthday_1, R.drawable.ic_birthday_2, R.drawable.ic_birthday_3};
    public static int[] stickerValentine = {R.drawable.ic_valentine_1, R.drawable.ic_valentine_2, R.drawable.ic_valentine_3};
    public static int[] stickerFestival = {R.drawable.ic_festival_1, R.drawable.ic_festival_2, R.drawable.ic_festival_3};
    public static int[] stickerNature = {R.drawable.ic_nature_1, R.drawable.ic_nature_2, R.drawable.ic_nature_3};
    public static int[] stickerSports = {R.drawable.ic_sport_1, R.drawable.ic_sport_2, R.drawable.ic_sport_3};
    public static int[] stickerCars = {R.drawable.ic_car_1, R.drawable.ic_car_2, R.drawable.ic_car_3};
    public static int[] stickerEmoji = {R.drawable.ic_emoji_1, R.drawable.ic_emoji_2, R.drawable.ic_emoji_3};
    public static int[] stickerCollage = {R.drawable.ic_college_1, R.drawable.ic_college_2, R.drawable.ic_college_3};
    public static int[] stickerCoffee = {R.drawable.ic_coffe_1, R.drawable.ic_coffe_2, R.drawable.ic_coffe_3};
    public static int[] stickerHallow = {R.drawable.ic_halloween_1, R.drawable.ic_halloween_2, R.drawable.ic_halloween_3};
    public static int[] stickerBlackStricker = {R.drawable.ic_black_sticker_1, R.drawable.ic_black_sticker_2, R.drawable.ic_black_sticker_3};
    public static int[] stickerAnimal = {R.drawable.ic_animal_1, R.drawable.ic_animal_2, R.drawable.ic_animal_3};
    public static int[] stickerButterfly = {R.drawable.ic_butterfly_1, R.drawable.ic_butterfly_2, R.drawable.ic_butterfly_3};
    public static int[] stickerCartoon = {R.drawable.ic_cartoon_1, R.drawable.ic_cartoon_2, R.drawable.ic_cartoon_3};
    public static int[] stickerSmilyCat = {R.drawable.ic_cat_1, R.drawable.ic_cat_2, R.drawable.ic_cat_3};

    /** The sticker category strip: a name and a normal/selected icon per category, 0 to 27. */
    public static String[] stickerCatName = {"Offer", "Sale", "Sticker", "Banner", "Ribbon", "Arrow",
            "Decoration", "Word", "Vintage", "Celebration", "Party", "Love", "Music", "Birthday",
            "Valentine", "Festival", "Nature", "Sport", "Car", "Emoji", "College", "Coffee",
            "Halloween", "Black", "Animal", "Butterfly", "Cartoon", "Kitty"};
    public static int[] stickerImgNormal = categoryIcons(R.drawable.stkr_cat_normal);
    public static int[] stickerImgSelected = categoryIcons(R.drawable.stkr_cat_selected);

    private static int[] categoryIcons(int icon) {
        int[] icons = new int[stickerCatName.length];
        Arrays.fill(icons, icon);
        return icons;
    }

    /** Panel slides in from the bottom. */
    public static Animation getAnimUp(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_up);
    }

    /** Panel slides out to the bottom. */
    public static Animation getAnimDown(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_down);
    }

    /** Panel slides in from the top. */
    public static Animation getAnimTopToBootom(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_top_to_bottom);
    }

    /** Slides in from the left (the editors keep it as animSlide_leftRight). */
    public static Animation getAnimUpDown(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_left_right);
    }

    /** Slides in from the right (the editors keep it as animSlide_RightLeft). */
    public static Animation getAnimDownUp(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_right_left);
    }

    /** Face of headers and titles. */
    public static Typeface getHeaderTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "RobotoMedium.ttf");
    }

    /** Face of body text, buttons and dialogs. */
    public static Typeface getTextTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "RobotoRegular.ttf");
    }

    /** The string resource set in the given typeface, for dialog messages and buttons. */
    public static CharSequence getSpannableString(Context context, Typeface typeface, int stringRes) {
        SpannableString spannable = new SpannableString(context.getString(stringRes));
        spannable.setSpan(new TypefaceSpanCompat(typeface), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Sets a Typeface (the framework's TypefaceSpan takes one only from API 28). */
    private static class TypefaceSpanCompat extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpanCompat(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }

    /**
     * A new bitmap the size of the given one, covered with the drawable tileId repeated. The tile
     * is scaled to a width of the seek bar's progress + 10 pixels (its height in proportion), so
     * the bar sets the pattern's size.
     */
    public static Bitmap getTiledBitmap(Context context, int tileId, Bitmap bitmap, SeekBar seekBar) {
        Bitmap tile = BitmapFactory.decodeResource(context.getResources(), tileId);
        int tileWidth = seekBar.getProgress() + 10;
        int tileHeight = Math.max(1, tileWidth * tile.getHeight() / tile.getWidth());
        Bitmap scaledTile = Bitmap.createScaledBitmap(tile, tileWidth, tileHeight, true);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(scaledTile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap tiled = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(tiled).drawRect(0, 0, tiled.getWidth(), tiled.getHeight(), paint);
        return tiled;
    }

    /**
     * A transparent width x height bitmap with the centre lines drawn, shown over the picture
     * while an item is nudged with the arrow buttons. A size of 0 (not laid out yet) counts as 1.
     */
    public static Bitmap guidelines_bitmap(Context context, int width, int height) {
        Bitmap guide = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(guide);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#CCFF7043"));
        paint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        float centerX = guide.getWidth() / 2f;
        float centerY = guide.getHeight() / 2f;
        canvas.drawLine(centerX, 0, centerX, guide.getHeight(), paint);
        canvas.drawLine(0, centerY, guide.getWidth(), centerY, paint);
        return guide;
    }

    /**
     * Decodes the image at uri, sampled down by powers of two as long as it stays at least
     * width x height (no sampling when a size is 0).
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri, float width, float height) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();
        int sample = 1;
        while (width > 0 && height > 0
                && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = context.getContentResolver().openInputStream(uri);
        Bitmap result = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return result;
    }

    /** Writes the bitmap as a PNG file at path (creating its folder); true when it was written. */
    public static boolean saveBitmapObject(Context context, Bitmap bitmap, String path) {
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** One-time hint: more text options further along the row at view. */
    public static void showHindDialog(View view, Activity activity) {
        showHint(view, activity, R.string.hint_more_options);
    }

    /** One-time hint: the layers button at view. */
    public static void showRecentHindDialog(View view, Activity activity) {
        showHint(view, activity, R.string.hint_layers);
    }

    /** One-time hint: the layer list at view can be reordered. */
    public static void showScrollLayerDialog(View view, Activity activity) {
        showHint(view, activity, R.string.hint_scroll_layers);
    }

    /**
     * A small dialog with the hint and a "Got it" button, placed just below the anchor (centred
     * when there is no anchor). Nothing is shown once the activity is finishing.
     */
    private static void showHint(View anchor, Activity activity, int textRes) {
        if (activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.hint_dialog);
        ((TextView) dialog.findViewById(R.id.hint_text)).setText(textRes);
        dialog.findViewById(R.id.hint_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = location[0];
            params.y = location[1] + anchor.getHeight();
            dialog.getWindow().setAttributes(params);
        }
        dialog.show();
    }
}
