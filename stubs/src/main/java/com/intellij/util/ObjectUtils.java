// Stand-in for the host's ObjectUtils: plain.
package com.intellij.util;

public class ObjectUtils {
}
