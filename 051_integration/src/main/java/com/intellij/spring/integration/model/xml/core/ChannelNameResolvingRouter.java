package com.intellij.spring.integration.model.xml.core;

/**
 * A router whose results are channel names.
 */
public interface ChannelNameResolvingRouter extends BaseRouter {
}
