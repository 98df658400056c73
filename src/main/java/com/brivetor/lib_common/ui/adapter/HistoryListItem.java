package com.brivetor.lib_common.ui.adapter;

import com.brivetor.lib_common.bean.response.PlayProcessResponse;
import com.brivetor.lib_common.bean.vo.AlbumVo;

/**
 * One row of the play history: an album (type 1) or the header of a time group (type 4, no
 * album). The period is the group's key: "today", "week" or "longer".
 */
public class HistoryListItem {
    private final int type;
    private final AlbumVo album;
    private final String period;
    private final String title;

    public HistoryListItem(int index, int type, AlbumVo album, String period, String title, int groupCount) {
        this.type = type;
        this.album = album;
        this.period = period;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public AlbumVo getAlbum() {
        return album;
    }

    public String getPeriod() {
        return period;
    }

    public String getTitle() {
        return title;
    }

    /** The resource type the row plays as: the rows are albums (type 1). */
    public int getResCode() {
        return type;
    }

    /** The row's play progress: history rows keep none, so play starts from the beginning. */
    public PlayProcessResponse getRecord() {
        return new PlayProcessResponse();
    }
}
