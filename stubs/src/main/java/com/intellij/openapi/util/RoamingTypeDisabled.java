// Stand-in for the host's RoamingTypeDisabled: plain.
package com.intellij.openapi.util;

public interface RoamingTypeDisabled {
}
