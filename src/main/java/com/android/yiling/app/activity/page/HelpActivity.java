/*
 * Help menu screen with a back icon and two rows, each opening HelpListActivity with a different
 * tittle extra.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lltt;
    private RelativeLayout rl_instructions, rl_faq;
    private ImageView iv_back;
    private TextView tv_tt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView must run first: it sets the layout and finds iv_back, which initListener then
        // uses.
        setView();
        initView();
        initListener();
    }


    private void setView() {
        setContentView(R.layout.activity_help);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);

        // The title text and back icon are looked up inside the title bar container, not in the
        // whole layout.
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        tv_tt.setText("辅助功能");

    }

    private void initView() {
        rl_instructions = (RelativeLayout) findViewById(R.id.rl_instructions);
        rl_faq = (RelativeLayout) findViewById(R.id.rl_faq);
    }

    private void initListener() {

        iv_back.setOnClickListener(this);
        rl_instructions.setOnClickListener(this);
        rl_faq.setOnClickListener(this);
    }


    /**
     * Both rows start the same HelpListActivity and differ only in the text passed under the
     * tittle extra; clicks from any other view id do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_tittle_back:
                onBackPressed();
                break;
            case R.id.rl_instructions:
                intent = new Intent(HelpActivity.this, HelpListActivity.class);
                intent.putExtra("tittle", "使用手册");
                startActivity(intent);
                break;
            case R.id.rl_faq:
                intent = new Intent(HelpActivity.this, HelpListActivity.class);
                intent.putExtra("tittle", "常见问题");
                startActivity(intent);
                break;
        }

    }
}
