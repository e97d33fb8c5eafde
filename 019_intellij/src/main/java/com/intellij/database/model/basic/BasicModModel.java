package com.intellij.database.model.basic;

/**
 * A model whose elements can be changed.
 */
public interface BasicModModel extends BasicModel {
}
