/*
 * Implements the PSI file for SQL and builds, from its top-level statements, a tree of catalog and
 * schema elements that name resolution walks. Four lazily computed caches hang off the file: the
 * stub-based statements, the catalog tree built from them, the DECLARE statements, and a resolve
 * cache. Each is recomputed after the file changes, and the resolve cache also after the
 * DbPsiFacade changes. calcCatalogs reads the statement list and files each definition under a
 * catalog and schema, taken from its qualified name and any earlier USE statement.
 * processDeclarations then hands those elements to a scope processor, and descends into those the
 * dialect reports as imported.
 */
package com.intellij.sql.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Trinity;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElementInfo;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiRecursiveElementWalkingVisitor;
import com.intellij.psi.ResolveState;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDeclareStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.sql.psi.SqlIfStatement;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlResolveCache;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlUseDatabaseStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.util.SqlIcons;
import com.intellij.sql.util.SqlUtil;
import com.intellij.util.CachedValueBase;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlFileImpl extends PsiFileBase implements SqlFile {
  /**
   * Statements that can carry stubs, in file order; calcCatalogs reads this list, so the catalog
   * tree follows its order.
   */
  private final CachedValue<List<SqlStatement>> myDdl;
  private final CachedValue<List<CatalogElement>> myCatalogs;
  private final CachedValue<List<SqlDeclareStatement>> myDeclares;
  /**
   * Unlike the other three caches, this one also depends on the DbPsiFacade, so a change in the
   * database model yields a new cache object.
   */
  private final CachedValue<SqlResolveCacheImpl> myResolveCache;

  public SqlFileImpl(FileViewProvider viewProvider) {
    super(viewProvider, SqlLanguage.getInstance());
    Project project = getProject();
    myDdl = CachedValuesManager.getManager(project).createCachedValue(
      new CachedValueProvider<List<SqlStatement>>() {
        public Result<List<SqlStatement>> compute() {
          return Result.create(calcDdl(), SqlFileImpl.this);
        }
      }, false);
    myCatalogs = CachedValuesManager.getManager(project).createCachedValue(
      new CachedValueProvider<List<CatalogElement>>() {
        public Result<List<CatalogElement>> compute() {
          return Result.create(calcCatalogs(), SqlFileImpl.this);
        }
      }, false);
    myDeclares = CachedValuesManager.getManager(project).createCachedValue(
      new CachedValueProvider<List<SqlDeclareStatement>>() {
        public Result<List<SqlDeclareStatement>> compute() {
          return Result.create(calcDeclares(), SqlFileImpl.this);
        }
      }, false);
    myResolveCache = CachedValuesManager.getManager(project).createCachedValue(
      new CachedValueProvider<SqlResolveCacheImpl>() {
        @Nullable
        public Result<SqlResolveCacheImpl> compute() {
          return Result.create(new SqlResolveCacheImpl(), SqlFileImpl.this, DbPsiFacade.getInstance(project));
        }
      }, false);
  }

  /**
   * Each cached value is cast to CachedValueBase to drop its stored result, so the next getValue
   * recomputes it before the base class clears its own caches.
   */
  @Override
  public void clearCaches() {
    ((CachedValueBase)myCatalogs).clear();
    ((CachedValueBase)myDeclares).clear();
    ((CachedValueBase)myDdl).clear();
    ((CachedValueBase)myResolveCache).clear();
    super.clearCaches();
  }

  public List<SqlStatement> getDdl() {
    return myDdl.getValue();
  }

  /**
   * Collects stub-based statements either from the stub tree, when one is loaded, or by walking
   * the AST, so the result is the same without parsing when stubs suffice.
   */
  private List<SqlStatement> calcDdl() {
    final ArrayList<SqlStatement> result = new ArrayList<SqlStatement>();
    StubElement<?> stub = getStub();
    // Only direct child stubs of the file stub are read here; their PSI is kept when it is a
    // statement.
    if (stub != null) {
      for (StubElement cur : stub.getChildrenStubs()) {
        PsiElement psi = cur.getPsi();
        if (psi instanceof SqlStatement) {
          result.add((SqlStatement)psi);
        }
      }
    } else {
      this.acceptChildren(new PsiRecursiveElementWalkingVisitor() {

        public void visitElement(PsiElement element) {
          // Blocks and IF statements are walked into, so statements nested in them count as top
          // level. A stub-based statement is collected but not walked into, and any other element
          // is skipped together with its subtree.
          if (element instanceof SqlBlockElement || element instanceof SqlIfStatement) {
            super.visitElement(element);
          } else if (element instanceof SqlStatement && element instanceof StubBasedPsiElement) {
            result.add((SqlStatement)element);
          }
        }
      });
    }

    return result;
  }

  /**
   * Rebuilds the whole catalog tree on each call; the map key identifies a catalog by (CATALOG,
   * name, null) and a schema by (SCHEMA, catalog, schema). The LinkedHashMap keeps catalogs in the
   * order they are first met.
   */
  private List<CatalogElement> calcCatalogs() {
    List<DbDataSourceElement> dataSources = SqlImplUtil.getDataSources(this);

    DatabaseDialect dialect = getSqlLanguage().getDatabaseDialect();
    Map<Trinity<DbElementType, String, String>, FakeDefinition> newMap = new LinkedHashMap<Trinity<DbElementType, String, String>, FakeDefinition>();
    // Shared across the loop. Name parts added by a USE statement stay in it and apply to every
    // later definition, up to the next USE, which replaces them.
    ArrayList<String> strings = new ArrayList<String>();
    for (SqlStatement ddl : getDdl()) {
      if (ddl instanceof SqlUseDatabaseStatement) {
        SqlReferenceExpression reference = ((SqlUseDatabaseStatement)ddl).getNameElement();
        // A USE without a name element leaves the previous prefix in force.
        if (reference != null) {
          strings.clear();
          SqlImplUtil.getReferenceNameParts(reference, strings, dialect, dataSources);
        }
      }
      // A definition is filed and the loop moves on, so the ALTER TABLE branch below is only
      // reached by other statements.
      if (ddl instanceof SqlDefinition) {
        addDefinitionToMap((SqlDefinition)ddl, newMap, strings, dataSources);
        continue;
      }
      if (ddl instanceof SqlAlterTableStatement) {
        for (SqlAlterTableInstruction i : ((SqlAlterTableStatement)ddl).getAlterTableInstructions()) {
          // Each instruction is cast to SqlAlterTableInstructionImpl, so an instruction of any
          // other class throws ClassCastException here.
          for (SqlDefinition def : ((SqlAlterTableInstructionImpl)i).getDefinitions()) {
            addDefinitionToMap(def, newMap, strings, dataSources);
          }
        }
      }
    }
    // The map also holds schema elements; only the catalogs are returned, and the schemas are
    // reached through them.
    return ContainerUtil.findAll(newMap.values(), CatalogElement.class);
  }

  /**
   * Files one definition under a catalog and schema. The strings list holds the USE prefix on
   * entry and holds exactly that prefix again on return.
   */
  private void addDefinitionToMap(SqlDefinition definition,
                                  Map<Trinity<DbElementType, String, String>, FakeDefinition> newMap,
                                  ArrayList<String> strings,
                                  List<DbDataSourceElement> dataSources) {
    SqlLanguageDialectEx dialect = (SqlLanguageDialectEx)getSqlLanguage();
    DbElementType type = definition.getDefinitionType();
    SmartList<DbElementType> parentTypes = dialect.getParentDbTypes(new SmartList<DbElementType>(), type);
    // A type with no parent types is kept; one with parents is kept only if SCHEMA or CATALOG is
    // among them, so definitions nested under some other object type stay out of the tree.
    if (!parentTypes.isEmpty() && !parentTypes.contains(DbElementType.SCHEMA) && !parentTypes.contains(DbElementType.CATALOG)) return;

    SqlNameElement nameElement = definition.getNameElement();
    if (nameElement == null) return;

    // Marks where this definition's own name parts start, so they can be removed after the walk.
    int initialSize = strings.size();
    SqlImplUtil.getReferenceNameParts(nameElement, strings, dialect.getDatabaseDialect(), dataSources);

    String catalog = "", schema = "";
    // A definition of type ANY is placed as if it were a table.
    DbElementType curType = type == SqlDbElementType.ANY ? DbElementType.TABLE : type;
    // walk the name parts from the last one up, stepping to the parent type each time
    for (int curPartIdx = strings.size(); --curPartIdx > -1;) {
      if (curType == DbElementType.SCHEMA) {
        schema = strings.get(curPartIdx);
      }
      if (curType == DbElementType.CATALOG) {
        catalog = strings.get(curPartIdx);
      }
      parentTypes.clear();
      //noinspection ConstantConditions
      curType = curType == null ? null : ContainerUtil.getFirstItem(dialect.getParentDbTypes(parentTypes, curType));
    }
    // Removes only this definition's parts, leaving the USE prefix for the definitions that
    // follow.
    strings.subList(initialSize, strings.size()).clear();

    Trinity<DbElementType, String, String> catalogKey = Trinity.create(DbElementType.CATALOG, catalog, null);
    CatalogElement catalogElement = (CatalogElement)newMap.get(catalogKey);
    // A catalog element is created once per catalog name, and a schema element once per catalog
    // and schema pair, which is also added to its catalog's list.
    if (catalogElement == null) newMap.put(catalogKey, catalogElement = new CatalogElement(catalog));
    Trinity<DbElementType, String, String> schemaKey = Trinity.create(DbElementType.SCHEMA, catalog, schema);
    SchemaElement schemaElement = (SchemaElement)newMap.get(schemaKey);
    if (schemaElement == null) {
      newMap.put(schemaKey, schemaElement = new SchemaElement(schema, catalogElement));
      catalogElement.mySchemas.add(schemaElement);
    }

    // A catalog or schema definition becomes a delegate of the matching fake element, which then
    // takes its text offset and declarations; any other definition becomes a child of the schema.
    if (type == DbElementType.CATALOG) {
      ((FakeDefinition)catalogElement).myDelegates.add(definition);
    } else if (type == DbElementType.SCHEMA) {
      ((FakeDefinition)schemaElement).myDelegates.add(definition);
    } else {
      schemaElement.myDefinitions.add(definition);
    }
  }

  /**
   * Only DECLARE statements among the elements that SqlUtil.processTopLevelElements hands over are
   * kept, in the order they arrive.
   */
  private List<SqlDeclareStatement> calcDeclares() {
    final ArrayList<SqlDeclareStatement> result = new ArrayList<SqlDeclareStatement>();
    SqlUtil.processTopLevelElements(this, false, new Processor<SqlElement>() {
      public boolean process(SqlElement sqlElement) {
        if (sqlElement instanceof SqlDeclareStatement) {
          result.add((SqlDeclareStatement)sqlElement);
        }
        // Returning true asks for every top-level element to be offered.
        return true;
      }
    });
    return result;
  }

  @NotNull
  public FileType getFileType() {
    return SqlFileType.INSTANCE;
  }

  public String toString() {
    return "SqlFile:" + getName();
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlFile(this);
  }

  public void acceptChildren(SqlVisitor visitor) {
    SqlImplUtil.acceptChildren(this, visitor);
  }

  /**
   * The file's own language wins when it is already a dialect; otherwise the project's dialect
   * mapping decides.
   */
  public SqlLanguageDialect getSqlLanguage() {
    Language language = getLanguage();
    if (language instanceof SqlLanguageDialect) return (SqlLanguageDialect)language;
    SqlDialectMappings dialectMappings = SqlDialectMappings.getInstance(getProject());
    FileViewProvider viewProvider = getOriginalFile().getViewProvider();
    // A non-physical view provider is looked up with a null file. Without any mappings service,
    // the default SQL dialect is used.
    return dialectMappings != null ? dialectMappings.getMapping(viewProvider.isPhysical() ? viewProvider.getVirtualFile() : null) : SqlDialectMappings.getDefaultSqlDialect();
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    PsiFile file = getOriginalFile();
    // A copy of a file resolves through its original, so the catalog tree and caches of the
    // original are used.
    if (file != this) return file.processDeclarations(processor, state, lastParent, place);

    // A false result from the processor stops the whole walk, and false is passed back up.
    for (FakeDefinition element : myCatalogs.getValue()) {
      if (!processFakeDeclaration(element, processor, state, lastParent, place)) return false;
    }

    // DECLARE statements are offered only when the AST is loaded and the place lies in this file
    // or a copy of it; resolving from another file sees only the catalog tree.
    if (getStub() == null && this == place.getContainingFile().getOriginalFile()) {
      for (SqlDeclareStatement declare : myDeclares.getValue()) {
        if (!declare.processDeclarations(processor, state, lastParent, place)) return false;
      }
    }
    return true;
  }

  /**
   * Offers the element itself to the processor first, then, only if the dialect treats it as
   * imported at the place, offers what lies under it. Returns false as soon as the processor asks
   * to stop.
   */
  private boolean processFakeDeclaration(FakeDefinition element, PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlLanguageDialect dialect = getSqlLanguage();
    if (!processor.execute(element, state)) return false;
    // A stub-based lastParent is passed as the place to check imports against; otherwise the place
    // itself is used.
    if (!dialect.isImportedAtPlace(this, element, lastParent instanceof StubBasedPsiElement ? lastParent : place)) return true;
    if (!element.processDeclarations(processor, state, lastParent, place)) return false;
    return true;
  }

  /**
   * Whether a target is the mark a resolve leaves for a name known to stay unresolved. This resolve leaves no such
   * mark: a name it cannot find has no target.
   */
  public static boolean isUnresolved(@Nullable PsiElement target) {
    return false;
  }

  public SqlResolveCache getResolveCache() {
    return myResolveCache.getValue();
  }

  /**
   * Fake element for one catalog name, holding its schemas in the order they were first met.
   */
  private class CatalogElement extends FakeDefinition {
    private final ArrayList<SchemaElement> mySchemas = new ArrayList<SchemaElement>();

    public CatalogElement(String name) {
      super(SqlFileImpl.this.getContainingFile(), name);
    }

    public int getTextOffset() {
      int offset = super.getTextOffset();
      // With no delegate and a base offset of zero or below, the catalog points at its first
      // schema, and through it possibly at that schema's first definition.
      return offset <= 0 && !mySchemas.isEmpty() ? mySchemas.get(0).getTextOffset() : offset;
    }

    public DbElementType getDefinitionType() {
      return DbElementType.CATALOG;
    }

    @NotNull
    public PsiElement[] getChildren() {
      PsiElement[] elements = PsiUtilCore.toPsiElementArray(mySchemas);
      assert elements != null;
      return elements;
    }

    /**
     * Catalog delegates come first, then each schema through processFakeDeclaration, so a schema's
     * contents are offered only where the dialect reports that schema as imported.
     */
    public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
      if (!super.processDeclarations(processor, state, lastParent, place)) return false;
      for (FakeDefinition element : mySchemas) {
        if (!processFakeDeclaration(element, processor, state, lastParent, place)) return false;
      }
      return true;
    }
  }

  /**
   * Fake element for one schema within a catalog; its parent is always the catalog it was created
   * with.
   */
  private class SchemaElement extends FakeDefinition {
    private final CatalogElement myParent;
    private final ArrayList<SqlDefinition> myDefinitions = new ArrayList<SqlDefinition>();

    public SchemaElement(String name, CatalogElement parent) {
      super(parent.getContainingFile(), name);
      myParent = parent;
    }

    public int getTextOffset() {
      int offset = super.getTextOffset();
      // Falls back to the first definition's offset when neither a delegate nor the base class
      // gives a positive offset.
      return offset <= 0 && !myDefinitions.isEmpty() ? myDefinitions.get(0).getTextOffset() : offset;
    }

    public DbElementType getDefinitionType() {
      return DbElementType.SCHEMA;
    }

    public PsiElement getParent() {
      return myParent;
    }

    @NotNull
    public PsiElement[] getChildren() {
      PsiElement[] elements = PsiUtilCore.toPsiElementArray(myDefinitions);
      assert elements != null;
      return elements;
    }

    /**
     * Schema delegates come first, then each definition is offered as a whole without descending
     * into it.
     */
    public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
      if (!super.processDeclarations(processor, state, lastParent, place)) return false;
      for (SqlDefinition definition : myDefinitions) {
        if (!processor.execute(definition, state)) return false;
      }
      return true;
    }
  }

  /**
   * Named element standing for a catalog or schema that has no single declaring statement. The
   * definitions that do declare it, if any, are its delegates and supply its offset and
   * declarations.
   */
  public abstract static class FakeDefinition extends RenameableFakePsiElement implements SqlDefinition, SqlNameElement, DbElementInfo {
    private String myName;
    private final ArrayList<SqlDefinition> myDelegates = new ArrayList<SqlDefinition>();

    protected FakeDefinition(PsiElement parent, String name) {
      super(parent);
      myName = name;
    }

    public int getTextOffset() {
      // The first delegating definition gives the navigation offset; without one, the fake
      // element's own offset is used.
      return myDelegates.isEmpty() ? super.getTextOffset() : myDelegates.get(0).getTextOffset();
    }

    @NotNull
    public String getName() {
      String myName = this.myName;
      assert myName != null;
      return myName;
    }

    /**
     * Renaming only replaces the stored name; no delegate or name part in the file is rewritten
     * here.
     */
    public FakeDefinition setName(@NonNls @NotNull String name) throws IncorrectOperationException {
      myName = name;
      return this;
    }

    /**
     * The element it was made under: catalogs hang directly under the file; SchemaElement overrides this.
     */
    public PsiElement getParent() {
      return super.getParent();
    }

    /** Whether the name is taken as written in quotes; a catalog's or schema's is not. */
    public boolean isNameQuoted() {
      return false;
    }

    public boolean isQuotedIdentifier() {
      return isNameQuoted();
    }

    public boolean isSimpleIdentifier() {
      return !isQuotedIdentifier();
    }

    public String getTypeName() {
      return getDefinitionType().getName();
    }

    public Icon getIcon() {
      return SqlIcons.SQL_ICON;
    }

    public void accept(SqlVisitor visitor) {
      visitor.visitSqlElement(this);
    }

    public void acceptChildren(SqlVisitor visitor) {
      SqlImplUtil.acceptChildren(this, visitor);
    }

    public SqlNameElement getNameElement() {
      return this;
    }

    @Nullable
    public PsiElement getNameIdentifier() {
      return getNameElement();
    }

    /**
     * Delegates are asked in the order they were added, and false from any of them ends the walk.
     */
    public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
      for (SqlDefinition delegate : myDelegates) {
        if (!delegate.processDeclarations(processor, state, lastParent, place)) return false;
      }
      return true;
    }

    @NotNull
    public DbElementType getType() {
      return getDefinitionType();
    }

    /**
     * A schema yields its catalog here, since CatalogElement is a DbElementInfo. Any parent that
     * is not a DbElementInfo yields null.
     */
    @Nullable
    public DbElementInfo getDbParent() {
      PsiElement parent = getParent();
      return parent instanceof DbElementInfo ? (DbElementInfo)parent : null;
    }
  }
}
