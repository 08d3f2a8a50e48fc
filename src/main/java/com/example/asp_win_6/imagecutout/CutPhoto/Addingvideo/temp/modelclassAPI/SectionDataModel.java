package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI;

import java.util.ArrayList;

/**
 * The templates of one category. The category's name is kept at the same index in a parallel
 * list of names.
 */
public class SectionDataModel {

    private ArrayList<SingleItemModel> allItemsInSection;

    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}
