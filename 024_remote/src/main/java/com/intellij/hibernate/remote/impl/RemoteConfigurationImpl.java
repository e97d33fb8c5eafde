package com.intellij.hibernate.remote.impl;

import com.intellij.hibernate.remote.RemoteConfiguration;

import org.hibernate.cfg.Configuration;

/**
 * Holds the Hibernate configuration in the console JVM; the version's facade builds the session
 * factory from it and gives the SQL formatter.
 */
public abstract class RemoteConfigurationImpl implements RemoteConfiguration {
  private final Configuration myDelegate;

  public RemoteConfigurationImpl(Configuration delegate) {
    myDelegate = delegate;
  }

  public Configuration getDelegate() {
    return myDelegate;
  }

  protected abstract BaseHibernateFacade.Formatter getFormatter();
}
