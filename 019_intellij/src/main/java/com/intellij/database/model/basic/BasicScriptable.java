package com.intellij.database.model.basic;

/**
 * An element that can be scripted as DDL.
 */
public interface BasicScriptable extends BasicElement {
}
