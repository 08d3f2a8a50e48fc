/*
 * Static state shared between screens: category lists for the paste flow, the See all list, the
 * server base for item URLs and the last decoded cutout bitmap.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI;

import android.graphics.Bitmap;

import com.example.asp_win_6.imagecutout.utils.Constants;

import java.util.ArrayList;

public class ConstantPhotoCutOut {
    public static ArrayList<SingleItemModel> SeeAllArray = new ArrayList<>();
    public static ArrayList<SectionDataModel> CategoryArray_Paste = new ArrayList<SectionDataModel>();
    public static ArrayList<String> Categorykeyy_paste = new ArrayList<>();
    /**
     * Base URL joined with the category key and image path to fetch each item.
     */
    public static String category_HalfUrl = Constants.serverUrl("http://media.example/App/Photo_Cutout/allImages");

    public static Bitmap photocut;
    public static int position_paste = 0;
    public static int position_paste_unspl = 0;
    public static String imagepathh = "";
    public static String vidname = "";
}
