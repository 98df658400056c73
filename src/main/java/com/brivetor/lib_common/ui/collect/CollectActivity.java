/*
 * Collection screen: a four-column grid shows either collected albums through CollectResAdapter or
 * up to four recommended albums through CollectElementAdapter, depending on which CollectView
 * callback the presenter makes. Each resume clears the collection list, waits one second and calls
 * showLoading, which shows a loading dialog and requests data. showResList or showAlbumList then
 * dismisses it, sets the header views and fills or creates the adapter. Deletes also go through
 * the presenter, type 1 from the clear-all dialog and type 0 for one code from a key press, and
 * showDeleteResult updates the grid.
 */
package com.brivetor.lib_common.ui.collect;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionListenerAdapter;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.AlbumListResponse;
import com.brivetor.lib_common.bean.PageOnclickRecordBean;
import com.brivetor.lib_common.bean.response.ResListResponse;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.pagerecord.DeleteButtonId;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.ui.activity.AlbumDetailsActivity;
import com.brivetor.lib_common.ui.collect.dialog.LoadingDialogFactory;
import com.brivetor.lib_common.ui.collect.listener.OnCollectKeyListener;
import com.brivetor.lib_common.ui.collect.listener.OnIndexSelectListener;
import com.brivetor.lib_common.ui.collect.listener.OnItemFocusListener;
import com.brivetor.lib_common.ui.collect.presenter.CollectView;
import com.brivetor.lib_common.view.TvRecyclerViewFocusCenter;
import com.brivetor.lib_common.widget.dialog.BaseDialogFragment;
import com.brivetor.lib_common.widget.dialog.ViewHolder2;
import com.brivetor.lib_common.widget.dialog.NiceDialogFragment;

import java.util.List;

public class CollectActivity extends BaseActivity implements CollectView, View.OnClickListener, OnIndexSelectListener, OnCollectKeyListener, OnItemFocusListener {
    private RelativeLayout rootLayout;
    private RelativeLayout topLayout;
    private RelativeLayout centerLayout;
    private TextView noCollectText;
    private TextView recommendText;
    private TextView delAllTextView;
    private TextView delAllButton;
    private TvRecyclerViewFocusCenter contentRecycler;
    private Dialog loadingDialog;

    /**
     * Holds either a CollectResAdapter or a CollectElementAdapter, and the code below branches on
     * its class. It stays null until the first non-empty result arrives.
     */
    private RecyclerView.Adapter adapter;

    private CollectPresenter presenter;

    /**
     * True while the top-bar transition runs, and onCollectKey consumes keys during that time. It
     * is only updated on API 26 and later, where the listener is attached, so on older versions it
     * stays false.
     */
    private boolean transitioning = false;

    @Override
    protected int getBackgroundRes() {
        return 0;
    }

    private void initViews() {
        rootLayout = this.findViewById(R.id.main);
        centerLayout = this.findViewById(R.id.rl_center);
        noCollectText = this.findViewById(R.id.tv_no_collect);
        delAllButton = this.findViewById(R.id.bt_del_all);
        contentRecycler = this.findViewById(R.id.rcv_content);
        topLayout = this.findViewById(R.id.rl_top);
        recommendText = this.findViewById(R.id.tv_recommend);
        delAllTextView = this.findViewById(R.id.tv_del_all);
        delAllButton.setOnClickListener(this);
        // The header controls stay hidden until showResList or showAlbumList decides which ones to
        // show.
        topLayout.setVisibility(View.GONE);
        delAllTextView.setVisibility(View.GONE);
        delAllButton.setVisibility(View.GONE);
        recommendText.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private TransitionSet createTransitionSet() {
        // Slides the top bar in from the top and animates the bounds of the grid and the centre
        // area, so they move with the bar as it appears or disappears. Slide needs API 21, so
        // older versions get only the bounds change.
        TransitionSet set = new TransitionSet();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide(Gravity.TOP);
            slide.addTarget(topLayout);
            set.addTransition(slide);
        }
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.addTarget(contentRecycler);
        changeBounds.addTarget(centerLayout);
        set.addTransition(changeBounds);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TransitionListenerAdapter needs API 26, hence the guard around the listener.
            set.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(@NonNull Transition transition) {
                    transitioning = false;
                }

                @Override
                public void onTransitionStart(@NonNull Transition transition) {
                    transitioning = true;
                }
            });
        }
        return set;
    }

    private void initLayoutManager() {
        // Four columns per row; onCollectKey relies on this when it treats indexes 0 to 3 as the
        // first row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        contentRecycler.setLayoutManager(manager);
    }

    private void showLoading() {
        // Nothing is shown or requested once the activity is finishing, for example when the
        // delayed call from onResume fires after leaving.
        if (isFinishing()) {
            return;
        }
        // The dialog is created on the first load and reused for later ones.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        loadingDialog.show();
        // Every call also starts a fresh load. The result arrives through showResList or
        // showAlbumList, which dismiss this dialog.
        presenter.loadCollectData();
    }

    private void showClearDialog() {
        NiceDialogFragment dialog = NiceDialogFragment.newInstance();
        dialog.setLayoutId(R.layout.dialog_clear_collect);
        dialog.setConvertListener(new BaseDialogFragment.ConvertListener() {
            @Override
            public void convert(ViewHolder2 holder, BaseDialogFragment fragment) {
                // Focus starts on the confirm button so the first D-pad press acts from there.
                holder.getView(R.id.dialog_positive_tv).requestFocus();
                holder.setOnClickListener3(R.id.dialog_positive_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Null codes with type 1; showDeleteResult handles type 1 by emptying the
                        // grid and reloading.
                        presenter.deleteCollect(null, 1);
                    }
                });
                holder.setOnClickListener3(R.id.dialog_negative_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

        });
        dialog.setDismissListener(new BaseDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.showFragment(getSupportFragmentManager());
        // Logs the delete button click; onClick records a separate page click as well.
        PageOnclickRecordBean pageOnclickRecordBean = getPageOnclickRecordBean();
        pageOnclickRecordBean.setButtonByName(DeleteButtonId.buttonFunctionBtnDelete.byName);
        pageOnclickRecordBean.setButtonName(DeleteButtonId.buttonFunctionBtnDelete.name);
        baseRecorder.sendClickLog(pageOnclickRecordBean);
    }

    @Override
    protected void init() {
        super.init();
        initViews();
        initLayoutManager();
        // Created after the views and layout manager; showLoading, posted from onResume, needs it
        // to be set.
        presenter = new CollectPresenter(this, new CollectRepository());
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean isActive() {
        // False once the activity is finishing or destroyed; isDestroyed needs API 17, hence the
        // annotation.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only the clear-all button is routed here.
        if (view == delAllButton) {
            showClearDialog();
            pageOnclickRecord(PageRecordConstant.Companion.getCollectClear(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Registers this activity for focus changes anywhere in the window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is emptied before reloading because showResList appends to an existing
        // CollectResAdapter. Without this, returning to the screen would add the same albums a
        // second time.
        if (adapter != null && adapter instanceof CollectResAdapter) {
            ((CollectResAdapter) adapter).clear();
            adapter.notifyDataSetChanged();
        }
        // Loading starts one second after resume, posted on the clear button's view.
        delAllButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        }, 1000);
    }

    private void requestFocusDelayed(int delayMillis) {
        contentRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // requestFocusFromTouch takes focus even in touch mode. The grid is then scrolled
                // to the top and item 0 focused; if item 0 has no view holder yet, only the grid
                // keeps focus.
                contentRecycler.requestFocusFromTouch();
                contentRecycler.scrollTo(0, 0);
                RecyclerView.ViewHolder holder = contentRecycler.findViewHolderForAdapterPosition(0);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        }, delayMillis);
    }

    @Override
    public void onIndexSelected(int index) {
        // Opens the detail page of the selected album by its code. The two adapters record
        // different page clicks, list versus highlight.
        if (adapter instanceof CollectResAdapter) {
            List<AlbumVo> albumVoList = ((CollectResAdapter) adapter).getAlbums();
            if (albumVoList != null && albumVoList.size() > index && albumVoList.get(index) != null) {
                AlbumVo albumVo = albumVoList.get(index);
                pageOnclickRecord(PageRecordConstant.Companion.getCollectList(), 0);
            }
            AlbumDetailsActivity.start(context, albumVoList.get(index).getCode());
        } else if (adapter instanceof CollectElementAdapter) {
            List<AlbumVo> albumVoList = ((CollectElementAdapter) adapter).getAlbums();
            if (albumVoList != null && albumVoList.size() > index && albumVoList.get(index) != null) {
                String code = albumVoList.get(index).getCode();
                AlbumDetailsActivity.start(context, code);
                pageOnclickRecord(PageRecordConstant.Companion.getCollectHighlight(), 0);
            }
        }
    }

    @Override
    public void showResList(ResListResponse resListResponse) {
        // Relies on showLoading having created the dialog before the presenter replies.
        loadingDialog.dismiss();
        delAllTextView.setVisibility(View.VISIBLE);
        delAllButton.setVisibility(View.VISIBLE);
        recommendText.setVisibility(View.GONE);
        // With no member id the top bar is shown and the no-collection hint hidden. With a member
        // id the top bar is hidden and the hint is left as it was.
        if (TextUtils.isEmpty(UserSession.getMemberId())) {
            topLayout.setVisibility(View.VISIBLE);
            noCollectText.setVisibility(View.GONE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // A null or empty result leaves the grid unchanged; only the header views above are
        // updated.
        if (resListResponse != null && resListResponse.getListpb() != null && resListResponse.getListpb().getDataList() != null && resListResponse.getListpb().getDataList().size() > 0) {
            List albumVoList = resListResponse.getListpb().getDataList();
            // An existing collection adapter gets the new albums appended. Otherwise a new one
            // replaces whatever adapter was set, including a recommendation adapter.
            if (adapter != null && adapter instanceof CollectResAdapter) {
                ((CollectResAdapter) adapter).addAlbums(albumVoList);
                adapter.notifyDataSetChanged();
            } else {
                // Only the collection adapter gets the key listener, so onCollectKey only ever
                // runs for this list.
                adapter = new CollectResAdapter(albumVoList, this);
                ((CollectResAdapter) adapter).setClickListener(this);
                ((CollectResAdapter) adapter).setKeyListener(this);
                ((CollectResAdapter) adapter).setFocusListener(this);
                contentRecycler.setAdapter(adapter);
            }
            // Focuses the first item after 200 ms, because position 0 has no view holder to focus
            // until the new rows are laid out.
            requestFocusDelayed(200);
        }
    }

    @Override
    public void showAlbumList(AlbumListResponse albumListResponse) {
        Log.i(TAG, "onGetRecommendData: ");
        loadingDialog.dismiss();
        topLayout.setVisibility(View.VISIBLE);
        delAllTextView.setVisibility(View.GONE);
        delAllButton.setVisibility(View.GONE);
        recommendText.setVisibility(View.VISIBLE);
        // The no-collection hint is shown only when a member id is set.
        if (TextUtils.isEmpty(UserSession.getMemberId())) {
            noCollectText.setVisibility(View.GONE);
        } else {
            noCollectText.setVisibility(View.VISIBLE);
        }
        if (albumListResponse != null && albumListResponse.getAlbums() != null && albumListResponse.getAlbums().size() > 0) {
            List albumVoList = albumListResponse.getAlbums();
            // Only one grid row of recommendations is kept. Example: 7 albums are cut to the first
            // 4 with subList, while 3 albums are kept as they are.
            int dataCount = 4;
            if (albumVoList.size() > dataCount) {
                albumVoList = albumVoList.subList(0, dataCount);
            }
            // Unlike showResList, an existing recommendation adapter is cleared first, so its
            // contents are replaced rather than appended.
            if (adapter != null && adapter instanceof CollectElementAdapter) {
                ((CollectElementAdapter) adapter).clear();
                ((CollectElementAdapter) adapter).addAlbums(albumVoList);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new CollectElementAdapter(albumVoList);
                ((CollectElementAdapter) adapter).setClickListener(this);
                ((CollectElementAdapter) adapter).setFocusListener(this);
                contentRecycler.setAdapter(adapter);
            }
            // No delay here, unlike the 200 ms used after showResList.
            requestFocusDelayed(0);
        }
    }

    @Override
    public void onFocusChanged(View view, boolean hasFocus) {
    }

    @Override
    public void showDeleteResult(String[] codes, int type) {
        // Type 1 follows the clear-all dialog: the grid is emptied and everything reloaded, which
        // also shows the loading dialog again.
        if (type == 1) {
            if (adapter instanceof CollectResAdapter) {
                ((CollectResAdapter) adapter).clear();
                adapter.notifyDataSetChanged();
            }
            showLoading();
        } else if (type == 0) {
            if (adapter != null && adapter instanceof CollectResAdapter) {
                List<AlbumVo> albumVoList = ((CollectResAdapter) adapter).getAlbums();
                if (albumVoList != null && codes != null && codes.length > 0) {
                    for (String code : codes) {
                        for (int i = 0; i < albumVoList.size(); i++) {
                            AlbumVo albumVo = albumVoList.get(i);
                            // Only the first album matching each code is removed; the break stops
                            // the scan right after the list shifts.
                            if (albumVo != null && TextUtils.equals(code, albumVo.getCode())) {
                                albumVoList.remove(i);
                                break;
                            }
                        }
                    }
                    // Example: removing "b" from [a, b, c] leaves [a, c], so the grid is refreshed
                    // and item 0 refocused. Removing the last album leaves an empty list, and a
                    // fresh load runs instead.
                    if (albumVoList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        requestFocusDelayed(200);
                    } else {
                        presenter.loadCollectData();
                    }
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onCollectKey(int inedx, int keyCode, KeyEvent keyEvent) {
        // Only key-down events on the collection grid are handled; any other case returns false
        // and leaves the key unconsumed.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (adapter instanceof CollectResAdapter) {
                // Menu, left shift or the 1 key removes the focused item from the collection
                if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_1) {
                    List<AlbumVo> albumVoList = ((CollectResAdapter) adapter).getAlbums();
                    // If the index is out of range or the album is null, the key falls through to
                    // the navigation checks below.
                    if (albumVoList != null && albumVoList.size() > inedx && albumVoList.get(inedx) != null) {
                        AlbumVo albumVo = albumVoList.get(inedx);
                        // Deletes just this album's code as type 0, which showDeleteResult removes
                        // from the grid.
                        presenter.deleteCollect(new String[]{albumVo.getCode()}, 0);
                        return true;
                    }
                }
                // The top bar can only be toggled when no member id is set.
                if (TextUtils.isEmpty(UserSession.getMemberId())) {
                    if (transitioning) {
                        // While the bar animates, every key on the grid is consumed so focus
                        // cannot move mid-transition.
                        return true;
                    }
                    // In the first row, up shows the top bar and down hides it again
                    if (inedx >= 0 && inedx <= 3) {
                        if (adapter instanceof CollectResAdapter) {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                if (topLayout.getVisibility() == View.GONE) {
                                    // beginDelayedTransition runs before the visibility change so
                                    // that the change is animated with the set from
                                    // createTransitionSet.
                                    TransitionManager.beginDelayedTransition(rootLayout, createTransitionSet());
                                    topLayout.setVisibility(View.VISIBLE);
                                    return true;
                                }
                            }
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                if (topLayout.getVisibility() == View.VISIBLE) {
                                    TransitionManager.beginDelayedTransition(rootLayout, createTransitionSet());
                                    topLayout.setVisibility(View.GONE);
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Right on the last item is consumed so focus does not leave the grid. Example:
                // with 6 albums this is index 5.
                if (inedx >= 0 && inedx == adapter.getItemCount() - 1) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
