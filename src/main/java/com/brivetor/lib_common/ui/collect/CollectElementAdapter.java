/*
 * Holds its own copy of album items and binds each one into an inflated collect item for a
 * RecyclerView, showing the image from its getWh169 field and its name. Each bind also installs
 * click and focus handlers. These forward to listeners set through the two setters, and those
 * listeners are looked up only when an event fires, so they may be set before or after binding.
 * The list changes only through the constructor, addAlbums and clear, and none of them notify the
 * RecyclerView, so callers must call a notify method afterwards.
 */
package com.brivetor.lib_common.ui.collect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.ui.collect.listener.OnIndexSelectListener;
import com.brivetor.lib_common.ui.collect.listener.OnItemFocusListener;
import com.brivetor.lib_common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏条目元素适配器
 */
public class CollectElementAdapter extends RecyclerView.Adapter {
    /**
     * Items are copied in, so later changes to the caller's list don't reach the adapter;
     * getAlbums hands out this same list, not a copy.
     */
    private final List<AlbumVo> albums = new ArrayList<>();

    /**
     * A null list leaves the adapter empty rather than throwing.
     */
    public CollectElementAdapter(List<AlbumVo> lstAlbums) {
        if (lstAlbums == null) {
            return;
        }
        albums.addAll(lstAlbums);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Pressing up from any item, whatever its row, moves focus to the view with id tv_video.
        holder.itemView.setNextFocusUpId(R.id.tv_video);

        //点击事件
        bindClickListener(myViewHolder.itemView, position);

        //焦点变化监听
        bindFocusListener(myViewHolder.itemView, position);

        // The bounds check makes a bind past the list end blank the holder instead of throwing, so
        // a recycled holder doesn't keep the previous item's poster and title.
        if (albums.size() > position) {
            AlbumVo album = albums.get(position);
            // A null item or missing image data clears the drawable with resource 0, so no stale
            // poster shows.
            if (album != null && album.getImgJson() != null) {
                ImageLoader.loadImage(album.getImgJson().getWh169(), myViewHolder.posterImage, true);
            } else {
                myViewHolder.posterImage.setImageResource(0);
            }

            if (album != null && !TextUtils.isEmpty(album.getName())) {
                myViewHolder.titleText.setText(album.getName());
            } else {
                myViewHolder.titleText.setText("");
            }
        } else {
            myViewHolder.posterImage.setImageResource(0);
            myViewHolder.titleText.setText("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_collect, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * 清空
     */
    public void clear() {
        // Doesn't notify the RecyclerView; until the caller does, getItemCount and the rows on
        // screen can disagree.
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

        // The handler ignores the index and forwards only the view and the focus flag, so
        // receivers must work out the item from the view.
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
        // index is the position at bind time; since each bind replaces the handler, a click
        // reports the position this holder was last bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onIndexSelected(index);
                }
            }
        });
    }
    /**
     * Read at click time, so it may be set or replaced at any moment; while it is null, clicks do
     * nothing.
     */
    private OnIndexSelectListener clickListener;

    public void setClickListener(OnIndexSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnItemFocusListener focusListener;

    public void setFocusListener(OnItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Caches the poster and title views once per inflated item, so binding doesn't search the view
     * tree again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView posterImage;
        final TextView titleText;

        MyViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.iv_image);
            titleText = itemView.findViewById(R.id.tv_text);
        }
    }
}
