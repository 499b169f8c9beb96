/*
 * Receives the outcome of a permission check: either granted, or the names of the denied
 * permissions.
 */
package app.permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted();
    void onDenied(List<String> deniedList);
}
