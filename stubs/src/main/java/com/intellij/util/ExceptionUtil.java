// Stand-in for the host's exception helpers: the called ones.
package com.intellij.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ExceptionUtil {
  private ExceptionUtil() {
  }

  /** The throwable's trace as a user sees it: its text when there is one, else its trace. */
  public static String getUserStackTrace(Throwable t, com.intellij.openapi.diagnostic.Logger logger) {
    return t.getMessage() != null ? t.getClass().getName() + ": " + t.getMessage() : getThrowableText(t);
  }

  public static String getThrowableText(Throwable t) {
    StringWriter w = new StringWriter();
    t.printStackTrace(new PrintWriter(w));
    return w.toString();
  }

  /** The throwable or the first of its causes of the class; null for none. */
  public static <T extends Throwable> T findCause(Throwable t, Class<T> aClass) {
    for (Throwable each = t; each != null; each = each.getCause() == each ? null : each.getCause()) {
      if (aClass.isInstance(each)) return aClass.cast(each);
    }
    return null;
  }

  /** Throws the throwable as it is, unchecked. */
  public static void rethrow(Throwable t) {
    if (t instanceof Error) throw (Error)t;
    if (t instanceof RuntimeException) throw (RuntimeException)t;
    throw new RuntimeException(t);
  }

  public static String getNonEmptyMessage(Throwable t, String defaultMessage) {
    String message = t.getMessage();
    return message == null || message.trim().isEmpty() ? defaultMessage : message;
  }
}
