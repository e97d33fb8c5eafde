// Stand-in for the database plug-in's session helpers: plain; no owner of a request counts as the tools' own.
package com.intellij.database.console.session;

public final class SessionsUtil {
  private SessionsUtil() {
  }

  public static boolean isInternalOwner(Object owner) {
    return false;
  }
}
