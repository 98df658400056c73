/*
 * RecyclerView adapter that renders AlbumVo items as horizontal cards with a rounded cover, a new
 * or free badge, a title and an optional total count, and reports focus and clicks through one
 * ItemCallback. The list is taken by reference in the constructor, so later changes to it appear
 * only after the caller notifies the adapter. Gaining focus hides the shader, shows the play icon
 * and passes focus to the title; losing focus reverses these.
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

import com.bumptech.glide.request.RequestOptions;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.RoundedCornersTransformation;
import com.brivetor.lib_common.view.ScrollTextView;

import java.util.List;

public class AlbumVoAdapter extends RecyclerView.Adapter<AlbumVoAdapter.ViewHolder> {

    private Context context;
    private List<AlbumVo> items;
    private ItemCallback focusListener;

    public AlbumVoAdapter(Context context, List<AlbumVo> items, ItemCallback focusListener) {
        this.context = context;
        this.items = items;
        this.focusListener = focusListener;
    }

    @Override
    public int getItemCount() {
        return isListEmpty(items) ? 0 : items.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (isListEmpty(items)) return;

        // The corner radius is read from width_5 and truncated to whole pixels before being
        // widened back to a float.
        float roundX = (int) context.getResources().getDimension(R.dimen.width_5);

        RequestOptions requestOptions = ImageLoader.buildRequestOptions(true).error(R.mipmap.img_default).transform(new RoundedCornersTransformation(roundX));
        // A failed load shows img_default, with the rounded corners applied as a transformation.
        ImageLoader.loadImageWithOptions(items.get(holder.getAdapterPosition()).getImg(), holder.coverImage,requestOptions);


        // Both badges are hidden first, then at most one is shown. newFlag 1 shows only the new
        // icon; otherwise freeFlag 1 shows the tag. An item that is both new and free therefore
        // shows just the new icon.
        holder.tagView.setVisibility(View.GONE);
        holder.newIcon.setVisibility(View.GONE);
        if (items.get(position).getNewFlag() == 1) {
            holder.tagView.setVisibility(View.GONE);
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
            holder.tagView.setVisibility(items.get(position).getFreeFlag() == 1 ? View.VISIBLE : View.GONE);
        }
        holder.titleText.setText(items.get(position).getName());
        // countText may be absent from the layout, hence the null check. It is shown only for a
        // positive total: 12 gives 全12集, and 0 keeps it hidden.
        if (holder.countText != null) {
            holder.countText.setVisibility(View.GONE);
            if (items.get(position).getTotalNum() > 0) {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText("全" + items.get(position).getTotalNum() + "集");
            }
        }

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.shaderView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                holder.titleText.setTextColor(hasFocus);
                holder.titleText.setMyFocus(hasFocus);

                if (hasFocus && focusListener != null) {
                    // The position is read at focus time through getAdapterPosition, so it
                    // reflects later moves; focus loss is not reported.
                    focusListener.onItemFocused(holder.coverImage, holder.getAdapterPosition());
                }

                holder.playIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is looked up when the click happens, not at bind time.
                if (focusListener != null && !isListEmpty(items)) {

                    focusListener.onItemSelected(items.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Fields are final and looked up once per inflated view; tagView is kept as a plain View
     * because only its visibility is used.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ScrollTextView titleText;
        final ImageView coverImage;
        final ImageView newIcon;
        final View tagView;
        final ImageView shaderView;
        final ImageView playIcon;
        final TextView countText;

        ViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.iv_tag);
            newIcon = (ImageView) itemView.findViewById(R.id.iv_new);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_list_horizontal);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_play);
            titleText = (ScrollTextView) itemView.findViewById(R.id.tv_list_horizontal);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            shaderView = (ImageView) itemView.findViewById(R.id.tv_shader);
        }
    }



    private boolean isListEmpty(List list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

}
