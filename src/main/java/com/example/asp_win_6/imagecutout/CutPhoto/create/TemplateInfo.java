package com.example.asp_win_6.imagecutout.CutPhoto.create;

/**
 * A saved template. The editors only keep an (unused) list of these; the texts and stickers of a
 * template are stored by DatabaseHandler under its template id.
 */
public class TemplateInfo {

    public TemplateInfo() {
    }
}
