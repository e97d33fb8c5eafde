package com.intellij.spring.integration.model.xml.jmx;

/**
 * An element that invokes an MBean operation on an MBean server.
 */
public interface OperationInvoking extends MbeanServerIdentifier {
}
