// Stand-in for the host's FoldRegion: plain.
package com.intellij.openapi.editor;

public class FoldRegion {
}
