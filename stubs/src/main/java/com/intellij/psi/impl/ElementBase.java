// Stand-in for the host's PSI element base: a layered icon is the base icon as given.
package com.intellij.psi.impl;

import javax.swing.Icon;

public class ElementBase {
  public static Icon createLayeredIcon(Object element, Icon icon, int flags) {
    return icon;
  }
}
