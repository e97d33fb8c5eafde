/*
 * Holds the init parameter name for a custom domain prefix.
 */
package com.intellij.javaee.cloudbees.agent;

public interface CBInitParameterNames {
  String CUSTOM_DOMAIN_PREFIX = "custom.domain.prefix";
}
