/*
 * Declares no fields, so Gson can read any JSON object into it and drops every key.
 */
package com.alveno.apps.model.Content;

public class ResultEnemad {
}
