/*
 * Shows a list of app entries in a RecyclerView, each row with a title, an animated remote icon
 * and a tap that opens that app's store listing. The list given to the constructor is kept by
 * reference, so getItemCount and onBindViewHolder always read its current contents, and the owner
 * must call a notify method after changing it. A tap on a row passes the entry's package name to
 * rateApp, which tries the market scheme first and falls back to a web URL.
 */
package com.example.asp_win_6.imagecutout.Ads.Exit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.utils.Constants;

import java.util.ArrayList;

public class ExitAdapter extends RecyclerView.Adapter<ExitAdapter.ExitViewHolder> {
    private Context context;
    private ArrayList<Exitmodel> exitmodelArrayList;

    public ExitAdapter(Context context, ArrayList<Exitmodel> exitmodelArrayList) {
        this.context = context;
        this.exitmodelArrayList = exitmodelArrayList;
    }

    @NonNull
    @Override
    public ExitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout_ attributes on the row's root in XML
        // are not applied and RecyclerView supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exitlistitem, null);
        ExitViewHolder exitViewHolder = new ExitViewHolder(view);
        return exitViewHolder;
    }



    @Override
    public void onBindViewHolder(@NonNull ExitViewHolder holder, int position) {

        // The entry is final so the click listener below captures this row's entry; the listener
        // is replaced on every bind, so a recycled row never opens the app it showed before.
        final Exitmodel exitmodel = exitmodelArrayList.get(position);
        String title = exitmodel.getTitle();

        holder.appname.setText(title);
        // A TextView only scrolls a marquee while selected, so this lets a marquee ellipsize, if
        // the layout sets one, move the title.
        holder.appname.setSelected(true);
        // A new Animation instance is loaded on each bind, so rows never share one running
        // animation.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.blink);
        // With no thumbnail name, no image is loaded and no animation is set for this row; what a
        // recycled row showed before is cleared.
        if (exitmodel.getThumbnail() != null) {
            Glide.with(context).load(Constants.serverUrl("http://thumbnails.example/App/Trending_Apps/thumbnail/" + exitmodel.getThumbnail())).into(holder.appicon);
            holder.appicon.setAnimation(animation);
        } else {
            Glide.with(context).clear(holder.appicon);
            holder.appicon.clearAnimation();
        }
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp(exitmodel.getPackage_name());
            }
        });
    }

    @Override
    public int getItemCount() {
        return exitmodelArrayList.size();
    }

    class ExitViewHolder extends RecyclerView.ViewHolder {
        ImageView appicon;
        TextView appname;
        RelativeLayout mainlayout;
        public ExitViewHolder(View view) {
            super(view);
            appname = view.findViewById(R.id.appname);
            appicon = view.findViewById(R.id.appicon);
            mainlayout = view.findViewById(R.id.mainlayout);

        }
    }

    public void rateApp(String package_name) {
        Uri uri1 = Uri.parse("market://details?id=" + package_name);
        Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            context.startActivity(goToMarket1);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

}
