package com.intellij.spring.batch.model.xml.dom;

/**
 * A step, chunk or job listener.
 */
public interface ListenerType extends SpringBatchDomElement {
}
