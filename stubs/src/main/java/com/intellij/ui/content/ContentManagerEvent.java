// Stand-in for the host's ContentManagerEvent: plain.
package com.intellij.ui.content;

public class ContentManagerEvent {
}
