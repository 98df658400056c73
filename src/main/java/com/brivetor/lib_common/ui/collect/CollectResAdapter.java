/*
 * Binds its own album list into collect items for a RecyclerView. Each item shows its poster with
 * rounded corners and a fallback image, its name, a corner tag when the free flag is 1, and an
 * episode count when the total is above zero. Every bind reinstalls click, key and focus handlers
 * that look up their listeners only when an event fires, so the three setters may be called at any
 * time. The list changes only through the constructor, addAlbums and clear, and none of them
 * notify the RecyclerView.
 */
package com.brivetor.lib_common.ui.collect;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.ui.collect.listener.OnCollectKeyListener;
import com.brivetor.lib_common.ui.collect.listener.OnIndexSelectListener;
import com.brivetor.lib_common.ui.collect.listener.OnItemFocusListener;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏条目适配器
 */
public class CollectResAdapter extends RecyclerView.Adapter {
    /**
     * A copy of the caller's items; getAlbums returns this same list, so edits made through it
     * change what the adapter shows.
     */
    private final List<AlbumVo> albums = new ArrayList<>();

    /**
     * Used only to read the corner size, so it must be non-null whenever any item has image data.
     */
    private Context context;

    public CollectResAdapter(List<AlbumVo> albums, Context context) {
        this.context=context;
        // The context is stored before the null check, so a null list still gives a usable, empty
        // adapter.
        if (albums == null) {
            return;
        }
        this.albums.addAll(albums);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        //点击事件
        bindClickListener(myViewHolder.itemView, position);
        //按键监听
        bindKeyListener(myViewHolder.itemView, position);
        bindFocusListener(myViewHolder.itemView, position);
        if (albums.size() > position) {
            AlbumVo album = albums.get(position);
            if (album != null&&album.getImgJson()!=null) {
                // getDimension returns pixels as a float and the cast drops the fraction, so a
                // value of 7.5 becomes a 7-pixel corner.
                int imgCorner = (int) context.getResources().getDimension(R.dimen.width_5);
                RequestOptions options = ImageLoader.buildRequestOptions(true)
                        .error(R.mipmap.img_default)
                        .transform(new RoundedCornersTransformation(imgCorner));
                ImageLoader.loadImageWithOptions(album.getImgJson().getWh169(),myViewHolder.posterImage,options);
            } else {
                // Cancelling Glide's pending request for this view stops a load started for the
                // previous item in a recycled holder from landing after the drawable is cleared.
                Glide.with(myViewHolder.posterImage).clear(myViewHolder.posterImage);
                myViewHolder.posterImage.setImageResource(0);
            }

            if (album != null && !TextUtils.isEmpty(album.getName())) {
                myViewHolder.titleText.setText(album.getName());
            } else {
                myViewHolder.titleText.setText("");
            }
            //角标
            myViewHolder.tagImage.setVisibility(album != null && album.getFreeFlag()==1?View.VISIBLE:View.GONE);
            // bringToFront moves the tag to the end of its parent's child order, so it draws over
            // the poster.
            myViewHolder.tagImage.bringToFront();

            //总集数
            if(album != null && album.getTotalNum()>0){
                // A total of 24 reads 全24集; a total of 0 or less hides the view instead.
                myViewHolder.countText.setVisibility(View.VISIBLE);
                myViewHolder.countText.bringToFront();
                myViewHolder.countText.setText("全"+album.getTotalNum()+"集");
            } else {
                myViewHolder.countText.setVisibility(View.GONE);
            }
        } else {
            // Past the list end, the poster and title are blanked so no stale item shows.
            myViewHolder.posterImage.setImageResource(0);
            myViewHolder.titleText.setText("");
        }

        // Every item sends up-focus to tv_video, whatever its row.
        holder.itemView.setNextFocusUpId(R.id.tv_video);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycle_collect, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    /**
     * Looks up the four child views once per inflated item.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder{
        final ImageView posterImage;
        final ImageView tagImage;
        final TextView titleText;
        final TextView countText;

        MyViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.iv_image);
            tagImage = itemView.findViewById(R.id.iv_tag);
            titleText = itemView.findViewById(R.id.tv_text);
            countText = itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * 按键监听
     */
    private void bindKeyListener(View itemView, int index) {
        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyListener != null) {
                    // The delegate's return value decides whether the key is consumed; with no
                    // listener, false lets the framework handle the key, for example by moving
                    // focus normally.
                    return keyListener.onCollectKey(index, keyCode, event);
                }
                return false;
            }
        });
    }

    /**
     * 清空
     */
    public void clear() {
        // Doesn't notify; the caller must refresh the RecyclerView.
        albums.clear();
    }

    public List<AlbumVo> getAlbums() {
        return albums;
    }

    /**
     * 绑定点击焦点监听
     *
     * @param itemView
     * @param index
     */
    private void bindFocusListener(View itemView, int index) {

        // The index isn't passed on; receivers get only the view and the focus flag.
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onFocusChanged(view, hasFocus);
                }
            }
        });
    }

    /**
     * 新增元素列表
     *
     * @param albums
     */
    public void addAlbums(List<AlbumVo> albums) {
        // Null is ignored; new items go after the existing ones, without notifying.
        if (albums == null) {
            return;
        }
        this.albums.addAll(albums);
    }

    private void bindClickListener(View itemView, int index) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // Reports the position from this holder's last bind.
                    clickListener.onIndexSelected(index);
                }
            }
        });
    }

    /**
     * Like the other two listeners, it is read at event time and may be null.
     */
    private OnCollectKeyListener keyListener;

    public void setKeyListener(OnCollectKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    private OnIndexSelectListener clickListener;

    public void setClickListener(OnIndexSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnItemFocusListener focusListener;

    public void setFocusListener(OnItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }
}
