// Stand-in for the host's kinds of wrap.
package com.intellij.formatting;

public enum WrapType {
  NONE, NORMAL, ALWAYS, CHOP_DOWN_IF_LONG
}
