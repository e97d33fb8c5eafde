// Stand-in for the host's web editor settings: colour previews in the gutter and inline and whole CSS identifiers on double click are on.
package com.intellij.application.options.editor;

public class WebEditorOptions {
  private static final WebEditorOptions ourInstance = new WebEditorOptions();

  public static WebEditorOptions getInstance() {
    return ourInstance;
  }

  public boolean isShowCssColorPreviewInGutter() {
    return true;
  }

  public boolean isShowCssInlineColorPreview() {
    return true;
  }

  public boolean isSelectWholeCssIdentifierOnDoubleClick() {
    return true;
  }
}
