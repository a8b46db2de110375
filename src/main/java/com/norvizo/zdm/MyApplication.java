/*
 * Sets up process-wide state in onCreate: it stores the application context and a single
 * AppExecutors in static fields read by the static getters, then configures the update check. Both
 * getters return null before onCreate runs. refreshUpdateInfo builds the check URL and a parser
 * that turns the JSON reply into an Update, and it can be called again to reconfigure the check.
 */
package com.norvizo.zdm;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.norvizo.zdm.bean.VersionUpdateBean;
import com.norvizo.zdm.net.api.Api;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;

public class MyApplication extends Application {
    private static Context sContext;
    private static AppExecutors sAppExecutors;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sAppExecutors = new AppExecutors();
        refreshUpdateInfo();
    }

    /**
     * <p>描述：配置版本更新检查的地址和解析,登录后重新配置</p>
     */
    public void refreshUpdateInfo() {
        UpdateConfig.getConfig().init(this)
                .setUrl(System.getProperty("zdm.base_url", Api.BASE_URL) + Api.VERSION_UPDATE + "?key=version_android_setting")
                .setUpdateParser(response -> {
                    VersionUpdateBean.DataBean.VersionAndroidSettingBean setting =
                            new Gson().fromJson(response, VersionUpdateBean.class).getData().getVersion_android_setting();
                    Update update = new Update();
                    // parseInt throws NumberFormatException if the version number is not an
                    // integer string, and a reply without data or version_android_setting fails
                    // before this line; handling that failure is left to the update library.
                    update.setVersionCode(Integer.parseInt(setting.getAndroid_version_number()));
                    update.setVersionName(setting.getAndroid_version_name());
                    update.setUpdateContent(setting.getAndroid_content());
                    update.setUpdateUrl(setting.getAndroid_path());
                    return update;
                });
    }

    public static Context getContext() {
        return sContext;
    }

    public static AppExecutors getAppExecutors() {
        return sAppExecutors;
    }
}
