// Stand-in for the host's TextResult: plain.
package com.intellij.codeInsight.template;

public class TextResult {
}
