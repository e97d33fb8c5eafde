// Stand-in for the host's Wrap: plain.
package com.intellij.formatting;

public class Wrap {
}
