/*
 * Shows and edits a child's profile. onCreate builds the title bar with a save action, attaches
 * the camera and album fragments and wires up the form, then requestBbData fills the fields and
 * photo from the server. Tapping the photo opens PhotoPopupWindow, whose items call into the
 * camera or album fragment, and their callbacks preview the chosen image and keep it in the file
 * field. The save action reads the form through saveBb, and requestSaveBbData checks the form and
 * posts it with that file, closing the screen when the server reports success.
 */
package com.fenvozo.parentclub.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.fenvozo.parentclub.view.PhotoPopupWindow;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCCameraPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCLocalPhotoFragment;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;
import com.sytetix.android.fw.general.util.UtilString;

import java.io.File;

import org.apache.http.Header;

public class SINKI_BbDataActivity extends MyXCBaseActivity implements
		PhotoPopupWindow.onPhotoPopupItemClickListener,
		XCLocalPhotoFragment.OnLocalSelectedFileListener,
		XCCameraPhotoFragment.OnCaremaSelectedFileListener {
	private XCTitleFragmentCommon titleFragmentCommon;
	private XCCameraPhotoFragment cameraPhotoFragment;
	private XCLocalPhotoFragment photoFragment;
	private PhotoPopupWindow pop;
	private EditText sk_jzh_person_data_name, sk_jzh_person_data_sex,
			sk_jzh_person_data_num, sk_jzh_person_data_school,
			sk_jzh_person_data_phone;
	private ImageView sk_jzh_bb_data_img;
	/**
	 * Holds the last photo picked from the camera or the album. It stays null until one is picked,
	 * and in that case the save request carries no picture.
	 */
	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.sinki_jzh_l_activity_bb_data);
		super.onCreate(savedInstanceState);
		checkLogin = true;
		titleFragmentCommon = new XCTitleFragmentCommon();
		cameraPhotoFragment = new XCCameraPhotoFragment();
		photoFragment = new XCLocalPhotoFragment();
		titleFragmentCommon.setTitleCenter(true, "幼儿信息");
		// The right-hand "保存" text is the only way to save, and its click goes through saveBb.
		titleFragmentCommon.setTitleRight2(true, 0, "保存");
		titleFragmentCommon
				.setOnRight2TextViewClickListener(new XCTitleFragmentCommon.Right2TextViewClickListener() {
					
					@Override
					public void onRight2TextViewClick() {
						saveBb();
					}
				});

		this.addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
		this.addFragment(R.id.bb_camare, cameraPhotoFragment);
		this.addFragment(R.id.bb_local_album, photoFragment);

		initView();
		this.showTitleLayout(true);
		this.showContentLayout();
		// Loading runs after initView so that the response handler can write into the fields found
		// there.
		requestBbData();
	}

	private void initView() {
		sk_jzh_person_data_name = (EditText) getViewById(R.id.sk_jzh_person_data_name);
		sk_jzh_person_data_sex = (EditText) getViewById(R.id.sk_jzh_person_data_sex);
		sk_jzh_person_data_num = (EditText) getViewById(R.id.sk_jzh_person_data_num);
		sk_jzh_person_data_school = (EditText) getViewById(R.id.sk_jzh_person_data_school);
		sk_jzh_person_data_phone = (EditText) getViewById(R.id.sk_jzh_person_data_phone);
		sk_jzh_bb_data_img = (ImageView) getViewById(R.id.sk_jzh_bb_data_img);
		// The click goes to this activity's onClick, which opens the photo popup.
		sk_jzh_bb_data_img.setOnClickListener(this);

		photoFragment.setOnLocalSelectedFileListener(this);
		cameraPhotoFragment.setOnCaremaSelectedFileListener(this);
		// 弹出头像选择框
		pop = new PhotoPopupWindow(this, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		pop.setOnPhotoPopupItemClickListener(this);

		// The name field is read-only, so the name sent on save is the one loaded by
		// requestBbData.
		sk_jzh_person_data_name.setEnabled(false);

	}

	/**
	 * 保存用户的信息
	 */
	private void saveBb() {
		try {

			// Maps the free-text sex field to the server codes: "男" gives "1", "女" gives "0", and
			// any other text, including empty, sends an empty string.
			String sex = "";
			if ("男".equals(sk_jzh_person_data_sex.getText().toString().trim())) {
				sex = "1";
			} else if ("女".equals(sk_jzh_person_data_sex.getText().toString()
					.trim())) {
				sex = "0";
			}

			requestSaveBbData(sk_jzh_person_data_name.getText().toString()
					.trim(), sk_jzh_person_data_phone.getText().toString()
					.trim(), sex, sk_jzh_person_data_num.getText().toString()
					.trim(), sk_jzh_person_data_school.getText().toString()
					.trim(), file);
		} catch (Exception e) {
			// requestSaveBbData declares Exception, so a failure while building the request is
			// only printed and the screen stays open.
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sk_jzh_bb_data_img:
			// Anchors the popup to the bottom of the window's root view with no offset.
			pop.showAtLocation(sk_jzh_bb_data_img.getRootView(), Gravity.BOTTOM, 0, 0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onZeroClick() {

	}

	/**
	 * 关于PhotoPopupWindow的点击事件
	 */
	/**
	 * 拍照上传
	 */
	@Override
	public void onPhotoUpload() {
		cameraPhotoFragment.getTakePhoto();
	}

	/**
	 * 本地相册
	 */
	@Override
	public void onLocalAlbum() {
		photoFragment.getLocalPhoto();
	}

	/**
	 * 取消
	 */
	@Override
	public void onCancel() {
		pop.dismiss();
	}

	/**
	 * 照相返回的图片
	 */
	@Override
	public void onCaremaSelectedFile(File file) {
		sk_jzh_bb_data_img.setImageURI(Uri.fromFile(file));
		// Keeping the file lets saveBb upload the picture later. A later pick from either source
		// replaces it.
		this.file = file;

	}

	/**
	 * 本地相册返回的图片
	 */
	@Override
	public void onLocalSelectedFile(File file) {
		sk_jzh_bb_data_img.setImageURI(Uri.fromFile(file));
		this.file = file;
	}

	@Override
	public void onNetRefresh() {

	}


	public void requestBbData() {
		RequestParams params = new RequestParams();
		params.put("sessionId", XCApplication.base_sp
				.getString(KeyBean.SESSION_ID));

		// Sends a GET with the stored session id. The response fields are read in onSuccess after
		// the base handler's onSuccess has run.
		XCHttpAsyn.getAsyn(true, this, AppConfig.BB_INFO_API + AppConfig.API, params,
				new XCHttpResponseHandler(null) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						super.onSuccess(statusCode, headers, response);
						sk_jzh_person_data_name.setText(result_bean
								.getString("name"));
						// Only "0" shows "女", and any other value shows "男". So a round trip
						// through saveBb turns an unknown value into "1".
						if ("0".equals(result_bean.getString("sex"))) {
							sk_jzh_person_data_sex.setText("女");
						} else {
							sk_jzh_person_data_sex.setText("男");
						}
						sk_jzh_person_data_num.setText(result_bean
								.getString("idCard"));
						sk_jzh_person_data_school.setText(result_bean
								.getString("address"));
						sk_jzh_person_data_phone.setText(result_bean
								.getString("mobile"));
						XCApplication.base_imageloader.displayImage(result_bean
								.getString("pic"), sk_jzh_bb_data_img);

					}

					@Override
					public void yourCompanyLogic() {

					}

				});
	}

	// 保存幼儿的信息
	public void requestSaveBbData(final String name, String mobile,
			final String sex, String IdCard, String address, File file)
			throws Exception {
		// A blank name or mobile shows a toast and returns before any request is built, so nothing
		// is sent. Sex, idCard and address may be empty.
		if (UtilString.isBlank(name)) {
			XCApplication.base_log.shortToast("姓名不能为空");
			return;
		}

		if (UtilString.isBlank(mobile)) {
			XCApplication.base_log.shortToast("手机不能为空");
			return;
		}

		RequestParams params = new RequestParams();
		params.put("sessionId", XCApplication.base_sp.getString(KeyBean.SESSION_ID));
		params.put("name", name);
		params.put("mobile", mobile);
		params.put("sex", sex);
		params.put("idCard", IdCard);
		params.put("address", address);
		// "pic" is added only when a photo was picked, so a save without a new photo sends only
		// the text fields.
		if (file != null) {
			params.put("pic", file);
		}
		XCHttpAsyn.postAsyn(true, this, AppConfig.BB_INFO_SAVE_API + AppConfig.API, params,
				new XCHttpResponseHandler(null) {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] response) {
						super.onSuccess(statusCode, headers, response);
						// On a false result nothing happens here, and the screen stays open for
						// another try.
						if (result_boolean) {
							XCApplication.base_log.shortToast("修改成功");
							// A non-blank userPic from the response replaces the stored user image
							// URL before the activity finishes.
							String userImg = result_bean.getString("userPic");
							if (userImg != null && userImg.trim().length() > 0)
								XCApplication.base_sp.putString(
										KeyBean.USER_URL, userImg);
							finish();
						}
					}
				});

	}

}
