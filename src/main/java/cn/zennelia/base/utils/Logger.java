/*
 * Turns every log call into a timestamped line appended to one text file per day, named log_ plus
 * the date, in FileTools.getFileLogDir. Only the e overloads also print to logcat, cutting long
 * messages into 300-character pieces. checkLog runs in the background through ThreadTools to keep
 * the newest seven business logs and seven crash logs. All methods are static and share the one
 * date formatter.
 */
package cn.zennelia.base.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 日志输出，为了与Android提供的Log区分开，故名为Logger
 */
public class Logger {
    /**
     * Piece length for logcat output in the e overloads.
     */
    public static final int maxlen = 300;
    private static final boolean LOG_ENABLE = false;
    /**
     * checkLog keeps at most this many files of each kind, log_ and crash_.
     */
    private static final int LOG_MAX_COUNT = 7; //日志最大文件数量
    // TAG不能过大，不然Logcat下拉查找时输入的内容过多（好像只能显示20个长度，过后会自动截去）
    private static final String TAG = "QuasaRia_Hearing_Aid";
    /**
     * File name prefix; checkLog matches the same "log_" text separately.
     */
    public static final String HEADER = "log_";
    /**
     * Date-only pattern, so every call on the same calendar day appends to the same file.
     */
    private static DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取线程信息
     */
    private static String getThreadInfo(){
        return "【" + Thread.currentThread().getName() + "】";
    }

    // 以下是打log正常输出的方法(i(), e()等)

    public static void i(String msg) {
        // Written to the file only; nothing reaches logcat.
        saveFile(msg);
    }

    public static void e(final String msg) {
        saveFile(msg);
        String TAGStr = "QuasaRia_Hearing_Aid";
        // Example with 700 characters: i=0 prints 0..300, i=300 prints 300..600, and at i=600, 900
        // is not below 700, so the tail 600..700 prints. Long messages go out as Log.d with a
        // thread-name prefix, while short ones use Log.e without it.
        if (msg.length() > maxlen) {
            for (int i = 0; i < msg.length(); i += maxlen) {
                //剩余的字符串如果小于允许打印的最大长度的话
                //就直接打印
                if (i + maxlen < msg.length()) {
                    Log.d(TAGStr, getThreadInfo() + TAGStr + " ---> " + msg.substring(i, i + maxlen));
                } else {
                    //剩余的长度如果大于允许打印的最大长度的话
                    //只截取最大打印长度的字符串
                    Log.d(TAGStr, getThreadInfo() + TAGStr + " ---> " + msg.substring(i, msg.length()));
                }
            }
            return;
        }
        Log.e(TAGStr, msg);
    }

    public static void i(final String key, String msg) {
        saveFile(key + " ---> " + msg);
    }

    /**
     * json 格式打印
     */
    public static void i(String TAG, Object object) {

        try {
            String log = new Gson().toJson(object);
            saveFile(TAG + "--- " + log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void v(String TAG, String msg) {
        saveFile(TAG + "--- " + msg);
    }

    public static void d(String TAG, String msg) {
        // The tag is dropped; only msg reaches the file.
        saveFile(msg);
    }

    public static void d(String msg) {
        saveFile(msg);
    }

    public static void w(String TAG, String msg) {
        saveFile(TAG + "--- " + msg);
    }

    public static void e(String TAG, final String msg) {
        saveFile(TAG + "--- " + msg);
        if (msg.length() > maxlen) {
            for (int i = 0; i < msg.length(); i += maxlen) {
                //剩余的字符串如果小于允许打印的最大长度的话
                //就直接打印
                if (i + maxlen < msg.length()) {
                    Log.d(TAG, getThreadInfo() + TAG + " ---> " + msg.substring(i, i + maxlen));
                } else {
                    //剩余的长度如果大于允许打印的最大长度的话
                    //只截取最大打印长度的字符串
                    Log.d(TAG, getThreadInfo() + TAG + " ---> " + msg.substring(i, msg.length()));
                }
            }
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * json 格式打印
     */
    public static void e(String TAG, Object object) {
        try {
            String log = new Gson().toJson(object);
            saveFile(TAG + "--- " + log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String saveFile(String msg){
        // Each entry begins with a newline, then the DateTimeUtil timestamp and five spaces,
        // because writeInFileByfb adds no separators itself.
        StringBuffer sb = new StringBuffer("\n").append(DateTimeUtil.date2Str(new Date()) + "     ").append(msg);
        String day;
        synchronized (formatter) {
            day = formatter.format(new Date());
        }
        String file_name = HEADER + day + ".txt";
        try {
            // Returns the file name on success, and null when the write setup throws.
            File f = FileTools.getFileLog(file_name);
            FileTools.writeInFileByfb(sb.toString(), f);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
        return file_name;
    }

    /**
     * 检查日志文件，去除多余的日志
     */
    public static void checkLog(){
        // doAction runs on RxJava's computation pool, so listing and deleting files stays off the
        // caller's thread.
        ThreadTools.runInTask(new ThreadTools.CommonObservableBaseCallBack() {
            @Override
            public void doAction(ThreadTools.MainThread ob) {
                File parentFile = new File(FileTools.getFileLogDir());
                File[] files = parentFile.listFiles();
                if (files == null){
                    return;
                }
                List<File> waterList = new LinkedList<>();
                List<File> faultList = new LinkedList<>();
                for (File f:files){
                    String name = f.getName();
                    if (name.startsWith("log_")){
                        waterList.add(f);
                    }else if (name.startsWith("crash_")){
                        faultList.add(f);
                    }
                }
                // File compares pathnames lexicographically. Because names are a prefix plus
                // yyyy-MM-dd, ascending order puts the oldest first.
                Collections.sort(waterList);//从小到大排序
                Collections.sort(faultList);//从小到大排序

                for (File f:waterList){
                    Log.e(TAG, "本地日志列表---业务日志---> " + f.getPath());
                }
                for (File f:faultList){
                    Log.e(TAG, "本地日志列表===奔溃日志===> " + f.getPath());
                }
                // Deletes the first size minus 7 entries: 10 files removes indices 0 to 2 and
                // keeps seven, while exactly 7 deletes nothing.
                if (waterList != null && waterList.size() >= LOG_MAX_COUNT){//超过最大数量删除旧日志
                    for (int i = 0;i < waterList.size() - LOG_MAX_COUNT;i++){
                        File waterFile = waterList.get(i);
                        waterFile.delete();
                        Log.e(TAG, "本地日志列表---删除业务日志---> " + waterFile.getName());
                    }
                }
                if (faultList != null && faultList.size() >= LOG_MAX_COUNT){//超过最大数量删除旧日志
                    for (int i = 0;i < faultList.size() - LOG_MAX_COUNT;i++){
                        File waterFile = faultList.get(i);
                        waterFile.delete();
                        Log.e(TAG, "本地日志列表===删除奔溃日志===> " + waterFile.getName());
                    }
                }
            }
        });

    }
}
