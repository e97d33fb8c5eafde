// Stand-in for the host's EnvironmentUtil: plain.
package com.intellij.util;

public class EnvironmentUtil {
}
