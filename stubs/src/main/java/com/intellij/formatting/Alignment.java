// Stand-in for the host's Alignment: plain.
package com.intellij.formatting;

public class Alignment {
}
