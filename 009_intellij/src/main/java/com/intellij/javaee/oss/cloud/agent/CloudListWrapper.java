package com.intellij.javaee.oss.cloud.agent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of a cloud account's items (databases, services) as a model of wrappers the IDE edits: getModel wraps the
 * items the account has; setModel creates the model's new items and deletes the account's items the model no longer
 * names.
 */
public abstract class CloudListWrapper<M, I, W extends CloudListWrapper.ItemWrapper> {
  public M getModel() {
    List<W> wrappers = new ArrayList<W>();
    List<I> items = loadItems();
    if (items != null) {
      for (I item : items) {
        wrappers.add(wrapItem(item));
      }
    }
    return createModel(wrappers);
  }

  public void setModel(M model) {
    Set<String> kept = new HashSet<String>();
    for (W wrapper : getWrappers(model)) {
      if (!wrapper.isNew()) kept.add(wrapper.getName());
    }
    List<I> items = loadItems();
    for (I item : items == null ? new ArrayList<I>() : items) {
      String name = wrapItem(item).getName();
      if (!kept.contains(name)) deleteItem(name);
    }
    for (W wrapper : getWrappers(model)) {
      if (wrapper.isNew()) createItem(wrapper);
    }
  }

  protected abstract List<I> loadItems();

  protected abstract void deleteItem(String id);

  protected abstract void createItem(W item);

  protected abstract W wrapItem(I item);

  protected abstract M createModel(List<W> wrappers);

  protected abstract W[] getWrappers(M model);

  /** An item by its name; a new one is to be created in the account. */
  public interface ItemWrapper {
    String getName();

    boolean isNew();
  }
}
