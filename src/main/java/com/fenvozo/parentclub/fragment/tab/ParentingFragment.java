/*
 * Shows a four-item grid of parenting features and routes each tap to a screen, some only after
 * asking the server whether this week's content is open. onCreateView works out a weekday index w
 * from the stored system date. The reply handlers combine w with the stored parent flag and
 * whether the server returned rows to choose between a live page, a history page and a selection
 * page. The grid is built in onActivityCreated from the view and inflater saved in onCreateView,
 * so onCreateView must run first. Both server calls are asynchronous, and their replies are parsed
 * in the callbacks.
 */
package com.fenvozo.parentclub.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.activity.FunTopicHistory;
import com.fenvozo.parentclub.activity.GetFunTopicCategory;
import com.fenvozo.parentclub.activity.LoginActivity;
import com.fenvozo.parentclub.activity.TopicDetailsShow;
import com.fenvozo.parentclub.activity.WeeklyStarChoseChildren;
import com.fenvozo.parentclub.activity.WeeklyStarVote;
import com.fenvozo.parentclub.adapter.QinziMenuAdapter;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.model.Category;
import com.fenvozo.parentclub.utils.KeyBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBodyFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentingFragment extends XCBodyFragment {
    private View view;
    final String LOG_TAG = "ParentingFragment";
    /**
     * Saved in onCreateView for the grid adapter that initView builds later.
     */
    LayoutInflater inflater;
    GridView gridView;
    Category category;//当前这周的 兴趣能力评估 主题内容类别
    /**
     * Parses the stored SYSTEM_DATE in year-month-day form.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Weekday index, found as Calendar.DAY_OF_WEEK minus one, so 0 is Sunday, 1 is Monday and so
     * on up to 6 for Saturday; it stays -1 until onCreateView runs.
     */
    int w = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        view = init(inflater, R.layout.activity_qinzi10_minutes);

        //根据现在的时间，确定要显示哪些主题信息
        Date date = null;
        try {
            // If the stored value can't be parsed, the ParseException leaves date null and the
            // calendar keeps the device's current time, so w then follows the device clock.
            date = format.parse(XCApplication.base_sp.getString(KeyBean.SYSTEM_DATE, ""));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a Friday gives 6 - 1 = 5, the
        // value the weekly-star handler checks.
        w = c.get(Calendar.DAY_OF_WEEK) - 1;

        Log.i(LOG_TAG, "weekly is " + w);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        gridView = (GridView)view.findViewById(R.id.qinzi_menu_grid_view);
        // The adapter and the click handler each build their own copy of the same drawable-id
        // list, so a grid position maps to the same id in both.
        gridView.setAdapter(new QinziMenuAdapter(inflater, getQinziMenuList()));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is identified by its drawable id rather than by its position, so
                // the switch cases follow the icons whatever their order.
                int pid = getQinziMenuList().get(position);
                Intent intent = new Intent();

                switch (pid) {
                    case R.drawable.com_icon1:
                        intent.setClass(getActivity(), TopicDetailsShow.class);
                        intent.putExtra("FromModel", KeyBean.BadyHolidayShow);
                        startActivity(intent);
                        break;

                    case R.drawable.com_icon2:
                        readCateFromServer();
                        break;

                    case R.drawable.com_icon3:
                        intent.setClass(getActivity(), TopicDetailsShow.class);
                        intent.putExtra("FromModel", KeyBean.BadyGuessShow);

                        boolean showHistory = true;
                        // A w of 4 is Thursday; on that day the guess topic opens without its
                        // history.
                        if (w == 4) {
                            showHistory = false;
                        }
                        intent.putExtra("showHistory", showHistory);
                        startActivity(intent);
                        break;

                    case R.drawable.com_icon4:
                        readVoteChildrenFromServer();
                        break;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Fixed order of the four grid icons; each call returns a new list.
     */
    private List<Integer> getQinziMenuList() {
        List<Integer> list = new ArrayList<Integer>();
        list.add(R.drawable.com_icon1);
        list.add(R.drawable.com_icon2);
        list.add(R.drawable.com_icon3);
        list.add(R.drawable.com_icon4);

        return list;
    }

    //判断当前时间是否有权限使用 兴趣能力评估
    private void readCateFromServer() {
        // The query carries the API suffix, the login token and the stored system date; the
        // trailing current time in milliseconds makes every request URL distinct.
        String url = AppConfig.FUN_TOPIC_T_CATE + AppConfig.API
                + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN)
                + "&time=" + XCApplication.base_sp.getString(KeyBean.SYSTEM_DATE)
                + "&" + System.currentTimeMillis();
        // Logs the request URL with the token part cut out.
        Log.i(getClass().getName(), url.replace("&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN), ""));
        HttpUtils http = new HttpUtils();
        // The request runs asynchronously, and onSuccess hands the body string to
        // resolveCategoryResponse.
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resolveCategoryResponse(responseInfo.result);

            }

            @Override
            public void onFailure(HttpException e, String msg) {
            }
        });
    }

    /**
     * On code 0, only the first row, if there is one, becomes this week's category. With no row,
     * parents go to the history page, and other users go to category selection when w is 1, 2 or 3
     * and to history otherwise. With a row, the topic detail page opens without history. Other
     * codes show the server message, and the message 请先登陆 also opens login. A malformed body or
     * missing field throws a JSONException, which the catch below takes, so no page opens.
     */
    private void resolveCategoryResponse(String result) {
        Log.i(getClass().getName(), result);
        try {
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("code");
            if (0 == resultCode) {
                JSONArray array = json.getJSONArray("rows");
                category = null; // a row read by an earlier tap is not this reply's
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    category = new Category();
                    category.setId(item.getInt("id"));
                    category.setName(item.getString("name"));
                    category.setPic(item.getString("pic"));
                    // Stops after the first row, so later rows are never read.
                    break;
                }
                if (category == null) {
                    boolean isParent = XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT);
                    if (isParent) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), FunTopicHistory.class);
                        intent.putExtra("FromModel", KeyBean.InterestTopicShow);
                        intent.putExtra("showHistory", true);
                        startActivity(intent);
                    } else {
                        if (w == 1 || w == 2 || w == 3) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), GetFunTopicCategory.class);
                            intent.putExtra("FromModel", KeyBean.InterestTopicShow);
                            startActivity(intent);
                        } else { //非正常的获取类别的时间内，拒绝老师用户获取这些数据：周一，周二，周三
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), FunTopicHistory.class);
                            intent.putExtra("FromModel", KeyBean.InterestTopicShow);
                            intent.putExtra("showHistory", true);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TopicDetailsShow.class);
                    intent.putExtra("FromModel", KeyBean.InterestTopicShow);
                    intent.putExtra("showHistory", false);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(getActivity(), "" + json.getString("message"), Toast.LENGTH_SHORT).show();
                // An exact match on the server's please-log-in text decides whether LoginActivity
                // opens.
                if ("请先登陆".equals(json.getString("message"))) {
                    gotoLogin();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //判断当前时间是否有权限使用 本周之星
    private void readVoteChildrenFromServer() {
        // Same URL shape as the category request, but without the time parameter.
        String url = AppConfig.WEEKLY_STAR_VOTE_CHILDREN + AppConfig.API
                + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN)
                + "&" + System.currentTimeMillis();
        Log.i(getClass().getName(), url.replace("&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN), ""));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                resolveChildrenOfVoteResponse(responseInfo.result);

            }

            @Override
            public void onFailure(HttpException e, String msg) {
            }
        });
    }

    /**
     * On code 0, a non-empty rows array opens the vote page live, with ShowHistory false. An empty
     * array sends parents to the vote page in history mode. Other users reach child selection only
     * when w is 5, which is Friday, and the history page otherwise. Non-zero codes follow the same
     * toast and login rule as the category reply. The extra key here is ShowHistory with a capital
     * S, unlike the showHistory key in the other intents.
     */
    private void resolveChildrenOfVoteResponse(String result) {
        Log.i(getClass().getName(), result);
        try {
            JSONObject json = new JSONObject(result);
            int resultCode = json.getInt("code");
            if (0 == resultCode) {
                JSONArray array = json.getJSONArray("rows");
                if (array.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("ShowHistory", false);
                    intent.setClass(getActivity(), WeeklyStarVote.class);
                    startActivity(intent);

                } else {
                    boolean isParent = XCApplication.base_sp.getBoolean(KeyBean.IS_PARENT);
                    if (isParent) {
                        Intent intent = new Intent();
                        intent.putExtra("ShowHistory", true);
                        intent.setClass(getActivity(), WeeklyStarVote.class);
                        startActivity(intent);
                    } else {
                        if (w == 5) { //投票时间内，可以打开
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), WeeklyStarChoseChildren.class);
                            startActivity(intent);
                        } else { //不在投票时间内，不可打开投票页面
                            Intent intent = new Intent();
                            intent.putExtra("ShowHistory", true);
                            intent.setClass(getActivity(), WeeklyStarVote.class);
                            startActivity(intent);
                        }
                    }
                }

            } else {
                Toast.makeText(getActivity(), "" + json.getString("message"), Toast.LENGTH_SHORT).show();
                if ("请先登陆".equals(json.getString("message"))) {
                    gotoLogin();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoLogin() {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(loginIntent);
        // Called right after startActivity, which is when Android applies the given enter and exit
        // animations to that transition.
        getActivity().overridePendingTransition(R.anim.start_left_in, R.anim.start_right_out);
    }

}
