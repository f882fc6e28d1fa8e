/*
 * Lets a teacher pick exactly ten children from the class list and submit them as the weekly star
 * vote. onCreate sets up the title fragment and the list, then readDataFromServer fetches the
 * children over GET and resolveChildRenResponse fills list, which the adapter displays.
 * choseBabyByTeacher checks the adapter's checked children, and createVote posts their ids; a zero
 * result code opens WeeklyStarVote and closes this screen.
 */
package com.fenvozo.parentclub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.RequestParams;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.adapter.ChoseBabyAdapter;
import com.fenvozo.parentclub.application.MyXCBaseActivity;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.fragment.baby.BabyTitleFragmentCommon;
import com.fenvozo.parentclub.model.Children;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.utils.XCHttpAsyn;
import com.fenvozo.parentclub.utils.XCHttpResponseHandler;
import com.sytetix.android.fw.general.application.XCApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 每周之星评选界面：选择小朋友
 */
public class WeeklyStarChoseChildren extends MyXCBaseActivity{

    ListView userListView;

    ChoseBabyAdapter adapter;

    /**
     * Handed to the adapter in initUI and filled in place, so notifyDataSetChanged shows new rows
     * without a new adapter.
     */
    List<Children> list = new ArrayList<>();

    /**
     * Gets one false entry per child added in resolveChildRenResponse, so it grows in step with
     * list.
     */
    List<Boolean> checkUser = new ArrayList<>();

    BabyTitleFragmentCommon titleFragmentCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_weekly_star_c_children);
        super.onCreate(savedInstanceState);
        titleFragmentCommon = new BabyTitleFragmentCommon();
        titleFragmentCommon.setTitleCenter(true, "每周之星");
        addFragment(R.id.xc_id_model_titlebar, titleFragmentCommon);
        initUI();
        readDataFromServer();
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onZeroClick() {

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Hides the right title button each time the screen starts, after the fragment was added
        // in onCreate.
        titleFragmentCommon.setRightVisibility(false);
    }

    private void initUI() {
        adapter = new ChoseBabyAdapter(this, list, R.layout.chose_baby_item, XCApplication.base_imageloader);
        userListView = (ListView) findViewById(R.id.weekly_star_chose_baby_listview);
        userListView.setAdapter(adapter);
    }

    /**
     * 发送评选数据
     *
     * @param v
     */
    public void choseBabyByTeacher(View v) {
        List<Children> select = adapter.getChecked();
        // Submission needs exactly ten checked children; any other count only shows a toast.
        if(select.size() != 10){
            XCApplication.base_log.longToast("请选中10个学生才可以提交哦");
        }else {
            createVote();
        }
    }
    private void createVote(){
        String ids = "";
        // Builds a comma-separated id list, for example ids 3, 8 and 15 give 3,8,15 once the
        // trailing comma is cut below; an empty selection stays empty.
        for(int i=0;i<adapter.getChecked().size();i++){
            ids += adapter.getChecked().get(i).getId() + ",";
        }
        if (ids.endsWith(",")){
            ids = ids.substring(0,ids.length()-1);
        }
        // The token goes both in the query string and as a posted parameter.
        String url = AppConfig.WEEKLY_STAR_SEND_VOTE + AppConfig.API + "&token="+getToken();
        Log.i(getClass().getName(), AppConfig.WEEKLY_STAR_SEND_VOTE + AppConfig.API);
        RequestParams params = new RequestParams();
        params.put("children", ids);
        params.put("token", XCApplication.base_sp.getString(KeyBean.TOKEN));
        XCHttpAsyn.postAsyn(true, this, url, params, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                super.onSuccess(statusCode, headers, body);
                String str = new String(body);
                try {
                    JSONObject json = new JSONObject(str);
                    // Result code 0 counts as success; otherwise the server message is shown, and
                    // a parse error or HTTP failure shows the same failure toast.
                    if (json.getInt("code") == 0) {
                        Intent intent = new Intent();
                        // Tells WeeklyStarVote not to show history when it opens.
                        intent.putExtra("ShowHistory", false);
                        intent.setClass(WeeklyStarChoseChildren.this,WeeklyStarVote.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(context, ""+json.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "评选失败", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBody, throwable);
                Toast.makeText(context, "评选失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取学生列表数据
     */
    private void readDataFromServer() {
        String url = AppConfig.GET_CHILDREN_LIST_URL + AppConfig.API + "&token="
                + getToken();
        // Appends the current time as a bare query item, so each request address is unique and no
        // cached copy of an earlier one matches.
        url += "&"+System.currentTimeMillis();
        Log.i(getClass().getName(), AppConfig.GET_CHILDREN_LIST_URL + AppConfig.API);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resolveChildRenResponse(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failures are only logged, leaving the list empty.
                Log.e("获取小朋友列表失败", msg + "==" + error.toString());
            }
        });
    }

    /**
     * 处理网络数据，解析json,将数据列表化显示到小朋友列表中去
     *
     * @param result_web
     */
    private void resolveChildRenResponse(String result_web) {
        Log.i(getClass().getName(), result_web);
        try {
            JSONObject json = new JSONObject(result_web);
            int resultCode = json.getInt("code");
            if (resultCode == 0) {
                // Each row must carry id, userName and userPic; a missing key throws, the catch
                // below only prints it, and the notify call is skipped.
                JSONArray array = json.getJSONArray("rows");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json2 = array.getJSONObject(i);
                    Children child = new Children();
                    child.setId(json2.getInt("id"));
                    child.setName(json2.getString("userName"));
                    child.setPicPath(json2.getString("userPic"));
                    list.add(child);
                    checkUser.add(false);
                }
                adapter.notifyDataSetChanged();
            } else {
                // A non-zero code shows the server message in a toast and adds no children.
                Toast.makeText(this, "发送失败:"+json.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getToken() {
        return XCApplication.base_sp.getString(KeyBean.TOKEN);
    }

}
