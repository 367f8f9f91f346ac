/*
 * Shows a vote screen that loads its settings from the server in a chain of background steps and
 * lets the user tick at most two options before submitting. Each step runs on its own thread,
 * stores its reply in a field and posts a code to mHandler, which picks the next step on the UI
 * thread. The order is server date, vote date range, vote content, then the already-voted check,
 * and finally the option list. The list is shown only while the server date passes the range check
 * and the user has not voted. The submit button sends the whole vote object, with each option's
 * "0"/"1" flag.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.VoteBigVo;
import com.android.yiling.app.activity.page.bean.VoteItemVo;
import com.android.yiling.app.activity.page.bean.VoteVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ScreenManager;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.CheckListAdapter;

import java.util.List;

public class VoteActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Each worker thread posts one of these codes, or -1 for no network, and the handler below
	 * chooses the next step, so every value must stay distinct within this activity.
	 */
	private final int MSG_GET_WORK_COUNT = 0;
	private final int MSG_GET_ANNOUNCEMENT_COUNT = 2;
	private final int MSG_TIME = 3; // 得到时间
	private final int MSG_GET_MONTH_TARGET_COUNT = 4;
	private final int SUBMIT_DOWN=5;
	private final int VOTE_DATE=6; //投票时间
	private final int VOTE_DATE_FAIL=7; 
	
	private LinearLayout lltt;// 标题栏
	private TextView tv_tt;
	private ImageView iv_back;
	private Button tv_search;
	private ListView lv;	
	private CheckListAdapter adapter;
	private String[] instructionsAry;
	private TextView tv_votetitle;
	private TextView tv_vote_time;
	private TextView tv_vote_name;
	/**
	 * Built during field initialisation on the main thread, so the callback runs on the UI thread;
	 * worker threads only fill fields and send codes, and every view update happens here.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_GET_WORK_COUNT:				
				// setVoteVo() must run before isSubmit(), because the already-voted request reads
				// the title that setVoteVo() stores on vo.
				setVoteVo();
				isSubmit(); //获取提交状态
				break;
			case -1://网络请求失败
				showMessage("暂无网络");

				break;
			case MSG_GET_ANNOUNCEMENT_COUNT:
				showLoading(anim, false);
				showMessage("暂无投票信息");
				break;
			case MSG_TIME: //获取当前时间
				getVoteDate();
				break;	
			case VOTE_DATE:
				// timeAry is the date setting split on ';', so a value without ';' gives one
				// element and the vote is treated as closed; with two parts the server date in
				// format is checked against both.
				if(timeAry.length>1){ //获取时间成功
					if(DateUtil.getVoteTime(timeAry[0], format,timeAry[1])){
						getContent();
					}else{
						showLoading(anim, false);
						showMessage("当前投票功能暂未开启! ");
						finish();
					}
					
				}else{
					//没有时间
					showLoading(anim, false);
					showMessage("当前投票功能暂未开启! ");
					finish();
				}
				break;
				
			case VOTE_DATE_FAIL:
				showLoading(anim, false);
				showMessage("当前投票功能暂未开启! ");
				finish();
				break;
				
			case MSG_GET_MONTH_TARGET_COUNT:
				// A blank reply counts as already voted, the same as "true"; only another
				// non-blank value, such as "false", shows the list. The counter is reset because
				// the new adapter starts with every item unchecked.
				if (!StringUtil.isBlank(isSubmit)&&!isSubmit.equals("true")) {
					showLoading(anim, false);
					if (authors != null && authors.size() > 0) {
						
						tv_vote_name.setText(getRealName());
						tv_vote_time.setText(format);
						tv_votetitle.setText(vo.getVoteFileEntity().getTitle());
						choosenum = 0;
						adapter = new CheckListAdapter(VoteActivity.this,
						authors);
						
						lv.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					} else {
						showLoading(anim, false);
						showMessage("暂无投票信息");
					}
				} else {
					showMessage("您已经投过票了");
					showLoading(anim, false);
					finish();
				}
				break;
			case SUBMIT_DOWN: //提交
				cancelHintDialog();
				// isSubmit now holds the VoteSubmit reply, so "true" here means success rather
				// than an earlier vote; on failure the screen stays open so the user can submit
				// again.
				if (!StringUtil.isBlank(isSubmit) && isSubmit.equals("true")) {
					//提交成功
					showMessage("投票成功");
					finish();
					
					break;
				} else {
					//提交失败
					showMessage("投票失败");
					break;
				}
			
			default:
				break;
			}
			return false;
		}
	});
	/**
	 * Replaced by getVoteDate() and again by getContent(), so each load starts with an empty
	 * detail list before setVoteVo() appends the options.
	 */
	private VoteBigVo vo;
	/**
	 * The same list object as vo's detail list, so ticking an item here also changes what submit()
	 * sends.
	 */
	private List<VoteItemVo> authors;
	/**
	 * Count of ticked options, kept in step with the "1" flags by the item click listener.
	 */
	private int choosenum = 0;
	/**
	 * Holds two different server replies in turn: first the already-voted check, then the submit
	 * result.
	 */
	private String isSubmit="true";
	private ImageView anim;
	/**
	 * Server date from getDate(); used in the open-period check, shown on screen and sent as the
	 * vote time.
	 */
	private String format; //这个是时间了
	
	private String []timeAry; //返回的
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.init(getApplicationContext());
		setContentView(R.layout.activity_vote);
		initView();
		setListners();
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the whole load chain again each time the activity comes to the front.
		getDate();//时间日期
	}

	/**
	 * Example: content "Title;A,B" gives the title "Title" and two options, A and B, both flagged
	 * "0". With no ';' part only the title is set and authors is not assigned.
	 */
	protected void setVoteVo() {
		VoteVO voteFileEntity = vo.getVoteFileEntity();
		voteFileEntity.setTitle(instructionsAry[0]);
		vo.getVoteFileEntity().setSellerCode(getSellerCode());
		vo.getVoteFileEntity().setVoteTime(format);
		if (instructionsAry.length > 1) {
			String items=instructionsAry[1];
			for (int i = 0; i < items.split(",").length; i++) {
				VoteItemVo voItem = new VoteItemVo();
				voItem.setName(items.split(",")[i]);
				voItem.setChecked("0");
				vo.getVoteDetailJson().add(voItem);
			}
			authors = vo.getVoteDetailJson();
		}
	}

	private void initView() {
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		tv_tt.setText("投票功能");
		tv_search = (Button) lltt.findViewById(R.id.bt_tittle_right);
		tv_search.setVisibility(View.VISIBLE);
		tv_search.setText("提交");
		lv = (ListView) findViewById(R.id.lv_content);
		tv_votetitle = (TextView) findViewById(R.id.tv_votetitle);
		tv_vote_time= (TextView) findViewById(R.id.tv_vote_time);
		tv_vote_name=(TextView) findViewById(R.id.tv_vote_name);
		anim = (ImageView) findViewById(R.id.anim);
	}

	private void setListners() {
		iv_back.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (authors.get(position).isChecked().equals("0")) {
					// The count is checked before it is raised: from 0 it goes to 1, from 1 to 2,
					// and at 2 a third tick is refused, which caps the choice at two options.
					if (choosenum > 1) {
						showMessage("最多选择两项");
					} else {
						choosenum++;
						CheckBox cb = (CheckBox) view.findViewById(R.id.radio);
						cb.setChecked(true);
						authors.get(position).setChecked("1");
					}

				} else {
					// Unticking frees a slot so another option can be chosen.
					choosenum--;
					CheckBox cb = (CheckBox) view.findViewById(R.id.radio);
					cb.setChecked(false);
					authors.get(position).setChecked("0");
				}

			}
		});
	}


	private void getVoteDate() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);
					vo = new VoteBigVo();
					ProductService productService = new ProductService(
							VoteActivity.this);
					// The vote date setting is looked up by its display name; a null or empty
					// reply sends VOTE_DATE_FAIL, which closes the screen.
					String voteTime =productService.getDropnList("投票日期设置");
					if (voteTime == null || voteTime.equals("")) {
						// 获取投票时间失败
						mHandler.sendEmptyMessage(VOTE_DATE_FAIL);
					} else {
						timeAry=null;
						timeAry = voteTime.split(";"); //头和尾
						mHandler.sendEmptyMessage(VOTE_DATE); 
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();
		
	}

	private void getContent() {
		// 获取投票的内容
		new Thread(new Runnable() {

			public void run() {
				vo = new VoteBigVo();
				ProductService productService = new ProductService(
						VoteActivity.this);
				// The content setting holds the title and the comma-separated options, split on
				// ';'.
				String Instruction = productService.getDropnList("投票功能");
				if (Instruction == null || Instruction.equals("")) {
					// 获取投票内容失败
					mHandler.sendEmptyMessage(MSG_GET_ANNOUNCEMENT_COUNT);
				} else {
					instructionsAry=null;
					instructionsAry = Instruction.split(";"); //头和尾
					mHandler.sendEmptyMessage(MSG_GET_WORK_COUNT);
				}
			}
		}).start();
	}
	
	private void getDate() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Without a connection only a message is shown, and no later step of the chain
				// runs.
				if(!PlatformService.getInstance(VoteActivity.this).isConnected()){
					mHandler.sendEmptyMessage(-1);
					return;
				}
				PharmacyService ps = new PharmacyService(VoteActivity.this);
				format=ps.getServerDate();//获取当前时间
				mHandler.sendEmptyMessage(MSG_TIME);
			}
		}).start();
	}
	
	private void isSubmit() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				PharmacyService ps = new PharmacyService(VoteActivity.this);
				// Relies on timeAry having two elements and on vo carrying its title, which the
				// VOTE_DATE check and setVoteVo() ensure before this thread starts.
				isSubmit = ps.isSubmit(getSellerCode(), vo.getVoteFileEntity()
						.getTitle(), timeAry[0], timeAry[1]);
				mHandler.sendEmptyMessage(MSG_GET_MONTH_TARGET_COUNT);
			}
		}).start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.bt_tittle_right: //提交
			if (canSubmit()) {
				submit();

			} else {
				showMessage("请至少选择一项");
			}
			break;
		default:
			break;
		}
	}

	private void submit() {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {

			@Override
			public void run() {
				PharmacyService ps = new PharmacyService(VoteActivity.this);
				vo.getVoteFileEntity().setVoteTime(format);
				isSubmit = ps.VoteSubmit(vo);
				mHandler.sendEmptyMessage(SUBMIT_DOWN);
			}
		}).start();
	}

	/**
	 * Submitting needs at least one option flagged "1".
	 */
	private boolean canSubmit() {
		// 投票选项尚未加载
		if (authors == null) {
			return false;
		}
		for (VoteItemVo vo : authors) {
			if (vo.isChecked().equals("1")) {
				return true;
			}
		}
		return false;
	}
}
