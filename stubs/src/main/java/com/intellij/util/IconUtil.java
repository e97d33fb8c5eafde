// Stand-in for the host's IconUtil: plain.
package com.intellij.util;

public class IconUtil {
}
