/*
 * Screen for redeeming a code typed on a four-column on-screen number pad. Tapping a key appends
 * its text to the input, up to 20 characters; position 7 deletes the last character and position 3
 * submits. submitCdkey sends the user id and the code to the coupon endpoint. A success code shows
 * a toast, refreshes the app's auth state and closes the screen; any other code shows the server's
 * text. If there is no member id on resume, the login page opens.
 */
package com.brivetor.lib_common.ui.activity;

import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dr.iptv.msg.res.base.Response;
import com.google.gson.Gson;
import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.adapter.BaseNormalAdapter;
import com.brivetor.lib_common._base.adapter.ViewHolder;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.application.AppCommon;
import com.brivetor.lib_common.bean.req.CDKEYRequest;
import com.brivetor.lib_common.config.ApiUrls;
import com.brivetor.lib_common.config.UserSession;
import com.brivetor.lib_common.utils.UserUtils;
import com.brivetor.lib_member.delegate.MemberDelegate;
import com.brivetor.process.constant.ConstantCode;

import java.util.Arrays;
import java.util.List;

import lib.base.net.http.ApiClient;
import lib.base.net.http.ResponseCallback;
import app.util.LogUtils2;
import app.util.UiUtils;

public class CDKEYActivity extends BaseActivity {


    private TextView titleView;
    private EditText cdkeyInput;
    private RecyclerView numberList;
    private BaseNormalAdapter<String> numbetAdapter;


    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        TextView subTitleView1 = (TextView) findViewById(R.id.tv_sub_title_1);
        TextView subTitleView2 = (TextView) findViewById(R.id.tv_sub_title_2);
        cdkeyInput = findViewById(R.id.et_cdkey);
        numberList = findViewById(R.id.rv_number);
        String title = getString(R.string.cdkey_title);
        SpannableStringBuilder titleSub = new SpannableStringBuilder(title);
        // AbsoluteSizeSpan sizes are in pixels. The first character gets 140, characters from
        // index 1 up to but not including the last get 69, and the last keeps the view's size. For
        // a 6-character title, index 0 is 140, indices 1–4 are 69 and index 5 is unchanged. The
        // title needs at least two characters, or the second span would end before it starts.
        titleSub.setSpan(new AbsoluteSizeSpan(140), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleSub.setSpan(new AbsoluteSizeSpan(69), 1, title.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleView.setText(titleSub);
        initNumberPad();
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.bg_new_default;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cdkey);
        // The activity itself receives every focus change in the window.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back without signing in opens the login page again.
        if (TextUtils.isEmpty(UserSession.getMemberId())) {
            MemberDelegate.open2LoginWeb(this, false);
        }
    }


    private void initNumberPad() {
        // Key labels come from a string array. An empty entry shows the backspace icon instead of
        // text, so the array must line up with the positions the click listener treats specially.
        String[] numbers = getResources().getStringArray(R.array.cdkey_number);
        final List<String> navList = Arrays.asList(numbers);
        numbetAdapter = new BaseNormalAdapter<String>(this, navList, false, false) {
            @Override
            protected int getLayoutId(int position) {
                return R.layout.item_number;
            }


            @Override
            protected void bindItem(ViewHolder vh, String str, int position) {
                TextView tvNumber = vh.itemView.findViewById(R.id.tv_number);
                FrameLayout rlBg = vh.itemView.findViewById(R.id.fl_main);
                ImageView backSpace = vh.itemView.findViewById(R.id.iv_back_space);
                backSpace.setVisibility(TextUtils.isEmpty(str) ? View.VISIBLE : View.GONE);
                backSpace.bringToFront();
                if (!TextUtils.isEmpty(str)) {
                    tvNumber.setText(str);
                }
                // With four columns, positions 0–3 form the top row, and their up focus is pointed
                // at fl_main.
                if (position <= 3) {
                    rlBg.setNextFocusUpId(R.id.fl_main);
                }
                // Focus moves to the first key whenever position 0 is bound.
                if (position == 0) {
                    UiUtils.focusView(rlBg);
                }
            }

            @Override
            protected void onItemFocus(View v, String str, int position, boolean hasFocus) {
                super.onItemFocus(v, str, position, hasFocus);
                FrameLayout rlBg = v.findViewById(R.id.fl_main);
                TextView tvNumber = v.findViewById(R.id.tv_number);
                // Selection follows focus so the key background can show which key is focused.
                rlBg.setSelected(hasFocus);
            }
        };

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // Every item spans one column, so each row holds four keys.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        numbetAdapter.setOnItemClickListener(new BaseNormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                String str = (String) item;
                // Position 3 submits whatever its label is; that label is never appended.
                if (position == 3) {
                    submitCdkey();
                    return;
                } else if (position == 7) {//backspace
                    // Removes one character; an empty input is left unchanged.
                    String string = cdkeyInput.getText().toString();
                    if (!TextUtils.isEmpty(string)) {
                        string = string.substring(0, string.length() - 1);
                        cdkeyInput.setText(string);
                    }
                    return;
                }
                String string = cdkeyInput.getText().toString();
                // Caps the input at 20 characters. With 19 characters a tap appends and reaches
                // 20; any tap after that shows the cdkey_tips toast instead.
                if (string.length() < 20) {
                    cdkeyInput.setText(string + str);
                } else {
                    LogUtils2.showToast(CDKEYActivity.this, getString(R.string.cdkey_tips), Toast.LENGTH_SHORT);
                }
            }

        });
        numberList.setLayoutManager(gridLayoutManager);

        numberList.setAdapter(numbetAdapter);
    }

    private void submitCdkey() {
        String keyStr = cdkeyInput.getText().toString();
        // An empty input shows the hint toast and sends nothing.
        if (TextUtils.isEmpty(keyStr)) {
            LogUtils2.showToast(CDKEYActivity.this, getString(R.string.cdkey_hint), Toast.LENGTH_SHORT);
        } else {
            CDKEYRequest cdkeyRequest = new CDKEYRequest(UserUtils.getUserId(), keyStr);
            Log.e(TAG, "CDKEYRequest" + new Gson().toJson(cdkeyRequest));
            // The request is tied to this activity. Errors are only logged, and the input stays as
            // typed.
            ApiClient.requestWithContext(this, ApiUrls.COUPON_REWARDED, "", cdkeyRequest, new ResponseCallback<Response>(Response.class) {




                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    Log.e(TAG, "onError" + e.getMessage());

                }

                @Override
                public void onSuccess(Response response) {
                    // A null response is ignored without any feedback.
                    if (response != null) {
                        if (response.getCode() == ConstantCode.code_success) { //兑换成功
                            LogUtils2.showToast(CDKEYActivity.this, getString(R.string.conversion_success), Toast.LENGTH_SHORT);
                            // Auth state is refreshed through AppCommon before the screen closes.
                            AppCommon.getInstance().refreshAuth();
                            finish();
                        } else {
                            Log.e(TAG, "onError" + response.getText());
                            // On any code other than success, the server's text is shown and the
                            // input stays so it can be corrected.
                            LogUtils2.showToast(CDKEYActivity.this, response.getText(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            }, false);
        }
    }

}
