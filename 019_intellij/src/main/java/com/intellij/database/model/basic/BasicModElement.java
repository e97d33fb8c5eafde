/*
 * Contract for modifiable elements. Children come from modifiable families and can be imported as
 * properties. A sync-pending flag is set and cleared only through setSyncPending, and elements are
 * removed through drop and dropChildren.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModElement extends BasicElement {
  @Override
  @NotNull
  BasicModModel getModel();

  @NotNull
  @Override
  List<? extends ModFamily<? extends BasicModElement>> getFamilies();

  @Override
  @NotNull
  default JBIterable<? extends BasicModElement> getChildren() {
    // Flattens the families the same way BasicElement does, typed to modifiable children.
    return JBIterable.from(getFamilies()).flatten(Functions.id());
  }

  @NotNull
  @Override
  default JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
    return kind != null && kind != ObjectKind.NONE ? JBIterable.from(familyOf(kind)) : getChildren();
  }

  void importProperties(@NotNull Map<String, String> properties);

  @Override
  @Nullable
  @NotNull ModFamily<? extends BasicModElement> familyOf(@NotNull ObjectKind kind);

  void setSyncPending(boolean syncPending);

  boolean isSyncPending();

  default void markSyncPending() {
    setSyncPending(true);
  }

  default void resetSyncPending() {
    setSyncPending(false);
  }

  default void dropChildren() {
    List<? extends ModFamily<? extends BasicModElement>> families = getFamilies();
    // Clears families from last to first, the reverse of their listed order, so later families are
    // emptied before earlier ones.
    for (int i = families.size() - 1; i >= 0; i--) {
      families.get(i).clear();
    }
  }

  void drop();

  boolean isDropped();
}
