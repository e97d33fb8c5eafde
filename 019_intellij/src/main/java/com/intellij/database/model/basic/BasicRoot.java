package com.intellij.database.model.basic;

/**
 * The top element of a model; paths of the elements start below it.
 */
public interface BasicRoot extends BasicElement {
}
