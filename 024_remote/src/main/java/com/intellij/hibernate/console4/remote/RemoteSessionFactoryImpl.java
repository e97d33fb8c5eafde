package com.intellij.hibernate.console4.remote;

import com.intellij.hibernate.remote.RemoteSessionFactory;

import org.hibernate.SessionFactory;

/**
 * The Hibernate 4 session factory built in the console JVM, to be exported to the IDE.
 */
public class RemoteSessionFactoryImpl implements RemoteSessionFactory {
  private final SessionFactory myDelegate;

  private RemoteSessionFactoryImpl(SessionFactory delegate) {
    myDelegate = delegate;
  }

  public static RemoteSessionFactoryImpl wrap(SessionFactory delegate) {
    return new RemoteSessionFactoryImpl(delegate);
  }
}
