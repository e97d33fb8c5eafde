package com.intellij.database.model.basic;

/**
 * The root of a model of several databases: schemas lie in its databases.
 */
public interface BasicModMultiDatabaseRoot extends BasicRoot {
}
