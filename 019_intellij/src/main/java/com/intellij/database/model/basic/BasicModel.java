package com.intellij.database.model.basic;

/**
 * A database model: the tree its elements stand in.
 */
public interface BasicModel {
}
