package com.intellij.javaee.oss.agent;

/**
 * Extra operations of a vendor agent, reached through a proxy.
 */
public interface AgentExtension {
}
