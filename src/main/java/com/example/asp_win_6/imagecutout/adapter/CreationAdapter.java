/*
 * Backs a grid of saved images given as file paths; each cell loads its image with Glide and wires
 * a delete button and a share button. Delete asks first, then removes the file from storage. Only
 * when that works does it drop the path from the list and refresh the grid. Share wraps the file
 * in a content URI from the app's FileProvider and offers it through a chooser. The list is the
 * caller's own object, so removals show in it too.
 */
package com.example.asp_win_6.imagecutout.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the saved images by path, each cell with a delete button and a share button (the same
 * row layout and dialog as creationImageAdapter).
 */
public class CreationAdapter extends BaseAdapter {

    Context context;
    Activity activity;
    /**
     * The caller's list, held by reference; positions index into it, and deleteDialog removes
     * entries from it.
     */
    ArrayList<String> imagegallary;
    LayoutInflater inflater;

    public CreationAdapter(Context context, Activity activity, ArrayList<String> imagegallary) {
        this.context = context;
        this.activity = activity;
        this.imagegallary = imagegallary;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imagegallary.size();
    }

    @Override
    public Object getItem(int position) {
        return imagegallary.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the ids of later cells shift after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Cells are recycled: a new one is inflated only when no old view is passed in, and its
        // views are cached in a ViewHolder kept as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.imagelist_item_creation, parent, false);
            holder = new ViewHolder();
            holder.img_creation = (ImageView) convertView.findViewById(R.id.img_creation);
            holder.ic_cre_delete = (ImageView) convertView.findViewById(R.id.ic_cree_delete_image);
            holder.ic_cre_share = (ImageView) convertView.findViewById(R.id.ic_cre_share_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(imagegallary.get(position)).into(holder.img_creation);

        // Listeners are set again on each bind because a recycled cell's buttons would still hold
        // the old position; the final position captured here is the one the cell now shows.
        holder.ic_cre_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(imagegallary.get(position));
            }
        });

        holder.ic_cre_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(imagegallary.get(position));
                // The authority is the package name plus ".provider", which must match the
                // FileProvider declared for the app, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets whichever app receives the intent read the content URI.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A failure to open the chooser is only printed, so the tap then does nothing
                // visible.
                try {
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        return convertView;
    }

    /**
     * Asks before deleting one saved image; on yes the file is deleted and its cell removed.
     */
    public void deleteDialog(final String path) {
        final Dialog dialog = new Dialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.callrecordimage_delete_dialog);
        // Not cancelable, so the dialog closes only through its yes or no button.
        dialog.setCancelable(false);
        RelativeLayout cr_no_btn = (RelativeLayout) dialog.findViewById(R.id.rel_no_callrecord);
        RelativeLayout cr_yes_btn = (RelativeLayout) dialog.findViewById(R.id.rel_yes_callrecord);

        cr_no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cr_yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // delete() returns false when the file could not be removed; the path then stays
                // in the list, so the grid still matches storage.
                if (new File(path).delete()) {
                    // remove(path) drops the first equal string, so with duplicate paths only one
                    // cell goes.
                    imagegallary.remove(path);
                    notifyDataSetChanged();
                    Toast.makeText(activity, "Image deleted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Deletion failed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    static class ViewHolder {
        ImageView img_creation, ic_cre_delete, ic_cre_share;
    }
}
