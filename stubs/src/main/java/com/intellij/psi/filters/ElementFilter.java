// Stand-in for the host's ElementFilter: plain.
package com.intellij.psi.filters;

public class ElementFilter {
}
