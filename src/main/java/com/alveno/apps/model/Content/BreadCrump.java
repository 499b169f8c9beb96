package com.alveno.apps.model.Content;

/**
 * One breadcrumb entry of the agencies page reply. No caller reads its members.
 */
public class BreadCrump {
}
