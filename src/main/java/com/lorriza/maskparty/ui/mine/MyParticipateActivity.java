/*
 * Shows the list of activities the current user has joined, loaded from the server and drawn by
 * MyParticipateRvAdapter, with an empty-state layout when there is nothing to show. initView
 * builds the adapter, scroll listener and shared popup, and must run before initData, which makes
 * the first request and registers the click listeners on that adapter. Row taps open activity
 * details, a profile or a photo viewer, and row buttons start like, comment, report and block
 * flows, each posting a TreeMap of form fields with the stored token. Comment clicks stash the
 * row, gender and count views in fields so that the later request callback can update that row.
 */
package com.lorriza.maskparty.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.MyParticipateRvAdapter;
import com.lorriza.maskparty.api.Api;
import com.lorriza.maskparty.base.BaseActivity;
import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.entity.ParticipateEntity;
import com.lorriza.maskparty.rx.MyRxSubscriber;
import com.lorriza.maskparty.rx.RxSchedulers;
import com.lorriza.maskparty.ui.dynamic.JuBaoActivity;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.dynamic.details.NewHdDetailsActivity;
import com.lorriza.maskparty.util.myutils.LogUtils;
import com.lorriza.maskparty.util.myutils.LookPicUtils;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import com.lorriza.maskparty.util.myutils.UmUtils;
import com.lorriza.maskparty.util.tool.SizeUtils;
import com.lorriza.maskparty.util.tool.ViewUtils;
import com.lorriza.maskparty.view.dialog.CloseDialog;
import com.lorriza.maskparty.view.dialog.PingLunDialog;
import com.lorriza.maskparty.view.dialog.PromptDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我参与的活动
 */
public class MyParticipateActivity extends BaseActivity {

	@BindView(R.id.unified_head_title_tx)
	TextView mUnifiedHeadTitleTx;
	@BindView(R.id.my_move_about_rv)
	RecyclerView mMyMoveAboutRv;
	@BindView(R.id.move_about_no_layout)
	LinearLayout mMoveAboutNoLayout;
	@BindView(R.id.my_move_about_refresh)
	SwipeRefreshLayout mMyMoveAboutRefresh;
	/**
	 * Created once in initView. The first load and the refresh, click and block flows all reuse
	 * it.
	 */
	private MyParticipateRvAdapter mMyMoveAboutRvAdapter;
	/**
	 * Page number sent as current_page. Several callbacks read it to treat page 1 as a fresh list.
	 */
	private int page = 1;
	/**
	 * Tracks whether the last scroll state was dragging or settling, so the listener can tell a
	 * real stop from a repeated idle.
	 */
	private boolean sIsScrolling;
	/**
	 * One popup shared by all rows. showMyPop2 re-binds its menu listeners on each show.
	 */
	private EasyPopup mCirclePop;
	/**
	 * Comment count text and icon of the row whose comment button was tapped last, updated when a
	 * comment succeeds.
	 */
	private TextView hdtvPinglun;
	private ImageView hdimgPinglun;
	/**
	 * The open comment dialog, kept so both request callbacks can dismiss it.
	 */
	private PingLunDialog pldialog;
	/**
	 * Gender of the tapped row's item, sent as target_gender when the comment is posted.
	 */
	private String tager_genner;
	/**
	 * Row item of the last comment tap. Its comment_num gives the new count shown after success.
	 */
	private ParticipateEntity.DataBean myDataItem;

	@Override
	public int getLayoutId() {
		return R.layout.my_partici_activity;
	}

	@Override
	protected void initInjector() {

	}

	@Override
	public void initView() {
		mUnifiedHeadTitleTx.setText("我参与的活动");
		mMyMoveAboutRvAdapter = new MyParticipateRvAdapter();
		mMyMoveAboutRv.setLayoutManager(new LinearLayoutManager(mContext));
		mMyMoveAboutRv.setAdapter(mMyMoveAboutRvAdapter);

		// Glide requests are resumed here but never paused in this class, so the listener only
		// affects when resumeRequests is issued.
		mMyMoveAboutRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// On page 1 requests always run. On later pages they resume while dragging or
				// settling and again once scrolling stops. The sIsScrolling flag stops a resume
				// from firing on idle-to-idle changes.
				if (page == 1) {
					Glide.with(mContext).resumeRequests();
				} else {
					if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
						sIsScrolling = true;
						Glide.with(mContext).resumeRequests();
					} else {
						if (sIsScrolling) {
							Glide.with(mContext).resumeRequests();
						}
						sIsScrolling = false;
					}
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		mCirclePop = ViewUtils.getCirclePop4(mContext);
	}

	@Override
	public void initData() {
		// First load shows the loading dialog (lod true) and resets to page 1.
		getData(true, true);

		mMyMoveAboutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh passes lod false, so only the swipe spinner shows, and isSH
				// true, so it reloads page 1 instead of appending.
				getData(false, true);
			}
		});

		mMyMoveAboutRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Compared with the row's user_id below to mark whether the viewer owns the
				// activity, passed as isMyHd.
				String mUserId = SharedPrefsUtils.getValue("UserId30");
				// Positions come from the adapter's own data list, so the cast matches what
				// setData put in.
				ParticipateEntity.DataBean myData = (ParticipateEntity.DataBean) adapter.getData().get(position);
				if (myData != null) {
					Bundle bundle=new Bundle();
					bundle.putString("activity_id", "" + myData.getActivity_id());
					bundle.putString("u_id", "" + myData.getUser_id());
					bundle.putString("isStatus", "1");
					bundle.putBoolean("isMyHd", false);

					if(mUserId.equals("" + myData.getUser_id())){
						bundle.putBoolean("isMyHd", true);
					}else {
						bundle.putBoolean("isMyHd", false);
					}
					MyParticipateActivity.this.startActivity(NewHdDetailsActivity.class, bundle);
				}

			}
		});

		mMyMoveAboutRvAdapter.setMyItemClickListener(new MyParticipateRvAdapter.IconMyViewClickListener() {
			@Override
			public void onItemClick(View view, ParticipateEntity.DataBean data, int viewId, int position) {
				// Cases 1 and 2 do nothing. Only 396 (profile) and 965 (photos) act.
				switch (viewId) {
					case 1:
					case 2:
						break;
					case 396:
						Bundle bundle2=new Bundle();
						bundle2.putString("myids", "" + data.getUser_id());
						startActivity(UserNewDetailsActivity.class, bundle2);
						break;
					case 965:
						List<ParticipateEntity.DataBean.ImgBean> bgs = data.getImg();
						if (bgs != null) {
							List<String> picList = new ArrayList<>();
							for (int i = 0; i < bgs.size(); i++) {
								// Appending "" turns a null url into the text "null" instead of
								// leaving a null entry.
								picList.add(bgs.get(i).getUrl()+"");
							}
							// The row position is passed as the starting photo index unchanged.
							setViewPagerAndZoom(picList, position);
						}
						break;
				}
			}
		});

		mMyMoveAboutRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Every child view id below works on this item, so a null entry is skipped
				// entirely.
				ParticipateEntity.DataBean myData = (ParticipateEntity.DataBean) adapter.getData().get(position);
				if (myData != null) {
					switch (view.getId()) {
						case R.id.dy_rv_item2_more_img:
							showMyPop2(view, myData);
							break;
						case R.id.huodong_pinglun_layout:
							// Stored in fields before the dialog opens because hdPingLun runs
							// later from the dialog callback and has no access to this row.
							tager_genner = "" + myData.getGender();
							myDataItem = myData;
							// Zero means comments are allowed. Any other value only shows a toast.
							if (myData.getIs_prohibit_comment() == 0) {
								// getViewByPosition returns null for rows that are not on screen,
								// which is why hdPingLun null-checks these views.
								hdtvPinglun = (TextView) adapter.getViewByPosition(mMyMoveAboutRv, position, R.id.dy_rv_item2_pinglun_tv);
								hdimgPinglun = (ImageView) adapter.getViewByPosition(mMyMoveAboutRv, position, R.id.dy_rv_item2_pinglun_img);
								pingLun(position, "" + myData.getUser_id(), "" + myData.getActivity_id());
							} else {
								showShortToast("此活动禁止评论");
							}
							break;
						case R.id.dynamic_rv_zan_layout:
							UmUtils.onEventClick("Dynamic_Praise_Click");
							TextView tv = (TextView) adapter.getViewByPosition(mMyMoveAboutRv, position, R.id.dy_rv_item2_dianzan_tv);
							ImageView imgview = (ImageView) adapter.getViewByPosition(mMyMoveAboutRv, position, R.id.dy_rv_item2_dianzan_img);
							// zan_status 1 and the position are passed along, but only the ids,
							// views and item reach the request and the count update.
							hdClickZan("" + myData.getActivity_id(), position, 1, tv, imgview, myData);
							break;
					}
				}
			}
		});
	}


	/**
	 * 查看数据的方法
	 *
	 * @param picList 数据集
	 * @param index   索引下标
	 */
	public void setViewPagerAndZoom(List<String> picList, int index) {
		// Null or empty lists open nothing.
		if (picList != null && picList.size() > 0) {
			LogUtils.logd("相册大小：" + picList.size());

			// At most the first three urls are shown. For example, 5 urls give entries 0–2, while
			// index is passed unchanged.
			if (picList.size() > 3) {
				List<String> pList = new ArrayList<>();
				for (int i = 0; i < picList.size(); i++) {
					if (i < 3) {
						pList.add(picList.get(i));
					}
				}
				LookPicUtils.showPicByUrl(getSupportFragmentManager(), pList, index);
			} else {
				LookPicUtils.showPicByUrl(getSupportFragmentManager(), picList, index);
			}
		}

	}


	/**
	 * lod controls the loading dialog. isSH true resets page to 1, and false moves to the next
	 * page.
	 */
	private void getData(boolean lod, boolean isSH) {
		if (isSH) {
			page = 1;
		} else {
			page += 1;
		}

		TreeMap<String, String> map = new TreeMap<>();
		// Up to 100 items per request. With isSH true the map is {current_page=1, per_page=100},
		// in TreeMap key order.
		map.put("per_page", "100");
		map.put("current_page", page + "");
		LogUtils.logd("我参与的活动列表：" + map);
		Api.getDefault(1).requestParticipate(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
				.compose(RxSchedulers.<ParticipateEntity>io_main())
				.compose(this.<ParticipateEntity>bindToLife())
				.subscribe(new MyRxSubscriber<ParticipateEntity>(mContext, "加载中", lod) {
					@Override
					protected void _onNext(ParticipateEntity respose) {
						// The swipe spinner is stopped only for page-1 responses, the only page a
						// refresh requests.
						if (page == 1 && mMyMoveAboutRefresh != null) {
							mMyMoveAboutRefresh.setRefreshing(false);
						}

						if (respose != null && respose.getCode() == 200) {
							mMyMoveAboutRv.setVisibility(View.VISIBLE);
							mMoveAboutNoLayout.setVisibility(View.GONE);

							List<ParticipateEntity.DataBean> mDatas = respose.getData();

							// The visibility just set is re-decided from the data. For example, a
							// 200 response with an empty list on page 1 still ends on the empty
							// layout.
							if (page == 1) {
								if (mDatas != null && mDatas.size() > 0) {
									mMyMoveAboutRv.setVisibility(View.VISIBLE);
									mMoveAboutNoLayout.setVisibility(View.GONE);
								} else {
									mMyMoveAboutRv.setVisibility(View.GONE);
									mMoveAboutNoLayout.setVisibility(View.VISIBLE);
								}
								setData(true, mDatas, mMyMoveAboutRvAdapter);
							} else {
								setData(false, mDatas, mMyMoveAboutRvAdapter);
							}

						} else {
							// A non-200 answer on a later page leaves the current list as it is.
							if (page == 1) {
								mMyMoveAboutRv.setVisibility(View.GONE);
								mMoveAboutNoLayout.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					protected void _onError(String message) {
						// Errors only stop the spinner and keep whatever list or empty state was
						// shown before.
						if (page == 1 && mMyMoveAboutRefresh != null) {
							mMyMoveAboutRefresh.setRefreshing(false);
						}
					}
				});
	}

	/**
	 * On refresh the adapter's list is replaced, even with null or empty data. On a later page
	 * only non-empty data is appended.
	 */
	private void setData(boolean isRefresh, List data, BaseQuickAdapter adapter) {
		final int size = data == null ? 0 : data.size();
		if (isRefresh) {
			adapter.setNewData(data);
		} else {
			if (size > 0) {
				adapter.addData(data);
			}
		}
		// Fewer than 4 items ends load-more. For example, a refresh with 3 items calls
		// loadMoreEnd(true), which hides the end view. An append with 2 calls loadMoreEnd(false),
		// which shows it.
		if (size < 4) {
			//第一页如果不够一页就不显示没有更多数据布局
			adapter.loadMoreEnd(isRefresh);
		} else {
			adapter.loadMoreComplete();
		}

	}

	@OnClick(R.id.unified_head_arrows_img)
	public void onViewClicked() {
		closeActivity(this);
	}

	/**
	 * 活动点赞
	 */
	private void hdClickZan(String cmp_id, int postion, int zan_status, TextView tv, ImageView imgview, ParticipateEntity.DataBean myData) {
		TreeMap<String, String> map = new TreeMap<>();
		// target_id here is the logged-in user's own id from prefs, and the activity is identified
		// by activity_id.
		map.put("target_id", "" + SharedPrefsUtils.getValue("UserId30"));
		map.put("activity_id", cmp_id + "");

		LogUtils.logd("活动点赞：" + map);
		LogUtils.logd("UserId：" + SharedPrefsUtils.getValue("UserId30"));
		Api.getDefault(1).requestHdZan(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
				.compose(RxSchedulers.<BaseRespose>io_main())
				.compose(this.<BaseRespose>bindToLife())
				.subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", false) {
					@Override
					protected void _onNext(BaseRespose respose) {
						if (respose != null && respose.getCode() == 200) {
							showShortToast("点赞成功");
							setZanInfo(tv, imgview, myData);
						} else {
							// Any non-200 answer shows the server message. Failures in _onError
							// show nothing.
							showShortToast(respose.getMessage() + "");
						}
					}

					@Override
					protected void _onError(String message) {

					}
				});
	}

	/**
	 * The count shown is derived from the item's thumb_num without changing the item. For example,
	 * 5 shows 6 and 0 shows 1. Both branches apply the same color and icon.
	 */
	private void setZanInfo(TextView tv, ImageView imgview, ParticipateEntity.DataBean myData) {
		//是否有点赞数
		int likeNum = myData.getThumb_num();
		if (likeNum > 0) {
			int newlikeNum = likeNum + 1;
			tv.setText(newlikeNum + "");
			tv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
			imgview.setImageResource(R.drawable.square_class_pic5);
		} else {
			tv.setText("1");
			tv.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
			imgview.setImageResource(R.drawable.square_class_pic5);
		}
	}

	private void pingLun(int postion, String uid, String activity_id) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("dialog_back", true);
		bundle.putBoolean("dialog_cancelable_touch_out_side", true);
		// dialog_back and dialog_cancelable_touch_out_side are passed to the dialog as arguments.
		// The yes listener is set after show, and the comment is posted only when it fires.
		pldialog = (PingLunDialog) PingLunDialog.newInstance(PingLunDialog.class, bundle);
		pldialog.show(getSupportFragmentManager(), PingLunDialog.class.getName());
		pldialog.setYesOnclickListener(new PingLunDialog.onYesOnclickListener() {
			@Override
			public void onYesClick(String pingLun) {
				hdPingLun(postion, uid + "", pingLun, activity_id + "");
			}

		});
	}

	private void hdPingLun(int postion, String uid, String pingLun, String activity_id) {
		// The analytics event depends on the stored sex value. Only "0" selects the first event,
		// and anything else, including null, selects the second.
		if ("0".equals(SharedPrefsUtils.getValue("User_Sex30"))) {
			UmUtils.onEventClick("Dynamic_Comment_Femalet");
		} else {
			UmUtils.onEventClick("Dynamic_Comment_Male");
		}

		TreeMap<String, String> map = new TreeMap<>();
		map.put("target_id", uid + "");
		map.put("contents", "" + pingLun);
		map.put("activity_id", "" + activity_id);
		map.put("target_gender", tager_genner + "");

		LogUtils.logd("活动评论：" + map);
		Api.getDefault(1).requestHdPingLun(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
				.compose(RxSchedulers.<BaseRespose>io_main())
				.compose(this.<BaseRespose>bindToLife())
				.subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
					@Override
					protected void _onNext(BaseRespose respose) {
						// The dialog is dismissed whatever the result, in both this callback and
						// _onError.
						if (pldialog != null) {
							pldialog.dismiss();
						}
						if (respose != null && respose.getCode() == 200) {
							showShortToast("评论成功");
							if (myDataItem != null) {
								// As with likes, the new count is computed from the cached item.
								// For example, comment_num 2 shows 3, and 0 shows 1.
								int pinglunNum = myDataItem.getComment_num();
								if (hdtvPinglun != null) {
									if (pinglunNum > 0) {
										int newpinglunNum = pinglunNum + 1;
										hdtvPinglun.setText(newpinglunNum + "");
										hdtvPinglun.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
									} else {
										hdtvPinglun.setText("1");
										hdtvPinglun.setTextColor(mContext.getResources().getColor(R.color.color_90_FFFF9A00));
									}
								}

								if (hdimgPinglun != null) {
									hdimgPinglun.setImageResource(R.drawable.square_class_pic7);
								}
							}
						} else if (respose != null && respose.getCode() == 207) {
							pinglunErrDialog("认证后可评论喔", "成为会员后可评论喔");
						} else {
							showShortToast(respose.getMessage() + "");
						}
					}

					@Override
					protected void _onError(String message) {
						if (pldialog != null) {
							pldialog.dismiss();
						}
					}
				});

	}

	private void pinglunErrDialog(String femaleContent, String manContent) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("dialog_back", true);
		bundle.putBoolean("dialog_cancelable_touch_out_side", true);

		// Captured once, so the yes callback below uses the same value that chose the dialog text.
		String value = "" + SharedPrefsUtils.getValue("User_Sex30");

		if ("0".equals(value)) {
			bundle.putString("contentVal", "" + femaleContent);
			bundle.putString("bottomVal", "去认证");
		} else {
			bundle.putString("contentVal", "" + manContent);
			bundle.putString("bottomVal", "成为会员");
		}
		PromptDialog dialog = (PromptDialog) PromptDialog.newInstance(PromptDialog.class, bundle);
		dialog.show(getSupportFragmentManager(), PromptDialog.class.getName());
		dialog.setYesOnclickListener(new PromptDialog.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				if ("0".equals(value)) {
					startActivity(ContificationActivity.class);
				} else {
					startActivity(VipCenterActivity.class);
				}
			}

		});
	}

	/**
	 * 个人动态 展示圈友pop
	 */
	private void showMyPop2(View view, ParticipateEntity.DataBean myData) {
		// Offsets center the popup near the anchor. For example, with popWidth 40 px and a view 60
		// px wide, xoff = 40 − 30 − 10 = 0, and the popup is raised by 45.
		int popWidth = SizeUtils.dip2px(20.0F);
		int xoff = popWidth - view.getWidth() / 2 - 10;
		mCirclePop.showAtAnchorView(view, 2, 4, xoff, -45);
		// Listeners are replaced on each show so the menu acts on this row's myData, not the one
		// from an earlier tap.
		mCirclePop.findViewById(R.id.jb_menu_pop_layout1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCirclePop != null) {
					mCirclePop.dismiss();
				}
				Bundle bundle=new Bundle();
				// reportFlag "1" together with the activity id is what the report screen receives
				// for this row.
				bundle.putString("reportFlag", "1");
				bundle.putString("hdOrDtId", myData.getActivity_id() + "");
				startActivity(JuBaoActivity.class, bundle);
			}
		});

		mCirclePop.findViewById(R.id.jb_menu_pop_layout2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mCirclePop != null) {
					mCirclePop.dismiss();
				}
				// Blocking targets the activity's owner and asks for confirmation first.
				lBlack(myData.getUser_id() + "");
			}
		});
	}

	private void lBlack(String blackUsid) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("dialog_back", true);
		bundle.putBoolean("dialog_cancelable_touch_out_side", true);
		bundle.putString("Close_info", "是否确定拉黑此用户!");
		CloseDialog dialog = (CloseDialog) CloseDialog.newInstance(CloseDialog.class, bundle);
		dialog.show(getSupportFragmentManager(), CloseDialog.class.getName());
		dialog.setYesOnclickListener(new CloseDialog.onYesOnclickListener() {
			@Override
			public void onYesClick() {
				BlackUser(blackUsid + "");
			}
		});
	}

	/**
	 * 拉黑用户
	 */
	private void BlackUser(String target_id) {
		TreeMap<String, String> map = new TreeMap<>();
		map.put("target_id", target_id + "");

		LogUtils.logd("拉黑用户：" + map);
		Api.getDefault(1).requestBlackUser(Api.getCacheControl(), SharedPrefsUtils.getValue("User_Token30") + "", map)
				.compose(RxSchedulers.<BaseRespose>io_main())
				.compose(this.<BaseRespose>bindToLife())
				.subscribe(new MyRxSubscriber<BaseRespose>(mContext, "提交中", true) {
					@Override
					protected void _onNext(BaseRespose respose) {
						if (respose != null && respose.getCode() == 200) {
							showShortToast("拉黑成功");
							// After a successful block, page 1 is reloaded with the loading dialog
							// so the list reflects the server's new state.
							getData(true, true);
						} else {
							showShortToast(respose.getMessage() + "");
						}

					}

					@Override
					protected void _onError(String message) {

					}
				});
	}
}
