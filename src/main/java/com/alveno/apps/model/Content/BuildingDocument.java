package com.alveno.apps.model.Content;

/**
 * The building document attached to an estate record (Result.buildingDocument). No caller
 * reads its members; the id is read from Result.buildingDocumentId.
 */
public class BuildingDocument {
}
