package com.intellij.spring.batch.model.xml.dom.tasklet;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;

/**
 * The exception classes that do not roll a tasklet's transaction back.
 */
public interface NoRollbackExceptionClasses extends SpringBatchDomElement {
}
