// Stand-in for the host's FilterInfo: plain.
package com.intellij.tools;

public class FilterInfo {
}
