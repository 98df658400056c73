/*
 * A footer view with four states. Normal shows none of its three child views, while Loading, End
 * and Error each show their own. Each view is inflated from a ViewStub in R.layout.layout_footer
 * the first time its state is entered, unless a replacement was already set through a setter. In
 * Error, tapping the error view calls the OnReloadListener and then switches to Loading, but only
 * when a listener is set. A request for the current state is ignored.
 */
package com.brivetor.lib_common._base.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetor.lib_common.R;

public class LoadingFooterLayout extends RelativeLayout {

    /**
     * Starts as Normal, before the constructor runs.
     */
    protected State state = State.Normal;
    private View loadingView;
    private View errorView;
    private View endView;
    private OnReloadListener reloadListener;

    public void setState(State state) {
        // Always passes true, so the new state's view is made visible.
        applyState(state, true);
    }

    public State getState() {
        return state;
    }

    public LoadingFooterLayout(Context context) {
        this(context, null);
    }

    public LoadingFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setLoadingView(View loadingView) {
        ((ViewGroup)getChildAt(0)).removeView(this.loadingView);
        ((ViewGroup)getChildAt(0)).addView(loadingView);
        this.loadingView = loadingView;
        this.loadingView.setVisibility(View.GONE);
    }

    public void setErrorView(View errorView) {
        ((ViewGroup)getChildAt(0)).removeView(this.errorView);
        ((ViewGroup)getChildAt(0)).addView(errorView);
        this.errorView = errorView;
        this.errorView.setVisibility(View.GONE);
    }
    public void setEndView(View endView) {
        ((ViewGroup)getChildAt(0)).removeView(this.endView);
        ((ViewGroup)getChildAt(0)).addView(endView);
        this.endView = endView;
        this.endView.setVisibility(View.GONE);
    }

    public void init(Context context) {
        // Inflates the footer layout with this view as parent, so it becomes the first child that
        // the setters use.
        RelativeLayout.inflate(context, R.layout.layout_footer, this);
        setOnClickListener(null);
        applyState(State.Normal, true);
    }

    public void applyState(State state, boolean isAnim) {
        // A request for the current state returns here, so isAnim has no effect unless the state
        // actually changes.
        if (this.state == state)
            return;

        this.state = state;
        switch (this.state) {
            case Loading:
                // Clears any click listener on the footer itself. The Error listener is set on
                // errorView, not on the footer.
                setOnClickListener(null);
                if (endView!=null) endView.setVisibility(View.GONE);
                if (errorView!=null) errorView.setVisibility(View.GONE);
                if (loadingView == null) {
                    // Inflates the stub only on first use and keeps the result, so the stub is
                    // inflated once at most.
                    loadingView = ((ViewStub) findViewById(R.id.footer_loading_viewStub)).inflate();
                    TextView tv = loadingView.findViewById(R.id.footer_loading_tv);
                }
                // With isAnim false the state is recorded but its view stays hidden.
                loadingView.setVisibility(isAnim ? View.VISIBLE : View.GONE);
                break;
            case Normal:
                setOnClickListener(null);
                if (loadingView!=null) loadingView.setVisibility(View.GONE);
                if (endView!=null) endView.setVisibility(View.GONE);
                if (errorView!=null) errorView.setVisibility(View.GONE);
                break;
            case End:
                setOnClickListener(null);
                if (loadingView!=null) loadingView.setVisibility(View.GONE);
                if (errorView!=null) errorView.setVisibility(View.GONE);
                if (endView == null)
                    endView = ((ViewStub) findViewById(R.id.footer_end_viewStub)).inflate();
                endView.setVisibility(isAnim ? View.VISIBLE : View.GONE);
                break;
            case Error:
                if (loadingView!=null) loadingView.setVisibility(View.GONE);
                if (endView!=null) endView.setVisibility(View.GONE);
                if (errorView == null)
                    errorView = ((ViewStub) findViewById(R.id.footer_error_viewStub)).inflate();
                errorView.setVisibility(isAnim ? View.VISIBLE : View.GONE);
                // Sets the listener again on each entry into Error.
                errorView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reloadListener!=null) {
                            reloadListener.onReload();
                            // onReload runs before the switch to Loading, so a state set
                            // synchronously inside onReload is replaced by Loading.
                            setState(State.Loading);
                        }

                    }
                });
                break;
        }
    }

    public void setOnReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public enum State {
        Normal,
        Loading,
        End,
        Error
    }

    public interface OnReloadListener {
        void onReload();
    }

}
