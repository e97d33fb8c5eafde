// Stand-in for the host's DOM enum whose XML values differ from its constant names: DOM values read it by getValue.
package com.intellij.util.xml;

public interface NamedEnum {
  String getValue();
}
