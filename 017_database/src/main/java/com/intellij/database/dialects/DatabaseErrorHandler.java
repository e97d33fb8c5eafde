package com.intellij.database.dialects;

import com.intellij.openapi.util.Key;

import java.util.List;

/** The fixes a dialect offers for a request's error, kept on the request's context. */
public interface DatabaseErrorHandler {
  Key<List<Fix>> FIXES = Key.create("DatabaseErrorHandler.FIXES");

  /** A fix offered for an error. */
  interface Fix {
  }
}
