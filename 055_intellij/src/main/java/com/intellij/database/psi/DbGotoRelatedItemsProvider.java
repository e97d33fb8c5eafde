/*
 * Builds related-navigation targets for database keys and columns. For a key it offers the key's
 * own columns. For a foreign key it first offers the referenced columns, grouped as "Referenced",
 * and then its own columns, grouped as "Referring". For a foreign column it looks through the
 * foreign keys of the column's table and offers the referenced column at the position where this
 * column's name appears. Column infos that are not PSI elements are skipped, and any other element
 * gets an empty list.
 */
package com.intellij.database.psi;

import com.intellij.database.model.info.DatabaseColumnInfo;
import com.intellij.database.model.info.DatabaseForeignKeyInfo;
import com.intellij.database.model.info.DatabaseTableKeyInfo;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.psi.PsiElement;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DbGotoRelatedItemsProvider extends GotoRelatedProvider {
  @NotNull
  @Override
  public List<? extends GotoRelatedItem> getItems(@NotNull PsiElement psiElement) {
    if (psiElement instanceof DatabaseTableKeyInfo) {
      final DatabaseTableKeyInfo keyInfo = (DatabaseTableKeyInfo)psiElement;
      final List<GotoRelatedItem> result = ContainerUtil.newArrayList();

      // Referenced columns are added before the loop below, so they are listed ahead of the key's
      // own columns.
      if (keyInfo instanceof DatabaseForeignKeyInfo) {
        DatabaseForeignKeyInfo fKeyInfo = (DatabaseForeignKeyInfo)keyInfo;
        // Reference column i pairs with key column i, so the key's column count bounds both sides.
        for (int i = 0; i < fKeyInfo.getColumnCount(); i++) {
          DatabaseColumnInfo column = fKeyInfo.getRefColumn(i);
          if (column instanceof PsiElement) {
            result.add(new GotoRelatedItem((PsiElement)column, "Referenced"));
          }
        }
      }
      for (int i = 0; i < keyInfo.getColumnCount(); i++) {
        DatabaseColumnInfo column = keyInfo.getColumn(i);
        if (column instanceof PsiElement) {
          // Keys that are not foreign keys use an empty group, so their columns show ungrouped.
          String group = keyInfo instanceof DatabaseForeignKeyInfo ? "Referring" : "";
          result.add(new GotoRelatedItem((PsiElement)column, group));
        }
      }
      return result;
    }

    if (psiElement instanceof DatabaseColumnInfo) {
      DatabaseColumnInfo columnInfo = (DatabaseColumnInfo)psiElement;
      // Columns that are not foreign fall through to the empty list at the end.
      if (columnInfo.isForeign()) {
        List<GotoRelatedItem> result = ContainerUtil.newArrayList();
        for (DatabaseForeignKeyInfo keyInfo : columnInfo.getTable().getForeignKeys()) {
          // Name match is exact; with key columns (a, b) referencing (x, y), column b gives index
          // 1 and so y, while a key lacking the name gives -1 and contributes nothing.
          int idx = ArrayUtil.indexOf(keyInfo.getColumnNames(), columnInfo.getName());
          DatabaseColumnInfo column = idx >= 0 ? keyInfo.getRefColumn(idx) : null;
          if (column instanceof PsiElement) {
            result.add(new GotoRelatedItem((PsiElement)column));
          }
        }
        return result;
      }
    }

    return Collections.<GotoRelatedItem>emptyList();
  }
}
