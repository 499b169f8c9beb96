package com.alveno.apps.model.Content;

/**
 * One estate type listed under a use type (UseTypeEstate.estateTypes). No caller reads its
 * members.
 */
public class EstateType {
}
