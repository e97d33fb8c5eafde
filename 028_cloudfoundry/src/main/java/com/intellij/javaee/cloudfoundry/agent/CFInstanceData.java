package com.intellij.javaee.cloudfoundry.agent;

/**
 * Supplies the custom domain prefix that CFInstance inserts before its base domain.
 */
public interface CFInstanceData {
  String getCustomDomainPrefix();
}
