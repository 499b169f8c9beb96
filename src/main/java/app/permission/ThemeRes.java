package app.permission;

final public class ThemeRes {
   /**
    * Hard-coded resource id; it must change whenever generated resource ids shift.
    */
   public static final int themeId = 2131951916;
}
