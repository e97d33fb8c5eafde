package com.intellij.spring.integration.model.xml.core;

/**
 * A channel adapter that invokes a bean's method.
 */
public interface MethodInvokingChannelAdapter extends ChannelAdapter, HandlerEndpoint {
}
