/*
 * Offers to add qualifiers to SQL identifiers under the editor's carets and inserts the qualifier
 * names into the document. Candidates come from resolving each identifier's parent reference: the
 * qualifier element of each resolve result, narrowed through a subquery's FROM columns, or the
 * database parent of the resolved object. On invoke, only candidates with the highest depth value
 * are kept. Identifiers with one candidate are qualified together in one command, and those with
 * several go through a chooser one after another. A preview instance applies the same edits
 * directly and takes the first candidate instead of asking.
 */
package com.intellij.sql.intentions;

import com.intellij.codeInsight.intention.FileModifier;
import com.intellij.codeInsight.intention.PriorityAction;
import com.intellij.database.Dbms;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectName;
import com.intellij.database.script.generator.NamingService;
import com.intellij.database.script.generator.NamingServices;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;
import com.intellij.sql.SqlBundle;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.formatter.settings.SqlCodeStyleSettings;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.impl.SqlColumnSymbol;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlPsiMiscUtil;
import com.intellij.util.Consumer;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.containers.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SqlQualifyIdentifierIntention extends SqlQualificationIntentionBase implements PriorityAction {

  /**
   * When true, edits run without a write command and the chooser is skipped in favour of the first
   * variant.
   */
  private final boolean myIsPreview;

  public SqlQualifyIdentifierIntention(boolean isPreview) {
    myIsPreview = isPreview;
  }

  public SqlQualifyIdentifierIntention() {
    this(false);
  }

  @Override
  public @NotNull Priority getPriority() {
    return Priority.TOP;
  }

  @Override
  public @NotNull String getFamilyName() {
    return SqlBundle.message("intention.family.name.qualify.identifier");
  }

  /**
   * True only if at least one parent object yields a non-null name and the file's dialect accepts
   * the identifier.
   */
  private static boolean canBeQualified(@NotNull SqlIdentifier i) {
    return getParentObjectNames(i).isNotEmpty() && SqlImplUtil.getSqlDialectSafe(i).canBeQualified(i);
  }

  private static @NotNull JBIterable<ObjectName> getParentObjectNames(@NotNull SqlIdentifier i) {
    return JBIterable.from(getParentObjects(i)).filterMap(o -> getName(o));
  }

  /**
   * Prefers the result's immediate qualifier unless it is a join expression. Next comes the
   * qualifier of a resolved column symbol, and only then the general qualifier of the result.
   */
  private static @Nullable PsiElement getQualifierElement(@NotNull ResolveResult result) {
    PsiElement qualifier = SqlImplUtil.getImmediateQualifier(result);
    if (qualifier != null && !(qualifier instanceof SqlJoinExpression)) return qualifier;
    var column = ObjectUtils.tryCast(SqlImplUtil.getImmediateTarget(result), SqlColumnSymbol.class);
    qualifier = column != null ? column.getQualifier() : null;
    return qualifier != null ? qualifier : SqlImplUtil.getQualifier(result);
  }

  /**
   * When the qualifier is a query expression, finds the column of its FROM expression's table type
   * whose element is the resolved target and returns that column's own qualifier. The first
   * matching column with a non-null qualifier wins. A missing step, or no such column, returns the
   * qualifier unchanged.
   */
  private static @NotNull Object adjustQualifier(@NotNull PsiElement qualifier, @Nullable PsiElement targetElement) {
    if (targetElement == null) return qualifier;
    if (!(qualifier instanceof SqlQueryExpression)) return qualifier;
    SqlTableExpression tableExpression = ((SqlQueryExpression)qualifier).getTableExpression();
    if (tableExpression == null) return qualifier;
    SqlFromClause fromClause = tableExpression.getFromClause();
    if (fromClause == null) return qualifier;
    SqlExpression fromExpression = fromClause.getFromExpression();
    if (fromExpression == null) return qualifier;
    SqlTableType tableType = ObjectUtils.tryCast(fromExpression.getDasType(), SqlTableType.class);
    if (tableType == null) return qualifier;
    for (int i = 0; i < tableType.getColumnCount(); i++) {
      if (tableType.getColumnElement(i) == targetElement) {
        PsiElement element = tableType.getColumnQualifier(i);
        if (element != null) return element;
      }
    }
    return qualifier;
  }

  /**
   * Collects candidate qualifying objects in resolve order. The linked set drops duplicates
   * reached through several resolve results, and a null identifier gives an empty list.
   */
  private static @NotNull Collection<Object> getParentObjects(@Nullable SqlIdentifier identifier) {
    if (identifier == null) return Collections.emptyList();
    Collection<Object> result = new LinkedHashSet<>();
    PsiElement parent = identifier.getParent();
    var ref = ObjectUtils.tryCast(parent.getReference(), PsiPolyVariantReference.class);
    if (ref != null) {
      for (ResolveResult resolveResult : ref.multiResolve(false)) {
        PsiElement qualifier = getQualifierElement(resolveResult);
        if (qualifier != null) {
          ContainerUtil.addIfNotNull(result, adjustQualifier(qualifier, resolveResult.getElement()));
        }
        else {
          // With no qualifier element, the database parent of a resolved DasObject is the
          // candidate. Targets that are not DasObjects add nothing.
          DasObject element = ObjectUtils.tryCast(resolveResult.getElement(), DasObject.class);
          element = element != null ? element.getDasParent() : null;
          ContainerUtil.addIfNotNull(result, element);
        }
      }
    }
    // The identifier's parent may itself be a DasObject, and its database parent is then added as
    // well.
    DasObject element = ObjectUtils.tryCast(parent, DasObject.class);
    element = element != null ? element.getDasParent() : null;
    if (element != null) ContainerUtil.addIfNotNull(result, element);
    return result;
  }

  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
    if (!(file instanceof SqlFile)) return false;

    // Available as soon as any topmost identifier at any caret can be qualified.
    return !JBIterable.from(editor.getCaretModel().getAllCarets())
      .flatten(caret -> getTopmostIdentifiers(file, caret))
      .filter(identifier -> canBeQualified(identifier))
      .isEmpty();
  }

  @Override
  public @Nullable FileModifier getFileModifierForPreview(@NotNull PsiFile target) {
    // Preview gets a separate instance whose flag makes it edit in place and never open a chooser.
    return new SqlQualifyIdentifierIntention(true);
  }

  @Override
  public void invoke(@NotNull Project project, Editor editor, PsiFile file) throws IncorrectOperationException {
    SqlLanguageDialectEx dialect = SqlImplUtil.getSqlDialectSafe(file);

    // Keeps only the highest-depth candidates across all carets, and a higher depth clears
    // everything collected so far. For depths 1, 2, 2, the first raises minDepth to 1 and is
    // added, the second raises it to 2 and clears, and the third joins it. An object with a null
    // name still raises the depth and clears.
    int minDepth = 0;
    // The linked-set multimap keeps each identifier's names unique and in insertion order, so a
    // name found twice for one identifier still counts as unique.
    MultiMap<SqlIdentifier, ObjectName> names = MultiMap.createLinkedSet();
    for (SqlIdentifier i : JBIterable.from(editor.getCaretModel().getAllCarets())
      .flatten(caret -> getTopmostIdentifiers(file, caret))
    ) {
      for (Object o : getParentObjects(i)) {
        int depth = getDepth(dialect, getKind(o));
        if (minDepth > depth) continue;
        if (minDepth < depth) {
          minDepth = depth;
          names.clear();
        }
        ObjectName objectName = getName(o);
        if (objectName != null) names.putValue(i, objectName);
      }
    }
    if (!names.isEmpty()) performQualification(names, editor, file, dialect);
  }

  private void performQualification(MultiMap<SqlIdentifier, ObjectName> names,
                                    Editor editor,
                                    PsiFile file,
                                    SqlLanguageDialectEx dialect) {
    Document document = editor.getDocument();
    // avoid interactive qualification (and preview existence) if possible
    List<Pair<RangeMarker, Collection<ObjectName>>> unique = new ArrayList<>();
    List<Pair<RangeMarker, Collection<ObjectName>>> nonUnique = new ArrayList<>();
    for (Map.Entry<SqlIdentifier, Collection<ObjectName>> entry : names.entrySet()) {
      // Markers are made for every identifier before any edit, so their positions follow text
      // inserted by earlier qualifications.
      RangeMarker range = document.createRangeMarker(entry.getKey().getTextRange());
      Collection<ObjectName> value = entry.getValue();
      // Exactly one name needs no choice, and only identifiers with more than one go to the
      // chooser.
      if (value.size() == 1) unique.add(Pair.create(range, value));
      else if (value.size() > 1) nonUnique.add(Pair.create(range, value));
    }

    SqlCodeStyleSettings settings = SqlPsiMiscUtil.settings(file);
    Dbms dbms = SqlImplUtil.getDbms(file);

    if (!unique.isEmpty()) {
      // All single-candidate identifiers are qualified inside one command rather than one command
      // each.
      runCommand(file.getProject(), editor, () -> {
        for (Pair<RangeMarker, Collection<ObjectName>> pair : unique) {
          SqlIntentionUtil.qualifyReference(pair.first, pair.second, NamingServices.getNamingService(dbms), settings);
        }
      });
    }

    if (!nonUnique.isEmpty()) {
      // nonUnique is non-empty here, so the chain can safely start at position 0.
      qualifyWithChooser(file.getProject(), editor, dialect, settings, nonUnique, 0, dbms);
    }
  }

  /**
   * In preview the runnable runs as is. Otherwise it runs as a write command named by the
   * intention text and tied to the PSI file of the editor's document.
   */
  private void runCommand(Project project, Editor editor, Runnable runnable) {
    if (myIsPreview) runnable.run();
    else {
      WriteCommandAction.runWriteCommandAction(editor.getProject(), this.getText(), this.getText(), runnable,
                                               new PsiFile[]{PsiDocumentManager.getInstance(project).getPsiFile(editor.getDocument())});
    }
  }

  /**
   * Handles the ambiguous identifier at pos and moves to pos + 1 only after its qualifier is
   * applied, so identifiers are processed one at a time in list order.
   */
  private void qualifyWithChooser(Project project,
                                  Editor editor,
                                  SqlLanguageDialectEx dialect,
                                  SqlCodeStyleSettings settings,
                                  List<Pair<RangeMarker, Collection<ObjectName>>> nonUnique, int pos,
                                  @NotNull Dbms dbms) {
    RangeMarker rangeMarker = nonUnique.get(pos).first;
    // Each candidate becomes a one-element list, so every variant offered is a single qualifier
    // name.
    List<List<ObjectName>> variants = JBIterable.from(nonUnique.get(pos).second).transform(objectName -> Collections.singletonList(objectName)).toList();
    NamingService namingService = NamingServices.getNamingService(dbms);
    // Applies the chosen names in their own command, then recurses until the list is exhausted.
    // Later identifiers are reached only if this consumer is called.
    Consumer<Iterable<ObjectName>> consumer = objectNames -> {
      runCommand(project, editor, () -> SqlIntentionUtil.qualifyReference(rangeMarker, objectNames, namingService, settings));
      if (pos + 1 < nonUnique.size()) {
        qualifyWithChooser(project, editor, dialect, settings, nonUnique, pos + 1, dbms);
      }
    };
    if (myIsPreview) {
      // Preview takes the first variant without asking, which still walks the whole chain through
      // the consumer.
      consumer.consume(ContainerUtil.getFirstItem(variants));
    }
    else {
      SqlIntentionUtil.chooseQualifier(editor, rangeMarker, variants, namingService, settings, dialect, consumer);
    }
  }
}
