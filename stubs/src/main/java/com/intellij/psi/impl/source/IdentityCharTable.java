// Stand-in for the host's char table that keeps texts as they are.
package com.intellij.psi.impl.source;

import com.intellij.util.CharTable;

public class IdentityCharTable implements CharTable {
  public static final IdentityCharTable INSTANCE = new IdentityCharTable();

  @Override
  public CharSequence intern(CharSequence text) {
    return text;
  }
}
