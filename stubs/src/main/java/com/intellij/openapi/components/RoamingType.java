// Stand-in for the host's RoamingType: plain.
package com.intellij.openapi.components;

public class RoamingType {
}
