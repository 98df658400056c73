/*
 * Shows a home-page dialog built from a page response's layrecs list. showPage checks that the
 * page and its list exist. It then opens a HomeDialogFragment that spans the display width, with
 * wrap-content height and a 0.8 dim behind it, attached to the activity's support fragment
 * manager.
 */
package com.brivetor.lib_common.presenter;

import android.view.ViewGroup;

import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.response.PageResponse;
import com.brivetor.lib_common.bean.response.PageVo;
import com.brivetor.lib_common.bean.vo.ElementVo;
import com.brivetor.lib_common.exit.dialog.BaseFragmentDialog;
import com.brivetor.lib_common.presenter.base.BasePresenter;
import com.brivetor.lib_common.ui.dialog.HomeDialogFragment;

import java.util.List;

public class HomeDialogPresenter extends BasePresenter {
    private BaseActivity activity;

    public HomeDialogPresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    private void showLayrecs(PageResponse response) {
        PageVo page = response.getPage();
        // A missing page or list silently shows nothing, while an empty list still opens the
        // dialog.
        if (page == null || page.getLayrecs() == null) {
            return;
        }
        showDialog(page.getLayrecs(), response);
    }

    public void showPage(PageResponse pageResponse) {
        showLayrecs(pageResponse);
    }

    private void showDialog(List<ElementVo> layrecs, PageResponse response) {
        BaseFragmentDialog dialogFragment = new HomeDialogFragment(layrecs, response);
        dialogFragment.setDimAmount(0.8f);
        dialogFragment.setSize(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogFragment.showIn(activity.getSupportFragmentManager());
    }
}
