/*
 * Shows the logged-in user's pickup records and lets them send a free-text message. onCreate binds
 * an empty list to the adapter. A GET carrying the stored session id returns rows, which
 * resolveResponse turns into SafeInfoModel entries and appends before notifying the adapter. The
 * send button posts the trimmed message with the same session id, and resolveSendMsgResponse
 * toasts the outcome and clears the input on success. Both URLs are built from
 * ApiHelper.getBaseUrl() plus the session id read from the user-info preferences.
 */
package com.fenvozo.parentclub.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.adapter.SafeInfoListViewAdapter;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.model.SafeInfoModel;
import com.fenvozo.parentclub.utils.ApiHelper;
import com.fenvozo.parentclub.utils.FileHelper;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.fragment.XCTitleFragmentCommon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SafeInfoActivity extends MyXCBaseActivity implements View.OnClickListener{

    // 标题fragment
    private XCTitleFragmentCommon titleFragmentCommon;

    private ListView mSafeInfoListView;

    private ArrayList<SafeInfoModel> mSafeInfoList;

    private SafeInfoListViewAdapter mSafeInfoListViewAdapter;

    private EditText mMsgEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_safe_info);
        super.onCreate(savedInstanceState);
        this.checkLogin = true;
        mSafeInfoListView = (ListView) findViewById(R.id.safeInfo_info_lv);
        mMsgEdt = (EditText) findViewById(R.id.safeInfo_msg_edt);
        findViewById(R.id.safeInfo_send_btn).setOnClickListener(this);
        findViewById(R.id.safeInfo_back_img).setOnClickListener(this);

        // initData must come first, because resolveResponse appends to mSafeInfoList, which stays
        // null until initData creates it.
        initData();
        readDataFromServer();

        titleFragmentCommon  = new XCTitleFragmentCommon();
        titleFragmentCommon.setTitleCenter(true, "安全接送");
        addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);

        showContentLayout();
        showTitleLayout(true);
    }

    private void initData() {
        // The adapter is handed this same list object, so rows added later appear after
        // notifyDataSetChanged.
        mSafeInfoList = new ArrayList<SafeInfoModel>();
        mSafeInfoListViewAdapter = new SafeInfoListViewAdapter(SafeInfoActivity.this, mSafeInfoList);
        mSafeInfoListView.setAdapter(mSafeInfoListViewAdapter);
    }

    private void readDataFromServer() {
        String mUrl = ApiHelper.getBaseUrl()+ "?r=api/pickup&sessionId="+getSessionId();
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, mUrl, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resolveResponse(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request is only logged, and the list stays empty.
                Log.e("获取安全状况列表失败", s + "==" + e.toString());
            }
        });
    }

    /**
     * Expects an integer "result", a string "msg" and an optional "rows" array; a missing "result"
     * or "msg" throws, and the response is then only logged.
     */
    private void resolveResponse(String result) {
        try {
            Log.e("获取安全状况列表", result);
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("result");
            String msg = json.getString("msg");

            JSONArray rows = json.optJSONArray("rows");

            // Rows are read only on result 0. Other codes show a toast only when msg is exactly
            // the login prompt and are otherwise silent.
            if (0 == resultCode) {
                int rowsCount = rows.length();
                if (rowsCount > 0) {
                    // Rows are appended without clearing the list; it holds one load's rows
                    // because readDataFromServer runs once, from onCreate.
                    for (int i = 0; i< rowsCount; i++) {
                        JSONObject rowJson = rows.getJSONObject(i);
                        // Each field is read with getString or getInt, so a row missing any key
                        // throws and ends the loop; rows already added stay in the list, but the
                        // notify call below is skipped.
                        String date = rowJson.getString("date");
                        String enterTime = rowJson.getString("enterTime");
                        String leaveTime = rowJson.getString("leaveTime");
                        int enterTemp = rowJson.getInt("enterTemp");
                        int leaveTemp = rowJson.getInt("leaveTemp");
                        String enterParent = rowJson.getString("enterParent");
                        String leaveParent = rowJson.getString("leaveParent");
                        String message = rowJson.getString("message");
                        String curriculum = rowJson.getString("curriculum");
                        String recipes = rowJson.getString("recipes");
                        String curriculum1 = "", recipes1 = "";
                        // A non-empty curriculum or recipe text gains a trailing newline, so
                        // "Rice" becomes "Rice\n"; an empty one stays "".
                        if (!curriculum.equals("")) {
                            curriculum1 += curriculum + "\n";
                        }

                        if (!recipes.equals("")) {
                            recipes1 += recipes + "\n";
                        }

                        SafeInfoModel safeInfo = new SafeInfoModel("0", date, enterTime, enterParent, curriculum1, recipes1, leaveTime, leaveParent);
                        mSafeInfoList.add(safeInfo);

                    }

                    // A single notify after the loop redraws the list once for all new rows.
                    mSafeInfoListViewAdapter.notifyDataSetChanged();

                }
            } else if (msg.equals("请先登录")) {
                Toast.makeText(SafeInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            Log.e("获取安全状况列表失败", exception.toString());
        }
    }

    /**
     * Returns the id saved under KeyBean.SESSION_ID in the private user-info preferences, or null
     * when none is stored.
     */
    private String getSessionId() {
        SharedPreferences sharedPreferences = getSharedPreferences(FileHelper.USER_INFO_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KeyBean.SESSION_ID, null);
    }




    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onZeroClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.safeInfo_back_img:
                finish();
                break;
            case R.id.safeInfo_send_btn:
                sendMsg();
                break;
        }
    }

    private void sendMsg() {
        String msg = mMsgEdt.getText().toString().trim();
        // A blank or whitespace-only message sends nothing and shows no toast.
        if (!msg.equals("")) {
            String mUrl = ApiHelper.getBaseUrl()+"?r=api/childNotice/create&sessionId="+ getSessionId();
            RequestParams params = new RequestParams();
            params.addBodyParameter("message", msg);
            HttpUtils http = new HttpUtils();
            http.send(HttpRequest.HttpMethod.POST, mUrl, params, new RequestCallBack<String>(){

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    resolveSendMsgResponse(responseInfo.result);
                }

                @Override
                public void onFailure(HttpException e, String s) {

                }
            });
        }
    }

    /**
     * Result 0 shows success and clears the input, and any other code shows the server's msg. A
     * parse error, including a missing "msg" on failure, shows the generic failure toast.
     */
    private void resolveSendMsgResponse(String result) {
        try{
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("result");
            if (0 == resultCode){
                Toast.makeText(SafeInfoActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                mMsgEdt.setText("");
            }else {
                Toast.makeText(SafeInfoActivity.this, "发送失败:" + json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(SafeInfoActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
