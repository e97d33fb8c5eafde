// Stand-in for the host's file appearance service: plain appearances.
package com.intellij.openapi.roots.ui;

public class FileAppearanceService {
  private static final FileAppearanceService INSTANCE = new FileAppearanceService();

  public static FileAppearanceService getInstance() {
    return INSTANCE;
  }

  public CellAppearanceEx forInvalidUrl(String url) {
    return new CellAppearanceEx() {
    };
  }
}
