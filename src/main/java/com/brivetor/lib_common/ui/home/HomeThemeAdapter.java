/*
 * Shows ElementVo items as rounded-corner image cells with an optional caption, in cells inflated
 * from item_home_theme_item. Focus changes go to the AlbumItemListener with groupId. Clicks do not
 * use the listener: the hosting BaseActivity's helper jumps by the element's type and value, then
 * the activity's click record is filled in and sent through its recorder. The context is taken
 * from the parent in onCreateViewHolder, so binding depends on a holder having been created first,
 * and that context must be a BaseActivity.
 */
package com.brivetor.lib_common.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;
import com.brivetor.lib_common.utils.ImageLoader;
import com.brivetor.lib_common.utils.RoundedCornersTransformation;
import com.brivetor.lib_common.view.ScrollTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

class HomeThemeAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 and no cells appear until the list holds elements.
     */
    private List<ElementVo> elements = new ArrayList<>();
    /**
     * Assigned in onCreateViewHolder; onBindViewHolder and the click handler both read it and cast
     * it to BaseActivity.
     */
    private Context context;

    private int groupId;
    private AlbumItemListener listener;

    @Override
    public int getItemCount() {
        return elements.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, final int position) {
        final ElementVo element = elements.get(position);
        View layout = holder.getView(R.id.gfl_container);
        // The focus targets are reset before the edge check because recycled holders would
        // otherwise keep an override from another position.
        layout.setNextFocusLeftId(-1);
        layout.setNextFocusRightId(-1);
        // The first and last items keep focus on themselves instead of leaving the list
        if (position == 0) {
            // Position 0 blocks left and position 4 blocks right, which matches a single row of
            // five cells; positions 1 to 3 get no override.
            layout.setNextFocusLeftId(R.id.gfl_container);
        } else if (position == 4) {
            layout.setNextFocusRightId(R.id.gfl_container);
        }
        ImageView imageView = (ImageView) holder.getView(R.id.image_view);
        TextView vName = (TextView) holder.getView(R.id.tv_name);
        // A null or empty imgDesA hides the caption completely instead of showing blank text.
        if (TextUtils.isEmpty(element.getImgDesA())) {
            vName.setVisibility(View.GONE);
        } else {
            vName.setVisibility(View.VISIBLE);
            vName.setText(element.getImgDesA());
        }
        float cornorRadius = (int) context.getResources().getDimension(R.dimen.width_5);
        RequestOptions options = ImageLoader.buildRequestOptions(true)
                .error(R.mipmap.img_default)
                .transform(new RoundedCornersTransformation(cornorRadius));
        // The image comes from getImageVA, while the caption text comes from getImgDesA.
        ImageLoader.loadImageWithOptions(element.getImageVA(), imageView, options);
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
                // The element is read again at click time using the bound position, and a null
                // entry makes the click do nothing.
                ElementVo vo = elements.get(position);
                if (vo != null) {
                    // The jump runs before the click record is built, so navigation starts even if
                    // logging later fails.
                    AppCommon.getInstance().createActivityHelper((BaseActivity) context).jump(
                            vo.getEleType(), vo.getEleValue(), vo.getResType());
                    PageOnclickRecordBean pageOnclickRecordBean = ((BaseActivity) context).getPageOnclickRecordBean();
                    // The suffix adds 2 to the zero-based position, so position 0 gives a suffix
                    // of 2 and position 4 gives 6.
                    pageOnclickRecordBean.setButtonName("lyh0103" + (position + 2));
                    pageOnclickRecordBean.setPosition(position);
                    pageOnclickRecordBean.setButtonByName("专题区");
                    pageOnclickRecordBean.setValue(vo.getEleValue());
                    pageOnclickRecordBean.setType(vo.getEleType());
                    ((BaseActivity) context).baseRecorder.sendClickLog(pageOnclickRecordBean);
                }
            }
        });
    }

    @Override
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The context is saved here for use by later binds and clicks.
        context = parent.getContext();
        return ViewHolder.create(parent.getContext(), null, R.layout.item_home_theme_item);
    }
}
