/*
 * Static helpers for Android runtime permissions. They report which of the given permissions the
 * app lacks. They can also build and launch the system settings page for this app, where the user
 * can change those permissions.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionUtils {

   public static Intent createAppSettingsIntent(Context context) {
      // The package:<name> data URI points the settings screen at this app's own details page.
      return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + context.getPackageName()));
   }

   /**
    * Keeps the order of the arguments, and a duplicate that is denied appears twice. No arguments
    * give an empty list.
    */
   public static List<String> getDeniedPermissions(Context context, String... permissions) {
      ArrayList arrayList = new ArrayList();
      for (String permission : permissions) {
         if (isDenied(context, permission)) {
            arrayList.add(permission);
         }
      }
      return arrayList;
   }

   public static boolean isDenied(Context context, String permission) {
      return !isGranted(context, permission);
   }

   private static boolean isGranted(Context context, String permission) {
      // Only PERMISSION_GRANTED counts as granted; any other value reports denied.
      return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
   }

   public static void openAppSettings(Activity activity) {
      // Uses request code 2000, so the activity's onActivityResult sees that code when the
      // settings screen closes.
      openAppSettingsForResult(activity, 2000);
   }

   public static void openAppSettingsForResult(Activity activity, int i) {
      activity.startActivityForResult(createAppSettingsIntent(activity), i);
   }
}
