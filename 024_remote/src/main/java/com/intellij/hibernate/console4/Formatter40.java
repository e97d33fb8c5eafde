/*
 * Formats SQL through Hibernate 4's BasicFormatterImpl, creating a new formatter for each call.
 */
package com.intellij.hibernate.console4;

import com.intellij.hibernate.remote.impl.BaseHibernateFacade;

import org.hibernate.engine.jdbc.internal.BasicFormatterImpl;

/**
 * Hibernate 4's own SQL pretty-printer.
 */
public class Formatter40 implements BaseHibernateFacade.Formatter {
  @Override
  public String format(String sql) {
    return new BasicFormatterImpl().format(sql);
  }
}
