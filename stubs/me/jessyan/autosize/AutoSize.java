// Stand-in for the AndroidAutoSize library (not served): scales the display metrics so that the screen
// width is the design width in dp (manifest meta-data "design_width_in_dp", 360 when absent).
package me.jessyan.autosize;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSize {

    public static void autoConvertDensityOfGlobal(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = system.widthPixels / (float) designWidthInDp(activity);
        float scaledDensity = density * system.scaledDensity / system.density;
        for (DisplayMetrics metrics : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
            metrics.scaledDensity = scaledDensity;
        }
    }

    private static int designWidthInDp(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // A missing design_width_in_dp falls back to 360 in this stub, where the library stops
            // with an error asking for that meta-data.
            return info.metaData == null ? 360 : info.metaData.getInt("design_width_in_dp", 360);
        } catch (PackageManager.NameNotFoundException e) {
            return 360;
        }
    }
}
