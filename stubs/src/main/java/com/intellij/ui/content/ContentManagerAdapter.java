// Stand-in for the host's content manager listener with empty methods.
package com.intellij.ui.content;

public class ContentManagerAdapter implements ContentManagerListener {
}
