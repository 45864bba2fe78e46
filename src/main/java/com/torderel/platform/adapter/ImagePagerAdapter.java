/*
 * Supplies one zoomable TouchImageView page per entry in imageUrls to a ViewPager. instantiateItem
 * creates each page and records it in pageViews by position, and destroyItem removes it, so
 * refreshImage, refreshImageWithState and getPageView only reach pages that currently exist.
 * Bitmaps are decoded through BitmapUtil.decodeScaled with 480 and stored in a BitmapLruCache
 * keyed by path. Entries whose URL is null show a drawable from placeholderResIds instead of a
 * bitmap.
 */
package com.torderel.platform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.platform.R;
import com.torderel.platform.network.BitmapLruCache;
import com.torderel.platform.ui.TouchImageView;
import com.torderel.platform.util.BitmapUtil;
import com.torderel.platform.util.MessageUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The caller's list itself, not a copy; setImageUrl writes into it and getCount reads its
     * size.
     */
    List<String> imageUrls;
    /**
     * Position to live page; an entry exists only between instantiateItem and destroyItem for that
     * position.
     */
    HashMap<Integer, TouchImageView> pageViews;
    /**
     * Position to drawable resource, read only for positions whose URL is null.
     */
    HashMap<Integer, Integer> placeholderResIds;


    BitmapLruCache bitmapCache;


    public ImagePagerAdapter(Context context, List<String> imageUrls){
        super();
        this.imageUrls  = imageUrls;
        pageViews = new LinkedHashMap<>();
        placeholderResIds = new LinkedHashMap<>();
        this.context = context;

        // A quarter of the maximum heap; for example a max of 268435456 gives 67108864 for the
        // cache size.
        int maxMemory = (int)(Runtime.getRuntime().maxMemory() /4);
        Logger.e("maxmemory="+maxMemory);
        bitmapCache = new BitmapLruCache(maxMemory);


    }

    /**
     * Changes the list only; a page already shown keeps its bitmap until refreshImage or a new
     * instantiateItem.
     */
    public void setImageUrl(String path, int position){
        imageUrls.set(position, path);
    }

    /**
     * Returns false when no live page exists at the position or decoding yields null, the latter
     * also showing a toast; on success the page state is set to 0.
     */
    public boolean refreshImage(String path, int position){
        Logger.e(" 更新当前图片"+path + "\'  position=" + position + "views.get(position) "+ (pageViews.get(position)!=null));
        boolean success = false;
        if(pageViews.get(position)!=null){
            Bitmap bm = loadBitmap(path);
            if(bm==null){
                MessageUtil.showShortToast(context,  R.string.picture_error);
            }else{
                pageViews.get(position).setState(0);
                pageViews.get(position).setImageBitmap(bm);
                success = true;
            }
        }
        return success;
    }

    public boolean refreshImageWithState(String path, int position, boolean isRemoteUrl){
        Logger.e(" 更新当前图片"+path + "\'  position=" + position + "views.get(position) "+ (pageViews.get(position)!=null));
        boolean success = false;
        if(pageViews.get(position)!=null){
            Bitmap bm = loadBitmap(path);
            if(bm==null){
                MessageUtil.showShortToast(context,  R.string.picture_error);
            }else{
                // Same as refreshImage except the state: 2 for a remote URL, 1 otherwise.
                pageViews.get(position).setState(isRemoteUrl ? 2 : 1);
                pageViews.get(position).setImageBitmap(bm);
                success = true;
            }
        }
        return success;
    }

    public TouchImageView getPageView(int pos){
        return pageViews.get(pos);
    }

    public Bitmap loadBitmap(String path){
        Bitmap bitmap;
        // Resource URIs are parsed and passed as a Uri; any other path is passed as a file path.
        if(path.startsWith("android.resource")){
            Uri uri = Uri.parse(path);
            bitmap = BitmapUtil.decodeScaled(null, null, context, uri, 480, true);
        }else{
            bitmap = BitmapUtil.decodeScaled(path, null, context, null, 480, true);
        }
        // Every call decodes again, even when the cache already holds this path, and then stores
        // the result under the path.
        bitmapCache.putBitmap(path, bitmap);
        return bitmap;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {

        Bitmap bitmap;
        Logger.e("isstaniate position=" + i);
        TouchImageView touchImageView  = new TouchImageView(context);
        touchImageView.setDrawingCacheEnabled(false);

        // Cache first; only a miss triggers a decode.
        if(imageUrls.get(i) != null) {
            //访问缓存
            bitmap = bitmapCache.getBitmap(imageUrls.get(i));
            if(bitmap !=null ){
                Logger.e(i + "isRecycled=" +bitmap.isRecycled());
            }else{
                bitmap = loadBitmap(imageUrls.get(i));
            }
            touchImageView.setImageBitmap(bitmap);
        } else{
           // A null URL without a placeholder leaves the page empty.
           if(placeholderResIds != null && placeholderResIds.get(i)!= null){
               touchImageView.setImageResource(placeholderResIds.get(i));
               touchImageView.setState(2);
               // Zoom is capped at 1.0 for the placeholder.
               touchImageView.setMaxZoom(1.0f);
           }
        }
        viewGroup.addView(touchImageView);
        // Recorded after it is added so refreshImage can find the page while it is on screen.
        pageViews.put(i, touchImageView);
        return touchImageView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object o) {
        TouchImageView view = (TouchImageView)o;
        if(view != null){
            // Detaches the bitmap from the view; the cached copy stays in bitmapCache.
            view.setImageBitmap(null);
            viewGroup.removeView(view);
            pageViews.remove(i);
        }
        Logger.e("destroyItem position=" + i +  "obj" + o.toString());
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the key, so identity comparison suffices.
        return view == o;
    }
}
