// Stand-in for the host's kinds of settings roaming.
package com.intellij.openapi.components;

public enum RoamingType {
  DEFAULT, DISABLED
}
