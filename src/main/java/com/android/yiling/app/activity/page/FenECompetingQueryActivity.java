/*
 * Lists products from the local product library, filters them as the user types, and opens the
 * detail or entry screens. onCreate sets up the views, loads all products into a FenEQueryAdapter,
 * then adds listeners. The text watcher replaces ls_pc and the adapter together, so list positions
 * always index the current ls_pc. Tapping an item passes its name and id to the detail screen, and
 * the right title icon opens the entry screen.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/**
 * ClassName:FenECompetingQueryActivity
 * 
 * @ClassDescription: 分e 竞品查询模块列表
 */
public class FenECompetingQueryActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	private TextView tv_tt;// 标题
	private LinearLayout lltt;
	private EditText et_keywords;
	private ImageView iv_back;// 返回
	private ImageView anim;
	private ImageView iv_tittle_right;// 右IC
	private ListView lv;// 产品列表

	/**
	 * Products currently shown. The list is replaced on each keyword change and read by
	 * onItemClick.
	 */
	private List<ProductVO> ls_pc;
	private ProductService pService;
	private FenEQueryAdapter adapter;// 适配

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_fene_query1);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
		iv_tittle_right = (ImageView) findViewById(R.id.iv_tittle_right);
		tv_tt.setText("竞品信息列表");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		et_keywords = (EditText) findViewById(R.id.et_keywords);
		lv = (ListView) findViewById(R.id.lv);
	}

	private void initData() {
		pService = new ProductService(this);
		ls_pc = pService.getAllProduct();
		adapter = new FenEQueryAdapter(this, ls_pc);
		lv.setAdapter(adapter);
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		et_keywords.addTextChangedListener(textWatcher);
		iv_tittle_right.setOnClickListener(this);
	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Runs after every edit, so the list is queried again on each keystroke.
			String keywords = et_keywords.getText().toString();
			// Clearing the keyword shows all products again.
			if (StringUtil.isBlank(keywords))
				ls_pc = pService.getAllProduct();
			else
				ls_pc = pService.getByKeywords(keywords);
			// A new adapter is built for the new list instead of changing the old one, so the
			// adapter and ls_pc stay the same list.
			adapter = new FenEQueryAdapter(FenECompetingQueryActivity.this, ls_pc);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		// Opens the entry screen, which starts empty or from saved rows depending on its cache.
		case R.id.iv_tittle_right:
			startActivity(new Intent(this, FenECompetingEditeActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes ls_pc because the adapter was built from that same list.
		String productName = ls_pc.get(position).getProduct_name();
		String productId = ls_pc.get(position).getProduct_id();
		Intent intent = new Intent(this, FenECompetingQueryDetailActivity.class);
		intent.putExtra("Itemname", productName);
		intent.putExtra("Itemid", productId);
		startActivity(intent);
	}


}
