package com.intellij.database.model.basic;

/**
 * The top element of a modifiable model.
 */
public interface BasicModRoot extends BasicRoot, BasicModElement {
}
