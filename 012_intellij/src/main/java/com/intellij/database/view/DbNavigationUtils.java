package com.intellij.database.view;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.psi.DbElement;

import java.util.EnumSet;
import java.util.Set;

/**
 * Where database elements lead when navigated to.
 */
public final class DbNavigationUtils {
  /** The kinds shown inside their parent's definition, and so navigated to there. */
  private static final Set<ObjectKind> SHOWN_IN_PARENT =
    EnumSet.of(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK, ObjectKind.ARGUMENT);

  private DbNavigationUtils() {
  }

  /** The element itself, or its parent for an element shown inside the parent's definition. */
  public static DbElement adjustForNavigation(DbElement element) {
    DbElement parent = element.getDbParent();
    return parent != null && SHOWN_IN_PARENT.contains(element.getKind()) ? parent : element;
  }

  /** Opens the element's data. */
  public static void navigateToData(DbElement element, boolean requestFocus) {
    element.navigate(requestFocus);
  }
}
