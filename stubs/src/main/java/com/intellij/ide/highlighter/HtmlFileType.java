// Stand-in for the host's HtmlFileType: plain.
package com.intellij.ide.highlighter;

public class HtmlFileType {
}
