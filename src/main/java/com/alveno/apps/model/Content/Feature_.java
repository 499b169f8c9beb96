package com.alveno.apps.model.Content;

/**
 * The feature item nested in a Feature link. No caller reads its members; the id is read from
 * Feature.featureId.
 */
public class Feature_ {
}
