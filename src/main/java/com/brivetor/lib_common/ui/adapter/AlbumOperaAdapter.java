/*
 * RecyclerView adapter that shows AlbumVo entries as cover cards with a title, a free badge and a
 * playing overlay for the selected entry. Both the item count and binding read the public albums
 * list directly, so callers change that list and then notify the adapter themselves. Each bind
 * sets every view state from the item, because a recycled holder keeps whatever the previous item
 * left. Clicks on the card frame go to clickListener with the item and the bound position.
 */
package com.brivetor.lib_common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.view.RoundImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AlbumOperaAdapter extends RecyclerView.Adapter<AlbumOperaAdapter.ViewHolder> {

    private Context context;

    private OnItemClickListener<AlbumVo> clickListener;
    /**
     * Public and read without a copy; null or empty gives zero items.
     */
    public List<AlbumVo> albums;
    private int nextFocusUpId;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        if (isListEmpty(albums)) return 0;
        return albums.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Stops binding while the list is null or empty.
        if (albums == null || albums.size() == 0) {
            return;
        }
        if (position > albums.size() && albums.get(position) == null) {
            return;
        }

        // Alpha is reset to full on every bind so a value set on a recycled view does not carry
        // over.
        holder.itemView.setAlpha(1.0f);

        ImageLoader.loadImage(albums.get(position).getImg(), holder.cover, true);
        holder.titleText.setText(albums.get(position).getName());
        // Called in this order, freeIcon ends up drawn above dimLayout when both share a parent.
        holder.dimLayout.bringToFront();
        holder.freeIcon.setVisibility(albums.get(position).getFreeFlag() == 1 ? View.VISIBLE : View.GONE);
        holder.freeIcon.bringToFront();
        holder.itemView.setNextFocusUpId(nextFocusUpId);
        // isSelect drives playingLayout, dimLayout and playingText together, so a selected item
        // shows the overlay, the dim layer and the label, and any other item hides all three.
        holder.playingLayout.setVisibility(albums.get(position).isSelect() ? View.VISIBLE : View.GONE);
        holder.dimLayout.setVisibility(albums.get(position).isSelect() ? View.VISIBLE : View.GONE);
        // The playing image is loaded into every row, including rows whose overlay is hidden.
        Glide.with(holder.itemView.getContext()).load(R.drawable.yybd_zc).into(holder.playingIcon);
        holder.contentLayout.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.transparent));
        holder.playingText.setVisibility(albums.get(position).isSelect() ? View.VISIBLE : View.GONE);
        // The listener captures the bind-time position, so after inserts or removals without a
        // rebind, a click reports that old index and reads albums at it.
        holder.itemFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(albums.get(position), position);
                }
            }
        });
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_album_opera, parent, false));
    }

    /**
     * Keeps the looked-up child views so that binding avoids repeated findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView cover;
        private TextView playingText;
        private TextView titleText;
        private FrameLayout itemFrame;
        private ImageView playingIcon;
        private RelativeLayout playingLayout;
        private FrameLayout dimLayout;
        private ImageView freeIcon;
        private ConstraintLayout contentLayout;


        ViewHolder(View itemView) {
            super(itemView);
            cover = (RoundImageView) itemView.findViewById(R.id.iv_cover);
            TextView durText = (TextView) itemView.findViewById(R.id.tv_dur);
            playingText = (TextView) itemView.findViewById(R.id.tv_playing);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            itemFrame = (FrameLayout) itemView.findViewById(R.id.rf_item);
            playingIcon = (ImageView) itemView.findViewById(R.id.iv_playing);
            playingLayout = (RelativeLayout) itemView.findViewById(R.id.rl_playing);
            dimLayout = (FrameLayout) itemView.findViewById(R.id.rl_dim);
            freeIcon = (ImageView) itemView.findViewById(R.id.iv_free);
            contentLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_content);

        }
    }

    private boolean isListEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }


}
