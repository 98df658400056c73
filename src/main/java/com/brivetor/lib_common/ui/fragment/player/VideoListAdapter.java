/*
 * Shows a paged ResVo list assembled from PageBean pages that may arrive in any order, and reports
 * selection and focus to a PlaybackCallback. addPage stores each page in a slot given by its page
 * number, inserts its items after those of earlier loaded pages and tags each item with that page
 * index. A click then turns the item back into (page index, index within page) for the callback.
 * Selection changes notify the old and new rows with a payload, so only the text colour and label
 * rebind. setPageSource must come before addPage, and setSelectionListener before any focus or
 * click.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.ui.adapter.recycler.GeneralAdapter;
import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.RoundedCornersTransformation;
import com.brivetor.lib_common.view.ScrollTextView;

import java.util.List;

/**
 * Description:
 * 视频列表adapter
 */
public class VideoListAdapter extends GeneralAdapter<ResVo> {

    private final Context context;
    private PlaybackCallback selectionListener;
    private int previousPosition;
    private int selectedPosition;
    /**
     * Indexed by page number minus one; the array is empty until the first addPage sizes it.
     */
    private PageBean<ResVo>[] pages = new PageBean[0];
    private RecommendDataLoader pageSource;
    private VideoPlayLoadMoreScrollListener loadMoreListener;
    /**
     * -1 is View.NO_ID, so by default focus-up uses the normal focus search.
     */
    private int focusUpId=-1;

    public VideoListAdapter(@NonNull Context context) {
        super(context, R.layout.item_recycle_opera);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored and stable ids are always on, with getItemId returning the row
        // position as the id.
        super.setHasStableIds(true);
    }

    public PageBean<ResVo>[] getPages() {
        return pages;
    }

    /**
     * Serves both full binds and payload-only binds; listeners are recreated on every call,
     * including payload rebinds.
     */
    private void bindItem(@NonNull ViewHolder helper, final int position, @NonNull List<Object> payloads) {
        helper.itemView.setTag(position);
        helper.itemView.setNextFocusUpId(focusUpId);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_traditional_opera);
        final ScrollTextView nameView = (ScrollTextView) helper.getView(R.id.tv_name);
        final ResVo item = dataList.get(position);
        View rlContainer = helper.getView(R.id.rl_item_recycle_resource);
        rlContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    selectionListener.onReady();
                }
                nameView.setMyFocus(hasFocus);
            }
        });
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live adapter position is read instead of the captured one because later page
                // insertions shift rows; a negative value means the holder is no longer bound.
                int currentPosition = helper.getAdapterPosition();
                if (currentPosition < 0) {
                    return;
                }
                previousPosition = selectedPosition;
                selectedPosition = currentPosition;
                // The payload makes onBindViewHolder go straight to bindItem, which returns before
                // the image load.
                notifyItemChanged(previousPosition, 1);
                notifyItemChanged(selectedPosition, 1);
                // sort holds the page index set in addPage; e.g. the third item of page 2 reports
                // (1, 2).
                selectionListener.onVideoSizeChanged(item.getSort(), pages[item.getSort()].getDataList().indexOf(item));
            }
        });
        View playingLabel = helper.getView(R.id.tv_playing);
        if (position == selectedPosition) {
            nameView.setTextColor(context.getResources().getColor(R.color.blue_00e4ff));
            if (playingLabel != null) {
                playingLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (playingLabel != null) {
                playingLabel.setVisibility(View.GONE);
            }
            nameView.setTextColor(Color.WHITE);
        }
        // With name "A" and artist "B" the text is "A--B"; an empty artist leaves just "A".
        String artistName = TextUtils.isEmpty(item.getArtistName()) ? "" : "--" + item.getArtistName();
        nameView.setText(item.getName() + artistName);
        // payload-only updates refresh the selection state without reloading the image
        if (payloads.size() >= 1) {
            return;
        }
        int dimension = (int) context.getResources().getDimension(R.dimen.width_5);
        com.bumptech.glide.request.RequestOptions requestOptions = ImageLoader.buildRequestOptions(true)
            .error(R.mipmap.img_default)
            .transform(new RoundedCornersTransformation(dimension));
        ImageLoader.loadImageWithOptions(item.getImage(), imageView, requestOptions);
    }

    public void setFocusUpId(int id){
        this.focusUpId = id;
    }

    @Override
    protected void convert(ViewHolder holder, ResVo resVo, int position, List<Object> payloads) {
        bindItem(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Full binds defer to the superclass; payload binds skip it and call bindItem directly.
        if (payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            bindItem(holder, position, payloads);
        }
    }

    public void addPage(PageBean<ResVo> page) {
        if (pages == null || pages.length == 0) {
            // Sized once from the page source's total page count, so pageSource must be set before
            // the first page arrives.
            pages = new PageBean[pageSource.getPageCount()];
        }
        // getCur is 1-based, so page 1 goes to slot 0.
        int pageIndex = page.getCur() - 1;
        // Selection syncs with the page source even when the page turns out to be a duplicate.
        setSelectedPosition(pageSource.getCurrentIndex());
        if (pages[pageIndex] != null) {
            // A page already present is ignored, so repeated deliveries never duplicate rows.
            return;
        }
        pages[pageIndex] = page;
        // items of the pages already loaded before this one come first
        int startIndex = 0;
        // E.g. with slots 0 and 2 filled at page size 20, adding slot 1 adds 20 for slot 0 and
        // then stops at slot 1 itself, giving start 20. The declared page size is used, not the
        // list length.
        for (int index = 0; index < pages.length; index++) {
            PageBean<ResVo> bean = pages[index];
            if (bean != null) {
                if (pageIndex > index) {
                    startIndex += bean.getPageSize();
                } else {
                    break;
                }
            }
        }
        List<ResVo> dataList = page.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            ResVo resVo = dataList.get(i);
            // Records the page index on each item for the click handler's lookup.
            resVo.setSort(pageIndex);
        }
        // Must run after the slot is filled, because the offset loop depends on it.
        insertItems(dataList, startIndex);
    }

    private void setSelectedPosition(int newPosition) {
        // -1 from the page source falls back to the first row.
        if (newPosition == -1) {
            newPosition = 0;
        }
        if (newPosition == selectedPosition) {
            return;
        }
        previousPosition = selectedPosition;
        selectedPosition = newPosition;
        // No payload here, so both rows rebind fully, image included.
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    public void setPageSource(RecommendDataLoader pageSource) {
        this.pageSource = pageSource;
    }

    private void insertItems(List<ResVo> items, int position) {
        if (items == null) {
            return;
        }
        this.dataList.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
        if (loadMoreListener != null) {
            // Passes the page source's start position to the listener; a value of 0 there turns
            // off its backward loading.
            loadMoreListener.setSpanCount(pageSource.getStartPosition());
        }
    }

    public void setSelectionListener(PlaybackCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setLoadMoreListener(VideoPlayLoadMoreScrollListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
