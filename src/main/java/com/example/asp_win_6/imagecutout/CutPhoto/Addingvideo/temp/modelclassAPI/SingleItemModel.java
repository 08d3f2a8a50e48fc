package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI;

/**
 * One template of a category: the image's file name as the catalogue lists it (e.g. "sky.jpg").
 * The adapters build the server address and the local download name from it.
 */
public class SingleItemModel {

    public String imagepath;

    public SingleItemModel(String imagepath) {
        this.imagepath = imagepath;
    }
}
