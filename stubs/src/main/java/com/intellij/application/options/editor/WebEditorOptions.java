// Stand-in for the host's web editor settings: colour previews in the gutter and inline are on.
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
}
