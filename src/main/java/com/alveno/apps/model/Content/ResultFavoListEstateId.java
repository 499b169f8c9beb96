/*
 * An empty class; Gson mapping JSON onto it keeps no values.
 */
package com.alveno.apps.model.Content;

public class ResultFavoListEstateId {
}
