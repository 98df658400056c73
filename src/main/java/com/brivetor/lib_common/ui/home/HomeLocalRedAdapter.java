/*
 * Binds a list of AlbumVo items into RecyclerView cells inflated from item_home_local_red_item,
 * each showing a name, a free tag and a rounded-corner cover image. Focus and click events on each
 * cell's container are forwarded to the AlbumItemListener together with the adapter's groupId, so
 * one listener can tell several rows apart. The list is kept by reference, so later changes to it
 * appear only after the adapter is notified.
 */
package com.brivetor.lib_common.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.RoundedCornersTransformation;
import com.brivetor.lib_common.view.ScrollTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class HomeLocalRedAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<AlbumVo> albums;
    private Context context;

    private int groupId;
    private AlbumItemListener listener;

    HomeLocalRedAdapter(Context context, List<AlbumVo> albums, int groupId, AlbumItemListener listener) {
        this.context = context;
        this.albums = albums;
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, final int position) {
        final AlbumVo album = albums.get(position);
        View layout = holder.getView(R.id.gfl_container);
        // Both focus targets are reset first because holders are recycled; without this, an edge
        // override from an earlier position would stay on a middle cell.
        layout.setNextFocusLeftId(-1);
        layout.setNextFocusRightId(-1);
        // Items at the row edges keep focus on themselves instead of leaving the list
        if (position == 0 || position == 3) {
            // Positions 0 and 3 count as left edges and 2 and 5 as right edges, which fits rows of
            // three; for example, position 4 gets neither override.
            layout.setNextFocusLeftId(R.id.gfl_container);
        } else if (position == 2 || position == 5) {
            layout.setNextFocusRightId(R.id.gfl_container);
        }
        ImageView imageView = (ImageView) holder.getView(R.id.image_view);
        TextView vName = (TextView) holder.getView(R.id.tv_name);
        View flag = holder.getView(R.id.iv_tag);
        // A freeFlag of 0 hides the tag; any other value shows it.
        flag.setVisibility(album.getFreeFlag() == 0 ? View.GONE : View.VISIBLE);
        vName.setText(album.getName());

        // The int cast drops the fractional part of the dimension, so the corner radius is a whole
        // number of pixels.
        float cornorRadius = (int) context.getResources().getDimension(R.dimen.width_5);
        RequestOptions options = ImageLoader.buildRequestOptions(true)
                .error(R.mipmap.img_default)
                .transform(new RoundedCornersTransformation(cornorRadius));
        ImageLoader.loadImageWithOptions(album.getImg(), imageView, options);
        // A new listener is set on every bind and replaces the one left from the holder's previous
        // position.
        layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ScrollTextView tvName = (ScrollTextView) holder.getView(R.id.tv_name);
                tvName.setMyFocus(hasFocus);
                if (listener != null) {
                    listener.onAlbumFocusChange(hasFocus, groupId);
                }
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position captured at bind time is passed, and the album is read from the
                    // list again at click time.
                    listener.onAlbumClick(position, albums.get(position), groupId);
                }
            }
        });
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The layout must contain gfl_container, image_view, tv_name and iv_tag, and tv_name must
        // be a ScrollTextView for the cast in the focus listener to work.
        return ViewHolder.create(parent.getContext(), null, R.layout.item_home_local_red_item);
    }
}
