package com.alveno.apps.model.Content;

/**
 * The package a user bought (ResultPackageBuyUser.getPackage()). Nothing reads its fields, so it
 * keeps none.
 */
public class ResultPackage {
}
