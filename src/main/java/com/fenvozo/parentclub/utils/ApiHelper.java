/*
 * Supplies server address prefixes and external-storage paths. getBaseUrl returns the built-in API
 * prefix unless the debug flag is on. In that case it reads the prefix from a text file in the app
 * folder on external storage, seeding that file with the built-in value the first time.
 * getImageCachePath returns the image cache folder and creates it if it is absent.
 */
package com.fenvozo.parentclub.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class ApiHelper {

    /**
     * While false, getBaseUrl never touches the file and returns BaseUrl directly.
     */
    private static Boolean isDebug = false;// 是否调试模式

    private static String BaseUrl = "http://api-server.example/api/";

    // 微站地址前缀
    public static String BaseMicroSiteUrl = "http://web-server.example:8080/microsite/";

    public static String IMAGE_STATIC_URL = "http://www.web-server.example";


    private static String appDir = Environment
            .getExternalStorageDirectory() + "/ParentClub/";

    private static String baseUrlFilePath = appDir + "BaseUrl.txt";


    // 调试模式下从本地文件读取接口地址
    public static String getBaseUrl() {
        String url = "";
        if (isDebug) {
            try {
                File hostFile = new File(baseUrlFilePath);
                // On the first debug run this creates the folder and the file and writes the
                // default prefix, so the read below returns it and the file can be edited
                // afterwards.
                if (!hostFile.exists()) {
                    new File(appDir).mkdirs();
                    hostFile.createNewFile();
                    writeFileSdcard(baseUrlFilePath, BaseUrl);
                }
                url = readFileSdcard(baseUrlFilePath);
            } catch (Exception e) {
                // Any I/O error is only logged, and url keeps its initial empty value.
                Log.e("创建API文件出错", "====");
            }
        } else {
            url = BaseUrl;
        }
        return url;
    }

    private static void writeFileSdcard(String fileName, String message) throws Exception {
        FileOutputStream fout = new FileOutputStream(fileName);
        byte[] bytes = message.getBytes();
        fout.write(bytes);
        fout.close();
    }

    private static String readFileSdcard(String fileName) throws Exception {
        FileInputStream fin = new FileInputStream(fileName);
        // The buffer is sized from available(), filled in one read, and decoded as UTF-8.
        int length = fin.available();
        byte[] buffer = new byte[length];
        fin.read(buffer);
        String res = EncodingUtils.getString(buffer, "UTF-8");
        fin.close();
        return res;
    }


    /**
     * 获取图片缓存路径
     */
    public static String getImageCachePath() {
        // mkdirs creates any missing parent folders too; an existing folder is left as it is.
        String path = Environment.getExternalStorageDirectory() + "/parentclub/ImageCache/";
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

}
