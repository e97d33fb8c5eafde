/*
 * Builds the structure view for SQL files: a tree whose nodes wrap top-level SQL statements and
 * definitions, with per-kind filters, a type grouper and an alphabetical sorter.
 * getStructureViewBuilder returns a builder only for an SqlFile. Its model roots the tree at a
 * MyElement for the file, and each MyElement lists its top-level statements and definitions as
 * further MyElements. Each node takes the first entry in FILTERS whose class matches its element,
 * and that choice sets its icon and its group. The shared FILTERS array fixes both filter order
 * and group order, and its last entry is the fallback.
 */
package com.intellij.sql;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.ide.structureView.impl.common.PsiTreeElementBase;
import com.intellij.ide.util.FileStructureFilter;
import com.intellij.ide.util.FileStructurePopup;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.ide.util.treeView.smartTree.ActionPresentation;
import com.intellij.ide.util.treeView.smartTree.ActionPresentationData;
import com.intellij.ide.util.treeView.smartTree.Group;
import com.intellij.ide.util.treeView.smartTree.Grouper;
import com.intellij.ide.util.treeView.smartTree.SortableTreeElement;
import com.intellij.ide.util.treeView.smartTree.Sorter;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.lang.PsiStructureViewFactory;
import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.LocationPresentation;
import com.intellij.openapi.actionSystem.KeyboardShortcut;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.PropertyOwner;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlDdlStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDmlStatement;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlSelectStatement;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTableExpression;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.Processor;
import com.intellij.util.containers.MultiMap;

import icons.DatabaseIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlStructureViewBuilderProvider implements PsiStructureViewFactory {
  /**
   * Upper bound for node text built from raw SQL. Half of it is used for each of a select's select
   * and from clauses, and for a typed definition's type text.
   */
  private static final int ITEM_TEXT_LENGTH = 50;

  /**
   * Order matters: MyElement takes the first entry whose class matches and falls back to the last,
   * and TypeGrouper emits groups in this order. The DDL entry also accepts SqlDefinition, so
   * definitions are hidden together with DDL statements. The Other entry rejects the three
   * specific kinds so it does not hide them as well.
   */
  private static final ClassFilter[] FILTERS = {
    new ClassFilter(SqlDdlStatement.class, "D", new ActionPresentationData("DDL statements", "", DatabaseIcons.SqlDdlStatement)) {
      @Override
      protected boolean acceptsElement(PsiElement element) {
        return element instanceof SqlDdlStatement || element instanceof SqlDefinition;
      }
    },
    new ClassFilter(SqlDmlStatement.class, "M", new ActionPresentationData("DML statements", "", DatabaseIcons.SqlDmlStatement)),
    new ClassFilter(SqlSelectStatement.class, "S", new ActionPresentationData("Select statements", "", DatabaseIcons.SqlSelectStatement)),
    new ClassFilter(SqlStatement.class, "O", new ActionPresentationData("Other", "", DatabaseIcons.SqlOtherStatement)) {
      @Override
      protected boolean acceptsElement(PsiElement element) {
        return element instanceof SqlStatement &&
               !(element instanceof SqlDdlStatement) && !(element instanceof SqlDmlStatement) && !(element instanceof SqlSelectStatement);
      }
    },
  };

  @Nullable
  @Override
  public StructureViewBuilder getStructureViewBuilder(final PsiFile psiFile) {
    // Any file that is not an SqlFile gets null, meaning no SQL structure view.
    if (!(psiFile instanceof SqlFile)) return null;
    PropertiesComponent properties = PropertiesComponent.getInstance();
    // Writes "true" to the saved popup state of the first (DDL) filter only when no value has been
    // stored yet, so a later user choice is never overwritten.
    String propertyName = FileStructurePopup.getPropertyName(FILTERS[0].getPropertyName());
    if (!properties.isValueSet(propertyName)) properties.setValue(propertyName, "true");

    return new TreeBasedStructureViewBuilder() {
      @NotNull
      @Override
      public StructureViewModel createStructureViewModel(@Nullable Editor editor) {
        return new MyModel((SqlFile)psiFile, editor);
      }

      @Override
      public boolean isRootNodeShown() {
        // The file node itself is hidden, so its top-level statements appear as the visible roots.
        return false;
      }
    };
  }

  private static class MyModel extends StructureViewModelBase implements StructureViewModel.ElementInfoProvider {
    protected MyModel(@NotNull SqlFile psiFile, @Nullable Editor editor) {
      super(psiFile, editor, new MyElement(psiFile));
      // Limits the element kinds the model will match when it looks up the node for a PSI element.
      withSuitableClasses(SqlFile.class, SqlDefinition.class, SqlStatement.class);
    }

    @Override
    public boolean shouldEnterElement(Object element) {
      return false;
    }

    @Override
    public boolean isAlwaysShowsPlus(StructureViewTreeElement element) {
      return false;
    }


    @Override
    public boolean isAlwaysLeaf(StructureViewTreeElement element) {
      Object value = element.getValue();
      // Works with getChildrenBase, which returns no children for column and key definitions, so
      // these nodes show no expand handle.
      return value instanceof SqlTypedDefinition || value instanceof SqlTableKeyDefinition;
    }

    @NotNull
    @Override
    public ClassFilter[] getFilters() {
      return FILTERS;
    }

    @NotNull
    @Override
    public Grouper[] getGroupers() {
      return new Grouper[]{new TypeGrouper(new ActionPresentationData("Group by type", "", DatabaseIcons.SqlGroupByType))};
    }

    @NotNull
    @Override
    public Sorter[] getSorters() {
      return new Sorter[]{SQL_ALPHA_SORTER};
    }
  }

  /**
   * Reuses the standard alphabetical comparator and presentation under its own name. The
   * comparator orders nodes by getAlphaSortKey, which here is the displayed text.
   */
  private static final Sorter SQL_ALPHA_SORTER = new Sorter() {
    @Override
    public Comparator getComparator() {
      return ALPHA_SORTER.getComparator();
    }

    @Override
    public boolean isVisible() {
      return true;
    }

    @NotNull
    @Override
    public ActionPresentation getPresentation() {
      return ALPHA_SORTER.getPresentation();
    }

    @NotNull
    @Override
    public String getName() {
      return "SQL_ALPHA_COMPARATOR";
    }
  };

  private static class MyElement extends PsiTreeElementBase<PsiElement> implements SortableTreeElement, LocationPresentation {
    private final ClassFilter myFilter;

    public MyElement(PsiElement element) {
      super(element);
      // Starts from the last filter ("Other") and overrides it with the first filter whose class
      // matches. The file element matches no statement class and so keeps "Other". Matching uses
      // myClazz, not acceptsElement, so a definition that is not itself an SqlDdlStatement also
      // lands in "Other" for its icon and group.
      ClassFilter filter = FILTERS[FILTERS.length - 1];
      for (ClassFilter f : FILTERS) if (f.myClazz.isInstance(element)) {
        filter = f;
        break;
      }
      myFilter = filter;
    }

    @NotNull
    @Override
    public Collection<StructureViewTreeElement> getChildrenBase() {
      PsiElement element = getElement();
      final List<StructureViewTreeElement> result = new ArrayList<StructureViewTreeElement>(100);
      if (element == null) {
        return Collections.emptyList();
      }

      // Columns and keys never have children, which matches isAlwaysLeaf.
      if (element instanceof SqlColumnDefinition || element instanceof SqlTableKeyDefinition) {
        return Collections.emptyList();
      }

      // Only statements and definitions become child nodes. Other top-level elements are skipped,
      // and returning true keeps the walk going.
      SqlUtil.processTopLevelElements(element, new Processor<SqlElement>() {
        @Override
        public boolean process(SqlElement element) {
          if (element instanceof SqlStatement || element instanceof SqlDefinition) {
            result.add(new MyElement(element));
          }

          return true;
        }
      });
      return result;
    }

    @Override
    public String getAlphaSortKey() {
      // Sorting uses the displayed text, so alphabetical order follows what the user sees.
      return getPresentableText();
    }

    @NotNull
    @Override
    public String getPresentableText() {
      String name;

      PsiElement element = getElement();
      if (element == null) {
        return "";
      }

      // A select shows its select clause and from clause, each cut to 25 characters and joined by
      // a space. If the query expression or either clause is missing, it falls back to the whole
      // text cut to 50.
      if (element instanceof SqlSelectStatement) {
        SqlQueryExpression qe = ((SqlSelectStatement)element).getQueryExpression();
        SqlSelectClause selectClause = qe != null ? qe.getSelectClause() : null;
        SqlTableExpression fromClause = qe != null ? qe.getTableExpression() : null;

        if (selectClause != null && fromClause != null) {
          name = trimLong(selectClause.getText(), ITEM_TEXT_LENGTH / 2) + " " + trimLong(fromClause.getText(), ITEM_TEXT_LENGTH / 2);
        }
        else {
          name = trimLong(element.getText(), ITEM_TEXT_LENGTH);
        }
      }
      else if (element instanceof DatabaseProcedureInfo.Prototype) {
        // Procedure prototypes are rendered by the dialect's DDL builder using the project code
        // style. The name is written first when the element is named, and the result returns
        // directly instead of going through the final notNullize.
        DatabaseDialect dialect = SqlImplUtil.getSqlDialectSafe(element).getDatabaseDialect();
        DdlBuilder builder = new DdlBuilder()
          .applyCodeStyle(element.getProject())
          .withDialect(dialect);
        if (element instanceof PsiNamedElement) builder.plain(((PsiNamedElement)element).getName());
        return dialect.sqlDefinePrototype(builder, ((DatabaseProcedureInfo.Prototype)element), false).getStatement();
      }
      else if (element instanceof SqlDefinition) {
        SqlDefinition definition = (SqlDefinition)element;
        String definitionName = definition.getName();
        // Shows the definition's name, or the trimmed source text when the name is null, empty or
        // only whitespace.
        name = StringUtil.isEmptyOrSpaces(definitionName) ? trimLong(element.getText(), ITEM_TEXT_LENGTH) : definitionName;
      }
      else {
        name = trimLong(element.getText(), ITEM_TEXT_LENGTH);
      }
      return StringUtil.notNullize(name);
    }

    @Override
    public boolean isSearchInLocationString() {
      // Lets the popup's speed search also match the location string, such as a column's type.
      return true;
    }

    @Override
    public String getLocationString() {
      PsiElement element = getElement();
      if (element == null) {
        return null;
      }
      else if (element instanceof SqlTypedDefinition) {
        SqlTypeElement typeElement = ((SqlTypedDefinition)element).getTypeElement();
        if (typeElement != null) {
          return trimLong(typeElement.getText(), ITEM_TEXT_LENGTH / 2);
        }
      }
      return null;
    }

    @Nullable
    @Override
    public Icon getIcon(boolean open) {
      PsiElement element = getElement();
      if (element == null) return null;
      // Definitions use their own PSI icon, and everything else uses the icon of the filter chosen
      // in the constructor.
      if (element instanceof SqlDefinition) return element.getIcon(0);
      else return myFilter.getPresentation().getIcon();
    }

    @Override
    public String getLocationPrefix() {
      return " ";
    }

    @Override
    public String getLocationSuffix() {
      return "";
    }
  }

  @NotNull
  private static String trimLong(String text, int length) {
    // Collapses each run of whitespace to a single space and trims the ends. If the result is
    // longer than length, it keeps length minus 2 characters, trims them, and appends "..". For
    // example, with length 25 a 40-character text becomes at most 23 characters plus "..". The
    // text must not be null, and length must be at least 2 for the substring call.
    text = text.replaceAll("\\s+", " ").trim();
    if (text.length() > length) {
      return text.substring(0, length - 2).trim() + "..";
    }
    return text;
  }

  /**
   * Toggleable filter for one statement kind. It also serves as the key that TypeGrouper uses to
   * group nodes.
   */
  private static class ClassFilter implements FileStructureFilter, PropertyOwner {
    private final Class<? extends SqlStatement> myClazz;
    private final Shortcut myShortCut;
    private final ActionPresentationData myPresentation;

    @NotNull
    @Override
    public String getPropertyName() {
      // For example "SqlStructureView.SqlDdlStatement". getStructureViewBuilder passes this key to
      // FileStructurePopup.getPropertyName to find the saved toggle state.
      return "SqlStructureView." + myClazz.getSimpleName();
    }

    ClassFilter(Class<? extends SqlStatement> clazz, String shortCutLetter, ActionPresentationData presentation) {
      myClazz = clazz;
      myPresentation = presentation;
      // Cmd plus the letter on macOS and Ctrl plus the letter elsewhere, for example "control D".
      myShortCut = KeyboardShortcut.fromString((SystemInfo.isMac ? "meta " : "control ") + shortCutLetter);
    }

    @Override
    public boolean isVisible(TreeElement treeNode) {
      // Hides the nodes this filter accepts and keeps everything else, including nodes that are
      // not MyElements. isReverted returns true, so the tree applies the toggle in reverse
      // relative to this hiding logic.
      return !(treeNode instanceof MyElement) || !acceptsElement(((MyElement)treeNode).getElement());
    }

    protected boolean acceptsElement(PsiElement element) {
      return myClazz.isInstance(element);
    }

    @Override
    public boolean isReverted() {
      return true;
    }

    @NotNull
    @Override
    public ActionPresentation getPresentation() {
      return myPresentation;
    }

    @NotNull
    @Override
    public String getName() {
      return myPresentation.getText();
    }

    @Override
    public String getCheckBoxText() {
      return myPresentation.getText();
    }

    @Override
    public Shortcut[] getShortcut() {
      return new Shortcut[]{myShortCut};
    }
  }

  private static class TypeGrouper implements Grouper {
    private final ActionPresentationData myPresentation;

    public TypeGrouper(ActionPresentationData presentation) {
      myPresentation = presentation;
    }

    @NotNull
    @Override
    public Collection<Group> group(AbstractTreeNode parent, Collection<TreeElement> children) {
      Object value = parent.getValue();
      // Only children of the file node are grouped; nested nodes get no groups. The cast below
      // holds because getChildrenBase builds only MyElement children.
      if (!(value instanceof MyElement) || !(((MyElement)value).getElement() instanceof PsiFile)) return Collections.emptyList();
      MultiMap<ClassFilter, TreeElement> map = new MultiMap<ClassFilter, TreeElement>();
      for (TreeElement child : children) map.putValue(((MyElement)child).myFilter, child);

      ArrayList<Group> result = new ArrayList<Group>(map.keySet().size());
      // Iterates FILTERS rather than the map keys, so groups follow FILTERS order and empty kinds
      // are dropped. For example, a file holding one select and one DDL statement yields the DDL
      // group, then the Select group.
      for (final ClassFilter filter : FILTERS) {
        final Collection<TreeElement> elements = map.get(filter);
        if (!elements.isEmpty()) result.add(new Group() {
          @Override
          public ItemPresentation getPresentation() {
            return new PresentationData(filter.getName(), "", filter.getPresentation().getIcon(), null);
          }

          @Override
          public Collection<TreeElement> getChildren() {
            return elements;
          }
        });
      }
      return result;
    }

    @NotNull
    @Override
    public ActionPresentation getPresentation() {
      return myPresentation;
    }

    @NotNull
    @Override
    public String getName() {
      return myPresentation.getText();
    }
  }
}
