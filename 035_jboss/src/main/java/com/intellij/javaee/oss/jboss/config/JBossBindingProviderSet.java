package com.intellij.javaee.oss.jboss.config;

import com.intellij.javaee.oss.util.CachedConfig;

import java.util.Collections;
import java.util.List;

/**
 * The binding providers of a server configuration: a value is the first that a provider gives.
 */
public class JBossBindingProviderSet {
  private final List<JBossBindingProvider> myProviders;

  public JBossBindingProviderSet(JBossConfigFileProvider fileProvider) {
    myProviders = Collections.singletonList(new JBossBindingProvider(fileProvider.getBindingsFile()));
  }

  /** The providers' files' latest change. */
  public long getStamp() {
    long stamp = 0;
    for (JBossBindingProvider provider : myProviders) stamp = Math.max(stamp, CachedConfig.getStamp(provider.getFile()));
    return stamp;
  }

  public <T> T get(JBossBindingGetter<T> getter) {
    for (JBossBindingProvider provider : myProviders) {
      T value = getter.get(provider);
      if (value != null) return value;
    }
    return null;
  }
}
