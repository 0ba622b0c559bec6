/*
 * Shows the picked media as photo tiles followed by one trailing add tile in a RecyclerView.
 * getItemCount reports one slot more than the media count, and getItemViewType marks the last slot
 * as the add tile, so onCreateViewHolder and onBindViewHolder branch on that type. A photo tile
 * loads its path with Glide, removes its entry on delete and opens BrowsePicturesActivity with
 * that path on tap. The add tile forwards its position to the ItemClickListener.
 */
package com.evnevo.shunhing.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.evnevo.shunhing.R;
import com.evnevo.shunhing.activity.BrowsePicturesActivity;
import com.evnevo.shunhing.ui.callback.ItemClickListener;
import com.evnevo.shunhing.ui.widgets.STextView;
import com.evnevo.shunhing.util.ActivityUtils;
import com.evnevo.shunhing.util.CommonUtils;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int FILE_TYPE_ITEM = 2;
    private static final int FILE_TYPE_ADD = 1;
    private Context context;
    private LayoutInflater inflater;
    private List<Media> mediaList;
    private ItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == FILE_TYPE_ADD) {
            View view = inflater.inflate(R.layout.detaule_purchase_item, parent, false);
            return new AddPhotoViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.activity_warranty_purchase_item, parent, false);
            return new PhotoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type picks the cast, and it matches the holder class that onCreateViewHolder built
        // for the same type.
        int type = getItemViewType(position);
        if (type == FILE_TYPE_ADD) {
            AddPhotoViewHolder viewHolder = (AddPhotoViewHolder) holder;
            viewHolder.imageView.setImageResource(R.mipmap.img_default);
            viewHolder.imageView.setOnClickListener(new PositionClickListener(position));
        } else if (type == FILE_TYPE_ITEM) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            // The add tile is always last, so every photo position is also a valid index into
            // mediaList.
            Glide.with(context).load(mediaList.get(position).path).apply(CommonUtils.getDefaultRequestOptions()).into(viewHolder.imageView);

            viewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when this row was bound;
                    // notifyDataSetChanged then rebinds every row, so each listener captures its
                    // new index.
                    mediaList.remove(position);
                    notifyDataSetChanged();
                }
            });

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imageUrl", mediaList.get(position).path);
                    // The cast needs the adapter's context to be an Activity.
                    ActivityUtils.startActivityWithExtras((Activity) context, bundle, BrowsePicturesActivity.class);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Both branches come to mediaList.size() + 1: 0 media gives 1 slot (only the add tile),
        // and 3 media give 4 slots.
        return mediaList.size() > 0 ? mediaList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is the add tile: with 3 media, position 3 is the add tile and positions 0
        // to 2 are photos.
        if (getItemCount() - 1 == position) {
            return FILE_TYPE_ADD;
        } else {
            return FILE_TYPE_ITEM;
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private STextView deleteText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_selected_img);
            deleteText = itemView.findViewById(R.id.tv_delete);
        }
    }

    public class AddPhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public AddPhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_selected_img);
        }
    }

    /**
     * Keeps the position from bind time and passes it on; a click does nothing while
     * itemClickListener is null.
     */
    class PositionClickListener implements View.OnClickListener {
        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
