package com.brivetor.lib_common.ui.adapter;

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

    /**
     * The code of the album played, by which the history list keys its entries.
     */
    public String getResCode() {
        return album.getCode();
    }

    /**
     * The history entry itself: the album row the play history list returned, with its progress.
     */
    public AlbumVo getRecord() {
        return album;
    }
}
