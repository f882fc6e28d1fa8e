/*
 * Application subclass whose onCreate builds process-wide helpers held in public static fields and
 * records the device id, version and screen metrics. It also keeps a Stack of activities that
 * callers push and pop with addActivityToStack and delActivityFromStack. The finish methods remove
 * entries and call finish on them, and AppExit finishes them all before ending the process. Other
 * classes such as XCBaseAdapterImage read these statics, so they are null until onCreate has run.
 */
package com.sytetix.android.fw.general.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytetix.android.fw.general.dialog.XCdialog;
import com.sytetix.android.fw.general.helper.XCExecutorHelper;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.io.XCIOAndroid;
import com.sytetix.android.fw.general.io.XCLog;
import com.sytetix.android.fw.general.io.XCSP;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.android.fw.general.util.UtilSystem;

import java.util.Iterator;
import java.util.Stack;
import java.util.concurrent.ExecutorService;

public class XCApplication extends Application {
    private Context applictionContext;
    public static ImageLoader base_imageloader;
    public static Resources base_resource;
    public static Handler base_handler;
    public static XCLog base_log;
    public static XCdialog base_dialog;
    public static ExecutorService base_cache_threadpool;
    public static XCSP base_sp;
    public static XCIOAndroid base_io;
    private String deviceId;
    private int versionCode;
    private String versionName;
    public int screenHeightPx;
    public int screenWidthPx;
    public float density;
    public int screenHeightDP;
    public int screenWidthDP;
    /**
     * Activities in the order they were added; the last element counts as the current one.
     */
    private Stack<Activity> stack;

    // *-*-*-*-* 基本信息 *-*-*-*-*
    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDeviceId_2() {
        return deviceId;
    }

    public Stack<Activity> getStack() {
        return stack;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        applictionContext = getApplicationContext();
        stack = new Stack<Activity>();

        deviceId = UtilSystem.getDeviceId(applictionContext);
        versionCode = getCurrentVersionCode(applictionContext.getPackageName(), applictionContext);
        versionName = getCurrentVersionName(applictionContext.getPackageName(), applictionContext);

        // getScreenSize is read as [0] height and [1] width, and px2dip then turns both into dp.
        screenHeightPx = UtilImage.getScreenSize(applictionContext)[0];
        screenWidthPx = UtilImage.getScreenSize(applictionContext)[1];
        density = applictionContext.getResources().getDisplayMetrics().density;
        screenHeightDP = UtilImage.px2dip(applictionContext, screenHeightPx);
        screenWidthDP = UtilImage.px2dip(applictionContext, screenWidthPx);

        base_log = new XCLog(applictionContext);
        base_cache_threadpool = XCExecutorHelper.getExecutorHelperInstance().getCache();
        base_dialog = XCdialog.getXCDialogInstance();
        base_resource = applictionContext.getResources();
        // Created in onCreate, which runs on the main thread, so this Handler posts to the main
        // looper.
        base_handler = new Handler();
        base_io = new XCIOAndroid(applictionContext);
        base_sp = new XCSP(applictionContext, XCConfig.SP_SETTING, Context.MODE_APPEND);
        // base_io must exist before this line, since it creates the SD card cache directory that
        // the image loader configuration uses.
        base_imageloader = XCImageLoaderHelper.getInitedImageLoader(XCImageLoaderHelper.getImageLoaderConfiguration(applictionContext,
                base_io.createDirInSDCard(XCConfig.CACHE_DIRECTORY, applictionContext)));

        base_log.i(XCConfig.TAG_SYSTEM_OUT, deviceId + "--deviceId , " + versionCode
                + "--versionCode , " + versionName + "--versionName , " + screenHeightPx + "--screenHeightPx , " + screenWidthPx
                + "--screenWidthPx , " + density + "--density , " + screenHeightDP + "--screenHeightDP , " + screenWidthDP + "--screenWidthDP");
    }

    // *-*-*-*-* 栈操作 *-*-*-*-*

    public void addActivityToStack(Activity activity) {
        stack.add(activity);
    }

    public void delActivityFromStack(Activity activity) {
        stack.remove(activity);
    }

    public Activity getCurrentActivity() {
        // Throws NoSuchElementException when no activity is on the stack; finishCurrentActivity
        // has the same case.
        return stack.lastElement();
    }

    public void finishCurrentActivity() {
        finishActivity(stack.lastElement());
    }

    public void finishActivity(Activity activity) {
        // A null activity is ignored; otherwise it leaves the stack before finish is called.
        if (activity != null) {
            stack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // 遍历时用iterator删除，避免ConcurrentModificationException
        Iterator<Activity> iterator = stack.iterator();
        // Removes every instance of exactly cls but not of its subclasses, since getClass is
        // compared with equals.
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Finishes activities during the loop without changing the stack, then clears it in one
        // step, so the iteration is not disturbed.
        for (Activity activity : stack) {
            if (activity != null) {
                activity.finish();
            }
        }
        stack.clear();
    }

    /***
     * 把除了XCMainTabActivity之外的所有activity都finish掉
     * 
     * @return 栈中的XCMainTabActivity，没有则为null
     */
    public XCMainTabActivity toXCActivity() {

        XCMainTabActivity main_activity = null;
        Activity item;
        Iterator<Activity> iterator = stack.iterator();
        while (iterator.hasNext()) {
            item = iterator.next();
            // Every XCMainTabActivity is kept. When there are several, the one nearest the top is
            // returned, because each later match overwrites main_activity.
            if (item instanceof XCMainTabActivity) {
                main_activity = (XCMainTabActivity) item;
            } else {
                item.finish();
                iterator.remove();
            }
        }
        return main_activity;
    }

    public void AppExit(Context context) {
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If restartPackage throws, the catch prints the error and System.exit is skipped,
            // leaving the activities already finished.
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取软件的版本
     * 
     * @param packageName
     * @param context
     * @return -1表示没获取到
     */
    public int getCurrentVersionCode(String packageName, Context context) {
        // -1 marks a package that was not found; getCurrentVersionName likewise returns the string
        // "-1".
        int versionCode = -1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

    public String getCurrentVersionName(String packageName, Context context) {
        String verisonName = "-1";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            verisonName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return verisonName;
    }

}
