/*
 * Adds one string constant, prefix, to the inherited static permission helpers.
 */
package app.permission;

public class PermissionConstants extends PermissionUtils {
   public static final String prefix = "d";
}
