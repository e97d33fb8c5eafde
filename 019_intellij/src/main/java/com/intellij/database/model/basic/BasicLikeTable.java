package com.intellij.database.model.basic;

/**
 * A table or anything with columns like one (a view, a materialized view).
 */
public interface BasicLikeTable extends BasicSchemaObject, BasicNamedElement {
}
