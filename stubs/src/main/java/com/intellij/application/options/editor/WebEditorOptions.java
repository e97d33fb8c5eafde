// Stand-in for the host's web editor settings: colour previews in the gutter and inline are on.
package com.intellij.application.options.editor;

public class WebEditorOptions {
  private static final WebEditorOptions ourInstance = new WebEditorOptions();
  private boolean myShowCssColorPreviewInGutter = true;
  private boolean myShowCssInlineColorPreview = true;

  public static WebEditorOptions getInstance() {
    return ourInstance;
  }

  public boolean isShowCssColorPreviewInGutter() {
    return myShowCssColorPreviewInGutter;
  }

  public void setShowCssColorPreviewInGutter(boolean show) {
    myShowCssColorPreviewInGutter = show;
  }

  public boolean isShowCssInlineColorPreview() {
    return myShowCssInlineColorPreview;
  }

  public void setShowCssInlineColorPreview(boolean show) {
    myShowCssInlineColorPreview = show;
  }
}
