package app.permission;

final public class StringRes {
   /**
    * Hard-coded string resource id; keep it in step with the generated resource table.
    */
   public static final int stringId = 2132017682;
}
