/*
 * Declares an empty type, so Gson reading JSON into it keeps no data.
 */
package com.alveno.apps.model.Content;

public class HeaderInfoEststeType {
}
