// Stand-in for the host's DaemonCodeAnalyzer: plain.
package com.intellij.codeInsight.daemon;

public class DaemonCodeAnalyzer {
}
