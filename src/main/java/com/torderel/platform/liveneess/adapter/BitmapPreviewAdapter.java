/*
 * Shows a fixed array of bitmaps as image cells in a RecyclerView. onCreateViewHolder and
 * onBindViewHolder delegate to createImageHolder and bindImageHolder. An optional click listener,
 * shared by all cells, is attached during binding, with the cell's position stored as the view
 * tag.
 */
package com.torderel.platform.liveneess.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torderel.platform.R;

public class BitmapPreviewAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Must be non-null, since its length is the item count; the reference is kept as given.
     */
    private Bitmap[] bitmaps;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public BitmapPreviewAdapter(Context context, Bitmap[] bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createImageHolder is the only holder factory here.
        bindImageHolder((ImageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    /**
     * Set the {@link View.OnClickListener} for image in recyclerView
     */
    public void setItemClickListener(View.OnClickListener listener) {
        // Only cells bound after this call get the listener; cells already on screen receive it
        // when they are rebound.
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return bitmaps.length;
    }

    public void bindImageHolder(ImageHolder holder, int position) {
        // An out-of-range position leaves the previous bitmap in place.
        if (position >= 0 && position < bitmaps.length) {
            holder.imageView.setImageBitmap(bitmaps[position]);
        }
        if (null != clickListener) {
            // The listener reads the tapped index back from this tag.
            holder.imageView.setTag(position);
            holder.imageView.setOnClickListener(clickListener);
        }
    }

    /**
     * viewType is ignored; every cell uses the same layout.
     */
    public ImageHolder createImageHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyclerview_item, parent, false);
        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;


        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.customview_item);
        }
    }
}
