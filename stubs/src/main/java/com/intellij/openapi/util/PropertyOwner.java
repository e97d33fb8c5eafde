// Stand-in for the host's owner of a stored property: the property's name.
package com.intellij.openapi.util;

public interface PropertyOwner {
  String getPropertyName();
}
