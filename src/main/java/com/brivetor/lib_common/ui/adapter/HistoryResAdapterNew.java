/*
 * Shows viewing history as a grid that mixes full-width title rows with album tiles, for
 * key-driven focus navigation. getSpanInfo is the single source for both the view type and the
 * span size: items of type 4 become title rows spanning 4 columns, and every other item becomes a
 * tile spanning 1. onAttachedToRecyclerView installs the matching lookup on a GridLayoutManager.
 * Each tile loads a rounded image, shows a free tag and an episode count, and sets explicit focus
 * directions from its position and the list contents. Clicks and menu keys reach
 * ItemEventListener, which forwards them to the host's AlbumActionListener or starts history
 * playback. setItems replaces the whole list.
 */
package com.brivetor.lib_common.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.SkipNavigator;
import com.brivetor.lib_common.application.ActivityStack;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.RoundedCornersTransformation;
import com.brivetor.lib_common.view.ScrollTextView;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.process.constant.Okhttps_host;

import java.util.ArrayList;
import java.util.List;

import app.util.UiUtils;

public class HistoryResAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 上下文对象
     */
    private final Context context;
    /**
     * 专辑相关操作监听器
     */
    private AlbumActionListener listener = null;
    /**
     * 历史记录数据项列表
     */
    private final List<HistoryListItem> items = new ArrayList<>();

    /**
     * 图片加载配置选项
     */
    private RequestOptions imageOptions;

    /**
     * Constructor
     *
     * @param ctx context
     */
    public HistoryResAdapterNew(Context ctx) {
        context = ctx;
    }

    /**
     * Get items count
     *
     * @return items count
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Get item view type
     *
     * @param position position
     * @return item view type
     */
    @Override
    public int getItemViewType(final int position) {
        // The first entry of getSpanInfo is the view type, so it is 4 for title items and 1 for
        // all others.
        return getSpanInfo(position)[0];
    }

    /**
     * When attach to recycler view, setup span size lookup
     *
     * @param recyclerView recycler view
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // The adapter's lookup replaces the manager's only when one exists and is not already
            // ours. A layout manager that is not a GridLayoutManager gets no lookup, and every
            // item then takes one cell.
            if (spanSizeLookup != null && spanSizeLookup != this.spanSizeLookup) {
                gridLayoutManager.setSpanSizeLookup(this.spanSizeLookup);
            }
        }
    }

    /**
     * Bind item view
     *
     * @param holder   view holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final int type = getItemViewType(position);
        switch (type) {
            case 1:
                // View type 1 is an album tile; the holder is cast to ViewHolderImage, which
                // onCreateViewHolder built for this type.
                AlbumVo vo = items.get(position).getAlbum();
                String imageUrl = getImageUrl(vo);
                // The tile image uses the getWh169() url of getImgJson() when present, and the
                // computed image url otherwise.
                if (vo.getImgJson() != null) {
                    loadImage((ViewHolderImage) holder, vo.getImgJson().getWh169());
                } else {
                    loadImage((ViewHolderImage) holder, imageUrl);
                }
                setTitle((ViewHolderImage) holder, items.get(position));
                ((ViewHolderImage) holder).tagView.setVisibility(items.get(position).getAlbum().getFreeFlag() == 1 ? View.VISIBLE : View.GONE);
                ((ViewHolderImage) holder).tagView.bringToFront();
                // A positive totalNum shows the count label, for example 24 gives 全24集; otherwise
                // the label is hidden so a recycled tile does not keep an old count.
                if (items.get(position).getAlbum().getTotalNum() > 0) {
                    ((ViewHolderImage) holder).countView.setVisibility(View.VISIBLE);
                    ((ViewHolderImage) holder).countView.bringToFront();
                    ((ViewHolderImage) holder).countView.setText("全" + items.get(position).getAlbum().getTotalNum() + "集");
                } else {
                    ((ViewHolderImage) holder).countView.setVisibility(View.GONE);
                }
                ((ViewHolderImage) holder).setPosition(position);
                // Focus directions depend on the adapter position and on neighbouring items, so
                // they are recomputed on every bind.
                updateFocus((ViewHolderImage) holder, holder.getAdapterPosition());
                break;

            // Every other type reaching bind is 4 here, a title row showing the item's title text.
            default:
                ((ViewHolderTitle) holder).getTitleText().setText(items.get(position).getTitle());
                break;
        }
    }

    /**
     * Create view holder
     *
     * @param parent   parent view
     * @param viewType view type
     * @return view holder
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Types 1 and 4 are the only values getItemViewType returns; other values still inflate a
        // tile, whose clicks start playback directly.
        RecyclerView.ViewHolder vh = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            final View view = inflater.inflate(R.layout.item_history_new, parent, false);
            vh = new ViewHolderImage(view, new ItemEventListener() {
                @Override
                public void onItemClick(int position) {
                    // The listener is called without a null check, so setListener must be called
                    // before any tile is clicked or opened with the menu key.
                    listener.onAlbumClick(items.get(position).getAlbum(), position);
                }

                @Override
                public void onItemMenu(int position) {
                    listener.onAlbumMenu(items.get(position).getAlbum());
                }
            });
        } else if (viewType == 4) {
            final View view = inflater.inflate(R.layout.item_history_title, parent, false);
            vh = new ViewHolderTitle(view);
        } else {
            final View view = inflater.inflate(R.layout.item_history_new, parent, false);
            vh = new ViewHolderImage(view, new ItemEventListener() {
                @Override
                public void onItemClick(int position) {
                    openHistoryItem(position);
                }

                @Override
                public void onItemMenu(int position) {
                    listener.onAlbumMenu(items.get(position).getAlbum());
                }
            });
        }
        return vh;
    }

    /**
     * Update adapter layout span size lookup
     */
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // The second entry is the span size: 4 for title items and 1 for tiles, so a title
            // fills a whole row in a 4-column grid.
            return getSpanInfo(position)[1];
        }
    };

    /**
     * Get item span info
     *
     * @param position position
     * @return span info
     */
    private int[] getSpanInfo(int position) {
        // Both entries start at 1 and become 4 together for type 4 items, for example {4, 4} for a
        // title and {1, 1} for a tile.
        int[] span = new int[]{1, 1};

        if (items.get(position).getType() == 4) {
            span[0] = span[1] = 4;
        }

        return span;
    }

    /**
     * 设置专辑相关操作监听器
     * Set album action listener
     *
     * @param listener album action listener
     */
    public void setListener(AlbumActionListener listener) {
        this.listener = listener;
    }

    /**
     * 打开历史记录项
     * Open play history view
     *
     * @param position history item position
     */
    private void openHistoryItem(int position) {
        // Playback is launched from the activity currently on top of the stack; with none, the
        // click is ignored.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        SkipNavigator helper = AppCommon.getInstance().createActivityHelper(activity);
        // The record's process value is multiplied by 1000 before being passed, so 90 becomes
        // 90000.
        helper.playVideo(
                PlayType.HISTORY,
                PlayType.HISTORY,
                items.get(position).getResCode(),
                items.get(position).getRecord().getProcess() * 1000,
                1
        );
    }

    /**
     * 获取图片URL
     * Get image url on albumVo object
     *
     * @param vo 专辑对象
     * @return image url
     */
    private String getImageUrl(AlbumVo vo) {
        // An empty or null img starts from "". Any value not beginning with "http" gets
        // Okhttps_host.Host_img prepended to img, while a value that already begins with "http" is
        // returned unchanged.
        String imgUrl;
        String img = vo.getImg();
        if (TextUtils.isEmpty(img)) {
            imgUrl = "";
        } else {
            imgUrl = img;
        }
        if (!imgUrl.startsWith("http")) {
            imgUrl = Okhttps_host.Host_img + img;
        }
        return imgUrl;
    }

    /**
     * 加载图片
     * load image into image view
     *
     * @param holder         view holder
     * @param imagePath      image url
     */
    private void loadImage(@NonNull final ViewHolderImage holder, final String imagePath) {

        // The corner radius is read from the width_5 dimension and truncated to a whole number of
        // pixels before use as a float.
        final float topRadius = (int) context.getResources().getDimension(R.dimen.width_5);
        // The options are built once, on the first image load, and shared by every tile
        // afterwards, so the radius and error image are fixed from then on.
        if (imageOptions == null) {
            imageOptions = ImageLoader.buildRequestOptions(true)
                    .error(R.mipmap.img_default)
                    .transform(new RoundedCornersTransformation(topRadius));
        }
        ImageLoader.loadImageWithOptions(imagePath, holder.getPhotoView(), imageOptions);


    }

    /**
     * Update image item title
     *
     * @param holder view holder
     * @param item   history item
     */
    private void setTitle(@NonNull final ViewHolderImage holder, HistoryListItem item) {
        String title = item.getAlbum().getName();
        holder.getTitleView().setText(title);
    }

    /**
     * Update items
     *
     * @param items source items
     */
    public void setItems(List<HistoryListItem> items) {
        // The list is cleared and notified before the new items are added and notified again. A
        // null argument leaves the adapter empty.
        this.items.clear();
        notifyDataSetChanged();
        if (items!= null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Reset view holder focus
     *
     * @param holder view holder
     */
    private void resetFocus(ViewHolderImage holder) {
        // -1 equals View.NO_ID, which removes any explicit focus target in all four directions so
        // a recycled holder keeps none from its previous item.
        holder.getFocusView().setNextFocusDownId(-1);
        holder.getFocusView().setNextFocusRightId(-1);
        holder.getFocusView().setNextFocusUpId(-1);
        holder.getFocusView().setNextFocusLeftId(-1);
    }

    /**
     * Update view holder focus
     *
     * @param holder   view holder
     * @param position position
     */
    private void updateFocus(ViewHolderImage holder, int position) {
        // Explicit targets are cleared first, because this holder may have been bound to another
        // position before.
        resetFocus(holder);
        // The period of the first item decides the up-focus rule for every tile. A null period
        // throws NullPointerException in a String switch, and any period other than the three
        // listed leaves up-focus unset.
        switch (items.get(0).getPeriod()) {
            case "longer":
                // Tiles at positions 1 to 4 send the up key to R.id.tv_video; position 0 is
                // excluded.
                if (position <= 4 && position != 0) {
                    holder.getFocusView().setNextFocusUpId(R.id.tv_video);
                }
                break;
            case "week":
                if (position <= 4 && position != 0) {
                    holder.getFocusView().setNextFocusUpId(R.id.tv_video);
                }
                break;
            case "today":
                if (position <= 4 && position != 0) {
                    holder.getFocusView().setNextFocusUpId(R.id.tv_video);
                }
                break;
        }
        // Binding position 1 passes its focus view to UiUtils.focusView each time it is bound.
        if (position == 1) {
            //第一条视频聚焦
            UiUtils.focusView(holder.getFocusView());
        }

        //历史记录最后一项焦点设置
        if (items.size() - position == 1) {
            // On the last item, the right key targets the item's own focus view, so pressing right
            // keeps focus in place.
            holder.getFocusView().setNextFocusRightId(holder.getFocusView().getId());
        }

        // A tile followed by a title row also keeps right focus on itself, so the right key does
        // not move into the next section.
        if (items.size() > position + 1 && items.get(position + 1).getType() == 4) {
            holder.getFocusView().setNextFocusRightId(holder.getFocusView().getId());
        }

    }

    /**
     * 历史记录专辑项内容视图持有器
     * View holder for history item image content
     */
    private class ViewHolderImage extends RecyclerView.ViewHolder {

        /**
         * 事件监听器
         */
        private final ItemEventListener listener;

        /**
         * 图片视图
         */
        private ImageView photoView;

        /**
         * 标签视图
         */
        private ImageView tagView;

        /**
         * 标题视图
         */
        private ScrollTextView titleView;

        /**
         * 选集视图
         */
        private TextView countView;

        /**
         * 项目焦点视图
         */
        private final View focusView;

        /**
         * 当前遮罩面板视图
         */
        private ImageView shaderView;

        /**
         * 当前所处的列表项位置
         */
        private int position = 0;


        /**
         * Constructor
         *
         * @param itemView view of item
         */
        ViewHolderImage(final View itemView, final ItemEventListener listener) {
            // A listener is passed per holder, so the same tile class can route clicks either to
            // the host or to direct playback.
            super(itemView);
            this.listener = listener;
            photoView = itemView.findViewById(R.id.iv_his_photo);
            tagView = itemView.findViewById(R.id.iv_tag);
            FrameLayout tip = itemView.findViewById(R.id.his_tip_rl);
            titleView = itemView.findViewById(R.id.tv_his_title);
            countView = itemView.findViewById(R.id.tv_count);
            focusView = itemView.findViewById(R.id.gfl_mv);
            shaderView = itemView.findViewById(R.id.tv_shader);
            // On focus the shader overlay is hidden and the title view is told to change colour
            // and focus state; losing focus reverses both.
            focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    shaderView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                    titleView.setTextColor(hasFocus);
                    titleView.setMyFocus(hasFocus);
                }
            });
            focusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks report the position stored by setPosition at bind time, not a
                    // position looked up at click time.
                    ViewHolderImage.this.listener.onItemClick(position);
                }
            });
            focusView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of MENU, SLASH or SHIFT_LEFT opens the item menu and is
                    // consumed. All other keys return false, so normal focus movement still
                    // happens.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_MENU:
                            case KeyEvent.KEYCODE_SLASH:
                            case KeyEvent.KEYCODE_SHIFT_LEFT:
                                ViewHolderImage.this.listener.onItemMenu(position);
                                return true;
                        }
                    }
                    return false;
                }
            });
            // Explicit focus targets start cleared; updateFocus sets them again on every bind.
            setupFocus();
        }

        /**
         * Setup focus
         */
        private void setupFocus() {
            focusView.setNextFocusDownId(-1);
            focusView.setNextFocusRightId(-1);
            focusView.setNextFocusUpId(-1);
            focusView.setNextFocusLeftId(-1);
        }

        /**
         * 通过位置获取焦点条目
         *
         * @return focusView
         */
        View getFocusView() {
            return focusView;
        }

        /**
         * Getter
         *
         * @return image view
         */
        ImageView getPhotoView() {
            return photoView;
        }

        /**
         * Getter
         *
         * @return text view
         */
        ScrollTextView getTitleView() {
            return titleView;
        }

        /**
         * Setter for item position
         *
         * @param position item position
         */
        void setPosition(int position) {
            // Must be called during bind, because the click and key listeners read this field.
            this.position = position;
        }

    }

    /**
     * 标题内容视图持有器
     * View holder for title text content
     */
    private class ViewHolderTitle extends RecyclerView.ViewHolder {

        /**
         * 标题文本视图
         */
        TextView titleText;

        /**
         * 标题容器布局视图
         */
        final RelativeLayout titleLayout;

        /**
         * Constructor
         *
         * @param itemView 标题项视图
         */
        ViewHolderTitle(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_text);
            titleLayout = itemView.findViewById(R.id.his_title);
            // The title container is made non-focusable, so directional focus skips title rows and
            // moves between tiles.
            titleLayout.setFocusable(false);
        }

        /**
         * Getter
         *
         * @return 标题文本视图
         */
        TextView getTitleText() {
            return titleText;
        }

    }

    /**
     * 历史记录专辑项操作监听器
     * Action listener interface for history record album item operation
     */
    public interface AlbumActionListener {

        /**
         * 缩略图点击事件监听器
         *
         * @param album    album
         * @param position position
         */
        void onAlbumClick(AlbumVo album, int position);

        /**
         * 缩略图菜单操作事件监听器
         *
         * @param album album
         */
        void onAlbumMenu(AlbumVo album);
    }

    /**
     * 列表项事件处理程序接口
     * Item event handle interface
     */
    interface ItemEventListener {

        /**
         * 项目点击事件处理程序
         * item click event handle
         *
         * @param position position
         */
        void onItemClick(int position);

        /**
         * 项目按键菜单事件处理程序
         * item key menu event handle
         *
         * @param position position
         */
        void onItemMenu(int position);

    }

}
