// Stand-in for the OpenInstall SDK's AppWakeUpAdapter, written from its callers: only a field type.
package com.fm.openinstall.listener;

/**
 * This is empty; the SDK's class declares an abstract onWakeUp(AppData).
 */
public abstract class AppWakeUpAdapter {
}
