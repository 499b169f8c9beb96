/*
 * Has no fields or methods, so Gson writes an instance as an empty object.
 */
package com.alveno.apps.model.Header;

public class HeaderEnemad {
}
