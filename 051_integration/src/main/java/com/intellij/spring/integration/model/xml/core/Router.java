/*
 * Combines input/output channel ownership with the RouterType attributes and adds no members of
 * its own.
 */
package com.intellij.spring.integration.model.xml.core;

public interface Router extends InputOutputChannelOwner, RouterType {

}
