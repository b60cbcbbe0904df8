/*
 * Static holder for the Application so non-view code can reach it; getApplication returns null
 * until setApplication has run.
 */
package cn.zennelia.base.utils;

import android.app.Application;

/**
 * Describe: 保存 Application，供工具类取用；由 Application.onCreate 设置
 */
public class CommonUtil {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
