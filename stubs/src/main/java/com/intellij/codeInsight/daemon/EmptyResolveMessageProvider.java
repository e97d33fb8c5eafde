// Stand-in for the host's provider of the message of an unresolved reference.
package com.intellij.codeInsight.daemon;

public interface EmptyResolveMessageProvider {
  /** The message; "{0}" stands for the reference text. */
  String getUnresolvedMessagePattern();
}
