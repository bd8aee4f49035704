// Stand-in for Tencent Bugly Beta (upgrade service): a check always answers "no upgrade".
package com.tencent.bugly.beta;

import android.util.Log;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {

    /** A manual check: there is never a new version, and the user is told so when Bugly was initialised. */
    public static void checkUpgrade() {
        Log.i("Beta", "checkUpgrade: no upgrade");
        if (Bugly.applicationContext != null) {
            Toast.makeText(Bugly.applicationContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
