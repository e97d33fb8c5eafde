// Stand-in for the host's Conditions: plain.
package com.intellij.openapi.util;

public class Conditions {
}
