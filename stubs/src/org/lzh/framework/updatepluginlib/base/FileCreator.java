// Stand-in for UpdatePlugin's FileCreator: where a version's package is saved.
package org.lzh.framework.updatepluginlib.base;

import android.content.Context;

import java.io.File;

public abstract class FileCreator {
    public abstract File create(Context context, String versionName);
}
