/*
 * Base presenter whose constructor accepts an activity but keeps no state.
 */
package com.brivetor.lib_common.presenter.base;

import com.brivetor.lib_common._base.universal.BaseActivity;

public class BasePresenter {
    public BasePresenter(BaseActivity activity) {
    }
}
