package app.permission;

import com.alveno.apps.R;

final public class StringRes {
   /**
    * The message shown when a permission is denied; res/values/public.xml keeps its id fixed.
    */
   public static final int stringId = R.string.permission_denied_message;
}
