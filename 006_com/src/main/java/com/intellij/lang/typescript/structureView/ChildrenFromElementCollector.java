package com.intellij.lang.typescript.structureView;

public class ChildrenFromElementCollector {
}
