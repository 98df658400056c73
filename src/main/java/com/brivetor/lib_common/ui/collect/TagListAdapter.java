/*
 * Binds albums for a tag page, shown in a fragment hosted by TagListActivity, into collect items
 * with rounded posters, names, a free tag and an episode count. Binding reads the host's tab strip
 * and the fragment's pos argument so that up-focus returns to this page's tab, and every fourth
 * position from 0 gets a left-focus target. replaceAlbums swaps the data and refreshes, while
 * appendAlbums only changes the list. Each position has its own view type, so holders are reused
 * only at the position they were created for.
 */
package com.brivetor.lib_common.ui.collect;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.ui.activity.TagListActivity;
import com.brivetor.lib_common.ui.collect.listener.OnCollectKeyListener;
import com.brivetor.lib_common.ui.collect.listener.OnItemClickListener;
import com.brivetor.lib_common.ui.collect.listener.OnItemFocusListener;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

import tv.prisazo.cn.roundview.view.RoundedFrameLayout;

/**
 * 标签专辑列表数据适配器
 */
public class TagListAdapter extends RecyclerView.Adapter {

    private final List<AlbumVo> albums = new ArrayList<>();

    /**
     * Supplies the context for the corner size and the activity and arguments for up-focus, so it
     * must be attached to a TagListActivity while binding.
     */
    private Fragment fragment;

    public TagListAdapter(Fragment fragment) {
        this.fragment=fragment;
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

        //焦点监听
        bindFocusListener(myViewHolder.itemView, position);
        if (albums.size() > position) {
            AlbumVo album = albums.get(position);
            // The poster comes from getImg, and an empty string counts as missing.
            if (album != null && !TextUtils.isEmpty(album.getImg())) {
                int imgCorner = (int) fragment.getContext().getResources().getDimension(R.dimen.width_5);
                RequestOptions options = ImageLoader.buildRequestOptions(true)
                        .error(R.mipmap.img_default)
                        .transform(new RoundedCornersTransformation(imgCorner));
                ImageLoader.loadImageWithOptions(album.getImg(), myViewHolder.posterImage, options);
            } else {
                myViewHolder.posterImage.setImageResource(0);
            }

            if (album != null && !TextUtils.isEmpty(album.getName())) {
                myViewHolder.titleText.setText(album.getName());
            } else {
                myViewHolder.titleText.setText("");
            }
            //角标
            myViewHolder.tagImage.setVisibility(album != null && album.getFreeFlag() == 1 ? View.VISIBLE : View.GONE);
            // bringToFront moves the tag to the end of its parent's child order, so it draws over
            // the poster.
            myViewHolder.tagImage.bringToFront();

            //总集数
            if (album != null && album.getTotalNum() > 0) {
                myViewHolder.countText.setVisibility(View.VISIBLE);
                myViewHolder.countText.bringToFront();
                // A total of 12 shows as 全12集.
                myViewHolder.countText.setText("全" + album.getTotalNum() + "集");
            } else {
                myViewHolder.countText.setVisibility(View.GONE);
            }
        } else {
            myViewHolder.posterImage.setImageResource(0);
            myViewHolder.titleText.setText("");
        }

        // Looks up the tab id for this fragment's pos argument, so up from any item lands on the
        // matching tab; without a pos argument or a TagListActivity host, this line throws.
        holder.itemView.setNextFocusUpId(((TagListActivity)fragment.getActivity()).tabStrip.getTabId(this.fragment.getArguments().getInt("pos")));
        // 每行第一个条目向左移焦时回到自身容器
        if(position%4==0){
            // Positions 0, 4, 8 and so on get this target; since a holder is only rebound at its
            // own position, the setting never carries over to an item in another column.
            myViewHolder.roundedContainer.setNextFocusLeftId(R.id.main);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycle_collect, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView posterImage;
        final ImageView tagImage;
        final TextView titleText;
        final TextView countText;
        final RoundedFrameLayout roundedContainer;

        MyViewHolder(View itemView) {
            super(itemView);
            posterImage = itemView.findViewById(R.id.iv_image);
            tagImage = itemView.findViewById(R.id.iv_tag);
            titleText = itemView.findViewById(R.id.tv_text);
            countText = itemView.findViewById(R.id.tv_count);
            // The container with id main, used as the left-focus target on each row's first item.
            roundedContainer = itemView.findViewById(R.id.main);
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
                    // listener, false leaves the key to default handling.
                    return keyListener.onCollectKey(index, keyCode, event);
                }
                return false;
            }
        });
    }

    /**
     * 填充专辑数据列表
     */
    public void replaceAlbums(List<AlbumVo> data) {
        // Clearing before adding makes this a full replacement; data must be non-null, because
        // addAll throws NullPointerException on null.
        albums.clear();
        albums.addAll(data);
        // A full refresh is used because any position may have changed.
        this.notifyDataSetChanged();
    }

    /**
     * 扩充专辑组数据，数据为空时清空列表
     */
    public void appendAlbums(List<AlbumVo> data) {
        // Null or empty input clears the list instead of appending; neither branch notifies, so
        // the caller must refresh.
        if (data == null|| data.isEmpty()) {
            albums.clear();
        } else {
            albums.addAll(data);
        }
    }

    private void bindClickListener(View itemView, int index) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The item is read from the list at click time using the bind position, so the
                    // list must still hold that position when the click arrives.
                    clickListener.onItemClick(index, albums.get(index));
                }
            }
        });
    }

    private void bindFocusListener(View itemView, int index) {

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
     * Read at click time; while it is null, clicks do nothing.
     */
    private OnItemClickListener<AlbumVo> clickListener;

    /**
     * 设置点击监听器
     */
    public void setClickListener(OnItemClickListener<AlbumVo> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Checked for null at each event; while null, keys fall through to default handling and focus
     * changes are not reported.
     */
    private OnCollectKeyListener keyListener;
    private OnItemFocusListener focusListener;

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so the RecyclerView keeps
        // a separate holder pool per position and never binds one position's holder to another.
        return position;
    }

}
