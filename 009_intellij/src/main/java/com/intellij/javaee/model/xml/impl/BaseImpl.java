package com.intellij.javaee.model.xml.impl;

import com.intellij.javaee.model.xml.CommonDomModelElement;

/**
 * Base of the implementation classes of descriptor model elements.
 */
public abstract class BaseImpl implements CommonDomModelElement {
}
