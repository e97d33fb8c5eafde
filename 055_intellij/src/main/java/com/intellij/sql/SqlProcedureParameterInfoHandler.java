/*
 * Supplies parameter hints for SQL function and procedure calls. It finds the argument list around
 * the caret, collects the prototypes to show, tracks which argument the caret is in, and renders
 * each prototype with that argument highlighted. Prototypes come from the call's built-in function
 * definition when it has any, and otherwise from every database procedure that the call's name
 * resolves to. findExpressions is shared by hint creation and update, so both accept the same
 * caret positions, and the index set in updateParameterInfo is what updateUI later reads back from
 * the context.
 */
package com.intellij.sql;

import com.intellij.codeInsight.CodeInsightBundle;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.parameterInfo.CreateParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoContext;
import com.intellij.lang.parameterInfo.ParameterInfoHandlerWithTabActionSupport;
import com.intellij.lang.parameterInfo.ParameterInfoUIContext;
import com.intellij.lang.parameterInfo.ParameterInfoUtils;
import com.intellij.lang.parameterInfo.UpdateParameterInfoContext;
import com.intellij.openapi.util.TextRange;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.ProcedureParameterType;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.formatter.FormatterUtil;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlInfoElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PairConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlProcedureParameterInfoHandler implements ParameterInfoHandlerWithTabActionSupport<SqlExpressionList, Object, PsiElement> {

  /**
   * The framework stops its upward search for an argument list at the enclosing statement, and
   * accepts the list only when its parent is a function call.
   */
  private static final Set<? extends Class> ourStopSearch = Collections.<Class>singleton(SqlStatement.class);
  private static final Set<Class> ourAllowedParents = Collections.<Class>singleton(SqlFunctionCallExpression.class);

  public boolean couldShowInLookup() {
    return true;
  }

  public Object[] getParametersForLookup(LookupElement item, ParameterInfoContext context) {
    // Null means lookup items contribute no parameter hints of their own.
    return null;
  }

  public Object[] getParametersForDocumentation(Object item, ParameterInfoContext context) {
    // Documentation is shown for the hint item itself, wrapped in a one-element array.
    return new Object[]{item};
  }

  public SqlExpressionList findElementForParameterInfo(CreateParameterInfoContext context) {
    SqlExpressionList result = findExpressions(context);
    if (result != null) {
      // The cast holds because findExpressions only returns the parameter list of a
      // SqlFunctionCallExpression.
      SqlFunctionDefinition definition = ((SqlFunctionCallExpression)result.getParent()).getFunctionDefinition();
      if (definition != null && definition.getPrototypes().length != 0) {
        // Built-in prototypes take priority, and the name is resolved only when the definition is
        // missing or has none.
        context.setItemsToShow(definition.getPrototypes());
      } else {
        SqlReferenceExpression element = ((SqlFunctionCallExpression)result.getParent()).getNameElement();
        PsiPolyVariantReference reference = (PsiPolyVariantReference)element.getReference();
        ArrayList<DatabaseProcedureInfo.Prototype> prototypes = new ArrayList<DatabaseProcedureInfo.Prototype>();
        // The name may resolve to several procedures, for example overloads, and all their
        // prototypes are joined; results that are not DatabaseProcedureInfo are skipped, and if
        // nothing resolves an empty array is shown.
        for (ResolveResult resolveResult : reference.multiResolve(false)) {
          PsiElement resolved = resolveResult.getElement();
          if (resolved instanceof DatabaseProcedureInfo) {
            prototypes.addAll(((DatabaseProcedureInfo)resolved).getPrototypes());
          }
        }
        context.setItemsToShow(ArrayUtil.toObjectArray(prototypes));
      }
    }
    return result;
  }

  public void showParameterInfo(@NotNull SqlExpressionList element,
                                CreateParameterInfoContext context) {
    // The hint is anchored at the start offset of the argument list.
    context.showHint(element, element.getTextRange().getStartOffset(), this);
  }

  public SqlExpressionList findElementForUpdatingParameterInfo(UpdateParameterInfoContext context) {
    return findExpressions(context);
  }

  public void updateParameterInfo(@NotNull SqlExpressionList element, UpdateParameterInfoContext context) {
    // Without a built-in definition, the index is counted from the commas before the caret; with
    // one, it is counted from the parameter info nodes inside the list.
    SqlFunctionDefinition definition = ((SqlFunctionCallExpression)element.getParent()).getFunctionDefinition();
    if (definition == null) {
      context.setCurrentParameter(ParameterInfoUtils.getCurrentParameterIndex(element.getNode(), context.getOffset(),
                                                                              getActualParameterDelimiterType()));
    } else {
      ASTNode argList = element.getNode();
      int offset = context.getEditor().getCaretModel().getOffset();
      int curOffset = argList.getTextRange().getStartOffset();
      // A caret before the start of the list gives -1, so no parameter is current.
      if (offset >= curOffset) {
        ASTNode[] children = argList.getChildren(null);
        boolean nonInfo = true;
        int index = 0;
        // each run of parameter info nodes before the caret marks the start of the next parameter
        for (ASTNode child : children) {
          // curOffset becomes the end offset of each child in turn, and the loop stops at the
          // first child that ends past the caret.
          curOffset += child.getTextLength();
          if (offset < curOffset) break;
          if (SqlInfoElementType.getValue(child) instanceof SqlFunctionDefinition.Parameter) {
            // For children [P1 info][a][P2 info][b] with the caret inside b, the P1 and P2 runs
            // each add one, giving 2; a caret exactly at the end of an info run does not count
            // that run.
            if (nonInfo && offset != curOffset) index++;
            nonInfo = false;
          } else {
            nonInfo = true;
          }
        }
        context.setCurrentParameter(index);
      } else {
        context.setCurrentParameter(-1);
      }
    }
  }

  public String getParameterCloseChars() {
    // The framework treats a comma, a closing parenthesis and a semicolon as characters that end a
    // parameter.
    return ",);";
  }

  public boolean tracksParameterIndex() {
    return true;
  }

  /**
   * Builds one line of text for one prototype and records where the current parameter starts and
   * ends in it; bounds left at -1 mean nothing is highlighted. An invalid owner or item returns
   * without setting any presentation.
   */
  public void updateUI(Object item, ParameterInfoUIContext context) {
    PsiElement element = context.getParameterOwner();
    if (!element.isValid()) return;
    if (item instanceof PsiElement && !((PsiElement)item).isValid()) return;
    ASTNode parentNode = element.getNode();
    ASTNode[] astNodes = parentNode == null ? ASTNode.EMPTY_ARRAY : parentNode.getChildren(null);
    int index = context.getCurrentParameterIndex();
    boolean applicable = true;
    int highlightStart = -1;
    int highlightEnd = -1;
    boolean deprecated = false;
    StringBuilder sb = new StringBuilder();
    if (item instanceof SqlFunctionDefinition.Prototype) {
      final SqlFunctionDefinition.Prototype prototype = (SqlFunctionDefinition.Prototype)item;
      Map<PsiElement, SqlFunctionDefinition.Parameter> map =
        com.intellij.sql.dialects.functions.SqlFunctionsUtil.mapArguments(prototype, (SqlExpressionList)element);

      SqlFunctionDefinition.Parameter selectedParam;
      // With no argument mapping, an empty mapping or fewer than two child nodes, the prototype's
      // first parameter is highlighted.
      if (map == null || map.isEmpty() || astNodes.length < 2) {
        selectedParam = ArrayUtil.getFirstElement(prototype.getParams());
      } else {
        boolean nonInfo = true;
        int i = 0;
        PsiElement selectedElement = null;
        // Counts info runs the same way as updateParameterInfo and stops at run number index;
        // selectedElement is then the last argument node, not whitespace or a comment, seen before
        // that run. With index 2 and children [P1][a][P2][b], the loop ends without a break and b
        // is selected.
        for (ASTNode child : astNodes) {
          if (SqlInfoElementType.getValue(child) instanceof SqlFunctionDefinition.Parameter) {
            if (index == i) break;
            if (nonInfo) i++;
            nonInfo = false;
          } else {
            PsiElement psi = child.getPsi();
            if (!(psi instanceof PsiWhiteSpace) && !(psi instanceof PsiComment)) {
              selectedElement = psi;
              nonInfo = true;
            }
          }
        }
        selectedParam = map.get(selectedElement);
      }

      // A null mapping marks the prototype as not applicable, and it is then shown as disabled.
      applicable = map != null;
      // The array lets the anonymous callback write both bounds, because the locals it captures
      // cannot be reassigned; both start at -1.
      final int[] markers = {highlightStart, highlightEnd};
      ((SqlFunctionDefinition.ParameterBlock)item).toString(sb, new PairConsumer<SqlFunctionDefinition.Parameter, Boolean>() {
        public void consume(SqlFunctionDefinition.Parameter parameter, Boolean start) {
          // When the callback is given the selected parameter, the current buffer length becomes
          // its start or end marker, chosen by the flag; a selected COMMA is never highlighted.
          if (parameter == selectedParam && selectedParam != SqlFunctionDefinition.COMMA) {
            markers[start ? 0 : 1] = sb.length();
          }
        }
      });
      // The return type is appended after the markers are taken, so it stays outside the
      // highlight.
      sb.append(":").append(prototype.getReturnType());
      highlightStart = markers[0];
      highlightEnd = markers[1];
    } else if (item instanceof DatabaseProcedureInfo.Prototype) {
      // An index of -1 falls back to the last child position, or to 0 for an empty list; for
      // example, 5 children give 4.
      int selectedIndex = index == -1 ? astNodes.length == 0 ? 0 : astNodes.length - 1 : index;
      DatabaseProcedureInfo.Prototype prototype = (DatabaseProcedureInfo.Prototype)item;
      List<? extends DatabaseParameterInfo> parameters = prototype.getParameters();
      List<? extends DatabaseParameterInfo> returnParameters = prototype.getReturnParameters();

      PsiFile file = element.getContainingFile();
      DdlBuilder ddlBuilder = new DdlBuilder(sb)
        .applyCodeStyle(element.getProject())
        .withDialect(file instanceof SqlFile ? ((SqlFile)file).getSqlLanguage().getDatabaseDialect() : GenericDialect.INSTANCE);
      DatabaseDialect dialect = GenericDialect.INSTANCE;
      if (file instanceof SqlFile) {
        dialect = ((SqlFile)file).getSqlLanguage().getDatabaseDialect();
      }
      for (int i = 0, parametersSize = parameters.size(); i < parametersSize; i++) {
        DatabaseParameterInfo info = parameters.get(i);
        // OUT parameters are left out of the text, but i still counts them, so selectedIndex is
        // matched against positions in the full parameter list.
        if (info.getParameterType() == ProcedureParameterType.OUT) continue;
        // The buffer is empty when this branch starts, so the separator goes only between
        // parameters already written.
        if (sb.length() > 0) {
          sb.append(", ");
        }
        if (i == selectedIndex) {
          highlightStart = sb.length();
        }

        // Each parameter is written as name:type through the builder, which writes into sb; a null
        // name becomes an empty identifier.
        ddlBuilder.
          identifier(ObjectUtils.notNull(info.getName(), "")).symbol(":").
          keyword(info.getSqlType());



        if (i == selectedIndex) {
          highlightEnd = sb.length();
        }
      }
      // Return parameters follow a colon, as in the function branch.
      if (!returnParameters.isEmpty()) {
        sb.append(":");
        SqlImplUtil.addParametersPresentableText(ddlBuilder, returnParameters, true);
      }
    }
    if (sb.length() == 0) {
      // Empty text, such as a procedure with only OUT parameters and no return parameters, is
      // replaced by the localized no-parameters message.
      sb.append(CodeInsightBundle.message("parameter.info.no.parameters"));
    }
    context.setupUIComponentPresentation(sb.toString(), highlightStart, highlightEnd, !applicable, deprecated, false,
                                         context.getDefaultParameterColor());
  }

  @NotNull
  public SqlExpression[] getActualParameters(@NotNull SqlExpressionList parameterList) {
    List<SqlExpression> list = parameterList.getExpressionList();
    return list.toArray(new SqlExpression[list.size()]);
  }

  @NotNull
  public IElementType getActualParameterDelimiterType() {
    return SqlTokens.SQL_COMMA;
  }

  @NotNull
  public IElementType getActualParametersRBraceType() {
    return SqlTokens.SQL_RIGHT_PAREN;
  }

  @NotNull
  public Set<Class> getArgumentListAllowedParentClasses() {
    return SqlProcedureParameterInfoHandler.ourAllowedParents;
  }

  @NotNull
  public Set<? extends Class> getArgListStopSearchClasses() {
    return SqlProcedureParameterInfoHandler.ourStopSearch;
  }

  @NotNull
  public Class<SqlExpressionList> getArgumentListClass() {
    return SqlExpressionList.class;
  }

  @Nullable
  private static SqlExpressionList findExpressions(ParameterInfoContext context) {
    PsiFile file = context.getFile();
    if (!(file instanceof SqlFile)) return null;

    final int offset = context.getOffset();
    SqlFunctionCallExpression callExpression =
      PsiTreeUtil.getParentOfType(file.findElementAt(offset), SqlFunctionCallExpression.class);
    SqlExpressionList list = callExpression == null ? null : callExpression.getParameterList();

    if (list == null) return null;

    // For f( a ) the list covers only a; the expanded range runs from just after ( to the start of
    // ), so a caret on either space is still inside.
    return getExpandedTextRange(list).containsOffset(offset) ? list : null;
  }

  // range of the list widened up to its neighbouring non-whitespace siblings
  private static TextRange getExpandedTextRange(SqlExpressionList list) {
    ASTNode listNode = list.getNode();
    ASTNode startNode = ObjectUtils.notNull(FormatterUtil.getPreviousNonWhitespaceSibling(listNode), listNode);
    ASTNode endNode = ObjectUtils.notNull(FormatterUtil.getNextNonWhitespaceSibling(listNode), listNode);
    // If a side has no non-whitespace sibling, that side falls back to the list's own bound.
    return TextRange.create(startNode == listNode? listNode.getStartOffset() : startNode.getStartOffset() + startNode.getTextLength(),
      endNode == listNode? listNode.getStartOffset() + listNode.getTextLength() : endNode.getStartOffset());
  }
}
