package com.alveno.apps.model.Content;

/**
 * The estate type attached to an estate record (Result.estateType). No caller reads its
 * members; the id is read from Result.estateTypeId.
 */
public class EstateType__1 {
}
