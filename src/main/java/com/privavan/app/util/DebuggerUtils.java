package com.privavan.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

/**
 * Ends the app when a debugger is attached to a build that is not debuggable; a normal start
 * passes.
 */
public class DebuggerUtils {

    public static void checkDebuggableInNotDebugModel(Context context) {
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (!debuggable && Debug.isDebuggerConnected()) {
            Process.killProcess(Process.myPid());
        }
    }
}
