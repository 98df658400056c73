/*
 * Collects search text from an on-screen keyboard and passes each change to the registered
 * SearchTextListener objects. Once the view exists, initialize finds the controls, puts a single
 * NewKeyboardView_26_and_9 page into the ViewPager and wires the listeners. Key presses, the clear
 * and delete buttons and the back key all go through keyboardListener, which edits searchText and
 * writes it to searchTextView. A TextWatcher on that view then forwards each resulting text to the
 * listeners in the order they were added. Two static flags record where focus came from, for
 * SearchResultFragment's focus handling.
 */
package com.brivetor.libsearch.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseFragment;
import com.brivetor.lib_common.pagerecord.PageRecordConstant;
import com.brivetor.lib_common.ui.adapter.recycler.base.ViewAdapter;
import com.brivetor.library_base_project.key.KeyEventHandler;
import com.brivetor.libsearch.KeyboardActionListener;
import com.brivetor.libsearch.SearchTextListener;
import com.brivetor.libsearch.view.NewKeyboardView_26_and_9;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面Fragment
 */
public class KeyboardFragment extends BaseFragment implements KeyEventHandler {
    // 焦点移动来源标记，供搜索结果列表处理焦点
    public static boolean fromDel = false;
    /**
     * Static, so every instance shares it and SearchResultFragment reads it directly; initialize
     * resets both flags to false each time the view is set up, and SearchResultFragment clears
     * this one after redirecting focus.
     */
    public static boolean fromLetterIndexView = false;

    /**
     * 已经输入的文字
     */
    private String searchText = "";
    /**
     * Pages for keyboardPager; setupKeyboard fills it with exactly one keyboard view.
     */
    private List<View> keyboardPages;
    /**
     * Notified in list order on every text change; a listener added twice is called twice, and
     * remove drops only one entry.
     */
    private final ArrayList<SearchTextListener> textListeners = new ArrayList<>();

    private TextView searchTextView;
    private ViewPager keyboardPager;
    private TextView deleteButton;
    private TextView clearButton;

    /**
     * 为true且已有输入时，返回键删除最后一个字符
     */
    private boolean searchEnabled;

    /**
     * 键盘View回调
     */
    private final KeyboardActionListener keyboardListener = new KeyboardActionListener() {

        @Override
        public void onViewClick(View key, String keyValue) {
            // Empty values and the literal string "null" are ignored, so such keys leave the text
            // unchanged; otherwise the value is appended, e.g. "ab" plus "c" gives "abc", and
            // setText fires the TextWatcher that notifies listeners.
            if (!TextUtils.isEmpty(keyValue) && !"null".equals(keyValue)) {
                searchText += keyValue;
                searchTextView.setText(searchText);
                Log.e("ISearchViewListener", "onViewClick");
            }
        }

        @Override
        public void onDelete(View key) {
            // Drops the last character only when there is text, so delete on an empty field does
            // nothing; "abc" becomes "ab". The key view is not used, which lets onKeyDown pass
            // null.
            if (searchText.length() > 0) {
                searchText = searchText.substring(0, searchText.length() - 1);
                searchTextView.setText(searchText);
            }
            Log.e("ISearchViewListener", "onDelete");
        }

        @Override
        public void onClear(View key) {
            // Writes the empty text to the view so listeners see it through the TextWatcher.
            searchText = "";
            searchTextView.setText(searchText);
            Log.e("ISearchViewListener", "onClear");
        }

        @Override
        public void onBack() {
            Log.e("ISearchViewListener", "onBack");
        }

    };

    /**
     * 创建Fragment视图
     *
     * @param inflater 基于配置文件填充子布局控件的实例
     * @param container FrameLayout Fragment容器
     * @param savedInstanceState 保存的Fragment状态Bundle
     * @return 创建的Fragment视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyboard, container, false);
        // findViews reads controls through rootView, so it must be set before onViewCreated runs
        // initialize.
        rootView = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化子布局
     *
     * @param view               Fragment的子布局View
     * @param savedInstanceState 保存的Fragment状态Bundle
     */
    @Override
    public void onViewCreated(@NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initialize();
    }


    /**
     * 查找并初始化子布局上各控件的引用
     */
    private void findViews() {
        ImageView ivKeyBg = (ImageView) rootView.findViewById(R.id.iv_bg);
        //搜索文字
        searchTextView = (TextView) rootView.findViewById(R.id.text_view_search_text);
        //键盘容器
        keyboardPager = (ViewPager) rootView.findViewById(R.id.vp_keyboard);
        //清除按钮
        clearButton = (TextView) rootView.findViewById(R.id.bt_clear_26);
        // Clicking clear empties the text, then logs a page click with a PageRecordConstant value
        // and position 0.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardListener.onClear(v);
                Log.e("findView", "bt_clear");
                activity.pageOnclickRecord(PageRecordConstant.Companion.getHomeTopVipOpen(), 0);
            }
        });
        //删除按钮
        deleteButton = (TextView) rootView.findViewById(R.id.bt_new_del_26);
        // Clicking delete removes one character, then logs a page click with a PageRecordConstant
        // value and position 0.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardListener.onDelete(v);
                Log.e("findView", "bt_del");
                activity.pageOnclickRecord(PageRecordConstant.Companion.getHomeTopMine(), 0);
            }
        });
    }

    /**
     * 初始化
     */
    private void initialize() {
        // Order matters: setupKeyboard and setupListeners use the views that findViews assigns.
        findViews();
        setupKeyboard();
        setupListeners();
        // The flags are static, so values left by an earlier view would otherwise steer focus in
        // the new one.
        fromDel = false;
        fromLetterIndexView = false;
    }

    /**
     * 加载键盘
     */
    private void setupKeyboard() {
        NewKeyboardView_26_and_9 keyViewView = new NewKeyboardView_26_and_9(context);
        keyViewView.setiSearchViewListener(keyboardListener);
        keyboardPages = new ArrayList<>();
        keyboardPages.add(keyViewView);
        // ViewAdapter shows each view in keyboardPages as one pager page.
        keyboardPager.setAdapter(new ViewAdapter(keyboardPages));
    }

    /**
     * 注册各UI控件的监听事件
     */
    private void setupListeners() {
        clearButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    event.getKeyCode();
                }
                // Returning false leaves the key event to default handling, so focus moves from
                // the clear button as usual.
                return false;
            }
        });
        deleteButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus arriving on the delete button clears the flag again.
                    fromDel = false;
                }
            }
        });
        deleteButton.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    event.getKeyCode();
                }
                //焦点从删除键右移离开时做标记
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Set on key down before focus moves; because onKey returns false, default
                    // handling then moves focus right, and SearchResultFragment checks this flag
                    // when one of its items gains focus.
                    fromDel = true;
                }
                return false;
            }
        });

        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every setText from keyboardListener and passes the full current text,
                // not just the change, to each listener.
                String result = s.toString();
                for (int i = 0; i < textListeners.size(); i++){
                    SearchTextListener listener = textListeners.get(i);
                    listener.onSearchTextChanged(result);
                }
            }
        });
    }

    public void removeSearchTextListener(SearchTextListener listener){
        textListeners.remove(listener);
    }

    public void addSearchTextListener(SearchTextListener listener){
        textListeners.add(listener);
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning false leaves every key event unconsumed by this fragment.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back deletes one character only while searchEnabled is true and text exists, and
        // returning true consumes it; otherwise false lets the back key carry on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (searchEnabled && !TextUtils.isEmpty(searchText)) {
                keyboardListener.onDelete(null);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

}
