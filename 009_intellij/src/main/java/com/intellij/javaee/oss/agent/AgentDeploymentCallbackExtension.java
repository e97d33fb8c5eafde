/*
 * An interface with no methods; AgentDeploymentCallbackBase returns null as its extension.
 */
package com.intellij.javaee.oss.agent;

public interface AgentDeploymentCallbackExtension {
}
