/*
 * Joins the delayer attributes with the endpoint-bean and input/output channel views.
 */
package com.intellij.spring.integration.model.xml.core;

public interface Delayer extends EndpointDomBean, InputOutputChannelGroup, DelayerType {
}
