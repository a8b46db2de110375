/*
 * Chooses where a downloaded package is saved: the cache's "update" folder, named by version, so
 * version 2.1 becomes update/zdm_2.1.apk.
 */
package com.norvizo.zdm.update;

import android.content.Context;

import org.lzh.framework.updatepluginlib.base.FileCreator;

import java.io.File;

/**
 * <p>描述：安装包保存在缓存目录的update下,按版本名命名</p>
 */
public class DefaultFileCreator extends FileCreator {

    @Override
    public File create(Context context, String versionName) {
        return new File(new File(context.getCacheDir(), "update"), "zdm_" + versionName + ".apk");
    }
}
