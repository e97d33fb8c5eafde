// Stand-in for the host's tab list of a tool window: the added tabs in order and the selected one; removing with dispose disposes the tab's disposer.
package com.intellij.ui.content;

import java.util.ArrayList;
import java.util.List;

public class ContentManager implements com.intellij.openapi.Disposable {
  private final List<Content> myContents = new ArrayList<>();
  private Content mySelected;

  public ContentFactory getFactory() {
    return ContentFactory.getInstance();
  }

  public void addContent(Content content) {
    myContents.add(content);
    content.setManager(this);
  }

  public boolean removeContent(Content content, boolean dispose) {
    ContentManagerEvent query = new ContentManagerEvent(content);
    for (ContentManagerListener listener : new ArrayList<>(myListeners)) listener.contentRemoveQuery(query);
    if (query.isConsumed() || !myContents.remove(content)) return false;
    if (mySelected == content) mySelected = myContents.isEmpty() ? null : myContents.get(myContents.size() - 1);
    content.setManager(null);
    if (dispose && content.getDisposer() != null) content.getDisposer().dispose();
    for (ContentManagerListener listener : new ArrayList<>(myListeners)) listener.contentRemoved(new ContentManagerEvent(content));
    return true;
  }

  /** The tab of the name; null for none. */
  public Content findContent(String displayName) {
    for (Content content : myContents) {
      if (displayName.equals(content.getDisplayName())) return content;
    }
    return null;
  }

  public Content[] getContents() {
    return myContents.toArray(new Content[0]);
  }

  public int getContentCount() {
    return myContents.size();
  }

  public Content getSelectedContent() {
    return mySelected;
  }

  public void setSelectedContent(Content content) {
    if (myContents.contains(content)) mySelected = content;
  }

  public void removeFromSelection(Content content) {
    if (mySelected == content) mySelected = null;
  }

  /** The component showing the tabs; none for a tool window's tab list here. */
  public javax.swing.JComponent getComponent() {
    return null;
  }

  private final List<ContentManagerListener> myListeners = new ArrayList<>();

  public void addContentManagerListener(ContentManagerListener listener) {
    myListeners.add(listener);
  }

  public void removeContentManagerListener(ContentManagerListener listener) {
    myListeners.remove(listener);
  }

  /** The tab showing the component, or null. */
  public Content getContent(javax.swing.JComponent component) {
    for (Content content : myContents) {
      if (content.getComponent() == component) return content;
    }
    return null;
  }


  /** The tab at the index, or null. */
  public Content getContent(int index) {
    return index >= 0 && index < myContents.size() ? myContents.get(index) : null;
  }

  /** Removes and disposes every tab. */
  @Override
  public void dispose() {
    for (Content content : getContents()) removeContent(content, true);
  }
}
