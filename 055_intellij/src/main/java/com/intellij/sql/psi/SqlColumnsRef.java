package com.intellij.sql.psi;

import com.intellij.util.containers.JBIterable;

/** The columns a key or constraint names. */
public interface SqlColumnsRef {
  JBIterable<String> names();
}
