/*
 * Lets the user write text, attach up to six pictures from the camera or the local album, and post
 * them to one of three endpoints chosen by the FromModel extra. The text is posted first. When the
 * server answers with code 0, the id it returns becomes the relationId of one upload request per
 * picture. picList holds the pictures, followed by the shared add-button entry while there is
 * room, and getPicCount derives the picture total from that layout. Every upload answer, success
 * or failure, raises count, and the activity finishes once count reaches the total, or at once
 * when there are no pictures.
 */
package com.fenvozo.parentclub.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.adapter.SendMediaGvAdapter;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.model.MediaModel;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.fenvozo.parentclub.view.PhotoPopupWindow;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCCameraPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCLocalPhotoFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SendContentMedia extends MyXCBaseActivity implements PhotoPopupWindow.onPhotoPopupItemClickListener,
		XCLocalPhotoFragment.OnLocalSelectedFileListener, XCCameraPhotoFragment.OnCaremaSelectedFileListener {
	final String LOG_TAG = "SendContentMedia";
	SendMediaGvAdapter adapter;
	GridView gridView;
	EditText editText;
	String fromModel = "";// 哪个界面跳到发表页面、用于区分发表接口的不同
	String filePath = "";// 从相机传往此界面的文件路径
	private XCCameraPhotoFragment cameraPhotoFragment;
	private XCLocalPhotoFragment photoFragment;
	private PhotoPopupWindow pop;
	/**
	 * Grid data in display order: the chosen pictures, then addBitMap as the last cell while fewer
	 * than six pictures are held.
	 */
	List<MediaModel> picList = new LinkedList<MediaModel>();
	/**
	 * A single shared instance, so updateGvPic can remove it and re-append it to keep it in the
	 * last cell.
	 */
	MediaModel addBitMap;
	int count = 0;// 用于计数图片文件请求已返回（成功或失败）的次数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras are read before the views exist; showMyPage uses filePath to seed the grid.
		this.fromModel = getIntent().getStringExtra("FromModel");
		this.filePath = getIntent().getStringExtra("filePath");
		setContentView(R.layout.activity_send_content_media);
		super.onCreate(savedInstanceState);
		gridView = (GridView) this.findViewById(R.id.send_media_gridview);
		editText = (EditText) findViewById(R.id.send_media_edittext);

		// fragment
		cameraPhotoFragment = new XCCameraPhotoFragment();
		photoFragment = new XCLocalPhotoFragment();
		this.addFragment(R.id.parent_camare, cameraPhotoFragment);
		this.addFragment(R.id.parent_local_album, photoFragment);

		// 弹出菜单类
		pop = new PhotoPopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pop.setOnPhotoPopupItemClickListener(this);
		// 图像处理完后回调方法
		photoFragment.setOnLocalSelectedFileListener(this);
		cameraPhotoFragment.setOnCaremaSelectedFileListener(this);

		// 初始化GridView中最后一格的实体对象
		addBitMap = new MediaModel(BitmapFactory.decodeResource(getResources(),R.drawable.add_image_button), null, true);
		// An error while reading the camera file is only printed, and onCreate carries on.
		try {
			showMyPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the photo at filePath into the first cell together with its path, then appends the
	 * add button and binds the adapter; for example, one photo gives [photo, add], which
	 * getPicCount reports as 1.
	 */
	private void showMyPage() throws IOException {
		// 第一次自己添加进去的拍摄的照片
		if (!"".equals(filePath)) {
			File file = new File(filePath);
			FileInputStream fis = new FileInputStream(file);
			Bitmap bmp = BitmapFactory.decodeStream(fis);
			fis.close();
			picList.add(new MediaModel(bmp, filePath, false));
		}
		picList.add(addBitMap);
		adapter = new SendMediaGvAdapter(SendContentMedia.this, picList);
		gridView.setAdapter(adapter);
	}

	/** 取消 */
	public void cancel(View v) {
		this.finish();
	}

	/** 发表 */
	public void send(View v) {
		String content = editText.getText().toString();
		// 先判文字
		if (content != null && !"".equals(content)) {
			// fromModel picks the text endpoint; a value that matches none of the three keys posts
			// nothing.
			if (KeyBean.BadyHolidayShow.equals(fromModel)) {
				this.sendHolidayTopic(content);
			} else if(KeyBean.InterestTopicShow.equals(fromModel)){// 趣味话题详情
				this.sendCommentForInterest(content);
			} else if(KeyBean.BadyGuessShow.equals(fromModel)){// 我的育儿疑问
				this.sendCommentForGuess(content);
			}
		} else {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The token goes both in the URL query and in the form body.
	 */
	private void sendHolidayTopic(String content) {
		String value_url = AppConfig.KIDDY_CREATE_URL + AppConfig.API + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN);
		Log.i(LOG_TAG, AppConfig.KIDDY_CREATE_URL + AppConfig.API);
		RequestParams params = new RequestParams();
		params.put("content", content);
		params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));

		XCHttpAsyn.postAsyn(true, true, this, value_url, params,
			new XCHttpResponseHandler(null) {
				@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					// Only success is handled here, and the body is decoded with the platform
					// default charset; failures fall to XCHttpResponseHandler's own handling.
					SendContentMedia.this.resolveSendCommentResponse(new String(responseBody));
				}
		});
	}
	private void sendCommentForInterest(String content) {
		String value_url = AppConfig.FUN_TOPIC_A_COMMENT + AppConfig.API + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN);
		Log.i(LOG_TAG, AppConfig.FUN_TOPIC_A_COMMENT + AppConfig.API);
		RequestParams params = new RequestParams();
		params.put("comment", content);
		// The topic id is read from shared storage under INTEREST_TOPIC_ID, so it must be saved
		// there before this screen posts.
		params.put("topicId", XCApplication.base_sp.getLong(KeyBean.INTEREST_TOPIC_ID) );
		params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));

		XCHttpAsyn.postAsyn(true, true, this, value_url, params,
			new XCHttpResponseHandler(null) {
				@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					SendContentMedia.this.resolveSendCommentResponse(new String(responseBody));
				}
		});
	}
	private void sendCommentForGuess(String content) {
		String value_url = AppConfig.WONDER_A_COMMENT + AppConfig.API + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN);
		Log.i(LOG_TAG, AppConfig.WONDER_A_COMMENT + AppConfig.API);
		RequestParams params = new RequestParams();
		params.put("comment", content);
		// Same as the interest comment, but the topic id comes from GUESS_TOPIC_ID.
		params.put("topicId", XCApplication.base_sp.getLong(KeyBean.GUESS_TOPIC_ID) );
		params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));

		XCHttpAsyn.postAsyn(true, true, this, value_url, params,
			new XCHttpResponseHandler(null) {
				@Override
					public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
					super.onSuccess(statusCode, headers, responseBody);
					SendContentMedia.this.resolveSendCommentResponse(new String(responseBody));
				}
		});
	}

	/**
	 * Turns the text-post reply into the picture-upload step; a reply that lacks code or id is
	 * printed, and the screen stays open.
	 */
	private void resolveSendCommentResponse(String result) {
		Log.i(LOG_TAG, result);
		try {
			JSONObject json = new JSONObject(result);
			int resultCode = json.getInt("code");
			if (resultCode == 0) {
				// 发表成功
				int id = json.getInt("id");
				// 此方法内部会根据有无文件再决定要不要finish
				this.sendMedia(id);
			} else {
				Toast.makeText(this, "发送失败:" + json.getString("message"),  Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only after the text post succeeds, because every upload needs the id the server
	 * returned.
	 */
	private void sendMedia(int id) {
		Log.i(LOG_TAG, "start to send file,file size is " + this.getPicCount());
		// 没有图片要发送时直接结束
		if (this.getPicCount() == 0) {
			this.finish();
			return;
		}
		// Uses the same fromModel dispatch as send, so each picture goes to the media endpoint
		// that matches the text endpoint.
		if (KeyBean.BadyHolidayShow.equals(fromModel)) {
			this.sendMediaForTopic(id);
		} else if (KeyBean.InterestTopicShow.equals(fromModel)){
			this.sendMediaForInterest(id);
		} else if (KeyBean.BadyGuessShow.equals(fromModel)){
			this.sendMediaForGuess(id);
		} 
	}

	private void sendMediaForTopic(int id) {
		String value_url = AppConfig.KIDDY_MEDIA_URL + AppConfig.API + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN);
		try {
			this.sendMedias(id, value_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendMediaForInterest(int id) {
		String value_url = AppConfig.FUN_TOPIC_A_MEDIA + AppConfig.API + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN);
		try {
			this.sendMedias(id, value_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendMediaForGuess(int id) {
		String value_url = AppConfig.WONDER_A_MEDIA + AppConfig.API + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN);
		try {
			this.sendMedias(id, value_url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendMedias(int id, String value_url) throws FileNotFoundException {
		// Logs the URL without its token; every caller builds value_url containing "&token=", so
		// indexOf finds it.
		Log.i(LOG_TAG, value_url.substring(0, value_url.indexOf("&token=")));
		// Each picture becomes its own request, so replies can arrive in any order; the add-button
		// cell is skipped.
		for (int i = 0; i < this.picList.size(); i++) {
			MediaModel model = picList.get(i);
			if (model.isAddButton()) {
				continue;
			}
			String filePath = model.getFileName();
			if (filePath != null) {
				Log.i(LOG_TAG, "send pic file " + i);
				RequestParams params = new RequestParams();
				// relationId ties the uploaded file to the post id from
				// resolveSendCommentResponse.
				params.put("relationId", id);
				File f = new File(filePath);
				params.put("media", f);

				XCHttpAsyn.postAsyn(true, true, this, value_url, params,
					new XCHttpResponseHandler(null) {
						@Override
							public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
							super.onSuccess(statusCode, headers, responseBody);
							resolveSendMediasResponse(new String(responseBody));
						}

						@Override
							public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
							super.onFailure(statusCode, headers, responseBody,error);
							error.printStackTrace();
							// Failures are counted as well, so finishing does not wait on an
							// upload that failed; a missing body is logged as "".
							resolveSendMediasResponse(responseBody == null ? "" : new String(responseBody));
						}
				});
			}
		}
	}

	/**
	 * Called once per upload reply; with three pictures, the third reply, whichever it is, makes
	 * count 3 and finishes.
	 */
	private void resolveSendMediasResponse(String result) {
		count++;// 先统计文件，多次发就比如是3个文件就发了三次
		int picCount = this.getPicCount();
		Log.i(LOG_TAG, result);
		Log.i(LOG_TAG, String.valueOf(count));
		if (picCount == count) {
			this.finish();
		}
	}

	/** 获取图片的数量 */
	private int getPicCount() {
		// Derives the picture total from the grid layout instead of counting entries.
		int size = this.picList.size();
		// Six entries with the add button at index 5 means five pictures; six entries without it
		// means six pictures.
		if (size >= 6) {
			// 满6项时，第6项若是添加按钮则只有5张图片
			if (this.picList.get(5).isAddButton()) {
				size = 5;
			} else {
				size = 6;
			}
		} else {
			// Below six entries the add button is always last, so one is subtracted: [p1, p2, add]
			// gives 2.
			size = size - 1;
		}
		return size;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNetRefresh() {
	}

	@Override
	public void onZeroClick() {
	}

	/** 显示获取图片的弹出框 */
	public void showGetPicDialog() {
		// Anchors the picker popup at the bottom of the whole window.
		pop.showAtLocation(gridView.getRootView(), Gravity.BOTTOM, 0, 0);
	}

	/** 相机得到图片会回调到这里 */
	@Override
	public void onCaremaSelectedFile(File file) {
		// Camera and album results both go through updateGvPic.
		this.updateGvPic(file);
	}

	/** 本地相册获取图片 */
	@Override
	public void onLocalSelectedFile(File file) {
		this.updateGvPic(file);
	}

	/**
	 * Decodes the chosen file and inserts it before the add button, keeping at most six pictures.
	 */
	private void updateGvPic(File file) {
		try {
			FileInputStream fis = new FileInputStream(file);
			Bitmap bmp = BitmapFactory.decodeStream(fis);
			fis.close();
			int picSize = this.picList.size();
			// The add button is removed and re-appended so it stays last; four pictures plus add
			// (5 entries) become 6 entries with add at index 5.
			if (picSize < 6) {
				picList.remove(addBitMap);
				picList.add(new MediaModel(bmp, file.getAbsolutePath(), false));
				picList.add(addBitMap);
			} else if (picSize == 6) {
				// 最后一项是添加按钮时才能再添加，否则无法进来
				if (picList.get(5).isAddButton()) {
					// The sixth picture takes the add button's place, so the grid holds six
					// pictures and no add cell; with six pictures already held, nothing is added.
					picList.remove(addBitMap);
					picList.add(new MediaModel(bmp, file.getAbsolutePath(), false));
				}
			}
			// Redraws the grid from picList after it changes; decode or IO errors are only
			// printed.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 点击popwindow上拍照按钮 */
	@Override
	public void onPhotoUpload() {
		// The camera fragment reports its result back through onCaremaSelectedFile.
		cameraPhotoFragment.getTakePhoto();
	}

	@Override
	public void onLocalAlbum() {
		photoFragment.getLocalPhoto();
	}

	@Override
	public void onCancel() {
		pop.dismiss();
	}

}
