// Stand-in for the host's runtime string helpers: the class marks the jar a remote process needs; no member is called.
package com.intellij.openapi.util.text;

public class StringUtilRt {
}
