// Stand-in for the host's ContentManagerAdapter: plain.
package com.intellij.ui.content;

public class ContentManagerAdapter {
}
