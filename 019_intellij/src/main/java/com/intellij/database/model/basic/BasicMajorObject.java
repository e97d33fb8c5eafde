/*
 * Marker subtype of schema objects that adds no members of its own.
 */
package com.intellij.database.model.basic;

public interface BasicMajorObject extends BasicSchemaObject {
}
