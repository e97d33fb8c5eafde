// Stand-in for the host's OpenFileHyperlinkInfo: plain.
package com.intellij.execution.filters;

public class OpenFileHyperlinkInfo {
}
