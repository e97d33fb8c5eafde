package com.intellij.javaee.oss.agent;

import java.io.File;
import java.util.List;

/**
 * Creates the IDE-side proxy of an agent class found in the given libraries.
 */
public interface AgentProxyFactory {
  VendorSpecificAgent createProxy(List<File> libraries, String agentClassName) throws Exception;
}
