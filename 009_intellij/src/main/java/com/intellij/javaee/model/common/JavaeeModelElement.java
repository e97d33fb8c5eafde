package com.intellij.javaee.model.common;

/**
 * An element of a Java EE module model.
 */
public interface JavaeeModelElement extends CommonModelElement {
}
