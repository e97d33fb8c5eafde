// Stand-in for the host's JdkOrderEntry: plain.
package com.intellij.openapi.roots;

public class JdkOrderEntry {
}
