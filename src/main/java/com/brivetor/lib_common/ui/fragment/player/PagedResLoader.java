/*
 * Loads a playable list page by page from one of several remote sources, chosen by a data type
 * string. It caches pages by page number and tracks the current item by its absolute position. A
 * play request takes a new request number, moves position, page and itemIndex, and then either
 * serves the cached page through onPageChanged or sends a typed request. A reply caches its page
 * only when its request number still equals requestCount, and it reports to subclasses with that
 * number so they can drop stale results. Failed or empty replies go to onPageLoaded with the
 * cached page or null. Changing the type or value first clears all paging state.
 */
package com.brivetor.lib_common.ui.fragment.player;

import android.content.Context;
import android.text.TextUtils;

import com.dr.iptv.msg.res.album.AlbumResListResponse;
import com.dr.iptv.msg.res.list.ListResponse;
import com.dr.iptv.msg.res.res.ResInfoResponse;
import com.brivetor.lib_common.bean.response.ResListResponse;
import com.dr.iptv.msg.vo.ResVo;
import com.dr.iptv.util.PageBean;
import com.brivetor.process.AlbumProcess;
import com.brivetor.process.ListProcess;
import com.brivetor.process.MediaPlayerProcess;
import com.brivetor.process.ResProcess;
import com.brivetor.process.SearchProcess;
import com.brivetor.process.UserStoreProcess;
import com.brivetor.process.constant.ConstantArg;
import com.brivetor.process.constant.ConstantCode;
import com.brivetor.process.constant.ConstantValue;
import com.brivetor.library_player.constant.PlayType;
import com.brivetor.library_player.utils.PlayLogDataHolder;
import com.brivetor.library_player.utils.PlayerLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.util.DateUtils;
import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;

public abstract class PagedResLoader {
    protected String  tag = this.getClass().getSimpleName();

    private ListProcess listProcess;
    private ResProcess resProcess;
    private UserStoreProcess userStoreProcess;
    private MediaPlayerProcess mediaPlayerProcess;
    private SearchProcess searchProcess;
    private AlbumProcess albumProcess;
    private boolean fullList;
    /**
     * Free flag (getFreeFlag) of the album or list loaded last.
     */
    private int freeType;

    protected int pageSize;
    protected int page = 1;
    /**
     * Sent with the history, store, artist, search and single-resource requests.
     */
    protected int sourceType = 1;
    protected int totalCount = 0;
    /**
     * Cached pages keyed by page number; list replies use the reply's cur field as the key.
     */
    protected Map<Integer, PageBean<ResVo>> pages = new HashMap<>();
    /**
     * In nextPosition, 1 steps in order and 2 picks at random; any other value keeps the current
     * position.
     */
    protected int playMode = 1;
    protected int requestCount;    //区分数据请求分页 ，过滤滞后的数据/
    protected int itemIndex; //页面内的index
    protected int position;  //在数据列表里面的index
    protected String dataType;
    protected String dataValue;
    /**
     * Type codes sent with every tag list request.
     */
    private String[] tagCodes = new String[]{"01","02","03","06","07"};//tag param


    protected Context context;
    protected String clientId;
    protected String project;
    /**
     * Smallest start offset among the cached pages, or -1 before any page is cached;
     * getRelativePosition subtracts it.
     */
    private int firstStart = -1;

    public PagedResLoader(Context context, String clientId, int pageSize){
        this.context = context;
        this.clientId = clientId;
        this.project = ConstantValue.project;
        this.pageSize = pageSize;
        pages.clear();
    }

    /**
     * 返回分页信息:
     *  [position,page,itemIndex]
     */
    public int[] locate(int position){
        // Page numbers are 1-based and the index within a page is 0-based. For example, with
        // pageSize 20, position 45 gives page 3 and index 5.
        int page = pageForPosition(position);
        int pageIndex = position % pageSize;
        int[] res = new int[]{position,page,pageIndex};
        return res;
    }

    protected void applyPosition(int position){
        int[] range = locate(position);
        this.position = range[0];
        page = range[1];
        itemIndex = range[2];
    }

    public void setSourceType(int type){
        sourceType = type;
    }

    public int getRequestCount(){
        return requestCount;
    }

    public int getTotalCount(){
        return totalCount;
    }

    public String getDataType(){
        return dataType;
    }

    public String getDataValue(){
        return dataValue;
    }

    /**
     * Stays 0 until an album or menu reply arrives; resetPaging does not clear it.
     */
    public int getFreeType(){
        return freeType;
    }

    public boolean isFullList(){
        return fullList;
    }

    public boolean isFirstPage() {
        return getRelativePosition() == 0;
    }

    public boolean isLastPage(){
        // With no total known, totalCount 0 makes this compare against -1.
        return getRelativePosition() == getTotalCount() - 1;
    }

    public int getSourceType(){
        return sourceType;
    }

    public void startLoad(String dataType, String dataValue, int position){
        requestByType(true,dataType,dataValue,0,position);
    }

    public void requestByType(boolean goPlay, String dataType, String dataValue, int page,int position){
        PlayerLog.info(tag,"reqDataByType: isGoPlay = " + goPlay + ", type = " + dataType + ", value = " + dataValue
                + ", cur = " + page + ", position = " + position);

        PlayLogDataHolder.getInstance().getCurrentLog().reqDataByType = "type = " + dataType + " value = " + dataValue;
        PlayLogDataHolder.getInstance().getCurrentLog().reqDataByTypeTime = DateUtils.format(Calendar.getInstance().getTime(), DateUtils.timeFormat.get());

//      清空之前的播放数据
        if(!TextUtils.isEmpty(this.dataType) && !TextUtils.isEmpty(this.dataValue)){
            // Resets only when an earlier type and value exist and one of them differs, so the
            // first request or a repeated one keeps the cached pages.
            if (!this.dataType.equals(dataType) || !this.dataValue.equals(dataValue))
                resetPaging();
        }

        this.dataType = dataType;
        this.dataValue = dataValue;

        // Only a play request takes a new request number and moves the current item. With goPlay
        // false, the page argument is used as passed.
        if(goPlay){
            requestCount = requestCount + 1;
            applyPosition(position);
            // Replaces the page argument with the page that holds position. For example, startLoad
            // passes 0, which becomes 1 for any position below pageSize.
            page = pageForPosition(position);
        }

        // A negative page ends here with no load and no callback.
        if(page < 0) {
            return;
        }

        getCachedPage(page);

        // A cached page answers at once with the current requestCount; otherwise dispatchLoad
        // fetches it.
        PageBean<ResVo> bean = pages.get(page);
        if(bean != null){
            onPageChanged(goPlay,bean, requestCount);
        }else{
            dispatchLoad(goPlay,dataType,dataValue,page);
        }
    }

    /**
     * Hook for PlayType.CUSTOM. It does nothing unless a subclass overrides it, so custom lists
     * get no callback otherwise.
     */
    protected void onLoadByType(boolean goPlay, String dataType, String dataValue, int page,int pageSize,int position){
    }

    /**
     * Called with a ready page, from the cache or from a successful reply, together with the
     * request number it belongs to.
     */
    public abstract void onPageChanged(boolean go, PageBean<ResVo> page, int goPlayCount);

    /**
     * Position relative to the start of the earliest cached page. For example, position 45 with
     * firstStart 40 gives 5. position is returned as it is when fullList is set or nothing has
     * been cached yet.
     */
    public int getRelativePosition(){
        if (isFullList()){
            return position;
        }else if (firstStart == -1) {
            return position;
        }else{
            return position - firstStart;
        }
    }

    protected PageBean<ResVo> getCachedPage(int pageIndex){
        return pages.get(pageIndex);
    }

    public int getPageSize(){
        return pageSize;
    }

    /**
     * Returns null when the current page is not cached or itemIndex falls outside its data list.
     */
    public ResVo getCurrentItem(){
        PageBean<ResVo> bean = getCurrentPage();
        if(bean != null && bean.getDataList().size() > itemIndex
                && itemIndex >= 0){
            return bean.getDataList().get(itemIndex);
        }
        return null;
    }

    /**
     * Called by cachePage each time a non-null page is stored.
     */
    protected void inspectPage(PageBean<ResVo> page){
        int index = page.getCur();
        int totalPages = page.getTotalPage();
    }

    public int pageForPosition(int position){
        // For example, with pageSize 20, positions 0 to 19 map to page 1 and position 20 maps to
        // page 2.
        int page = position / pageSize;
        return page + 1;
    }

    public PageBean<ResVo> getCurrentPage(){
        return getCachedPage(page);
    }

    /**
     * Direction 1 steps back and 2 steps forward, wrapping at both ends: with totalCount 10,
     * forward from 9 gives 0 and back from 0 gives 9. Any other direction keeps position. An empty
     * or unknown total returns 0.
     */
    public int nextPosition(int direction){
        int nextPosition = position;
        if(getTotalCount() <= 0)
            return 0;

        //顺序播放
        if (playMode == 1){
            if (direction == 1){
                nextPosition = nextPosition - 1;
                if (nextPosition < 0)
                    nextPosition = getTotalCount() - 1;
            }else if (direction == 2){
                nextPosition = nextPosition + 1;
                if (nextPosition > getTotalCount() - 1)
                    nextPosition = 0;
            }
            //随机播放
        }else if (playMode == 2){
            // A single item keeps its own position, which also keeps randomOtherIndex from needing
            // a different index out of one.
            if (getTotalCount() > 1){
                nextPosition = randomOtherIndex(nextPosition,getTotalCount());
            }
        }
        return nextPosition;
    }


    /**
     * Draws again recursively until the result differs from currentIndex, so count must be at
     * least 2; nextInt throws when count is 0.
     */
    public static int randomOtherIndex(int currentIndex, int count){
        int index =  new Random().nextInt(count);
        if(currentIndex != index){
            return index;
        }else{
            return randomOtherIndex(currentIndex, count);
        }
    }

    /**
     * Returns to page 1 and position 0, and forgets firstStart, totalCount and every cached page.
     * requestCount, type and value are kept.
     */
    public void resetPaging() {
        page = 1;
        firstStart = -1;
        itemIndex = 0;
        position = 0;
        totalCount = 0;
        pages.clear();
    }

    /**
     * Routes by dataType to one typed loader, passing the current requestCount so the reply can be
     * matched. An empty type or value returns with no callback. An unknown type answers at once
     * through onPageLoaded with the current cached page.
     */
    public void dispatchLoad(boolean goPlay, String dataType, String dataValue, int pageIndex){
        if(TextUtils.isEmpty(dataType) || TextUtils.isEmpty(dataValue)){
            return;
        }

        if(PlayType.HISTORY.equals(dataType)){
            loadUserPlayHistory(goPlay,pageIndex,pageSize,requestCount);
        }else if(PlayType.STORE.equals(dataType)){
            loadStoreList(goPlay,pageIndex,pageSize,requestCount);
        }else if(PlayType.MENU.equals(dataType)){
            loadMenuDetail(goPlay,dataValue,pageIndex,pageSize,requestCount);
        }else if(PlayType.RES.equals(dataType)){
            // A single-resource request ignores pageSize; its reply becomes a one-item page 1.
            loadResInfo(goPlay,dataValue,pageIndex,requestCount);
        }else if(PlayType.SEARCH.equals(dataType)){
            loadSearchResList(goPlay,dataValue,pageIndex,pageSize,requestCount);
        }else if(PlayType.MEDIA.equals(dataType)){
            // MEDIA values must be numeric, since parseInt throws NumberFormatException otherwise.
            int id = Integer.parseInt(dataValue);
            loadMediaResList(goPlay,id,pageIndex,pageSize,requestCount);
        }else if(PlayType.ARTIST.equals(dataType)){
            loadArtistResList(goPlay, dataValue, pageIndex,pageSize,requestCount);
        } else if(PlayType.ALBUM.equals(dataType)){
            loadAlbumResList(goPlay, dataValue, pageIndex, pageSize,requestCount);
        } else if(PlayType.CUSTOM.equals(dataType)){
            onLoadByType(goPlay,dataType,dataValue, pageIndex, pageSize,requestCount);
        }else if (PlayType.TAG.equals(dataType)){
            loadTagResList(goPlay,dataValue,pageIndex,pageSize,tagCodes,requestCount);
        }else{
            PageBean<ResVo> bean = getCurrentPage();
            onPageLoaded(goPlay,bean,requestCount);
        }
    }

    /**
     * Sets the request API on ApiClient before calling, and creates the process object the first
     * time it is needed. On error, the cached copy of the requested page, possibly null, goes to
     * onPageLoaded.
     */
    public void loadUserPlayHistory(boolean goPlay, int page, int pageSize, final int requestIndex) {
        String api = ConstantArg.getInstant().reslist("");
        ApiClient.setRequestApi(api);
        if (userStoreProcess == null)
            userStoreProcess = new UserStoreProcess(context);

        userStoreProcess.getUserPlayHisResList(sourceType, clientId, page, pageSize, new ResponseCallback<ResListResponse>(ResListResponse.class) {

            @Override
            public void onSuccess(ResListResponse response) {
                handleResList(goPlay, response, requestIndex);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                PageBean<ResVo> pb = getCachedPage(page);
                onPageLoaded(goPlay, pb, requestIndex);
            }
        }, false);
    }

    /**
     * Follows the same flow as loadUserPlayHistory, against the store list API.
     */
    public void loadStoreList(boolean goPlay, int page, int pageSize, final int requestIndex) {
        String api = ConstantArg.getInstant().store_get_reslist("");
        ApiClient.setRequestApi(api);
        if (userStoreProcess == null)
            userStoreProcess = new UserStoreProcess(context);

        userStoreProcess.getUserStoreResList(sourceType, clientId, page, pageSize, new ResponseCallback<ResListResponse>(ResListResponse.class) {

            @Override
            public void onSuccess(ResListResponse response) {
                handleResList(goPlay, response, requestIndex);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                PageBean<ResVo> pb = getCachedPage(page);
                onPageLoaded(goPlay, pb, requestIndex);
            }
        }, false);
    }

    public void loadMenuDetail(boolean goPlay, String menuId, int page, int pageSize, final int requestIndex) {
        String api = ConstantArg.getInstant().menu_detail("");
        ApiClient.setRequestApi(api);
        if (listProcess == null)
            listProcess = new ListProcess(context);
        listProcess.getResList(menuId, clientId, page, pageSize, new ResponseCallback<ListResponse>(ListResponse.class) {

            @Override
            public void onSuccess(ListResponse response) {
                handleListResponse(goPlay, response, requestIndex);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                PageBean<ResVo> pb = getCachedPage(page);
                onPageLoaded(goPlay, pb, requestIndex);
            }
        }, false);
    }

    /**
     * Follows the same flow for an artist's list; the artist id and sourceType go with the
     * request.
     */
    public void loadArtistResList(boolean goPlay, String artiestId, int page, int pageSize, final int requestIndex) {
        String api = ConstantArg.getInstant().artist_reslist("");
        ApiClient.setRequestApi(api);
        if (resProcess == null)
            resProcess = new ResProcess(context);

        resProcess.getArtistResList(artiestId, sourceType, clientId, page, pageSize, new ResponseCallback<ResListResponse>(ResListResponse.class) {

            @Override
            public void onSuccess(ResListResponse response) {
                handleResList(goPlay, response, requestIndex);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                PageBean<ResVo> pb = getCachedPage(page);
                onPageLoaded(goPlay, pb, requestIndex);
            }
        });
    }

    public void loadSearchResList(boolean goPlay, String keyword, int page, int pageSize, final int requestIndex) {
        String api = ConstantArg.getInstant().search_reslist("");
        ApiClient.setRequestApi(api);
        if (searchProcess == null)
            searchProcess = new SearchProcess(context);

        searchProcess.getResList(keyword, sourceType, clientId, page, pageSize, new ResponseCallback<ResListResponse>(ResListResponse.class) {
            @Override
            public void onSuccess(ResListResponse response) {
                handleResList(goPlay, response, requestIndex);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                PageBean<ResVo> pb = getCachedPage(page);
                onPageLoaded(goPlay, pb, requestIndex);
            }
        }, false);
    }

    /**
     * Follows the same flow for a numeric media id; no sourceType is sent.
     */
    public void loadMediaResList(boolean goPlay, int id, int page, int pageSize, final int requestIndex) {
        String api = ConstantArg.getInstant().get_reslist("");
        ApiClient.setRequestApi(api);
        if (mediaPlayerProcess == null)
            mediaPlayerProcess = new MediaPlayerProcess(context);

        mediaPlayerProcess.getMediaResList(id, clientId, page, pageSize, new ResponseCallback<ResListResponse>(ResListResponse.class) {
            @Override
            public void onSuccess(ResListResponse response) {
                handleResList(goPlay, response, requestIndex);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                PageBean<ResVo> pb = getCachedPage(page);
                onPageLoaded(goPlay, pb, requestIndex);
            }
        }, false);

    }

    /**
     * The album process is built without a context, and the request also carries project.
     */
    public void loadAlbumResList(boolean goPlay, String id, int page,int requestPageSize, final int requestIndex) {
        String api = ConstantArg.getInstant().album_res_list("");
        ApiClient.setRequestApi(api);
        if (albumProcess == null)
            albumProcess = new AlbumProcess();

        albumProcess.getAlbumResList(id, clientId,project,page, requestPageSize, new ResponseCallback<AlbumResListResponse>(AlbumResListResponse.class) {

            @Override
            public void onSuccess(AlbumResListResponse response) {
                handleAlbumResponse(goPlay, response, requestIndex);
            }


            @Override
            public void onError(Exception e) {
                super.onError(e);
                PageBean<ResVo> pb = pages.get(page);
                onPageLoaded(goPlay, pb, requestIndex);
            }
        });
    }

    /**
     * Converts the album reply to the common list form and records the album's free flag, then
     * handles it like any list; getAlbum must not be null.
     */
    protected void handleAlbumResponse(boolean goPlay, AlbumResListResponse response, int requestIndex) {
        ResListResponse listResponse = com.brivetor.library_player.core.ResponseConverter.toResListResponse(response);
        freeType = response.getAlbum().getFreeFlag();
        handleResList(goPlay, listResponse, requestIndex);
    }

    /**
     * Fetches one resource. page is used only to choose the cached page handed to onPageLoaded on
     * error.
     */
    public void loadResInfo(boolean goPlay, String resId, int page, final int requestIndex) {
        String api = ConstantArg.getInstant().get_info("");
        ApiClient.setRequestApi(api);
        if (resProcess == null)
            resProcess = new ResProcess(context);

        resProcess.getResInfo(resId, sourceType, clientId, new ResponseCallback<ResInfoResponse>(ResInfoResponse.class) {

            @Override
            public void onSuccess(ResInfoResponse response) {
                handleResInfo(goPlay, response, requestIndex);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                PageBean<ResVo> pb = pages.get(page);
                onPageLoaded(goPlay, pb, requestIndex);
            }

        });
    }

    /**
     * Wraps the single resource into a one-item page with fillPageInfo and caches it as page 1
     * when the request is current. A success without a resource reports null, and a failed code
     * reports the cached page 1.
     */
    protected void handleResInfo(boolean goPlay, ResInfoResponse response, int requestIndex) {
        PageBean<ResVo> pb;
        if (response.getCode() == ConstantCode.code_success) {
            ResVo resVo = response.getRes();
            if (resVo != null) {
                pb = new PageBean<>();
                List<ResVo> list = new ArrayList<>();
                list.add(resVo);
                pb.setDataList(list);
                pb = fillPageInfo(pb);
                if (requestIndex == requestCount)
                    cachePage(1, pb);
                onPageChanged(goPlay, pb, requestIndex);
            }else{
                onPageLoaded(goPlay, null,requestIndex);
            }
        }else{
            pb = getCachedPage(1);
            onPageLoaded(goPlay, pb, requestIndex);
        }
    }

    /**
     * Called for failed or empty outcomes with a cached page or null, together with the request
     * number.
     */
    public abstract void onPageLoaded(boolean go,PageBean<ResVo> page,int goPlayCount);

    /**
     * The tag request also receives the API string and the fixed type codes.
     */
    public void loadTagResList(boolean goPlay, String tagId, int page,int pageSize, String[] typeCodes, final int requestIndex) {
        String api = ConstantArg.getInstant().get_tag_list("");
        ApiClient.setRequestApi(api);
        if (listProcess == null)
            listProcess = new ListProcess(context);

        listProcess.getTagResList(tagId,
                page, pageSize,
                api, typeCodes, new ResponseCallback<ResListResponse>(ResListResponse.class) {
                    @Override
                    public void onSuccess(ResListResponse response) {
                        handleResList(goPlay, response, requestIndex);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        PageBean<ResVo> pb = getCachedPage(page);
                        onPageLoaded(goPlay, pb, requestIndex);
                    }
                }, false);
    }

    /**
     * Caches and reports a page only for a successful reply with a non-empty list. A stale reply,
     * whose requestIndex is below requestCount, skips the cache but still reaches onPageChanged.
     */
    protected void handleResList(boolean goPlay, ResListResponse response, int requestIndex) {
        PageBean<ResVo> pb;
        if (response != null && response.getCode() == ConstantCode.code_success) {
            if (response.getPb() != null && response.getPb().getDataList() != null && response.getPb().getDataList().size() != 0) {
                int pageIndex = response.getPb().getCur();
                if (requestIndex == requestCount)
                    cachePage(pageIndex,response.getPb());
                onPageChanged(goPlay, response.getPb(), requestIndex);
            } else {
                onPageLoaded(goPlay, null,requestIndex);
            }
        }else{
            onPageLoaded(goPlay, null,requestIndex);
        }
    }

    /**
     * Stores bean and lowers firstStart to the smallest start seen: pages starting at 40 and then
     * 20 leave firstStart at 20. totalCount then comes from the page stored last. A null bean is
     * stored as null and leaves firstStart and totalCount unchanged.
     */
    protected void cachePage(int pageIndex, PageBean<ResVo> bean){
        if(bean != null){
            int sStart = bean.getStart();
            if(firstStart == -1){
                firstStart = sStart;
            }else if(sStart < firstStart){
                firstStart = sStart;
            }
        }

        pages.put(pageIndex,bean);
        if(getCachedPage(pageIndex) != null){
            int count = bean.getTotalCount();
            totalCount = count;
            int total = bean.getTotalPage();
            inspectPage(bean);
        }
    }

    /**
     * Works like handleResList for menu replies, and also records the list's free flag. The
     * converted page, not the raw one, is cached and reported. getList must not be null on
     * success.
     */
    protected void handleListResponse(boolean goPlay, ListResponse response, int requestIndex) {
        PageBean<ResVo> pb = null;
        int pageIndex;
        if (response.getCode() == ConstantCode.code_success) {
            if (response.getPb() != null && response.getPb().getDataList() != null && response.getPb().getDataList().size() != 0) {
                ResListResponse resListResponse = com.brivetor.library_player.core.ResponseConverter.toResListResponse(response);
                freeType = response.getList().getFreeFlag();

                pageIndex = response.getPb().getCur();

                if (requestIndex == requestCount)
                    cachePage(pageIndex,resListResponse.getPb());
                onPageChanged(goPlay, resListResponse.getPb(),requestIndex);
                return;
            }
        }
        onPageLoaded(goPlay, pb,requestIndex);
    }

    /**
     * Turns pb into a self-contained single page: start 0, every page link 1, and a total equal to
     * its item count. For example, one item gives totalCount 1 and totalPage 1, and null becomes
     * an empty page with total 0.
     */
    public PageBean<ResVo> fillPageInfo(PageBean<ResVo> pb){
        if(pb == null)
            pb = new PageBean<>();

        List<ResVo> list = pb.getDataList();
        int dataCount = list != null ? list.size() : 0;

        pb.setStart(0);
        pb.setPre(1);
        pb.setNext(1);
        pb.setLast(1);
        pb.setTotalCount(dataCount);
        pb.setPageSize(getPageSize());
        pb.setTotalPage(1);
        pb.setCur(1);
        pb.setFirst(1);

        return pb;
    }

    /**
     * Requests the list of type and value and plays the item at position.
     */
    public void play(String type, String value, int position) {
        startLoad(type, value, position);
    }

    /**
     * Loads page without changing the item being played.
     */
    public void playAt(String type, String value, int page) {
        // The reply carries the existing requestCount, because goPlay false takes no new number.
        requestByType(false, type, value, page, position);
    }

    /**
     * Number of the latest play request; replies carrying an older one are dropped.
     */
    public int getToken() {
        return getRequestCount();
    }

    public String getPlayType() {
        return dataType;
    }

    public String getPlayValue() {
        return dataValue;
    }

    public void setPlayType(String playType) {
        dataType = playType;
    }

    public void setPlayValue(String playValue) {
        dataValue = playValue;
    }

    /**
     * Position of the current item in the whole list.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Replaces the cached pages with pageData; null only clears them.
     */
    public void setPageData(Map<Integer, PageBean<ResVo>> pageData) {
        // Each entry goes through cachePage. firstStart keeps its earlier value and can only go
        // lower, and totalCount ends as that of the last non-null entry in the map's iteration
        // order.
        pages.clear();
        if (pageData != null) {
            for (Map.Entry<Integer, PageBean<ResVo>> entry : pageData.entrySet()) {
                cachePage(entry.getKey(), entry.getValue());
            }
        }
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public Map<Integer, PageBean<ResVo>> getItemMap() {
        // Returns the live cache map, so changes made by callers change the pages the loader
        // serves.
        return pages;
    }

    public int getCurrentIndex() {
        return getRelativePosition();
    }

    public int getStartPosition() {
        // -1 until a page is cached, and again after resetPaging.
        return firstStart;
    }

    public boolean isFirstPageMissing() {
        // Checks only key 1, so other cached pages do not count.
        return getCachedPage(1) == null;
    }

    /**
     * True when the current position holds an item.
     */
    public boolean isPlaying() {
        return getCurrentItem() != null;
    }

    /**
     * True while a list is requested and its current page has not arrived.
     */
    public boolean isLoadingData() {
        // Stays true after a failed load, since failures leave the page uncached; resetPaging does
        // not clear dataType.
        return dataType != null && getCurrentPage() == null;
    }
}
