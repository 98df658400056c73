/*
 * Binds ArtistVo names into list items and attaches click and key handlers that reach into the
 * SearchResultFragment held in fragment. A click records the artist's name, code and position on
 * the activity's page-click record bean. Pressing down on the first item of the last row moves
 * focus into the album grid. The fragment field must be set before any item is bound or used,
 * since both handlers dereference it.
 */
package com.brivetor.libsearch.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.vo.ArtistVo;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.ui.adapter.recycler.GeneralAdapter;
import com.brivetor.lib_common.ui.adapter.recycler.base.ViewHolder;

import java.util.List;

import app.util.LogUtils;
import app.util.UiUtils;

class SearchResultFragment$4 extends GeneralAdapter<ArtistVo> {
    SearchResultFragment fragment;

    protected SearchResultFragment$4() {
        super(null, 0);
    }

    @Override
    protected void convert(final ViewHolder holder, final ArtistVo vo, final int position, List<Object> payloads)
    {
        holder.setText(R.id.text_view_song, vo.getName());
        LinearLayout layout = (LinearLayout) holder.getView(R.id.item_ll_root);
        layout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // position is the position captured when convert ran; fragment.artists must hold
                // an entry there.
                PageOnclickRecordBean recordBean = fragment.baseActivity.getPageOnclickRecordBean();
                recordBean.setButtonName(((ArtistVo)fragment.artists.get(position)).getName());
                recordBean.setButtonByName("热门名家");
                recordBean.setPosition(position);
                recordBean.setValue(((ArtistVo)fragment.artists.get(position)).getCode());
                recordBean.setType("art");
                fragment.baseActivity.baseRecorder.record(recordBean);
            }
        });
        layout.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View view, int keyCode, KeyEvent event)
            {
                int itemCount = fragment.artistAdapter.getItemCount();
                int adapterPosition = holder.getAdapterPosition();
                int diff = itemCount - adapterPosition;
                // Items are treated as rows of five: itemPos 0 is the first item of a row, and
                // diff <= 5 means it is among the last five items. With 12 items, position 10
                // gives itemPos 0 and diff 2, so the down key applies; position 5 gives diff 7, so
                // it does not. Key code 20 is KEYCODE_DPAD_DOWN.
                int itemPos = adapterPosition % 5;
                // 最后一行的首项按下键时，焦点移到结果列表的选中项
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == 20) && (itemPos == 0) && (diff <= 5) && (fragment.albumAdapter != null) && (fragment.albumAdapter.getItemCount() > 0))
                {
                    int nextPos = fragment.gridView.getSelectedPosition();
                    LogUtils.error("SearchResultFragment", "名家, nextPos = " + nextPos + ", total = " + itemCount + ", pos = " + adapterPosition + ", itemPos = " + itemPos + ", diff = " + diff);
                    RecyclerView.ViewHolder nextHolder = (ViewHolder)fragment.gridView.findViewHolderForAdapterPosition(nextPos);
                    // If the grid's selected holder is not laid out, false is returned and default
                    // focus handling runs.
                    if (nextHolder != null) {
                        UiUtils.focusView(nextHolder.itemView);
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
