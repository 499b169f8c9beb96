package app.permission;

import com.alveno.apps.R;

final public class ThemeRes {
   /**
    * The permission dialog's theme; res/values/public.xml keeps its id fixed.
    */
   public static final int themeId = R.style.PermissionDialogTheme;
}
