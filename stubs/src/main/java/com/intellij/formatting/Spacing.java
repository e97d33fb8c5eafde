// Stand-in for the host's Spacing: plain.
package com.intellij.formatting;

public class Spacing {
}
