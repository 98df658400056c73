package com.brivetor.libsearch.act;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.libsearch.fragment.KeyboardFragment;
import com.brivetor.libsearch.fragment.SearchResultFragment;

/**
 * The search page: the keyboard on the left, the results on the right. Each change of the typed
 * text goes to the result fragment, which searches for it.
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are created fresh below and wired together, so none are restored here.
        super.onCreate(null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout keyboardContainer = new FrameLayout(this);
        keyboardContainer.setId(View.generateViewId());
        FrameLayout resultContainer = new FrameLayout(this);
        resultContainer.setId(View.generateViewId());
        root.addView(keyboardContainer, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        root.addView(resultContainer, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
        setContentView(root);

        KeyboardFragment keyboardFragment = new KeyboardFragment();
        SearchResultFragment resultFragment = new SearchResultFragment();
        keyboardFragment.addSearchTextListener(resultFragment);
        addFragment(keyboardContainer.getId(), keyboardFragment, "keyboard");
        addFragment(resultContainer.getId(), resultFragment, "result");
    }
}
