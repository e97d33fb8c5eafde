package com.intellij.javaee.model.enums;

public enum CmpVersion {
  CmpVersion_1_X, CmpVersion_2_X
}
