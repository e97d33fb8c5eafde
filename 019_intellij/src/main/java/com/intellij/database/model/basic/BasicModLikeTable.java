/*
 * Joins the modifiable element contract with table-like behaviour and adds no members.
 */
package com.intellij.database.model.basic;

public interface BasicModLikeTable extends BasicModElement, BasicLikeTable {
}
