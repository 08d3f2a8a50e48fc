package com.example.asp_win_6.imagecutout.model;

/**
 * One image of the device's gallery (a MediaStore row): its id, display name, file path and
 * whether it is selected.
 */
public class ImageInfo {

    public long id;
    public String name;
    public String path;
    public boolean isSelected;

    public ImageInfo(long id, String name, String path, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.isSelected = isSelected;
    }
}
