/*
 * Binds a list of ResVo items into rows that show an image, a name and a "playing" label, and asks
 * the owning VideoPlayFragment to play a row when it is clicked. Each bind stores the row's
 * position as the item view's tag. The click and focus listeners are created once per holder and
 * read that tag at event time, so they follow whatever item the holder currently shows. The
 * playing marker is shared state: a bind whose item code matches the fragment's current resVo
 * hides the label on the previously tracked holder and shows it on this one.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.vo.ResVo;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.view.ScrollTextView;
import com.brivetor.process.constant.Okhttps_host;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyRcvAdapter extends RecyclerView.Adapter<MyRcvAdapter.MyViewHolder> {
    private Context context;
    private String logTag;
    private List<ResVo> dataList;
    private VideoPlayFragment fragment;
    /**
     * Holds the holders whose playing label is visible; since setPlayingHolder clears it before
     * adding, it has at most one entry after any call.
     */
    private List<MyViewHolder> playingHolders = new ArrayList<>();

    public MyRcvAdapter(Context context, String logTag, List<ResVo> dataList, VideoPlayFragment fragment) {
        this.context = context;
        this.logTag = logTag;
        this.dataList = dataList;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NotNull MyViewHolder holder,
                                 final int position) {
        Log.i(logTag, "onBindViewHolder: ");
        // The tag is set before the null check, so listeners still see the right position even
        // when the item is null.
        holder.itemView.setTag(position);
        ResVo resVo = dataList.get(position);
        // A null entry returns before any child view is updated.
        if (resVo == null) {
            return;
        }
        String imgUrl = resVo.getImage();
        if (TextUtils.isEmpty(imgUrl)) {
            holder.imageView.setImageResource(R.mipmap.img_default);
        } else {
            // Paths without an http or https scheme are treated as relative and get Host_img
            // prefixed, e.g. "pic/a.jpg" becomes Host_img + "pic/a.jpg"; the test uses contains,
            // so a scheme anywhere in the string counts.
            if (!imgUrl.contains("http://") && !imgUrl.contains("https://")) {
                imgUrl = Okhttps_host.Host_img + imgUrl;
            }
            ImageLoader.loadImage(imgUrl, holder.imageView, true);
        }
        holder.nameView.setText(resVo.getName());

        // Recycled holders may still show the label from an earlier row, so it is hidden on every
        // bind before the match check.
        holder.playingLabel.setVisibility(View.GONE);
        ResVo currentPlayRes = fragment.resVo;
        // Items match by code rather than by reference; the current item's code must be non-null
        // or equals throws.
        if (currentPlayRes != null && currentPlayRes.getCode().equals(resVo.getCode())) {
            setPlayingHolder(holder);
        }
    }

    @NotNull
    @Override
    public MyViewHolder onCreateViewHolder(@NotNull ViewGroup parent,
                                           int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_play_recycle_list,
                parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing tag falls back to position 0, so an unbound view plays the first item.
                Object tagObj = v.getTag();
                int position = 0;
                if (tagObj != null) {
                    position = (int) v.getTag();
                }
                fragment.playAtPosition(position);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Object tagObj = v.getTag();
                int position = 0;
                if (tagObj != null) {
                    position = (int) v.getTag();
                }
                Log.i(logTag, "onFocusChange: hasFocus = " + hasFocus + ",  position=" + position);
                // Only the name view's focus state follows the row; the position is read here for
                // logging only.
                holder.nameView.setMyFocus(hasFocus);
            }
        });
        return holder;
    }

    /**
     * Moves the playing marker by hiding every tracked label first, so only the newest holder
     * shows it.
     */
    private void setPlayingHolder(MyViewHolder holder) {
        if (holder != null) {
            clearPlayingHolders();
            holder.playingLabel.setVisibility(View.VISIBLE);
            playingHolders.add(holder);
        }
    }

    private void clearPlayingHolders() {
        for (MyViewHolder playingHolder : playingHolders) {
            if (playingHolder != null) {
                playingHolder.playingLabel.setVisibility(View.GONE);
            }
        }
        playingHolders.clear();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the three child views once, when the holder is created, instead of on every bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final ScrollTextView nameView;
        final TextView playingLabel;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_traditional_opera);
            nameView = itemView.findViewById(R.id.tv_name);
            playingLabel = itemView.findViewById(R.id.tv_playing);
        }
    }
}
