// Stand-in for the host's Indent: plain.
package com.intellij.formatting;

public class Indent {
}
