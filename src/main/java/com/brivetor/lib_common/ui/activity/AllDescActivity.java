/*
 * Shows the name and description of an AlbumVo passed as the "album_detail" parcelable extra. When
 * the extra is missing, the views keep their layout text.
 */
package com.brivetor.lib_common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;
import com.brivetor.lib_common.bean.vo.AlbumVo;
import com.brivetor.process.constant.Okhttps_host;

public class AllDescActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info);
        TextView textView = (TextView) findViewById(R.id.tv_info);
        TextView name = findViewById(R.id.tv_name);
        AlbumVo albumVo = getIntent().getParcelableExtra("album_detail");
        if (albumVo != null) {
            textView.setText(albumVo.getDes());
            name.setText(albumVo.getName());
        }

        // An image path without "http:" is treated as relative and prefixed with
        // Okhttps_host.Host_img.
        if (albumVo != null && !TextUtils.isEmpty(albumVo.getImg()) && !albumVo.getImg().contains("http:")) {
            String imageUrl = Okhttps_host.Host_img + albumVo.getImg();
        }
    }
}
