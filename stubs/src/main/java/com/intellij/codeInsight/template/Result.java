// Stand-in for the host's expression result: its text.
package com.intellij.codeInsight.template;

public interface Result {
  String toString();
}
