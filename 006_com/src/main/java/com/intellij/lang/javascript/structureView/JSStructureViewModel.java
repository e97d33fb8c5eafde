package com.intellij.lang.javascript.structureView;

public class JSStructureViewModel {
}
