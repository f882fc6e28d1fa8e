/*
 * Hosts the app's three bottom tabs and, on start, asks the server for its time and latest app
 * version. onCreate wires the tab RadioGroup to onCheckedChanged, shows the first tab and calls
 * loadServerDate. Its response stores the server date in shared storage and passes the version and
 * download link to checkUpdate. That may prompt the user, download the package and pass it to
 * installApk, which launches it only once hasSameSignature approves it. onResume can switch to the
 * second tab when another screen left a ResumeFrom marker in XCApplication.base_sp.
 */
package com.fenvozo.parentclub.application;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvozo.parentclub.R;
import com.fenvozo.parentclub.config.AppConfig;
import com.fenvozo.parentclub.fragment.tab.IndexFragment;
import com.fenvozo.parentclub.fragment.tab.ParentingFragment;
import com.fenvozo.parentclub.fragment.tab.PersonFragment;
import com.fenvozo.parentclub.utils.FileHelper;
import com.fenvozo.parentclub.utils.KeyBean;
import com.fenvozo.parentclub.view.LoadingDialog;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCMainTabActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONObject;

public class MainActivity extends XCMainTabActivity {
    public static final String PAGE_TYPE_FREE_GOODS = "jingpin";
    public static final String PAGE_TYPE_EDUCATION = "jiaoyu";
    public static final String PAGE_TYPE_ACTIVITY = "huodong";
    public static final String PAGE_TYPE_PREFERENTIAL = "youhui";
    public static final String PAGE_TYPE_DEFAULT = "default";
    /**
     * The second tab's button is assigned in onCreate, which always runs before onResume reads it.
     */
    RadioButton parent10Minutes;
    private String updateSavePath = Environment.getExternalStorageDirectory() + "/ParentClub.apk";

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("this class is ",getClass().getSimpleName());
        // Sets the static flag that MyXCBaseActivity checks on resume back to true, so its
        // subclasses stop finishing themselves.
        MyXCBaseActivity.loginValid = true;
        String resumeFrom = XCApplication.base_sp.getString("ResumeFrom");
        // The marker is cleared after use so the switch happens only once; checking the button
        // fires the group's listener, which shows ParentingFragment.
        if(KeyBean.Parent10Minutes.equals(resumeFrom)){
            parent10Minutes.setChecked(true);
            XCApplication.base_sp.putString("ResumeFrom", "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so anything the superclass does there already
        // sees this layout's views.
        setContentView(R.layout.jzh_l_activity_main);
        super.onCreate(savedInstanceState);
        base_tab_group = (RadioGroup) getViewById(R.id.xc_id_tab_group);
        parent10Minutes = (RadioButton) getViewById(R.id.xc_id_tab_item2);
        base_tab_group.setOnCheckedChangeListener(this);
        showFragmentByClass(IndexFragment.class, R.id.xc_id_model_content);
        // Runs once per creation of the activity, not on every resume.
        loadServerDate();
    }

    /**
     * Sends an asynchronous GET whose callbacks run later; a failed request is ignored, leaving
     * the stored date and the update check untouched.
     */
    private void loadServerDate() {
        // GET_SERVER_DATE already carries a query string, so the stored token is appended with an
        // ampersand.
        String time_url = AppConfig.GET_SERVER_DATE
                + "&token=" + XCApplication.base_sp.getString(KeyBean.TOKEN);
        Log.i(getClass().getName(), AppConfig.GET_SERVER_DATE);
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, time_url,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException error, String msg) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            String result = responseInfo.result;
                            Log.i(getClass().getName(), result);
                            JSONObject json = new JSONObject(result);
                            // Only code 0 goes on; a missing time, appVer or appUrl key throws, is
                            // caught below, and nothing is stored or checked.
                            if (json.getInt("code") == 0) {
                                // The server sends seconds and Date expects milliseconds, so a
                                // time of 90 becomes 90000.
                                long timestamp = json.getLong("time") * 1000;
                                int ver = json.getInt("appVer");
                                String url = json.getString("appUrl");
                                Date date = new Date(timestamp);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                // Only the day is kept, formatted in the device's default time
                                // zone.
                                XCApplication.base_sp.putString(KeyBean.SYSTEM_DATE, sdf.format(date));
                                checkUpdate(ver, url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hiding first means only the chosen tab's fragment is visible; an unrecognised id leaves
        // the body empty.
        hideBodyFragment();
        switch (checkedId) {
            case R.id.xc_id_tab_item1:
                showFragmentByClass(IndexFragment.class, R.id.xc_id_model_content);
                break;

            case R.id.xc_id_tab_item2:
                showFragmentByClass(ParentingFragment.class, R.id.xc_id_model_content);
                break;

            case R.id.xc_id_tab_item3:
                showFragmentByClass(PersonFragment.class, R.id.xc_id_model_content);
                break;

            default:
                break;
        }
    }

    @Override
    public void onNetRefresh() {

    }

    @Override
    public void onZeroClick() {

    }

    @Override
    public void showPage() {
        // Reveals the content area together with the bottom tab bar.
        showContentLayout();
        showBottomLayout(true);
    }

    /**
     * Compares the server's version number with the installed versionCode and, when the server's
     * is higher, offers a download of appUrl.
     */
    private void checkUpdate(int appVer, String appUrl) {

        // The current time in milliseconds makes each download's file name distinct from earlier
        // ones.
        final String apkPath = Environment.getExternalStorageDirectory() + "/parentclub" + new Date().getTime() + ".apk";
        int last = appVer;
        int versioncode = 0;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            // If the lookup throws, versioncode stays 0, so any positive appVer triggers the
            // prompt.
            versioncode = packageInfo.versionCode;


        } catch (Exception e) {

        }

        SharedPreferences sp = getSharedPreferences(FileHelper.APP_INFO_PREFS_FILE_NAME, MODE_PRIVATE);
        int min_ver = sp.getInt(KeyBean.CLIENT_CUR_VER, 1);
        int max_ver = sp.getInt(KeyBean.CLIENT_LAST_VER, 1);
        Boolean force = sp.getBoolean(KeyBean.CLIENT_FORCE_UPDATE, false);
        String url = sp.getString(KeyBean.CLIENT_URL, "");
        Log.i("---->", "dir is " + updateSavePath);
        // For example, appVer 12 against an installed versionCode of 11 shows the dialog; 11
        // against 11 shows nothing.
        if (last > versioncode) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("有新版本可以更新!");
            // A null listener means the close button simply dismisses the dialog.
            builder.setNegativeButton("关闭", null);
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HttpUtils http = new HttpUtils();
                    http.download(appUrl,
                            apkPath,
                            true,
                            true,
                            new RequestCallBack<File>() {

                                @Override
                                public void onStart() {
                                    // The loading dialog opened here is dismissed in both
                                    // onSuccess and onFailure.
                                    LoadingDialog.show(MainActivity.this);
                                }

                                @Override
                                public void onLoading(long total, long current,
                                                      boolean isUploading) {
                                    Log.i("---->", "进度" + current + "/" + total + "---是否完成" + isUploading);

                                }

                                @Override
                                public void onSuccess(ResponseInfo<File> responseInfo) {
                                    LoadingDialog.dismiss();
                                    // Installation is attempted only after the whole file has been
                                    // written to apkPath.
                                    installApk(apkPath);

                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    LoadingDialog.dismiss();
                                }

                            });
                }
            });

            builder.create().show();
        }

    }

    /**
     * Opens the system package installer on a file URI, but only when the file exists and passes
     * hasSameSignature; otherwise it returns quietly and leaves the file in place.
     */
    private void installApk(String path) {
        Log.i("----->", "更新完毕");
        File apkfile = new File(path);
        if (apkfile.exists() && hasSameSignature(apkfile.getAbsolutePath())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, has at least
     * one signature, and its signature array equals the installed one element by element in order.
     * Any exception yields false.
     */
    private boolean hasSameSignature(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (Exception e) {
            return false;
        }
    }
}
