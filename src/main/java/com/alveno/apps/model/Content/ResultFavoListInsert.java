/*
 * An empty class with no fields; deserializing JSON into it discards every key.
 */
package com.alveno.apps.model.Content;

public class ResultFavoListInsert {
}
