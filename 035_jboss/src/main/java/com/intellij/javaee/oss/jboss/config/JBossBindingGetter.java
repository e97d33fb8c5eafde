package com.intellij.javaee.oss.jboss.config;

/**
 * Asks a binding provider for one of its values.
 */
public interface JBossBindingGetter<T> {
  T get(JBossBindingProvider provider);
}
