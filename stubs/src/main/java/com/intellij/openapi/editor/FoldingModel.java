// Stand-in for the host's FoldingModel: plain.
package com.intellij.openapi.editor;

public class FoldingModel {
}
