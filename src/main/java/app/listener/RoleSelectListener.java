package app.listener;

/**
 * Told the key of the role chosen on the sign-up role list (e.g. "Marketer").
 */
public interface RoleSelectListener {
    void onRoleSelected(String role);
}
