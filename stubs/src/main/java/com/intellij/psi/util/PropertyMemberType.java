// Stand-in for the host's PropertyMemberType: plain.
package com.intellij.psi.util;

public enum PropertyMemberType {
  FIELD, GETTER, SETTER
}
