/*
 * Builds storage paths under the app's external files directories, saves avatar bitmaps as PNG,
 * appends text to log files, measures and formats file sizes, and publishes images to the media
 * store. Most path helpers take the first entry of Context.getExternalFilesDirs from CommonUtil's
 * application and fall back to the shared external storage root. They only build File objects, and
 * files appear on disk when saveFile or writeInFileByfb writes them. getFileLogDir and getFileLog
 * supply Logger's daily files. getFileOrFilesSize passes a raw byte count to FormetFileSize for
 * unit conversion.
 */
package cn.zennelia.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

public class FileTools {
    /**
     * Sub-folder used by getFile for avatar images, and also the fallback folder in getFileLogDir
     * when no external files directory is returned.
     */
    private static final String pathName = "img";
    public static final String USER_ICON_BG = "user_icon_bg.png";
    /**
     * Read once when the class loads; getStorageDirectory returns it only while external storage
     * reports MEDIA_MOUNTED.
     */
    private static String sdRootPath = Environment.getExternalStorageDirectory().getPath();//sdcard目录路径，作为根路径
    /**
     * Never assigned in this class, so getStorageDirectory yields null whenever external storage
     * is not mounted.
     */
    private static String appRootPath = null;//data目录路径，作为备选根路径
    private static final String OTA = "ota";

    public static final String DIAL_FILE_NAME = "dial.bin";
    public static final String SPORT_FILE_NAME = "sport.bin";

    /**
     * These codes pick the divisor in FormetFileSize: 1 divides by 1, 2 by 1024, 3 by 1048576 and
     * 4 by 1073741824; any other code gives 0.
     */
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B的double值
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB的double值
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB的double值
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB的double值

    /**
     * 截取用户头像存到本地
     */
    public static File getUserImgFile(String path){
        // The EXIF rotation is read from the source path before decoding, so the scaled bitmap can
        // be turned upright afterwards.
        int digree = BitmapUtils.readPictureDegree(path);
        Logger.i("用户头像原始旋转角度---> " + digree);
        Bitmap bitmap = BitmapUtils.getBitmapPath(path);
        bitmap = BitmapUtils.scaleWithWH(bitmap, 200, 200);
        File imgFile = getFile(USER_ICON_BG);
        // A nonzero degree saves only the rotated copy; if rotation returns null, nothing is
        // written, yet imgFile is still returned at the end. With degree 0 the scaled bitmap is
        // saved directly, and saveFile refuses a null bitmap.
        if (bitmap != null && digree != 0){
            Bitmap newBitmap = BitmapUtils.bitmapRotation(digree, bitmap);

            if (imgFile != null && newBitmap != null){
                saveFile(imgFile, newBitmap);
                return imgFile;
            }
        }else if (imgFile != null){
            saveFile(imgFile, bitmap);
        }
        return imgFile;
    }

    /**
     * 删除用户头像
     */
    public static void deleteUserCenterImgFile(){
        File imgFile = getFile(FileTools.USER_ICON_BG);
        if (imgFile != null && imgFile.isFile()){
            imgFile.delete();
            return;
        }
        deleteFile(imgFile);
    }

    /**
     * Deletes a directory tree children first, because File.delete cannot remove a non-empty
     * folder. A null file, or a path for which listFiles returns null (a plain file or a missing
     * path), returns without deleting anything.
     */
    private static void deleteFile(File file) {
        if (file == null){
            return;
        }
        File[] files = file.listFiles();
        if (files == null){
            return;
        }
        for (File f:files) {
            if (f.isFile()){
                f.delete();
            }else {
                deleteFile(f);
            }
        }
        // The folder itself goes last, once the loop has emptied it.
        file.delete();
    }

    /**
     * 截取用户头像存到本地
     */
    public static File getUserCenterImgFile(String path){
        Bitmap bitmap = BitmapUtils.getBitmapPath(path);
        // Unlike getUserImgFile this applies no rotation correction. It writes the same
        // USER_ICON_BG file, so each call overwrites the other's result.
        bitmap = BitmapUtils.scaleWithWH(bitmap, 400, 400); //压缩到400*400
        File imgFile = getFile(USER_ICON_BG);
        if (imgFile != null && bitmap != null){
            saveFile(imgFile, bitmap);
        }
        return imgFile;
    }

    /**
     * 把图片保存到本地
     * @param file
     * @param bitmap
     * @return
     */
    public static boolean saveFile(File file, Bitmap bitmap){
        if(file == null || bitmap == null){
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 100; the file is replaced,
            // not appended.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static File getFile(String name){
        try {
            // getExternalFilesDirs returns one entry per storage volume, primary first, and
            // creates those folders. An entry can be null when its volume is unavailable;
            // dirs[0].getPath() then throws, and the catch returns null.
            File[] dirs = CommonUtil.getApplication().getExternalFilesDirs(FileTools.pathName);
            String path = null;
            if (dirs != null && dirs.length > 0){
                path = dirs[0].getPath();
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
                        + pathName;
            }
            // Only the File object is built here; despite the log text, nothing is created on
            // disk.
            File dir = new File(path + File.separator + name);
            Logger.i(name + " ---文件按创建了--->  --- " + dir.getPath());
            return dir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取日志文件夹文件夹
     * @return
     */
    public static String getFileLogDir(){
        try {
            // Same lookup as getFile but with the "log" type; the fallback reuses pathName, so
            // fallback logs land in the img folder under the storage root.
            File[] dirs = CommonUtil.getApplication().getExternalFilesDirs("log");
            String path = null;
            if (dirs != null && dirs.length > 0){
                path = dirs[0].getPath();
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar
                        + pathName;
            }
            return path;
        } catch (Exception e) {
            // On failure the literal message text is returned, and getFileLog then uses it as a
            // directory path instead of getting null.
            return "getFileLogDir Exception";
        }
    }

    /**
     * 获取log日志文件
     * @param name
     * @return
     */
    public static File getFileLog(String name){
        try {
            return new File(getFileLogDir() + File.separator + name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前文件存储路径（默认为sd卡，无sd卡则为data目录）
     *
     * @return 文件存储路径
     */
    private static String getStorageDirectory() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return sdRootPath;
        } else {
            return appRootPath; // 若sd卡不存在或无法使用，则无法把文件存放至sd卡
        }
    }

    public static String getOtaCacheCommPath(){
        return getAppCacheCommPath(OTA);
    }

    public static File getOtaCacheFile(String name){
        // Resolves name inside the "ota" external files folder; the folder is created by
        // getExternalFilesDirs, the file is not.
        String path = getAppCacheCommPath(OTA);
        return new File(path + File.separator + name);
    }

    public static File getCommFile(String name){
        String path = getAppCacheCommPath("");
        return new File(path + File.separator + name);
    }

    /**
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     *
     * 卸载后数据清除
     *
     * Context.getFilesDir() --> /data/data/<application package>/files 目录
     * Context.getCacheDir() --> /data/data/<application package>/cache 目录
     *
     * 无需申请内存权限:
     * Context.getExternalFilesDirs ( String type)和Context.getExternalCacheDirs ()在API > = ICE_CREAM_SANDWICH时 ，允许应用在外部存储器上访问其文件或缓存目录而无需申请WRITE_EXTERNAL_STORAGE和READ_EXTERNAL_STORAGE权限，目录可能为空
     * Context.getExternalFilesDir(), Context.getExternalCacheDir(), Context.getExternalMediaDirs()在所有存储上都可以快速测试，但在内部存储上可能会较慢
     *
     * @param dirType Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PODCASTS...
     */
    public static String getAppCacheCommPath(String dirType){
        try {
            // dirType goes straight to getExternalFilesDirs. The fallback here is the bare storage
            // root with no sub-folder, and any exception yields an empty string.
            File[] dirs = CommonUtil.getApplication().getExternalFilesDirs(dirType);
            String path = null;
            if (dirs != null && dirs.length > 0){
                path = dirs[0].getPath();
            } else {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * (追加)将字符串写入到文本文件中
     */
    public static void writeInFileByfb(String content, File file) {
        // Content that StringUtils.Companion.isNullStr rejects is skipped before any file is
        // touched.
        if (StringUtils.Companion.isNullStr(content)){
            return;
        }
        // 将内容追加到文件中
        FileWriter fw = null;
        BufferedWriter bufW = null;
        try {
            if (file == null){
                return;
            }
            if (!file.exists()) {
                // createNewFile needs the parent folder to exist; its IOException is only printed,
                // so a failed write is invisible to callers.
                file.createNewFile();
            }
            // Append mode adds each call's text to the end. No line break is inserted, so Logger
            // starts every entry with a newline.
            fw = new FileWriter(file.getAbsoluteFile(), true);
            bufW = new BufferedWriter(fw);
            // 写入文件
            bufW.write(content);
            // 关闭
            bufW.close();
        } catch (Exception e) {
            e.printStackTrace();
        }  finally {
            if (fw != null){
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufW != null){
                try {
                    bufW.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取表盘文件夹路径
     */
    public static String getClockDialPath(Context context) {
        // 指定之外的地方无法写入,系统杀死也不会被删除
        return context.getExternalFilesDir("dial") + "//";
    }

    /**
     * 获取推送运动的文件夹
     */
    public static String getSportPushPath(Context context) {
        // 指定之外的地方无法写入,系统杀死也不会被删除
        return context.getExternalFilesDir("sport") + "//";
    }


    /**
     * 获取表盘文件路径
     */
    public static String getClockDialFilePath(Context context) {
        // Joins the "dial" folder with DIAL_FILE_NAME; string concatenation turns a null folder
        // into the text null.
        return context.getExternalFilesDir("dial") + "/" + DIAL_FILE_NAME;
    }

    /**
     * 清除应用缓存
     *
     * @param context 上下文
     */
    public static void deleteAppCache(Context context) {
        // Removes the whole "dial" folder tree, the folder included. File normalises the doubled
        // trailing separator from getClockDialPath.
        File path = new File(getClockDialPath(context));
        deleteFile(path);
    }

    /**
     * @param filePath 文件夹路径
     * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     * @return double值的大小
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        try {
            if (file.isDirectory()) {
                // Any exception while summing leaves blockSize at 0, so the caller gets 0 rather
                // than a partial total.
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return FormetFileSize(blockSize, sizeType);
    }

    /**
     * 获取指定文件夹的大小
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null for an unreadable folder; the resulting exception reaches
        // getFileOrFilesSize, which then reports 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    private static long getFileSize(File f) throws Exception {
        long size = 0;
        // Size comes from FileInputStream.available(), which is an int. A missing path is created
        // as an empty file and counts as 0.
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
        }
        return size;
    }


    /**
     * 转换文件大小
     *
     * @param fileS
     * @return1KB=1024B;1MB=1024KB;1GB=1024MB;1TB=1024GB
     */
    private static String FormatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero short-circuits to "0B". Otherwise the largest unit below the value is used: 1536 is
        // at least 1024 and below 1048576, giving 1.5 and "1.50KB"; 500 gives "500.00B".
        if (fileS == 0) {
            return "0B";
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) (fileS / (double) 1024)) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) (fileS / (double) 1048576)) + "MB";
        } else {
            fileSizeString = df.format((double) (fileS / (double) 1073741824)) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 转换文件大小,指定转换的类型
     *
     * @param fileS
     * @param sizeType
     * @return
     */
    public static double FormetFileSize(long fileS, int sizeType) {
        // Rounds to two decimals by formatting with "#.00" and parsing back. For example, 1536
        // with SIZETYPE_KB is 1.5, then "1.50", then 1.5; 1000000 with SIZETYPE_MB is about 0.954,
        // then ".95", then 0.95.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double fileSizeLong = 0;
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * <p/>
     * 保存照片到媒体库
     *
     * @param file
     */
    public static String savePhotoForSystem(Context context, File file) {
        String insertPath = "";
        try {
            // insertImage copies the file into the media store, titled share/share_ plus the
            // current date string plus .png, and returns the content URI string or null. A
            // FileNotFoundException leaves the empty string.
            insertPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    "share/share_" + DateTimeUtil.date2Str(new Date()) + ".png", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The scan runs whatever the insert outcome, with no mime types and no completion
        // callback.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);

        return insertPath;
    }
}
