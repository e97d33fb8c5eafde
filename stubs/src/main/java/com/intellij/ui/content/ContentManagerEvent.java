// Stand-in for the host's content manager event: the content it is about.
package com.intellij.ui.content;

public class ContentManagerEvent {
  private final Content myContent;

  public ContentManagerEvent(Content content) {
    myContent = content;
  }

  public Content getContent() {
    return myContent;
  }

  private boolean myConsumed;

  public void consume() {
    myConsumed = true;
  }

  public boolean isConsumed() {
    return myConsumed;
  }
}
