/*
 * Runs a one-to-one chat screen: a title bar, a list of messages and a bottom input bar that sends
 * text, voice recordings and pictures to the contact whose id arrives in the launching Intent.
 * Each successful send and each polling tick reloads the whole message list from the server,
 * reverses it and hands it to ChatAdapter, which draws the user's own messages with the right-hand
 * layout and everyone else's with the left-hand one. Tapping a voice bubble plays its URL through
 * a single shared MediaPlayer, which finishPlaying releases. Polling starts in onCreate, repeats
 * every GAP_TIME milliseconds and is stopped in onDestroy.
 */
package com.fenvozo.parentclub.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.model.XC_ChatBean;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.fragment.XCBottomChatFragment;
import com.sytetix.android.fw.general.fragment.XCBottomChatFragment.OnBottomClickListener;
import com.sytetix.android.fw.general.fragment.XCBottomChatFragment.OnCaremaSelectedFileListener;
import com.sytetix.android.fw.general.fragment.XCBottomChatFragment.OnLocalSelectedFileListener;
import com.sytetix.android.fw.general.fragment.XCBottomChatFragment.OnSendTextMessageListener;
import com.sytetix.android.fw.general.fragment.XCBottomChatFragment.OnSendVoiceMessageListener;
import com.sytetix.android.fw.general.fragment.XCJsonBean;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon.Right2TextViewClickListener;
import com.sytetix.android.fw.general.listener.XCScrollListener;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.util.UtilInputMethod;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XC_ChatActivity extends MyXCBaseActivity {

	/**
	 * Created in onCreate; the delayed scroll and the list callbacks read it, so they may only run
	 * after onCreate has assigned it.
	 */
	ListView xc_jzh_id_chat_listview;
	// title fragment
	XCTitleFragmentCommon title_fragment;
	// bottom chat fragment
	XCBottomChatFragment chat_fragment;
	/**
	 * Created with a null list, so getCount returns 0 until the first list request succeeds and
	 * calls update.
	 */
	ChatAdapter adapter;

	// constance
	public static final int MY = 0;
	/**
	 * MY and SHE double as ListView view types, so they must stay 0 and 1 to match
	 * getViewTypeCount returning 2.
	 */
	public static final int SHE = 1;

	/**
	 * The send requests put these values in "msgType" as strings, and getView compares msgType
	 * against the same "0", "1" and "2".
	 */
	public static final int TEXT = 0;
	public static final int VOICE = 1;
	public static final int PICTURE = 2;

	// 实样类
	XC_ChatBean bean_flag;
	/**
	 * Contact id from the launching Intent; every send puts it in the "receiver" field.
	 */
	String ids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.xc_jzh_l_activity_chat);
		super.onCreate(savedInstanceState);
		checkLogin = true; // 开启session验证
		// If the extra is missing, ids is null and is still sent as the receiver.
		ids = getIntent().getStringExtra(XC_ContactsActivity.CONTACTS_IDS);
		// title_fragment
		title_fragment = new XCTitleFragmentCommon();

		// The title text depends on the stored IS_PARENT flag; when the flag has never been
		// stored, the default true selects the first title.
		if (XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT, true)) {
			title_fragment.setTitleCenter(true, "老师来信");
		} else {
			title_fragment.setTitleCenter(true, "家长来信");
		}

		// This right-hand text button does not open a new screen: it hides the soft keyboard of
		// the input field and then finishes this activity.
		title_fragment.setTitleRight2(true, 0, "通讯录");
		title_fragment
				.setOnRight2TextViewClickListener(new Right2TextViewClickListener() {

					@Override
					public void onRight2TextViewClick() {
						UtilInputMethod.hiddenInputMethod(
								chat_fragment.getEditText(),
								XC_ChatActivity.this);
						finish();
					}
				});

		addFragment(R.id.xc_id_model_titlebar, title_fragment);

		// bottom chat fragment
		chat_fragment = new XCBottomChatFragment();
		addFragment(R.id.xc_id_model_bottombar, chat_fragment);

		chat_fragment
				.setOnSendTextMessageListener(new OnSendTextMessageListener() {

					@Override
					public void onSendTextMessageListener(
							String text_content) {
						requestSendText(text_content, TEXT);
					}

				});

		chat_fragment
				.setOnSendVoiceMessageListener(new OnSendVoiceMessageListener() {

					@Override
					public void onSendVoiceMessageListener(
							File voice_content) {
						requestSendFile(voice_content, VOICE);
					}
				});

		chat_fragment
				.setOnCaremaSelectedFileListener(new OnCaremaSelectedFileListener() {

					@Override
					public void onCaremaSelectedFileListener(File file) {
						requestSendFile(file, PICTURE);
					}
				});

		chat_fragment
				.setOnLocalSelectedFileListener(new OnLocalSelectedFileListener() {

					@Override
					public void onLocalSelectedFileListener(File file) {
						requestSendFile(file, PICTURE);
					}

				});

		chat_fragment.setOnBottomClickListener(new OnBottomClickListener() {

			@Override
			public void onBottomClickListener() {
				if (xc_jzh_id_chat_listview != null && adapter != null) {
					// Scrolling to the last row is put off by 100 ms instead of being done at
					// once; the null check skips it when the list or adapter has not been built
					// yet.
					XCApplication.base_handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							xc_jzh_id_chat_listview.setSelection(adapter
									.getCount() - 1);
						}
					}, 100);
				}
			}
		});

		// base biz
		bean_flag = new XC_ChatBean();
		// The list is built after both fragments have been added, and the first request follows
		// once the adapter is attached, so the success callback always has an adapter to fill.
		xc_jzh_id_chat_listview = (ListView) getViewById(R.id.xc_jzh_id_chat_listview);
		setListViewStyle(xc_jzh_id_chat_listview, null, 1, false);
		adapter = new ChatAdapter(this, null, null);
		xc_jzh_id_chat_listview.setAdapter(adapter);
		// 定时轮询
		is_keeping = true;
		runnable = new UpdateChatRunnable();
		requestChatList(true);
		last_update_time = System.currentTimeMillis();
		XCApplication.base_handler.postDelayed(runnable, GAP_TIME);
	}

	@Override
	protected void onDestroy() {
		// Clearing the flag stops a run that is already executing from posting itself again, and
		// removeCallbacks drops a run that is still waiting; both are needed to end the loop.
		super.onDestroy();
		is_keeping = false;
		XCApplication.base_handler.removeCallbacks(runnable);
	}

	/**
	 * Sends a voice file (type 1) or a picture (type 2) as a multipart upload with an empty
	 * "message". Any exception while building or posting the request, such as an unreadable file,
	 * is printed and the send is dropped without notice.
	 */
	public void requestSendFile(File file, int type) {
		try {
			RequestParams params = new RequestParams();
			params.put("sessionId",
					XCApplication.base_sp.getString(KeyBean.SESSION_ID));
			params.put("receiver", ids);
			params.put("msgType", type + "");
			params.put("mediaContent", file);
			params.put("message", "");
			// The entity is marked repeatable, so the file body can be streamed again if the
			// request is retried.
			params.setHttpEntityIsRepeatable(true);
			params.setUseJsonStreamer(false);
			XCHttpAsyn.postAsyn(true, this, AppConfig.SEND_API + AppConfig.API,
					params, new XCHttpResponseHandler(null) {
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers,
								byte[] responseBody) {
							super.onSuccess(statusCode, headers, responseBody);
							// The refresh runs only when the base handler has marked the result as
							// successful; it scrolls to the bottom so the sent item comes into
							// view.
							if (result_boolean) {
								requestChatList(true);
							}
						};
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts a text message (type 0). The input field is cleared only when the server reports
	 * success, so text from a failed send stays in the field for another try.
	 */
	public void requestSendText(String text_content, int type) {
		RequestParams params = new RequestParams();
		params.put("sessionId",
				XCApplication.base_sp.getString(KeyBean.SESSION_ID));
		params.put("receiver", ids);
		params.put("msgType", type + "");
		params.put("message", text_content);
		XCHttpAsyn.postAsyn(false, this, AppConfig.SEND_API + AppConfig.API,
				params, new XCHttpResponseHandler(null) {
					public void onSuccess(int statusCode,
							org.apache.http.Header[] headers, byte[] responseBody) {
						super.onSuccess(statusCode, headers, responseBody);
						if (result_boolean) {
							chat_fragment.getEditText().setText("");
							requestChatList(true);
						}
					};
				});
	}

	@Override
	public void showPage() {
		super.showPage();
		// The bottom input bar is shown along with the page.
		showBottomLayout(true);
	}

	/**
	 * Left empty on purpose: retrying after a network failure does nothing extra here, because the
	 * polling loop already reloads the list.
	 */
	@Override
	public void onNetRefresh() {

	}

	@Override
	public void onZeroClick() {

	}

	/**
	 * 备注 ： "rows": [{ "message": "test", "receiverType": "0", "msgTime":
	 * 1404819090000, "receiver": "001email.user@mail.example",
	 * "mediaUrl": "", "sender": "002msisdn10000000001", "isRevoked": "0",
	 * "isRead": "0", "msgType": "0" }, { "message": "test", "receiverType":
	 * "0", "msgTime": 1404816947000, "receiver":
	 * "001email.user@mail.example", "mediaUrl": "", "sender":
	 * "002msisdn10000000002", "isRevoked": "0", "isRead": "0", "msgType": "0"
	 * }]
	 * 
	 * @param isScrollToBottom
	 *            flag to indicate whether scroll to last
	 */
	public void requestChatList(final boolean isScrollToBottom) {
		RequestParams params = new RequestParams();
		params.put("sessionId",
				XCApplication.base_sp.getString(KeyBean.SESSION_ID));
		XCHttpAsyn.getAsyn(true, false, this, AppConfig.CHAT_LIST_API
				+ AppConfig.API, params, new XCHttpResponseHandler(null) {
			public void onSuccess(int statusCode,
					org.apache.http.Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				if (result_boolean) {
					XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT,
							"rows--"
									+ result_bean.getList(bean_flag.rows));
					List<XCJsonBean> beans = result_bean
							.getList(bean_flag.rows);
					// In the sample above, msgTime falls from one row to the next (1404819090000,
					// then 1404816947000). Reversing puts the oldest row first and the latest
					// last, where the scroll to the bottom lands.
					Collections.reverse(beans);
					// update swaps in the new list reference; notifyDataSetChanged must follow or
					// the ListView keeps drawing the old rows.
					adapter.update(beans);
					adapter.notifyDataSetChanged();
					// 滚动到底
					if (isScrollToBottom) {
						xc_jzh_id_chat_listview.setSelection(adapter
								.getCount() - 1);
					}
				}
			};

			@Override
			public void fail() {
				if (isScrollToBottom) {
					XCApplication.base_log.shortToast(XCConfig.NO_NET);
				}
				// The network-fail hook runs for both user-driven and polling loads, but only when
				// a result_http receiver has been set.
				if (result_http != null) {
					result_http.onNetFail(show_background_when_net_fail);
				}
			}
		});
	}

	/**
	 * Holders cache the views found in a row so that recycled rows skip findViewById; each holder
	 * is stored as its row's tag.
	 */
	class LeftChatViewHolder {
		TextView xc_jzh_id_adapter_left_content;
		ImageView xc_jzh_id_adapter_left_content_imageview;
		TextView xc_jzh_id_adapter_left_time;
		ImageView xc_jzh_id_adapter_left_head;
	}

	class RightChatViewHolder {
		TextView xc_jzh_id_adapter_right_content;
		ImageView xc_jzh_id_adapter_right_content_imageview;
		TextView xc_jzh_id_adapter_right_time;
		ImageView xc_jzh_id_adapter_right_head;
	}

	/**
	 * Binds the server rows to chat bubbles. The holders and the current bean are adapter fields
	 * reused by every getView call.
	 */
	public class ChatAdapter extends BaseAdapter {
		public List<XCJsonBean> list;
		public Context context;
		public XCScrollListener listener;
		public DisplayImageOptions options;
		public ImageLoader imageloader;
		private RightChatViewHolder holder_my;
		private LeftChatViewHolder holder_she;
		private XCJsonBean bean; 
		private String myId;
		public ChatAdapter(Context context, List<XCJsonBean> list,
				ImageLoader imageloader) {
			this.list = list;
			this.context = context;
			listener = new XCScrollListener();
			// Images are cached in memory and on disk, sampled down on decode and kept as RGB_565,
			// which uses two bytes per pixel.
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisc(true)
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			// A null loader falls back to the application-wide image loader, as in the call from
			// onCreate.
			if (imageloader == null) {
				this.imageloader = XCApplication.base_imageloader;
			} else {
				this.imageloader = imageloader;
			}
			// Defaults to an empty string, so a missing USER_ID never throws in getItemViewType;
			// it just matches no sender.
			this.myId = XCApplication.base_sp.getString(KeyBean.USER_ID, "");
			// Sizes are converted from dp to pixels: 96 dp for picture bubbles and 40 dp for voice
			// icons. Without a context they stay 0.
			if (context != null) {
				padding = UtilImage.dip2px(context, 5);
				picture_size = UtilImage.dip2px(context, 96);
				voice_size = UtilImage.dip2px(context, 40);
			}
		}

		public List<XCJsonBean> getList() {
			return list;
		}

		/**
		 * Keeps the caller's list instance; the caller must call notifyDataSetChanged afterwards.
		 */
		public void update(List<XCJsonBean> list) {
			this.list = list;
		}

		int padding;
		int picture_size;
		int voice_size;

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		/**
		 * The result must be 0 or 1 (MY or SHE) because getViewTypeCount returns 2, and ListView
		 * only passes a convertView of the matching type. A message counts as "mine" only when its
		 * sender equals the stored USER_ID (the account id the server sends) exactly. Unlike
		 * getCount, this method does not guard against a null list.
		 */
		@Override
		public int getItemViewType(int position) {
			// 自己为0，对方为1
			XCJsonBean bean = list.get(position);
			return myId.equals(bean
					.getString(bean_flag.sender)) ? MY : SHE;

		}

		public XCScrollListener getXCScrollListener() {
			return listener;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The view type picked here decides which layout is inflated and which holder class
			// the recycled row's tag holds, so the casts below match only while getItemViewType
			// stays in line with getViewTypeCount.
			bean = list.get(position);
			int type = getItemViewType(position);
			XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, "TYPE--"+type);
			XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT, "adapter bean--" + bean);
			switch (type) {
			case MY:
				if (convertView == null) {
					holder_my = new RightChatViewHolder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.xc_jzh_l_adapter_chat_right_items, null);
					holder_my.xc_jzh_id_adapter_right_content = (TextView) convertView
							.findViewById(R.id.xc_jzh_id_adapter_right_content);
					holder_my.xc_jzh_id_adapter_right_content_imageview = (ImageView) convertView
							.findViewById(R.id.xc_jzh_id_adapter_right_content_imageview);
					holder_my.xc_jzh_id_adapter_right_time = (TextView) convertView
							.findViewById(R.id.xc_jzh_id_adapter_right_time);
					holder_my.xc_jzh_id_adapter_right_head = (ImageView) convertView
							.findViewById(R.id.xc_jzh_id_adapter_right_head);
					convertView.setTag(holder_my);

				} else {
					holder_my = (RightChatViewHolder) convertView.getTag();
				}

				// The user's own avatar comes from the stored USER_URL, while the other side's
				// avatar is a fixed launcher icon.
				imageloader.displayImage(XCApplication.base_sp.getString(
						KeyBean.USER_URL),
						holder_my.xc_jzh_id_adapter_right_head, options);

				XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT,
						bean.getString(bean_flag.msgTime));
				// msgTime is shown as the raw string from the server, such as 1404819090000, with
				// no date formatting.
				holder_my.xc_jzh_id_adapter_right_time
						.setText(bean.getString(bean_flag.msgTime));
				final String content_type = bean
						.getString(bean_flag.msgType);
				// msgType "0" is text, "2" a picture and "1" voice. The two setViewGone calls pass
				// opposite flags to switch between the text view and the image view. Any other
				// msgType leaves the recycled row showing what it showed before.
				if ("0".equals(content_type)) {
					setViewGone(true,
							holder_my.xc_jzh_id_adapter_right_content);
					setViewGone(false,
							holder_my.xc_jzh_id_adapter_right_content_imageview);
					// Text goes through string2FaceString, so bracketed names that match an asset
					// file show up as inline images.
					holder_my.xc_jzh_id_adapter_right_content
							.setText(string2FaceString(
									bean.getString(bean_flag.message),
									context));
				} else if ("2".equals(content_type)) {
					setViewGone(false,
							holder_my.xc_jzh_id_adapter_right_content);
					setViewGone(true,
							holder_my.xc_jzh_id_adapter_right_content_imageview);
					final String url = bean
							.getString(bean_flag.mediaUrl);
					imageloader
							.displayImage(url,
									holder_my.xc_jzh_id_adapter_right_content_imageview,
									options);
					// Width and height are set on every bind, because a recycled row may have last
					// held a 40 dp voice icon.
					RelativeLayout.LayoutParams rl = (LayoutParams) holder_my.xc_jzh_id_adapter_right_content_imageview
							.getLayoutParams();
					rl.width = picture_size;
					rl.height = picture_size;
					holder_my.xc_jzh_id_adapter_right_content_imageview
							.setLayoutParams(rl);
					// The listener captures this row's url, and a new listener replaces the old
					// one on each bind, so a recycled view opens the picture it now shows.
					holder_my.xc_jzh_id_adapter_right_content_imageview
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context,
											XC_ShowPictureActivity.class);
									intent.putExtra("url", url);
									context.startActivity(intent);
								}
							});
				} else if ("1".equals(content_type)) {
					setViewGone(false,
							holder_my.xc_jzh_id_adapter_right_content);
					setViewGone(true,
							holder_my.xc_jzh_id_adapter_right_content_imageview);
					holder_my.xc_jzh_id_adapter_right_content_imageview
							.setImageResource(R.drawable.xc_d_chat_voice);
					// 必须加，做记录
					holder_my.xc_jzh_id_adapter_right_content_imageview
							.setTag(bean.getString(bean_flag.mediaUrl));
					RelativeLayout.LayoutParams rl = (LayoutParams) holder_my.xc_jzh_id_adapter_right_content_imageview
							.getLayoutParams();
					rl.width = voice_size;
					rl.height = voice_size;
					holder_my.xc_jzh_id_adapter_right_content_imageview
							.setLayoutParams(rl);
					holder_my.xc_jzh_id_adapter_right_content_imageview
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Tapping another clip stops the current one and opens the new
									// one. Tapping the clip that was last played reopens it only
									// when no player is active, so taps during playback are
									// ignored.
									final String url = (String) v.getTag();
									if (url != null) {
										if (!url.equals(current_voice_url)) {
											finishPlaying();
											openVoice(url);
										} else {
											if (current_mediaplayer == null) {
												openVoice(url);
											}
										}
									}
								}
							});
				}
				break;
			case SHE:
				if (convertView == null) {
					holder_she = new LeftChatViewHolder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.xc_jzh_l_adapter_chat_left_items, null);
					holder_she.xc_jzh_id_adapter_left_content = (TextView) convertView
							.findViewById(R.id.xc_jzh_id_adapter_left_content);
					holder_she.xc_jzh_id_adapter_left_content_imageview = (ImageView) convertView
							.findViewById(R.id.xc_jzh_id_adapter_left_content_imageview);
					holder_she.xc_jzh_id_adapter_left_time = (TextView) convertView
							.findViewById(R.id.xc_jzh_id_adapter_left_time);
					holder_she.xc_jzh_id_adapter_left_head = (ImageView) convertView
							.findViewById(R.id.xc_jzh_id_adapter_left_head);
					convertView.setTag(holder_she);
				} else {
					holder_she = (LeftChatViewHolder) convertView.getTag();
				}
				XCApplication.base_log.i(XCConfig.TAG_SYSTEM_OUT,
						bean.getString(bean_flag.msgTime));
				holder_she.xc_jzh_id_adapter_left_time
						.setText(bean.getString(bean_flag.msgTime));
				// Left-side rows follow the same per-type rules as the right side, except for the
				// fixed avatar.
				holder_she.xc_jzh_id_adapter_left_head
						.setImageResource(R.drawable.ic_launcher);
				final String content_type2 = bean
						.getString(bean_flag.msgType);
				if ("0".equals(content_type2)) {
					setViewGone(true,
							holder_she.xc_jzh_id_adapter_left_content);
					setViewGone(false,
							holder_she.xc_jzh_id_adapter_left_content_imageview);
					holder_she.xc_jzh_id_adapter_left_content
							.setText(string2FaceString(
									bean.getString(bean_flag.message),
									context));
				} else if ("2".equals(content_type2)) {
					setViewGone(false,
							holder_she.xc_jzh_id_adapter_left_content);
					setViewGone(true,
							holder_she.xc_jzh_id_adapter_left_content_imageview);
					final String url = bean
							.getString(bean_flag.mediaUrl);
					imageloader
							.displayImage(url,
									holder_she.xc_jzh_id_adapter_left_content_imageview,
									options);
					holder_she.xc_jzh_id_adapter_left_content_imageview
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context,
											XC_ShowPictureActivity.class);
									intent.putExtra("url", url);
									context.startActivity(intent);
								}
							});
					RelativeLayout.LayoutParams rl = (LayoutParams) holder_she.xc_jzh_id_adapter_left_content_imageview
							.getLayoutParams();
					rl.width = picture_size;
					rl.height = picture_size;
					holder_she.xc_jzh_id_adapter_left_content_imageview
							.setLayoutParams(rl);
				} else if ("1".equals(content_type2)) {
					setViewGone(false,
							holder_she.xc_jzh_id_adapter_left_content);
					setViewGone(true,
							holder_she.xc_jzh_id_adapter_left_content_imageview);
					holder_she.xc_jzh_id_adapter_left_content_imageview
							.setImageResource(R.drawable.xc_d_chat_voice);
					holder_she.xc_jzh_id_adapter_left_content_imageview
							.setTag(bean.getString(bean_flag.mediaUrl));
					RelativeLayout.LayoutParams rl = (LayoutParams) holder_she.xc_jzh_id_adapter_left_content_imageview
							.getLayoutParams();
					rl.width = voice_size;
					rl.height = voice_size;
					holder_she.xc_jzh_id_adapter_left_content_imageview
							.setLayoutParams(rl);
					holder_she.xc_jzh_id_adapter_left_content_imageview
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									final String url = (String) v.getTag();
									if (url != null) {
										if (!url.equals(current_voice_url)) {
											finishPlaying();
											openVoice(url);
										} else {
											if (current_mediaplayer == null) {
												openVoice(url);
											}
										}
									}
								}
							});
				}
				break;

			default:
				break;
			}
			return convertView;
		}
	}

	/**
	 * Turns every "[name]" token whose asset loads into a 24 dp inline image; tokens without an
	 * image stay as plain text. Example: "hi[a.png]" has "[" at index 2 and "]" after it, so it
	 * becomes "hi[a.png] ", and the match from 2 to 9 is covered by the bitmap of asset "a.png".
	 */
	public SpannableString string2FaceString(String message, Context context) {
		String temp = message;
		// The space is added only when both brackets appear after index 0, so a message that
		// starts with "[" gets no trailing space.
		if (message.indexOf("[") > 0 && message.indexOf("]") > 0) {
			temp = message + " ";
		}
		// The non-greedy \S+? makes "[a][b]" two separate matches, and a name containing
		// whitespace never matches.
		final Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");
		SpannableString spannable = SpannableString.valueOf(temp);
		Matcher matcher = EMOTION_URL.matcher(spannable);

		while (matcher.find()) {
			String name = matcher.group(0);

			int start = matcher.start();
			int end = matcher.end();
			Bitmap bitmap = getBitmap(name);
			if (bitmap != null) {
				ImageSpan imageSpan = new ImageSpan(context, bitmap);
				spannable
						.setSpan(imageSpan, start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	public Bitmap getBitmap(String name) {
		Bitmap bitmap = null;
		try {
			// The enclosing brackets are stripped and the rest is used directly as an asset path:
			// "[a.png]" opens "a.png".
			name = name.substring(1, name.length() - 1);
			System.out.println(name);
			InputStream inputStream = getAssets().open(name);
			try {
				bitmap = BitmapFactory.decodeStream(inputStream);
			} finally {
				inputStream.close();
			}
			// If the asset is missing, open throws; if it cannot be decoded, createScaledBitmap
			// gets null and throws. Both end in the catch, so the caller just gets null.
			bitmap = Bitmap.createScaledBitmap(bitmap,
					UtilImage.dip2px(this, 24), UtilImage.dip2px(this, 24),
					true);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * The single active player and the URL that last started playing; the voice click handlers
	 * compare against these to decide whether to open a new player.
	 */
	public MediaPlayer current_mediaplayer;
	public String current_voice_url;

	/**
	 * Creates a player for the URL and prepares it synchronously. current_voice_url and
	 * current_mediaplayer are set only in the prepared callback, and completion releases the
	 * player through finishPlaying. On any exception the half-built player is released and null is
	 * returned.
	 */
	public MediaPlayer openVoice(final String url) {
		MediaPlayer mp = null;
		try {
			mp = new MediaPlayer();
			mp.reset();
			mp.setDataSource(url);
			mp.prepare();
			final MediaPlayer mmp = mp;
			mp.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mmp.start();
					current_voice_url = url;
					current_mediaplayer = mmp;
				}
			});
			mp.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					finishPlaying();
				}
			});
			return mp;
		} catch (Exception e) {
			e.printStackTrace();
			if (mp != null) {
				mp.release();
			}
			return null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		finishPlaying();
	}

	/**
	 * Safe to call more than once, because the reference is cleared. current_voice_url is kept, so
	 * tapping the same clip again afterwards finds no active player and opens it anew.
	 */
	public void finishPlaying() {
		if (current_mediaplayer != null) {
			current_mediaplayer.stop();
			current_mediaplayer.release();
			current_mediaplayer = null;
		}
	}

	// 后台轮询
	public long last_update_time;
	/**
	 * The runnable reposts itself only while this is true; onDestroy sets it to false.
	 */
	public boolean is_keeping;
	UpdateChatRunnable runnable;

	// 刷新消息线程
	class UpdateChatRunnable implements Runnable {
		/**
		 * Each tick reloads without scrolling, so the user's reading position is kept and failures
		 * give no toast. The next tick is posted right away, without waiting for the request to
		 * finish.
		 */
		public void run() {
			last_update_time = System.currentTimeMillis();
			requestChatList(false);
			if (is_keeping) {
				if (XCApplication.base_handler != null) {
					XCApplication.base_handler.postDelayed(runnable, GAP_TIME);
				}
			}
		}
	}

	/**
	 * Polling interval in milliseconds, used both for the first delay in onCreate and for each
	 * repeat.
	 */
	public static int GAP_TIME = 4000;
}
