// Stand-in for the host's JDOMUtil: plain.
package com.intellij.openapi.util;

public class JDOMUtil {
}
