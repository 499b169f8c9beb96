/*
 * Declares no fields, so Gson reading JSON into it drops every key.
 */
package com.alveno.apps.model.Content;

public class ResultAboutUs {}
