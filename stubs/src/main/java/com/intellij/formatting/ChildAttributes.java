// Stand-in for the host's ChildAttributes: plain.
package com.intellij.formatting;

public class ChildAttributes {
}
