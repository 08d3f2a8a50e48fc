/*
 * Each row shows a saved image from a list of file paths and offers share and delete actions.
 * Share wraps the file in a FileProvider content URI and opens a system chooser. Delete asks for
 * confirmation in a dialog, removes the file, then replaces ImageCreationActivity's static list
 * and calls its RefreshList. This adapter never removes entries from its own list, so that refresh
 * is the only step here that can drop a deleted file from view.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.CutPhoto.musicadd.ImageCreationActivity;
import com.example.asp_win_6.imagecutout.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

public class creationImageAdapter extends RecyclerView.Adapter<creationImageAdapter.MyViewHolder> {
    Activity context;

    ArrayList<String> imagecreation;

    public creationImageAdapter(Activity context, ArrayList<String> imagecreation) {
        this.context = context;
        this.imagecreation = imagecreation;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagelist_item_creation, viewGroup, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide.with(context).load(imagecreation.get(position)).into(holder.img_creation);

        // Both listeners capture position at bind time, so they act on the path this row held when
        // it was last bound.
        holder.ic_cre_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Deletesaperatlydialog(imagecreation.get(position), context);
            }
        });

        holder.ic_cre_share.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is guessed from the file name's extension, for example
                        // image/png for a .png file.
                        sharingIntent.setType(URLConnection.guessContentTypeFromName(imagecreation.get(position)));
                        // The authority is the package name plus .provider; getUriForFile throws
                        // unless a FileProvider with that authority is declared and its paths
                        // cover this file.
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(imagecreation.get(position))));
                        // Lets the app picked in the chooser read the content URI.
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // A failure to start the chooser is only logged, and the user sees no
                        // message.
                        try {
                            Intent chooser = Intent.createChooser(sharingIntent, "Share via");
                            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(chooser);
                        } catch (Exception ex) {
                            ex.printStackTrace();

                        }
            }
        });
    }

    /**
     * Builds a confirmation dialog with a transparent window background for deleting the file at
     * records. Because it is not cancelable, only the no and yes buttons close it.
     */
    public void Deletesaperatlydialog(final String records, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.callrecordimage_delete_dialog);
        dialog.setCancelable(false);
        RelativeLayout cr_no_btn = dialog.findViewById(R.id.rel_no_callrecord);
        RelativeLayout cr_yes_btn = dialog.findViewById(R.id.rel_yes_callrecord);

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
                File file = new File(records);
                // The toast reports whether File.delete returned true, and the list refresh below
                // runs either way.
                if (file.delete()) {
                    Toast.makeText(creationImageAdapter.this.context, "Image deleted Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(creationImageAdapter.this.context, "Deletion failed", Toast.LENGTH_SHORT).show();
                }

                // Replaces the activity's static list with an empty one and then calls
                // RefreshList; this adapter's own list is not changed here.
                ImageCreationActivity.imagecreation = new ArrayList<>();
                ImageCreationActivity.RefreshList();
            }
        });

        dialog.show();
    }

    @Override
    public int getItemCount() {
        return imagecreation.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_creation, ic_cre_delete, ic_cre_share;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img_creation = itemView.findViewById(R.id.img_creation);
            ic_cre_delete = itemView.findViewById(R.id.ic_cree_delete_image);
            ic_cre_share = itemView.findViewById(R.id.ic_cre_share_image);
        }
    }
}
