// Stand-in for the host's Macro: plain.
package com.intellij.codeInsight.template;

public class Macro {
}
