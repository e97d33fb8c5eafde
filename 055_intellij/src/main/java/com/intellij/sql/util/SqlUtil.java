package com.intellij.sql.util;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.util.Processor;

/**
 * Helpers over SQL trees.
 */
public class SqlUtil {
  private SqlUtil() {
  }

  /** The definition's name after the names of the definitions it lies in, joined by dots (a column: table.column). */
  public static String getQualifiedName(com.intellij.sql.psi.SqlDefinition definition) {
    StringBuilder result = new StringBuilder(com.intellij.openapi.util.text.StringUtil.notNullize(definition.getName()));
    for (PsiElement e = definition.getParent(); e != null && !(e instanceof com.intellij.psi.PsiFile); e = e.getParent()) {
      String name = e instanceof com.intellij.sql.psi.SqlDefinition ? ((com.intellij.sql.psi.SqlDefinition)e).getName() : null;
      if (name != null && !name.isEmpty()) result.insert(0, name + ".");
    }
    return result.toString();
  }

  /** The SQL elements under the root, going on into blocks of statements but not into statements. */
  public static boolean processTopLevelElements(PsiElement root, Processor<SqlElement> processor) {
    return processTopLevelElements(root, false, processor);
  }

  /**
   * Hands the SQL elements under the root to the processor: its children, going on into blocks of statements, and with
   * processBatchBlocks into batches of statements too (never into a statement). False when the processor stopped.
   */
  public static boolean processTopLevelElements(PsiElement root, boolean processBatchBlocks, Processor<SqlElement> processor) {
    for (PsiElement child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof SqlElement && !processor.process((SqlElement)child)) return false;
      if (child instanceof SqlBlockElement || processBatchBlocks && child instanceof SqlBatchBlock) {
        if (!processTopLevelElements(child, processBatchBlocks, processor)) return false;
      }
    }
    return true;
  }
}
