/*
 * Test screen that reads five text fields (product, app, content and campaign ids plus a price).
 * On a button press it shows them in a long toast and sends them as string extras in a broadcast
 * with a fixed pay action. Views are looked up once in onCreate after the layout is set. Each
 * press reads the current text afresh, so an empty field goes out as an empty string rather than
 * null.
 */
package com.brivetor.lib_common.ui.activity.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brivetor.lib_common.R;
import com.brivetor.lib_common._base.universal.BaseActivity;

public class TestActivity extends BaseActivity {
    private EditText productIdInput;
    private EditText appIdInput;
    private EditText contentIdInput;
    private EditText campaignIdInput;
    private EditText priceInput;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or sendButton is null and registering
        // its listener throws.
        setContentView(R.layout.act_test);
        productIdInput = (EditText) findViewById(R.id.et_product_id);
        appIdInput = (EditText) findViewById(R.id.et_app_id);
        contentIdInput = (EditText) findViewById(R.id.et_content_id);
        campaignIdInput = (EditText) findViewById(R.id.et_campaign_id);
        priceInput = (EditText) findViewById(R.id.et_price);
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productId = productIdInput.getText().toString();
                String appId = appIdInput.getText().toString();
                String contentId = contentIdInput.getText().toString();
                String campaignId = campaignIdInput.getText().toString();
                String price = priceInput.getText().toString();
                Toast.makeText(TestActivity.this,
                        "productId：" + productId + "\n" +
                                "appId：" + appId + "\n" +
                                "contentId：" + contentId + "\n" +
                                "campaignId：" + campaignId + "\n" +
                                "price：" + price + "\n" +
                                "已发送广播", Toast.LENGTH_LONG).show();
                // The intent names no component or package, only the action set below, so any
                // receiver registered for that action gets it; the extra keys are the names such a
                // receiver must read.
                Intent intent = new Intent();
                intent.putExtra("productId", productId);
                intent.putExtra("appId", appId);
                intent.putExtra("contentId", contentId);
                intent.putExtra("campaignId", campaignId);
                intent.putExtra("price", price);
                intent.setAction("com.huawei.dsm.action.acs_pay");
                sendBroadcast(intent);
            }
        });
    }
}
