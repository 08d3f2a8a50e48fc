/*
 * Keeps layerList as a reversed copy of the host editor's txt_stkr_rel, so row 0 is the last,
 * topmost child. onCreateView builds the adapter before calling getLayoutChild, because that call
 * fills layerList and then notifies the adapter. Row drags go to moveLayer, which changes the list
 * and the layout together so the two stay mirror images. Row taps go through the adapter to
 * selectLayer.
 */
package com.example.asp_win_6.imagecutout.CutPhoto.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.asp_win_6.imagecutout.CutPhoto.Addingvideo.temp.modelclassAPI.categoryPaste.PhotoCutPasteTempActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.activity.PasteActivity;
import com.example.asp_win_6.imagecutout.CutPhoto.text.AutofitTextRel;
import com.example.asp_win_6.imagecutout.CutPhoto.view.ResizableStickerView;
import com.example.asp_win_6.imagecutout.R;
import com.example.asp_win_6.imagecutout.listioner.GetColorListener;

import java.util.ArrayList;

/**
 * The layers panel of the editors (in lay_container): one row per child of the editor's
 * txt_stkr_rel, topmost first. Tapping a row selects that text or sticker (only it shows its
 * border) and tells the editor through GetColorListener.onColor with colour 0, which closes the
 * text and sticker panels. Dragging a row up or down changes the layer's stacking order.
 */
public class ListFragment extends Fragment {

    /** Anchor of the one-time "drag a layer" hint (Constants.showScrollLayerDialog). */
    public static View HintView;

    RecyclerView recyclerView;
    LayerAdapter layerAdapter;
    /**
     * Row i holds child count - 1 - i of txt_stkr_rel. If the layout's children change anywhere
     * else, getLayoutChild must rebuild the list, or rows will point at the wrong layers.
     */
    ArrayList<View> layerList = new ArrayList<>();
    GetColorListener getColorListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layer_list, container, false);
        // The cast throws ClassCastException when the host activity does not implement
        // GetColorListener.
        getColorListener = (GetColorListener) getActivity();

        recyclerView = (RecyclerView) view.findViewById(R.id.layer_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        layerAdapter = new LayerAdapter();
        recyclerView.setAdapter(layerAdapter);

        // Drag flags are UP and DOWN and swipe flags are zero, so rows can only be dragged and
        // onSwiped has nothing to do.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                moveLayer(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);

        HintView = recyclerView;
        getLayoutChild();
        return view;
    }

    /** txt_stkr_rel of the editor that hosts this fragment. */
    private RelativeLayout getStickerLayout() {
        // Any host that is not PasteActivity is taken to be PhotoCutPasteTempActivity.
        if (getActivity() instanceof PasteActivity) {
            return PasteActivity.txt_stkr_rel;
        }
        return PhotoCutPasteTempActivity.txt_stkr_rel;
    }

    /** Reloads the rows from the editor's txt_stkr_rel, topmost layer first. */
    public void getLayoutChild() {
        layerList.clear();
        RelativeLayout stickerLayout = getStickerLayout();
        // Walks the children from last to first, so children c0, c1, c2 become rows c2, c1, c0.
        for (int i = stickerLayout.getChildCount() - 1; i >= 0; i--) {
            layerList.add(stickerLayout.getChildAt(i));
        }
        // A full refresh is used because the whole list was replaced. It needs layerAdapter, so it
        // can only run after onCreateView has created the adapter.
        layerAdapter.notifyDataSetChanged();
    }

    /** Moves the layer of row from to row to, in the list and in txt_stkr_rel. */
    private void moveLayer(int from, int to) {
        // Example with children c0..c3 (rows c3, c2, c1, c0), moving row 0 to row 2. The list
        // becomes c2, c1, c3, c0. The layout drops c3, leaving three children, and inserts it at 3
        // - 2 = 1, giving c0, c3, c1, c2, whose reverse matches the list.
        View layer = layerList.remove(from);
        layerList.add(to, layer);
        RelativeLayout stickerLayout = getStickerLayout();
        stickerLayout.removeView(layer);
        // Row 0 is the last child; after the removal there are size - 1 children left.
        stickerLayout.addView(layer, stickerLayout.getChildCount() - to);
        // Only the moved pair is reported, so the row being dragged is not rebound mid-drag.
        layerAdapter.notifyItemMoved(from, to);
    }

    /** Shows the border of the row's layer only and lets the editor close its panels. */
    private void selectLayer(int position) {
        View layer = layerList.get(position);
        RelativeLayout stickerLayout = getStickerLayout();
        // Turns off the border of every other text and sticker so exactly one layer shows as
        // selected. Children of any other type are left as they are.
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View child = stickerLayout.getChildAt(i);
            if (child instanceof AutofitTextRel) {
                ((AutofitTextRel) child).setBorderVisibility(child == layer);
            }
            if (child instanceof ResizableStickerView) {
                ((ResizableStickerView) child).setBorderVisibility(child == layer);
            }
        }
        // Sends the layer's child index in txt_stkr_rel, not its row number: with four layers, row
        // 0 is child 3.
        getColorListener.onColor(0, "layer", stickerLayout.indexOfChild(layer));
        layerAdapter.notifyDataSetChanged();
    }

    private Bitmap viewToBitmap(View view) {
        // A view that has not been laid out has no size, and createBitmap would throw for a zero
        // dimension. Returning null leaves the row's thumbnail empty.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.LayerHolder> {

        class LayerHolder extends RecyclerView.ViewHolder {
            ImageView layerThumb;
            TextView layerName;

            LayerHolder(View itemView) {
                super(itemView);
                layerThumb = (ImageView) itemView.findViewById(R.id.layer_thumb);
                layerName = (TextView) itemView.findViewById(R.id.layer_name);
            }
        }

        @Override
        public LayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_list_item, parent, false);
            return new LayerHolder(view);
        }

        @Override
        public void onBindViewHolder(final LayerHolder holder, int position) {
            View layer = layerList.get(position);
            boolean selected = false;
            if (layer instanceof ResizableStickerView) {
                ResizableStickerView sticker = (ResizableStickerView) layer;
                holder.layerThumb.setImageBitmap(sticker.getMainImageBitmap());
                // A sticker whose bitmap name is "tempbit" is labelled as the cut-out; every other
                // sticker gets the sticker label.
                if ("tempbit".equals(sticker.getComponentInfo().getBitmap_name())) {
                    holder.layerName.setText(R.string.layer_cutout);
                } else {
                    holder.layerName.setText(R.string.layer_sticker);
                }
                selected = sticker.getBorderVisbilty();
            } else if (layer instanceof AutofitTextRel) {
                AutofitTextRel text = (AutofitTextRel) layer;
                holder.layerThumb.setImageBitmap(viewToBitmap(text));
                holder.layerName.setText(text.getTextInfo().getTEXT());
                selected = text.getBorderVisibility();
            } else {
                holder.layerThumb.setImageBitmap(viewToBitmap(layer));
                holder.layerName.setText("");
            }
            // The highlight comes from the layer's own border state, so a selection made on the
            // canvas and one made in this list show the same way.
            if (selected) {
                holder.itemView.setBackgroundResource(R.color.layer_row_selected);
            } else {
                holder.itemView.setBackgroundResource(0);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound,
                    // because drags move rows without rebinding them.
                    selectLayer(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return layerList.size();
        }
    }
}
