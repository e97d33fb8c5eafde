/*
 * Joins the modifiable table-like contract with table-or-view behaviour and adds no members.
 */
package com.intellij.database.model.basic;

public interface BasicModTableOrView extends BasicModLikeTable, BasicTableOrView {
}
