/*
 * RecyclerView adapter for a list of AlbumVo tags that shows each name, marks the selected one
 * with a playing icon and resizes the title around that icon. The adapter owns its items list.
 * setItems replaces the contents and refreshes, while addItems appends, or clears on null or empty
 * input, and leaves notifying to the caller. Focus on a row is passed to the title view, and
 * clicks go to the listener set through setItemListener.
 */
package com.brivetor.lib_common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.view.ScrollTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AlbumTagOperaAdapter extends RecyclerView.Adapter<AlbumTagOperaAdapter.ViewHolder> {


    /**
     * Final, so callers can change the contents but never swap the list; getItemCount reads it
     * directly.
     */
    public final ArrayList<AlbumVo> items = new ArrayList<>();

    public AlbumTagOperaAdapter(Context context) {
        // Stable ids are declared, but getItemId returns the position, so an id belongs to a slot
        // rather than to an album.
        setHasStableIds(true);
    }


    private OnTagItemClickListener<AlbumVo> itemListener;

    private boolean isListEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }


    /**
     * Null or empty input clears everything rather than doing nothing; for example, addItems(null)
     * after three items leaves zero. Neither branch notifies the adapter.
     */
    public void addItems(List<AlbumVo> mAlbums) {
        if (mAlbums == null || mAlbums.isEmpty()) {
            items.clear();
            return;
        }
        items.addAll(mAlbums);
    }


    @Override
    public int getItemCount() {

        if (isListEmpty(items)) return 0;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * albumVos must not be null, since addAll would throw after clear has already emptied the
     * list.
     */
    public void setItems(List<AlbumVo> albumVos) {
        items.clear();
        items.addAll(albumVos);
        notifyDataSetChanged();
    }


    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_album_opera_tag, parent, false));
    }

    public void setItemListener(OnTagItemClickListener<AlbumVo> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (position > items.size() && items.get(position) == null) {
            return;
        }
        holder.titleText.setText(items.get(position).getName());
        holder.playingIcon.setVisibility(items.get(position).isSelect() ? View.VISIBLE : View.GONE);
        ImageLoader.loadResourceImage(holder.playingIcon, R.drawable.yybd_xz, false);

        // The width follows the icon visibility set just above: width_370 when the icon is hidden
        // and width_350 when it is shown. The params are set back so that the change is applied.
        ViewGroup.LayoutParams lp = holder.titleText.getLayoutParams();
        if (View.GONE == holder.playingIcon.getVisibility()) {
            lp.width = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.width_370);
            holder.titleText.setLayoutParams(lp);
        } else {
            lp.width = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.width_350);
            holder.titleText.setLayoutParams(lp);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(items.get(position), position);
                }
            }
        });
        // The cast requires tv_title in this layout to be a ScrollTextView, and setMyFocus
        // receives each focus gain and loss.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ((ScrollTextView) holder.titleText).setMyFocus(hasFocus);
            }
        });
    }

    public interface OnTagItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            playingIcon = (ImageView) itemView.findViewById(R.id.iv_playing);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }

        private ImageView playingIcon;
        private TextView titleText;

    }

}
