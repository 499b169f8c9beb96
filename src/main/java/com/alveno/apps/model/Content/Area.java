package com.alveno.apps.model.Content;

/**
 * One area entry of the home reply (HomeBox.area). No caller reads its members.
 */
public class Area {
}
