package com.intellij.sql.inspections;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the SQL inspections: each walks an SQL file with its annotation visitor, which collects the problems.
 */
public abstract class SqlInspectionBase extends LocalInspectionTool {
  @Override
  public String getGroupDisplayName() {
    return "SQL";
  }

  @Override
  public boolean isEnabledByDefault() {
    return true;
  }

  /** The visitor that reports this inspection's problems in the file (by default the one of its dialect); null checks nothing. */
  protected SqlAnnotationVisitor createAnnotationVisitor(SqlFile file, InspectionManager manager,
                                                         ArrayList<ProblemDescriptor> result, boolean onTheFly) {
    return createAnnotationVisitor(file, com.intellij.sql.psi.impl.SqlImplUtil.getSqlDialectSafe(file), manager, result, onTheFly);
  }

  /** The visitor that reports this inspection's problems in the file of the dialect; null checks nothing. */
  protected SqlAnnotationVisitor createAnnotationVisitor(SqlFile file, com.intellij.sql.dialects.SqlLanguageDialectEx dialect,
                                                         InspectionManager manager, List<ProblemDescriptor> result, boolean onTheFly) {
    return createAnnotationVisitor(dialect, manager, result, onTheFly);
  }

  /** The visitor that reports this inspection's problems in a file of the dialect; null checks nothing. */
  protected SqlAnnotationVisitor createAnnotationVisitor(com.intellij.sql.dialects.SqlLanguageDialectEx dialect, InspectionManager manager,
                                                         List<ProblemDescriptor> result, boolean onTheFly) {
    return null;
  }

  /** The problems of an SQL file (null for another file). */
  public ProblemDescriptor[] checkFile(PsiFile file, InspectionManager manager, boolean isOnTheFly) {
    if (!(file instanceof SqlFile)) return null;
    ArrayList<ProblemDescriptor> result = new ArrayList<>();
    SqlAnnotationVisitor visitor = createAnnotationVisitor((SqlFile)file, manager, result, isOnTheFly);
    if (visitor != null) ((SqlFile)file).accept(visitor);
    return result.toArray(new ProblemDescriptor[0]);
  }

  /**
   * Walks the whole tree: an element whose visit is not overridden goes on to its children, one whose visit is
   * overridden goes on only where the override calls the super visit.
   */
  public static class SqlAnnotationVisitor extends SqlVisitor {
    protected final InspectionManager myManager;
    protected final SqlLanguageDialect myDialect;
    private final List<ProblemDescriptor> myResult;

    public SqlAnnotationVisitor(InspectionManager manager, SqlLanguageDialect dialect, List<ProblemDescriptor> result) {
      myManager = manager;
      myDialect = dialect;
      myResult = result;
    }

    @Override
    public void visitElement(PsiElement element) {
      for (PsiElement child : element.getChildren()) {
        if (child instanceof SqlElement) ((SqlElement)child).accept(this);
        else visitElement(child);
      }
      elementFinished(element);
    }

    /** Told of an element once its children are visited. */
    protected void elementFinished(PsiElement element) {
    }

    protected void addDescriptor(ProblemDescriptor descriptor) {
      myResult.add(descriptor);
    }

    /** An element the parser could not read whole is not checked. */
    protected boolean shouldNotCheckElement(SqlElement element) {
      return PsiTreeUtil.hasErrorElements(element);
    }
  }
}
