/*
 * Static helpers for resolving, typing and walking SQL PSI trees. Name resolution passes through
 * here: processQualifier checks the processor and the place, then processQualifierImpl feeds each
 * resolved qualifier's declarations to a PsiScopeProcessor. Along the way it also feeds columns of
 * table types, ALTER instructions, CREATE-like statements aimed at a table, and major children of
 * a schema's tables. Every process* method returns false as soon as a processor asks to stop, and
 * callers must pass that false upward. The helpers share a ResolveState key that records the
 * qualifier a declaration was reached through. Parsed types, labels and related elements are kept
 * in cached values tied to PSI elements.
 */
package com.intellij.sql.psi.impl;

import com.google.common.collect.Iterables;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.model.CasingProvider;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasModel;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasSynonym;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.DasTypedObject;
import com.intellij.database.model.DasUserDefinedType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiColumn;
import com.intellij.database.model.PsiObject;
import com.intellij.database.model.properties.DataTypeFactory;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbNamespaceImpl;
import com.intellij.database.psi.DbPresentation;
import com.intellij.database.psi.DbTable;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.database.util.QNameUtil;
import com.intellij.extapi.psi.StubBasedPsiElementBase;
import com.intellij.lang.ASTNode;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Trinity;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.ResolveState;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.psi.impl.source.DummyHolder;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.ParameterizedCachedValue;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlDataSourceMappings;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlAlterInstruction;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlDefinitionHolder;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlExtraDeclarationsProvider;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlImplicitDeclarationsProvider;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlLateralAwareExpression;
import com.intellij.sql.psi.SqlLocalDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlQueryClause;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlResolveResult;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlSynonymDefinition;
import com.intellij.sql.psi.SqlTableColumnsList;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTargetContextProvider;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeCastExpression;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.SqlWithClause;
import com.intellij.sql.script.SqlReaderImpl;
import com.intellij.util.ArrayFactory;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PairFunction;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import icons.DatabaseIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.util.ObjectUtils.tryCast;

public class SqlImplUtil {
  /**
   * getActualName compares against this constant with ==, so only this very instance means "no
   * name"; an equal string from elsewhere is cased like any other name.
   */
  public static final String NULL_STRING = DasUtil.NO_NAME;
  /**
   * A single shared placeholder table; it reports kind TABLE and the NO_NAME name, and it is
   * neither system nor temporary.
   */
  public static final DasTable NO_TABLE = new EmptyTable();

  /**
   * Turns stub children back into PSI; childrenStubIt uses it to walk a stub tree without loading
   * the AST.
   */
  public static final Function<StubElement, PsiElement> STUB_TO_PSI = stub -> stub.getPsi();

  public static final Function<SqlNameElement, String> IDENT_TO_NAME = SqlNameElement::getName;

  /**
   * ResolveState slot that holds the first qualifier recorded during a resolve; setQualifier
   * writes it and both getQualifier overloads read it.
   */
  private static final Key<PsiElement> CURRENT_QUALIFIER = Key.create("CURRENT_QUALIFIER");

  /**
   * SQL_DUMMY_BLOCK nodes are force-disregarded, so the traverser looks through them and treats
   * their children as if they sat directly under the block's parent. All the tree helpers below
   * build on this traverser.
   */
  @NotNull
  public static SyntaxTraverser<PsiElement> sqlTraverser() {
    SyntaxTraverser<PsiElement> apiEx = SyntaxTraverser.<PsiElement>psiTraverser().forceDisregardTypes(Conditions.equalTo(SqlElementTypes.SQL_DUMMY_BLOCK));
    return apiEx;
  }

  @NotNull
  public static SyntaxTraverser<PsiElement> sqlTraverser(PsiElement root) {
    SyntaxTraverser<PsiElement> apiEx = sqlTraverser().withRoot(root);
    return apiEx;
  }

  /**
   * The element must have an AST node, since getNode() is dereferenced without a null check; the
   * element matches when its node type equals any of the given types.
   */
  public static Condition<PsiElement> byElementType(@NotNull IElementType... types) {
    return element -> ArrayUtil.contains(element.getNode().getElementType(), types);
  }

  /**
   * expandAndSkip on the root alone expands only the root and leaves the root out. The result is
   * the root's direct children, with any dummy blocks flattened into them.
   */
  @NotNull
  public static JBIterable<PsiElement> sqlChildren(final PsiElement root) {
    JBIterable<PsiElement> elements = sqlTraverser(root).expandAndSkip(Conditions.is(root)).traverse();
    return elements;
  }

  @NotNull
  public static JBIterable<SqlElement> sqlElements(@NotNull PsiElement root) {
    // Keyword tokens are filtered out of the walk, so they never appear among the returned
    // elements.
    SyntaxTraverser<PsiElement> s = sqlTraverser(root).filterTypes(Conditions.notInstanceOf(SqlKeywordTokenType.class));
    // Besides the root, only SQL_BATCH_BLOCK nodes are expanded, so statements wrapped in batch
    // blocks surface while other elements are not descended into.
    Condition<PsiElement> filter = Conditions.or(
      Conditions.is(root),
      Conditions.compose(s.api.TO_TYPE, Conditions.equalTo(SqlCompositeElementTypes.SQL_BATCH_BLOCK)));
    JBIterable<SqlElement> iterable = s.expand(filter).filter(SqlElement.class);
    return iterable;
  }

  @NotNull
  public static JBIterable<PsiElement> sqlParents(@NotNull PsiElement e) {
    SyntaxTraverser.ApiEx<PsiElement> apiEx = SyntaxTraverser.psiApi();
    JBIterable<PsiElement> parents = apiEx.parents(e).filter(Conditions.compose(apiEx.TO_TYPE, Conditions.notEqualTo(SqlElementTypes.SQL_DUMMY_BLOCK)));
    return parents;
  }

  /**
   * Returns the first direct child of block whose type is SQL_DUMMY_BLOCK, or null when there is
   * none.
   */
  public static PsiElement getBlockContentElement(@NotNull PsiElement block) {
    SyntaxTraverser.ApiEx<PsiElement> apiEx = SyntaxTraverser.psiApi();
    return apiEx.children(block).filter(Conditions.compose(apiEx.TO_TYPE, Conditions.equalTo(SqlElementTypes.SQL_DUMMY_BLOCK))).first();
  }

  @Nullable
  public static IElementType getElementType(@Nullable PsiElement element) {
    ASTNode node = element == null ? null : element.getNode();
    return node == null ? null : node.getElementType();
  }

  @NotNull
  public static ResolveState setQualifier(@NotNull ResolveState state, @Nullable PsiElement qualifier) {
    PsiElement current = state.get(CURRENT_QUALIFIER);
    if (current != null || qualifier == null) {
      return state;
    }
    ResolveState resolveState = state.put(CURRENT_QUALIFIER, qualifier);
    return resolveState;
  }

  @Nullable
  public static PsiElement getQualifier(@NotNull ResolveState state) {
    return state.get(CURRENT_QUALIFIER);
  }

  /**
   * Only SqlResolveResult carries a qualifier; any other result type gives null.
   */
  @Nullable
  public static PsiElement getQualifier(@Nullable ResolveResult resolve) {
    return resolve instanceof SqlResolveResult ? ((SqlResolveResult)resolve).getQualifier() : null;
  }

  @NotNull
  public static List<Pair<PsiElement, PsiElement>> resolveQualified(@Nullable SqlReferenceExpression ref) {
    ResolveResult[] results = ref == null ? null : ref.multiResolve(false);
    if (results == null || results.length == 0) {
      List<Pair<PsiElement, PsiElement>> pairs = Collections.emptyList();
      return pairs;
    }
    List<Pair<PsiElement, PsiElement>> res = ContainerUtil.newArrayList();
    for (ResolveResult result : results) {
      res.add(Pair.create(getQualifier(result), result.getElement()));
    }
    return res;
  }

  /**
   * Breadth-first walk over the dialect's parent-kind graph that adds the kinds found at levels
   * minLevel..maxLevel to result, where level 0 is type itself and a negative maxLevel means no
   * upper bound. It returns the last level counted. Hypothetical example with X→[A,B], A→[C],
   * B→[C], min 1, max 2: level 1 adds A and B, level 2 adds C, and the walk stops at level 2. The
   * walk returns early when a level adds nothing new to result, which also ends cycles.
   */
  public static int getParentTypes(@NotNull SqlLanguageDialectEx dialect,
                                   ObjectKind type,
                                   int minLevel, int maxLevel,
                                   @NotNull Set<ObjectKind> ignored,
                                   Set<ObjectKind> result) {
    // A positive maxLevel below minLevel is rejected; a maxLevel of 0 or below is exempt from the
    // check.
    if (maxLevel > 0 && minLevel > maxLevel) throw new IllegalArgumentException();
    if (minLevel <= 0) {
      result.add(type);
    }
    if (maxLevel == 0) return 0;
    LinkedList<ObjectKind> queue = ContainerUtil.newLinkedList();
    dialect.getParentDbTypes(queue, type);
    // The ignored kinds are removed only from the direct parents; kinds enqueued later are kept
    // exactly as the dialect returns them.
    queue.removeAll(ignored);

    int curLevel = 0;
    // curSize counts the entries of the current level still in the queue; parents appended
    // meanwhile belong to the next level.
    int curSize = queue.size();
    Set<ObjectKind> levelSet = ContainerUtil.newLinkedHashSet();
    while (!queue.isEmpty()) {
      ObjectKind cur = queue.removeFirst();
      curSize--;
      boolean isAdded = levelSet.add(cur);
      // The level is finished, so its de-duplicated kinds are added only if the level lies inside
      // the requested range.
      if (curSize == 0) {
        ++curLevel;
        if (minLevel <= curLevel && (maxLevel < 0 || curLevel <= maxLevel)) {
          if (!result.addAll(levelSet)) return curLevel;
        }
        levelSet.clear();
      }
      if (maxLevel > -1 && curLevel == maxLevel) break;
      // A kind seen twice in the same level is expanded only once; a kind reached again on a later
      // level is expanded again.
      if (isAdded) {
        dialect.getParentDbTypes(queue, cur);
      }
      // The next level's size is taken only after the last kind of this level has enqueued its
      // parents.
      if (curSize == 0) curSize = queue.size();
    }
    return curLevel;
  }

  @NotNull
  public static CasingProvider getCasingProvider(@NotNull SqlLanguageDialectEx dialect, @NotNull Iterable<DbDataSource> dataSources) {
    // Casing comes from the first data source's model. With no data source, or when that model is
    // the shared empty model (compared by identity), the dialect supplies the casing instead.
    DbDataSource dataSource = Iterables.getFirst(dataSources, null);
    DasModel model = dataSource == null ? DasUtil.emptyModel() : dataSource.getModel();
    CasingProvider provider = model == DasUtil.emptyModel() ? dialect : model;
    return provider;
  }

  @Nullable
  public static String getActualName(Object o, @Nullable String lastNamePart, final boolean isPlain, @NotNull CasingProvider casing) {
    // Returns null for a null part or for the NULL_STRING instance itself.
    if (lastNamePart == null || lastNamePart == NULL_STRING) return null;
    // The object kind is taken from a DasObject, or from the target kind of a reference; any other
    // object is treated as a table.
    final ObjectKind kind = o instanceof DasObject ?
                            ((DasObject)o).getKind() :
                            o instanceof SqlReferenceExpression ? ((SqlReferenceExpression)o).getReferenceElementType().getTargetKind() : ObjectKind.TABLE;
    // A schema DbElement given an empty name part yields its full qualified name rather than a
    // cased empty string.
    if (kind == ObjectKind.SCHEMA && StringUtil.isEmpty(lastNamePart) && o instanceof DbElement) {
      return QNameUtil.getQualifiedName((DbElement)o);
    }
    Casing casingRule = casing.getCasing(kind, o instanceof DasObject ? (DasObject)o : null);
    // choose(isPlain) picks the rule for plain or quoted text, and that rule transforms the name
    // part.
    return casingRule.choose(isPlain).apply(lastNamePart);
  }

  /**
   * Walks left past whitespace, comments and error elements, testing each remaining sibling
   * against the classes in order. When strict, the first such sibling must match, otherwise null
   * is returned; when not strict, the walk keeps going past non-matching siblings.
   */
  @Nullable
  public static <T extends PsiElement> T getSiblingToTheLeftOfType(@Nullable final PsiElement element,
                                                                   boolean strict,
                                                                   @NotNull Class<? extends T>... classes) {
    if (element == null) return null;
    PsiElement sibling = element.getPrevSibling();
    while (sibling != null) {
      if (!(sibling instanceof PsiWhiteSpace || sibling instanceof PsiComment || sibling instanceof PsiErrorElement)) {
        for (Class<? extends T> clazz : classes) {
          if (clazz.isInstance(sibling)) {
            //noinspection unchecked
            return (T)sibling;
          }
        }
        if (strict) return null;
      }
      sibling = sibling.getPrevSibling();
    }
    return null;
  }

  @Nullable
  public static <T extends PsiElement> T getSiblingToTheRightOfType(@Nullable final PsiElement element,
                                                                    boolean strict,
                                                                    @NotNull Class<? extends T>... classes) {
    return getSiblingToTheRightOfType(element, strict, null, classes);
  }

  /**
   * Same scan as the left-hand version but to the right. Siblings accepted by skip are passed over
   * just like whitespace and comments, so they never count against strict.
   */
  @Nullable
  public static <T extends PsiElement> T getSiblingToTheRightOfType(@Nullable final PsiElement element,
                                                                    boolean strict,
                                                                    @Nullable Condition<PsiElement> skip,
                                                                    @NotNull Class<? extends T>... classes) {
    if (element == null) return null;
    PsiElement sibling = element.getNextSibling();
    while (sibling != null) {
      if (!(sibling instanceof PsiWhiteSpace || sibling instanceof PsiComment || sibling instanceof PsiErrorElement) &&
          (skip == null || !skip.value(sibling))) {
        for (Class<? extends T> clazz : classes) {
          if (clazz.isInstance(sibling)) {
            //noinspection unchecked
            return (T)sibling;
          }
        }
        if (strict) return null;
      }
      sibling = sibling.getNextSibling();
    }
    return null;
  }

  /**
   * Collects, in first-seen order and without duplicates, the file's mirror definition together
   * with its delegates and every target that the definition's own name resolves to.
   */
  public static Collection<PsiElement> getReferencedElements(@NotNull SqlDefinition o) {
    Set<PsiElement> result = ContainerUtil.newLinkedHashSet();

    Couple<SqlFileImpl.FakeDefinition> mirrorPair = getMirror(o);
    // The second element of the mirror couple is preferred; the first one is used only for BODY
    // definitions, and other kinds without a second get no mirror.
    SqlFileImpl.FakeDefinition mirror = mirrorPair.second != null
                                        ? mirrorPair.second
                                        : o.getKind() == ObjectKind.BODY ? mirrorPair.first : null;
    if (mirror != null) {
      result.add(mirror);
      mirror.delegates().addAllTo(result);
    }

    SqlElement nameElement = o.getNameElement();
    // The reference is looked up at the name's last character, so for a dotted name the final
    // segment's reference is the one that is resolved; an empty name has no reference.
    PsiReference reference = nameElement != null && nameElement.getTextLength() > 0
                             ? nameElement.findReferenceAt(nameElement.getTextLength() - 1) : null;
    if (reference != null) {
      if (reference instanceof PsiPolyVariantReference) {
        ResolveResult[] results = ((PsiPolyVariantReference)reference).multiResolve(false);
        for (ResolveResult resolveResult : results) {
          PsiElement element = resolveResult.getElement();
          if (element != null) result.add(element);
        }
      }
      else {
        PsiElement element = reference.resolve();
        if (element != null) result.add(element);
      }
    }
    return result;
  }

  @NotNull
  public static Couple<SqlFileImpl.FakeDefinition> getMirror(@NotNull SqlDefinition o) {
    PsiFile file = o.getContainingFile();
    if (file instanceof SqlFileImpl) {
      Couple<SqlFileImpl.FakeDefinition> mirror = ((SqlFileImpl)file).getMirror(o);
      return mirror;
    }
    Couple<SqlFileImpl.FakeDefinition> empty = Couple.getEmpty();
    return empty;
  }

  /**
   * Feeds object and then each DAS parent in turn to the processor, and returns false when the
   * processor stops. The walk ends at the first element that is not a DasObject, after that
   * element has been fed, or at a parent that is not a PsiElement.
   */
  static public boolean processObjectParents(PsiElement object, final PsiScopeProcessor processor, final ResolveState resolveState) {
    for (PsiElement o = object; o != null; o = tryCast(((DasObject)o).getDasParent(), PsiElement.class)) {
      if (!processor.execute(o, resolveState)) return false;
      if (!(o instanceof DasObject)) break;
    }
    return true;
  }

  /**
   * Returns true, meaning "keep resolving", without doing any work in three cases: there is no
   * qualifier, the processor does not accept children of the qualifier's target kind, or place
   * lies inside the qualifier itself.
   */
  public static boolean processQualifier(final SqlReferenceExpression reference,
                                         final PsiScopeProcessor processor,
                                         final ResolveState resolveState,
                                         final PsiElement place) {
    if (reference == null) return true;

    ObjectKind kind = reference.getReferenceElementType().getTargetKind();
    if (!isProcessingChildOf(processor, kind)) return true;
    if (PsiTreeUtil.isAncestor(reference, place, false)) return true; // do not allow self-qualified references
    return processQualifierImpl(reference, processor, resolveState, place);
  }

  static boolean processQualifierImpl(@NotNull SqlReferenceExpression reference,
                                      final PsiScopeProcessor processor,
                                      final ResolveState resolveState,
                                      final PsiElement place) {
    // Resolves the qualifier reference and feeds the processor the declarations that each target
    // exposes.
    ResolveResult[] results = reference.multiResolve(false);
    SqlScopeProcessor sqlProcessor = tryCast(processor, SqlScopeProcessor.class);
    SqlType type = reference.getSqlType();
    // When the qualifier itself has a table type, its columns are fed first; the return value of
    // that call is ignored, so resolving continues even if the processor asked to stop there.
    if (type instanceof SqlTableType) {
      processDeclarationsInType((SqlTableType)type, processor, resolveState, place);
    }
    boolean majorChildExpected = isMajorChildExpected(sqlProcessor);
    for (ResolveResult result : results) {
      PsiElement qualifier = result.getElement();
      // The state is tagged with the target as resolved, before any synonym is followed, and the
      // RESOLVE_CONTEXT event fires even for null or invalid targets that are then skipped.
      final ResolveState qualifiedState = setQualifier(resolveState, qualifier);
      processor.handleEvent(SqlScopeProcessor.RESOLVE_CONTEXT, qualifier);
      if (qualifier == null || !qualifier.isValid()) {
        continue;
      }
      // A synonym is replaced by its final target, so the declarations come from the object it
      // names; a dangling synonym is skipped.
      if (qualifier instanceof DasSynonym) {
        qualifier = (PsiElement)DasUtil.resolveFinalTarget((DasSynonym)qualifier);
        if (qualifier == null || !qualifier.isValid()) continue;
      }
      // do not allow self-qualified references
      if (qualifier != reference && !qualifier.processDeclarations(processor, qualifiedState, null, place)) {
        return false;
      }
      // For a table, declarations can also come from ALTER statements and from CREATE-like
      // statements that target the table. Those statements are searched in the table's own file
      // and, when the reference sits in another file, in that file as well.
      if (qualifier instanceof DasTable) {
        if (!processAlterStatements(processor, qualifiedState, place, qualifier)) return false;
        PsiFile qualFile = qualifier.getContainingFile();
        PsiFile placeFile = place.getContainingFile();
        if (!processOnTableCreateStatements(processor, qualifiedState, qualifier, qualFile)) {
          return false;
        }
        if (qualFile != placeFile) {
          if (!processOnTableCreateStatements(processor, qualifiedState, qualifier, placeFile)) {
            return false;
          }
        }
      }
      DbNamespaceImpl schemaElement = tryCast(qualifier, DbNamespaceImpl.class);
      // For a schema, the tables' major children are fed as well, but only when the processor
      // expects at least one major-child kind.
      if (schemaElement != null && schemaElement.getKind() == ObjectKind.SCHEMA && majorChildExpected) {
        Processor<DbElement> declarationProcessor = schemaElement.createDeclarationProcessor(processor, qualifiedState, null, place);
        if (!processSchemaMajorChildren(sqlProcessor, declarationProcessor, schemaElement)) return false;
      }
    }
    return true;
  }

  /**
   * Returns false for processors that are not SqlScopeProcessor, and true when the processor
   * expects ANY or some kind the dialect treats as a major child.
   */
  public static boolean isMajorChildExpected(@Nullable PsiScopeProcessor processor) {
    SqlScopeProcessor sqlProcessor = tryCast(processor, SqlScopeProcessor.class);
    if (sqlProcessor == null) return false;
    Set<ObjectKind> expectedTypes = sqlProcessor.getExpectedTypes();
    if (expectedTypes.contains(SqlDbElementType.ANY)) return true;
    for (ObjectKind type : expectedTypes) {
      if (sqlProcessor.dialect.isMajorChild(type)) return true;
    }
    return false;
  }

  private static boolean processOnTableCreateStatements(PsiScopeProcessor processor,
                                                        ResolveState resolveState,
                                                        PsiElement qualifier,
                                                        PsiFile containingFile) {
    // getOriginalFile maps a working copy back to its original file, so the DDL that is scanned is
    // the real file's.
    containingFile = containingFile == null ? null : containingFile.getOriginalFile();
    if (containingFile instanceof SqlFile) {
      for (SqlElement statement : ((SqlFile)containingFile).getDdl()) {
        // Only statements that name a target context take part; the whole statement, not a part of
        // it, is fed when its target reference resolves to qualifier.
        if (!(statement instanceof SqlTargetContextProvider)) continue;
        SqlReferenceExpression ref = ((SqlTargetContextProvider)statement).getTargetContextExpression();
        if (ref != null && ref.getReference().isReferenceTo(qualifier)) {
          if (!processor.execute(statement, resolveState)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  private static boolean processAlterStatements(PsiScopeProcessor processor,
                                                ResolveState resolveState,
                                                PsiElement place,
                                                PsiElement qualifier) {
    // Searches only the qualifier's own file and asks each matching ALTER instruction to process
    // its declarations for place.
    return processAlterStatements(qualifier.getContainingFile(), qualifier, instruction ->
      instruction.processDeclarations(processor, resolveState, null, place));
  }

  /**
   * Hands the processor every instruction of each ALTER statement in the original SQL file whose
   * target reference resolves to qualifierTarget. Non-SQL files give true, and a false from the
   * processor stops the whole scan.
   */
  public static boolean processAlterStatements(PsiFile file,
                                               PsiElement qualifierTarget,
                                               Processor<SqlAlterInstruction> processor) {
    if (!(file instanceof SqlFile)) return true;
    PsiFile original = file.getOriginalFile();
    if (!(original instanceof SqlFile)) return true;
    return ContainerUtil.process(((SqlFile)original).getDdl(), (SqlElement statement) -> {
      if (statement instanceof SqlAlterStatement) {
        SqlAlterStatement o = (SqlAlterStatement)statement;
        SqlReferenceExpression target = o.getAlterTargetReference();
        if (target != null &&
            target.getReference().isReferenceTo(qualifierTarget)) {
          return ContainerUtil.process(o.getAlterInstructions(), processor);
        }
      }
      return true;
    });
  }

  /**
   * Builds one fake PSI column per column index of tableType, each bound to tableInfo, which must
   * also be a PsiElement because the column takes its containing file from it.
   */
  public static List<PsiColumn> createColumnInfos(DasTable tableInfo, SqlTableType tableType) {
    //noinspection ConstantConditions
    assert tableInfo instanceof PsiElement;
    int count = tableType.getColumnCount();
    List<PsiColumn> result = ContainerUtil.newArrayListWithCapacity(count);
    for (int i = 0; i < count; i++) {
      result.add(new MyColumnInfo(tableInfo, i, tableType));
    }
    return result;
  }

  public static boolean processFromReferences(PsiScopeProcessor processor,
                                              ResolveState state,
                                              SqlExpression fromExpression,
                                              PsiElement place,
                                              PsiElement lastParent) {
    // The FROM expression's type is computed with place as the lateral end; a null expression or a
    // non-table type leaves nothing to process and returns true.
    SqlType type = fromExpression == null ? null : getTypeLateralAware(fromExpression, place);
    return !(type instanceof SqlTableType) || processDeclarationsInType((SqlTableType)type, processor, state, place);
  }

  @NotNull
  public static SqlType getTypeLateralAware(@NotNull SqlExpression expression, @Nullable PsiElement end) {
    SqlType type = expression instanceof SqlLateralAwareExpression
           ? ((SqlLateralAwareExpression)expression).getSqlType(end)
           : end != null && PsiTreeUtil.isAncestor(expression, end, false)
           ? SqlTableTypeBase.EMPTY_TABLE
           : expression.getSqlType();
    return type;
  }

  @NotNull
  public static SqlTableType createType(@NotNull final List<Column> result, @Nullable final PsiElement qualifier) {
    SqlTableType type = createType((String)null, result, qualifier);
    return type;
  }

  @NotNull
  public static SqlTableType createType(final String name, @NotNull final List<Column> result, @Nullable final PsiElement qualifier) {
    // Builds the table specification from the columns in order: "name type" for a named column and
    // just the type for an unnamed one, joined by commas. Example: (id, int) and (null, text) give
    // the arguments "id int,text".
    StringBuilder args = new StringBuilder();
    for (Column column : result) {
      if (args.length() != 0) args.append(",");
      if (column.name != null) args.append(column.name).append(" ");
      args.append(column.type.getDataType().getSpecification());
    }
    final DataType dataType = DataTypeFactory.of(null, "table", args.toString(), null);
    // An empty list returns the shared EMPTY_TABLE, and the name is dropped. Otherwise the
    // anonymous type keeps the list itself and reads it on each call, so later changes to the list
    // show through, while the data type specification stays as built here.
    SqlTableType tableType = result.isEmpty() ? SqlTableTypeBase.EMPTY_TABLE : new SqlTableTypeBase() {
      @Override
      @NotNull
      public DataType getDataType() {
        return dataType;
      }

      @Override
      @Nullable
      public String getTypeName() {
        return name;
      }

      @Override
      public int getColumnCount() {
        return result.size();
      }

      @Override
      public String getColumnName(int i) {
        return result.get(i).name;
      }

      @Override
      public SqlType getColumnType(int i) {
        return result.get(i).type;
      }

      @Override
      @Nullable
      public PsiElement getColumnQualifier(int i) {
        // Every column reports the same qualifier that was given when the type was created.
        return qualifier;
      }

      @NotNull
      @Override
      public PsiElement getColumnElement(int i) {
        return result.get(i).element;
      }

      @Override
      public PsiElement getSourceColumnElement(int i) {
        return result.get(i).sourceElement;
      }
    };

    return tableType;
  }

  /**
   * Builds the combined table type of a select list, one or more columns per expression, with each
   * column tagged by qualifier.
   */
  @NotNull
  public static SqlTableType getSelectType(@NotNull List<SqlExpression> list, @Nullable final PsiElement qualifier) {
    SqlTableType result = SqlTableTypeBase.EMPTY_TABLE;
    for (SqlExpression e : list) {
      // The type is taken before unwrapping, so a cast expression contributes the cast's result
      // type.
      SqlType type = e.getSqlType();
      SqlTypeCastExpression cast = ObjectUtils.tryCast(e, SqlTypeCastExpression.class);
      String name = null;
      // For a cast, the column name defaults to the target type's display name and the expression
      // underneath is used from here on.
      if (cast != null) {
        e = cast.getExpression();
        SqlTypeElement element = cast.getTypeElement();
        if (element != null) {
          name = element.getDisplayName();
        }
      }
      if (e instanceof SqlFunctionCallExpression) {
        SqlReferenceExpression fooRef = ((SqlFunctionCallExpression)e).getNameElement();
        String fooName = fooRef == null ? null : fooRef.getName();
        // A function named cast, in any letter case, is unwrapped to its first argument, which
        // then supplies the column's name and element.
        if (fooName != null && fooName.equalsIgnoreCase("cast")) {
          SqlExpressionList params = ((SqlFunctionCallExpression)e).getParameterList();
          List<SqlExpression> args = params == null ? null : params.getExpressionList();
          if (!ContainerUtil.isEmpty(args)) {
            e = args.get(0);
          }
        }
      }
      // Without a name from a cast, the name comes from the name element, then from the
      // definition, and finally from the raw expression text.
      if (name == null) name = e instanceof SqlNameElement
                               ? e.getName()
                               : e instanceof SqlDefinition ? ((SqlDefinition)e).getName() : e.getText();
      // With several expressions, each one other than "*" becomes a one-column type. A lone
      // expression, or "*", keeps a table type's own columns under an alias and wraps anything
      // else as a single column.
      if (!"*".equals(name) && list.size() != 1) {
        type = SqlTableTypeBase.createType(e, type, name, qualifier);
      }
      else if (type instanceof SqlTableType) {
        type = name == null ? type : ((SqlTableType)type).alias(name, qualifier, Collections.emptyList());
      }
      else {
        type = SqlTableTypeBase.createType(e, type, name, qualifier);
      }

      result = result.add(SqlTableTypeBase.ensureTableType(type, e, qualifier));
    }
    // The final alias with a null name re-tags the combined columns with qualifier; an empty list
    // returns EMPTY_TABLE untouched.
    if (result != SqlTableTypeBase.EMPTY_TABLE) {
      result = result.alias(null, qualifier, Collections.emptyList());
    }
    return result;
  }

  /**
   * Feeds each column of the type to the processor, tagged with its qualifier, and returns false
   * once the processor asks to stop.
   */
  public static boolean processDeclarationsInType(SqlTableType tableType,
                                                  PsiScopeProcessor processor,
                                                  ResolveState state,
                                                  PsiElement place) {
    PsiElement prevQualifier = null;
    for (int i = 0; i < tableType.getColumnCount(); i++) {
      PsiElement columnQualifier = tableType.getColumnQualifier(i);
      // The qualifier is fed only when it differs from the previous column's, so a run of columns
      // from one table sends it once. The return values of these calls are ignored.
      if (columnQualifier != null && columnQualifier != prevQualifier) {
        prevQualifier = columnQualifier;
        processor.execute(columnQualifier, state);
        if (columnQualifier instanceof DasTable) {
          processAlterStatements(processor, state, place, columnQualifier);
        }
      }
      ResolveState qualifiedState = setQualifier(state, columnQualifier);
      processor.handleEvent(SqlScopeProcessor.RESOLVE_CONTEXT, columnQualifier);
      PsiElement element = tableType.getColumnElement(i);
      PsiElement sourceElement = tableType.getSourceColumnElement(i);
      // A column element that is not a definition is replaced by its source element when one
      // exists, so references are resolved to their declarations.
      element = !(element instanceof SqlDefinition) && sourceElement != null ? sourceElement : element;
      ResolveResult[] results = element instanceof SqlReferenceExpression
                                ? ((SqlReferenceExpression)element).multiResolve(false)
                                : ResolveResult.EMPTY_ARRAY;
      // References are replaced by every target they resolve to. The element itself is fed only
      // when it is not a reference, or when it is a reference that resolves to nothing.
      if (results.length > 0) {
        for (ResolveResult result : results) {
          PsiElement target = result.getElement();
          if (target != null && !processor.execute(target, qualifiedState)) return false;
        }
      }
      else {
        if (!processor.execute(element, qualifiedState)) return false;
      }
    }
    return true;
  }

  /**
   * Visits only the direct children that are SqlElement, left to right; other PSI children such as
   * whitespace are skipped and nothing deeper is visited.
   */
  public static void acceptChildren(SqlElement parent, SqlVisitor visitor) {
    PsiElement aChild = parent.getFirstChild();
    while (aChild != null) {
      if (aChild instanceof SqlElement) {
        ((SqlElement)aChild).accept(visitor);
      }
      aChild = aChild.getNextSibling();
    }
  }

  @NotNull
  public static SqlType getSqlType(@NotNull SqlTypedDefinition definition,
                                   @NotNull SqlLanguageDialectEx dialect,
                                   @Nullable PsiElement place) {
    final SqlType type = definition.getSqlType();
    // Unknown and RECORD types are refined by the dialect for the given place, and the declared
    // type is kept when the dialect also gives UNKNOWN.
    if (type == SqlType.UNKNOWN || type.getCategory() == SqlType.Category.RECORD) {
      SqlType res = dialect.getDefinitionType(definition, place);
      SqlType resolvedType = res == SqlType.UNKNOWN ? type : res;
      return resolvedType;
    }
    return type;
  }

  @NotNull
  public static SqlType getSqlType(@NotNull DasTypedObject object, @NotNull SqlLanguageDialectEx dialect, @NotNull PsiElement context) {
    // A typed SQL definition already carries a SqlType; other objects have their data type text
    // parsed in context.
    if (object instanceof SqlTypedDefinition) {
      SqlType sqlType = ((SqlTypedDefinition)object).getSqlType();
      return sqlType;
    }
    SqlType sqlType = getSqlType(context.getProject(), object.getDataType(), dialect, context);
    return sqlType;
  }

  @NotNull
  public static DataType getArrayElement(@NotNull DataType type) {
    // "anyarray" in any letter case maps to "anyelement". Otherwise one trailing "[]" is stripped:
    // "int4[][]" gives "int4[]", and a type without "[]" is returned as it was.
    if (type.getSpecification().equalsIgnoreCase("anyarray")) {
      DataType elementType = DataTypeFactory.of("anyelement");
      return elementType;
    }
    DataType elementType = DataTypeFactory.of(StringUtil.trimEnd(type.getSpecification(), "[]"));
    return elementType;
  }

  @NotNull
  public static DataType getArrayTypeOf(@NotNull DataType type) {
    // UNKNOWN and "anyelement" map to "anyarray"; any other type gets "[]" appended, so "text"
    // becomes "text[]".
    if (type == DataType.UNKNOWN || type.getSpecification().equalsIgnoreCase("anyelement")) {
      DataType arrayType = DataTypeFactory.of("anyarray");
      return arrayType;
    }
    DataType arrayType = DataTypeFactory.of(type.getSpecification() + "[]");
    return arrayType;
  }

  @NotNull
  public static SqlType getArrayTypeOf(@NotNull SqlType type) {
    SqlType arrayType = SqlTypeFactory.of(getArrayTypeOf(type.getDataType()), SqlType.Category.ARRAY);
    return arrayType;
  }

  @NotNull
  public static SqlType getSqlType(@NotNull DasUserDefinedType type, @Nullable PsiElement element, @NotNull SqlLanguageDialectEx dialect) {
    // Each typed child that is also a PsiObject becomes a column, with the child as both its
    // element and its source; when there is no such child, the type is a plain scalar named after
    // the type.
    JBIterable<DasTypedObject> children = type.getDasChildren(null).filter(DasTypedObject.class);
    List<Column> columns = children.filter(PsiObject.class).transform(
      e -> new Column(e.getName(), getSqlType((DasTypedObject)e, dialect, e), e, e)).toList();
    SqlType sqlType =
      columns.isEmpty() ? SqlTypeFactory.of(DataTypeFactory.of(type.getName()), dialect) : createType(columns, element);
    return sqlType;
  }

  /**
   * Cache key for parsed data types; the value is stored on the context element and computed from
   * the (data type, dialect) pair.
   */
  private static final Key<ParameterizedCachedValue<SqlType, Pair<DataType, SqlLanguageDialect>>> PARSED_TYPE_KEY = Key.create(
    "SqlImplUtil.getSqlType");

  @NotNull
  public static SqlType getSqlType(@NotNull final Project project,
                                   @NotNull final DataType dataType,
                                   @NotNull SqlLanguageDialectEx dialect,
                                   @NotNull final PsiElement context) {
    // Parses the data type's specification text as a type element inside a PSI file whose context
    // is the given element. The parsed type is cached and dropped on any out-of-code-block change.
    SqlType sqlType = CachedValuesManager.getManager(project).getParameterizedCachedValue(
      context, PARSED_TYPE_KEY, param -> {
        SqlReaderImpl reader = new SqlReaderImpl(project);
        SqlFile file = SqlReaderImpl.asPsi(
          reader.parseSql(param.second, SqlCompositeElementTypes.SQL_TYPE_ELEMENT_EXT, param.first.getSpecification()),
          param.second, PsiManager.getInstance(project), context);
        // The parsed file is marked so that references inside it do not consult data sources.
        SqlReferenceImpl.IGNORE_DATA_SOURCES.set(file, true);
        SqlTypeElement type = PsiTreeUtil.getChildOfType(file, SqlTypeElement.class);
        // When the text does not parse into a type element, the result is UNKNOWN.
        return CachedValueProvider.Result.create(type == null ? SqlType.UNKNOWN : type.findSqlType(),
                                                 PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT);
      }, false, Pair.create(dataType, dialect));
    return sqlType;
  }

  public static boolean processDeclarationsDefault(SqlElement element,
                                                   boolean processChildrenDeclarations,
                                                   PsiScopeProcessor processor,
                                                   ResolveState state, PsiElement lastParent, PsiElement place) {
    // Walks the element's composite children; forward references are allowed unless the element is
    // an expression or a FROM clause.
    return processDeclarationsDefault(element, childrenTreeIt(element), processChildrenDeclarations, processor, state,
                                      lastParent, place, !(element instanceof SqlExpression) && !(element instanceof SqlFromClause));
  }

  public static boolean processDeclarationsDefault(SqlElement element,
                                                   JBIterable<? extends PsiElement> notableChildren,
                                                   boolean processChildrenDeclarations,
                                                   PsiScopeProcessor processor,
                                                   ResolveState state, PsiElement lastParent, PsiElement place,
                                                   boolean allowForwardReferences) {
    // Coming up from a WITH clause or an ON-target clause, nothing of this element is offered and
    // resolving continues.
    if (lastParent instanceof SqlWithClause) {
      return true;
    }
    if (lastParent instanceof SqlOnTargetClauseImpl) {
      return true;
    }
    ObjectKind kind = element instanceof DasObject ? ((DasObject)element).getKind() : ObjectKind.NONE;
    // Packages, object types and bodies do not treat lastParent specially, so all of their members
    // are visible regardless of where the reference sits.
    boolean checkLastParent = kind != ObjectKind.PACKAGE && kind != ObjectKind.OBJECT_TYPE && kind != ObjectKind.BODY;
    for (PsiElement psiElement : notableChildren) {
      // On reaching the child the reference came from: without forward references the rest are not
      // offered; with them only that child is skipped.
      if (checkLastParent && psiElement == lastParent) {
        if (!allowForwardReferences) break;
        continue;
      }
      PsiElement scope = psiElement instanceof SqlLocalDefinition
                         ? ((SqlLocalDefinition)psiElement).getDefinitionScope()
                         : null;
      // A local definition with a scope is offered only to places inside that scope.
      if (scope != null && !PsiTreeUtil.isContextAncestor(scope, place, true)) continue;
      if (psiElement instanceof SqlQueryExpression) continue;
      // Named children are offered directly. Unnamed ones are asked to process their own
      // declarations when they are DECLARE statements, or when child declarations are requested
      // and they are not plain statements or are definition holders.
      if (psiElement instanceof PsiNamedElement) {
        if (!processor.execute(psiElement, state)) return false;
      }
      else if (psiElement instanceof SqlDeclareStatementImpl ||
               processChildrenDeclarations && (!(psiElement instanceof SqlStatement) || psiElement instanceof SqlDefinitionHolder)) {
        if (!psiElement.processDeclarations(processor, state, lastParent, place)) return false;
      }
      // Extra declarations are always offered, and their return value does not stop the walk.
      if (psiElement instanceof SqlExtraDeclarationsProvider) {
        ((SqlExtraDeclarationsProvider)psiElement).processExtraDeclarations(processor, state, lastParent, place);
      }
    }
    // Implicit declarations are offered only when the reference lies inside this element.
    if (element instanceof SqlImplicitDeclarationsProvider && lastParent != null &&
        PsiTreeUtil.isContextAncestor(element, lastParent, true)) {
      SqlImplicitDeclarationsProvider provider = (SqlImplicitDeclarationsProvider)element;
      processor.handleEvent(SqlScopeProcessor.RESOLVE_CONTEXT, element);
      SqlScopeProcessor proc = tryCast(processor, SqlScopeProcessor.class);
      // When the processor looks for a named reference, has found nothing yet, and the provider
      // asks for it, any hit among the implicit declarations stops further resolving. Example: the
      // result is empty before the call and holds one item after it, so false is returned.
      boolean stopIfFound = proc != null && proc.referenceName != null && proc.isResultEmpty() &&
                            provider.stopProcessingIfFoundInImplicitContext();
      boolean resume = provider.processImplicitContextDeclarations(processor, state, lastParent, place);
      resume &= !stopIfFound || proc.isResultEmpty();
      return resume;
    }
    return true;
  }

  @NotNull
  public static <T> T[] toArray(@Nullable Collection<? extends T> c, @NotNull ArrayFactory<T> factory) {
    // A null collection gives an empty array made by the factory.
    T[] array = c != null ? c.toArray(factory.create(c.size())) : factory.create(0);
    return array;
  }

  @NotNull
  public static List<SqlReferenceExpression> getReferenceList(@Nullable SqlReferenceList list) {
    // A null list gives an immutable empty list.
    List<SqlReferenceExpression> refs = list == null ? Collections.emptyList() : list.getReferenceList();
    return refs;
  }

  @NotNull
  public static List<SqlReferenceExpression> getReferenceList(@Nullable SqlTableColumnsList list) {
    List<SqlReferenceExpression> refs = list == null ? Collections.emptyList() : getReferenceList(list.getColumnsReferenceList());
    return refs;
  }

  @NotNull
  public static List<DbDataSource> getDataSources(@NotNull PsiElement element) {
    // element must have a containing file; the mappings for that file's project give its data
    // sources.
    PsiFile containingFile = element.getContainingFile();
    List<DbDataSource> dataSources = SqlDataSourceMappings.getInstance(containingFile.getProject()).getDataSources(containingFile);
    return dataSources;
  }

  @NotNull
  public static SqlLanguageDialectEx getSqlDialectSafe(@Nullable PsiElement element) {
    // Falls back to the default dialect when the element has no dialect, and relies on that
    // dialect being a SqlLanguageDialectEx; the cast throws for any other dialect.
    SqlLanguageDialect dialect = ObjectUtils.notNull(DbSqlUtil.getSqlDialect(element),
                                                        SqlDialectMappings.getDefaultSqlDialect());
    SqlLanguageDialectEx ex = (SqlLanguageDialectEx)dialect;
    return ex;
  }

  @NotNull
  public static ObjectKind getKindSynonymAware(@Nullable DasObject obj) {
    ObjectKind kind;
    // A synonym definition reports the kind its target reference expects. When that kind is
    // missing or ANY, the synonym is handled below like any other DAS synonym.
    if (obj instanceof SqlSynonymDefinition) {
      SqlReferenceExpression ref = ((SqlSynonymDefinition)obj).getTargetReference();
      ObjectKind synonymTargetType = ref != null ? ref.getReferenceElementType().getTargetKind() : null;
      if (synonymTargetType != null && synonymTargetType != SqlDbElementType.ANY) {
        return synonymTargetType;
      }
    }
    else if (obj instanceof SqlAsExpression) {
      SqlType type = ((SqlAsExpression)obj).getSqlType();
      boolean isTable = type instanceof SqlTableType;
      // An aliased expression counts as a table when its type is a table type, or, if its type is
      // unknown, when it sits directly in a JOIN or FROM clause; otherwise it counts as a column.
      if (type == SqlType.UNKNOWN) {
        PsiElement parent = ((SqlAsExpression)obj).getParent();
        isTable = parent instanceof SqlJoinExpression || parent instanceof SqlFromClause;
      }
      kind = isTable ? ObjectKind.TABLE : ObjectKind.COLUMN;
      return kind;
    }
    // Other synonyms are resolved to their final target; an unresolved one gives ANY.
    DasObject target = obj instanceof DasSynonym ? DasUtil.resolveFinalTarget((DasSynonym)obj) : obj;
    kind = target == null ? SqlDbElementType.ANY : target.getKind();
    return kind;
  }

  public static JBIterable<? extends PsiElement> childrenStubIt(StubElement<?> element) {
    return JBIterable.from(element.getChildrenStubs()).transform(STUB_TO_PSI);
  }

  public static JBIterable<? extends PsiElement> childrenTreeIt(PsiElement element) {
    return sqlChildren(element).filter(SqlCompositeElement.class);
  }

  /**
   * When the element currently has a stub, its children come from the stub tree; otherwise they
   * are the composite children of the AST.
   */
  public static JBIterable<? extends PsiElement> childrenIt(PsiElement element) {
    StubElement<?> stub = element instanceof StubBasedPsiElementBase ? ((StubBasedPsiElementBase)element).getStub()
                          : element instanceof PsiFileImpl ? ((PsiFileImpl)element).getStub()
                                                                      : null;
    return stub != null ? childrenStubIt(stub) : childrenTreeIt(element);
  }

  @NotNull
  static List<SqlLabelDefinitionImpl> getLabels(@NotNull PsiElement element) {
    // All label definitions under element, cached with element as the dependency, so the list is
    // rebuilt after that element changes.
    List<SqlLabelDefinitionImpl> cachedValue = CachedValuesManager.getCachedValue(element, () ->
      CachedValueProvider.Result.create(
        sqlTraverser(element).filter(SqlLabelDefinitionImpl.class).toList(),
        element));
    return cachedValue;
  }

  static boolean processSchemaMajorChildren(SqlScopeProcessor processor,
                                                    Processor<DbElement> wrapper,
                                                    DbElement schemaElement) {
    // Only children of the schema's tables are scanned, and only those whose kind the dialect
    // calls a major child are passed to wrapper; a false from wrapper stops the scan.
    Condition<DbElement> majorChildCondition = element -> processor.dialect.isMajorChild(element.getKind());
    for (DbTable child : schemaElement.getDasChildren(ObjectKind.TABLE).filter(DbTable.class)) {
      if (!ContainerUtil.process(child.getDasChildren(null).filter(majorChildCondition), wrapper)) return false;
    }
    return true;
  }

  public static void quoteIdentifier(Project project, final SqlIdentifier identifier, final SqlLanguageDialect dialect) {
    // The rename runs as a write command on the identifier's file; the identifier's name is
    // replaced by the database dialect's quoted form.
    new WriteCommandAction<Void>(project, identifier.getContainingFile()) {
      @Override
      protected void run(@NotNull Result result) {
        final String original = identifier.getName();
        identifier.setName(dialect.getDatabaseDialect().quoteIdentifier(original, true, false));
      }
    }.execute();
  }

  public static void unquoteIdentifier(Project project, final SqlIdentifier identifier, final SqlLanguageDialect dialect) {
    new WriteCommandAction<Void>(project, identifier.getContainingFile()) {
      @Override
      protected void run(@NotNull Result result) throws Throwable {
        // The plain name is parsed again as a fresh identifier of the same dialect; when parsing
        // yields nothing, the identifier stays as it is.
        SqlIdentifier newId = SqlPsiElementFactory.createIdentifierFromText(identifier.getName(), dialect, project);
        if (newId != null) {
          identifier.replace(newId);
        }
      }
    }.execute();
  }

  public static boolean canUnquote(@NotNull String newText, @NotNull DatabaseDialect dialect) {
    // The text can stay unquoted exactly when the dialect's quoting leaves it unchanged.
    return StringUtil.equals(dialect.quoteIdentifier(newText, false, false), newText);
  }

  @Nullable
  public static PsiElement getResolveScope(final @Nullable PsiFile tmpFile) {
    // Resolution is scoped to the data source when the top-level file's context is a database
    // element, and to the file itself otherwise.
    if (tmpFile == null) return null;
    final PsiFile file = getTopLevelSqlFile(tmpFile);
    PsiElement context = file.getContext();
    return context instanceof DbElement ? ((DbElement)context).getDataSource() : file;
  }

  public static PsiFile getTopLevelSqlFile(@NotNull PsiFile tmpFile) {
    // For a dummy holder, the file containing its context is used, or the holder itself when there
    // is no context.
    if (tmpFile instanceof DummyHolder) {
      PsiElement context = tmpFile.getContext();
      PsiFile contextFile = context == null ? null : context.getContainingFile();
      return contextFile == null ? tmpFile : contextFile;
    }
    if (tmpFile.getContext() != null) {
      PsiFile contextFile = tmpFile.getContext().getContainingFile();
      // Context and injection hosts are climbed only while they are SQL files of the same dialect
      // class, so a SQL file inside another language stays the top level.
      if (isSameSqlFileDialect(tmpFile, contextFile)) {
        tmpFile = contextFile;
      }
    }
    PsiFile topLevelFile = InjectedLanguageManager.getInstance(tmpFile.getProject()).getTopLevelFile(tmpFile);
    boolean sql = isSameSqlFileDialect(tmpFile, topLevelFile);
    return sql ? topLevelFile : tmpFile;
  }

  private static boolean isSameSqlFileDialect(@NotNull PsiFile child, @Nullable PsiFile parent) {
    // The parent must be a SQL file, and the child's dialect must be an instance of the parent's
    // dialect class, so a subclass dialect also counts as the same.
    SqlLanguageDialect fileDialect = parent instanceof SqlFile ? ((SqlFile)parent).getSqlLanguage() : null;
    return fileDialect != null && fileDialect.getClass().isInstance(SqlImplUtil.getSqlDialectSafe(child));
  }

  @Nullable
  public static VirtualFile getTopLevelFile(@NotNull PsiFile file) {
    PsiFile tmpFile = file;
    if (tmpFile instanceof DummyHolder) {
      PsiElement context = tmpFile.getContext();
      if (context != null) {
        tmpFile = context.getContainingFile();
      }
    }
    else {
      // Injected files are mapped to their host. The original file's virtual file is returned,
      // which can be null for files held only in memory.
      PsiFile topLevelFile = InjectedLanguageManager.getInstance(tmpFile.getProject()).getTopLevelFile(tmpFile);
      if (topLevelFile != null) tmpFile = topLevelFile;
    }
    return tmpFile.getOriginalFile().getVirtualFile();
  }

  @NotNull
  public static String getCasedPart(@Nullable SqlReferenceExpression tableRef, @NotNull ObjectKind kind) {
    if (tableRef == null) {
      String noName = DasUtil.NO_NAME;
      return noName;
    }
    List<Trinity<ObjectKind, Boolean, String>> parts = ContainerUtil.newArrayList();
    // Casing follows the containing SQL file when there is one, and the database dialect
    // otherwise.
    CasingProvider casingProvider = ObjectUtils.tryCast(tableRef.getContainingFile(), SqlFile.class);
    if (casingProvider == null) casingProvider = getSqlDialectSafe(tableRef).getDatabaseDialect();
    SqlFileImpl.splitRef(getSqlDialectSafe(tableRef), casingProvider, tableRef, parts);
    // Each part holds (kind, quoted flag, text), and the first part of the requested kind wins.
    // Unquoted text is cased by the plain rule and quoted text by the quoted rule; NO_NAME is
    // returned when no part has that kind.
    for (Trinity<ObjectKind, Boolean, String> part : parts) {
      if (part.first == kind) {
        String casedName = casingProvider.getCasing(kind, null).choose(!part.second).apply(part.third);
        return casedName;
      }
    }
    String noName = DasUtil.NO_NAME;
    return noName;
  }

  @NotNull
  public static ObjectKind getQualifierKind(@NotNull PsiElement element) {
    SqlExpression qualifier = element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).getQualifierExpression() : null;
    PsiElement target = qualifier instanceof SqlReferenceExpression ? ((SqlReferenceExpression)qualifier).resolve() : null;
    // An unqualified reference inside a query clause is taken to be qualified by a table.
    // Otherwise the kind of the resolved qualifier is used, with synonyms followed, or NONE when
    // it resolves to no DAS object.
    if (qualifier == null && PsiTreeUtil.getParentOfType(element, SqlQueryClause.class) != null) {
      ObjectKind kind = ObjectKind.TABLE;
      return kind;
    }
    ObjectKind kind = target instanceof DasObject ? getKindSynonymAware((DasObject)target) : ObjectKind.NONE;
    return kind;
  }

  @NotNull
  public static SqlType getQualifierType(@NotNull PsiElement element) {
    SqlExpression qualifier = element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).getQualifierExpression() : null;
    SqlType type = qualifier != null ? qualifier.getSqlType() : SqlType.UNKNOWN;
    return type;
  }

  public static boolean isAutoVal(@NotNull SqlColumnDefinition col) {
    return getSqlDialectSafe(col).isAutoIncrementColumn(col);
  }

  /**
   * Walks the file in reverse and yields the statements that end at or before offset, the nearest
   * first.
   */
  @NotNull
  public static JBIterable<SqlStatement> iterarateStatementsBackward(@NotNull PsiFile file, final int offset) {
    JBIterable<SqlStatement> iterable =
      SyntaxTraverser.<PsiElement>revPsiTraverser().withRoot(file)
        .expand(element -> element.getTextRange().getStartOffset() < offset &&
                           (!(element instanceof SqlStatement) || element.getTextRange().getEndOffset() >= offset))
        .postOrderDfsTraversal()
        .filter(SqlStatement.class)
        .filter(statement -> statement.getTextRange().getEndOffset() <= offset);
    return iterable;
  }

  @NotNull
  public static List<PsiColumn> mergeColumnListInto(@NotNull final List<PsiColumn> a,
                                                             @NotNull final List<? extends PsiColumn> b,
                                                             final boolean caseSensitive,
                                                             @Nullable final PairFunction<PsiColumn, PsiColumn, Boolean> mergeCheck) {
    // a is changed in place: columns of b whose names are not matched in a are appended, in b's
    // order, and the same list is returned.
    a.addAll(processColumnList(b, a, caseSensitive, mergeCheck, true));
    return a;
  }

  @NotNull
  public static List<PsiColumn> processColumnList(@NotNull final List<? extends PsiColumn> tgt,
                                                           @NotNull final List<? extends PsiColumn> src,
                                                           final boolean caseSensitive,
                                                           @Nullable final PairFunction<PsiColumn, PsiColumn, Boolean> check,
                                                           boolean skip) {
    // Keeps the target columns in order; each one is matched by name against the source list,
    // case-sensitively or not. Example: src [A, B], tgt [b, C], case-insensitive, no check: skip
    // gives [C], and no skip gives [B, C].
    List<PsiColumn> result = ContainerUtil.newArrayListWithCapacity(tgt.size());
    Map<String, PsiColumn> tgtMap = DasUtil.newCaseAwareMap(caseSensitive);
    for (PsiColumn xColumn : src) {
      // When source names repeat, the last source column with that name is the one matched.
      tgtMap.put(xColumn.getName(), xColumn);
    }
    for (PsiColumn xColumn : tgt) {
      // Removing the entry means only the first target column with a given name can match; later
      // ones with the same name are kept as unmatched.
      PsiColumn old = tgtMap.remove(xColumn.getName());
      boolean matched = old != null && (check == null || check.fun(old, xColumn));
      if (matched && skip) continue;
      result.add(matched ? old : xColumn);
    }
    return result;
  }

  public static boolean hasSameTypes(@Nullable PsiColumn a, @Nullable PsiColumn b) {
    // Two nulls count as equal, and a single null never does.
    return a == null || b == null ? a == b : a.getDataType().equals(b.getDataType());
  }

  public static ObjectKind getBodyParentKind(@Nullable SqlDefinition o) {
    SqlNameElement nameElement = o != null ? o.getNameElement() : null;
    PsiElement lastChild = nameElement == null ? null : nameElement.getLastChild();
    // The kind comes from the last child of the name element when that child is a reference, and
    // is ANY in every other case.
    return lastChild instanceof SqlReferenceExpression ? ((SqlReferenceExpression)lastChild).getReferenceElementType().getTargetKind()
                                                       : SqlDbElementType.ANY;
  }

  public static boolean equalsInsensitiveOrTrue(@Nullable String a, @Nullable String b, boolean compare) {
    // With compare off this is always true; otherwise the strings are compared ignoring case.
    return !compare || Comparing.strEqual(a, b, false);
  }

  public static boolean isResolvingColumnQualifier(PsiElement place) {
    // True for a column reference itself and for a reference whose direct parent is a column
    // reference, such as the table part in front of a column name.
    final SqlReferenceExpression ref = tryCast(place, SqlReferenceExpression.class);
    if (ref == null) {
      return false;
    }
    if (ref.getReferenceElementType().getTargetKind() == ObjectKind.COLUMN) {
      return true;
    }
    final SqlReferenceExpression parentRef = tryCast(ref.getParent(), SqlReferenceExpression.class);
    return parentRef != null && parentRef.getReferenceElementType().getTargetKind() == ObjectKind.COLUMN;
  }

  @NotNull
  public static PsiElement[] getRelatedElements(@NotNull SqlDefinition definition) {
    // Cached on the definition and recomputed on any out-of-code-block change.
    PsiElement[] cachedValue = CachedValuesManager.getCachedValue(definition, () ->
      CachedValueProvider.Result.create(calcRelatedElements(definition),
                                        PsiModificationTracker.OUT_OF_CODE_BLOCK_MODIFICATION_COUNT));
    return cachedValue;
  }

  @NotNull
  private static PsiElement[] calcRelatedElements(@NotNull SqlDefinition definition) {
    SqlReferenceExpression ref = tryCast(definition.getNameElement(), SqlReferenceExpression.class);
    if (ref == null) {
      PsiElement[] elements = PsiElement.EMPTY_ARRAY;
      return elements;
    }
    // The definition's name text is parsed again as a fresh reference of the same element type in
    // the definition's context, so it resolves to what the name would mean elsewhere. Entries can
    // be null when a result has no element.
    SqlReferenceExpression newRef = SqlPsiElementFactory.createReferenceFromText(
      ref.getText(), getSqlDialectSafe(definition), ref.getReferenceElementType(), definition);
    if (newRef == null) {
      PsiElement[] elements = PsiElement.EMPTY_ARRAY;
      return elements;
    }
    ResolveResult[] results = newRef.multiResolve(false);
    if (results.length == 0) {
      PsiElement[] elements = PsiElement.EMPTY_ARRAY;
      return elements;
    }
    PsiElement[] related = new PsiElement[results.length];
    for (int i = 0; i < results.length; i++) {
      related[i] = results[i].getElement();
    }
    return related;
  }

  public static boolean isProcessingOneOf(@NotNull PsiScopeProcessor processor, @NotNull ObjectKind... kinds) {
    SqlScopeProcessor sqlProcessor = tryCast(processor, SqlScopeProcessor.class);
    // Processors that are not SqlScopeProcessor accept every kind, and ANY among the kinds always
    // matches.
    if (sqlProcessor == null) return true;
    for (ObjectKind kind : kinds) {
      if (kind == SqlDbElementType.ANY || sqlProcessor.mayAccept(kind)) return true;
    }
    return false;
  }

  public static boolean isProcessingChildOf(@NotNull PsiScopeProcessor processor, @NotNull ObjectKind parent) {
    SqlScopeProcessor sqlProcessor = tryCast(processor, SqlScopeProcessor.class);
    return sqlProcessor == null || parent == SqlDbElementType.ANY || sqlProcessor.mayAcceptParent(parent);
  }

  public static boolean ignoreKinds(@NotNull PsiScopeProcessor processor, @NotNull Collection<ObjectKind> types) {
    SqlScopeProcessor sqlProcessor = tryCast(processor, SqlScopeProcessor.class);
    if (sqlProcessor == null) return true;
    // The ignored kinds are reported through an event. The result says whether the processor still
    // expects any kind, so callers can stop once it is false; other processors always give true.
    sqlProcessor.handleEvent(SqlScopeProcessor.IGNORE_TYPE, types);
    return !sqlProcessor.getExpectedTypes().isEmpty();
  }

  public static boolean canResolveToPgFunctionColumn(@Nullable PsiElement expr) {
    // True for a qualified reference unless it is directly inside a function call expression;
    // unqualified references and other elements give false.
    if (expr instanceof SqlReferenceExpression && ((SqlReferenceExpression)expr).getQualifierExpression() != null) {
      if (expr.getParent() instanceof SqlFunctionCallExpression) return false;
      return true;
    }
    return false;
  }

  private static class EmptyTable implements DasTable {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    @NotNull
    public String getName() {
      return DasUtil.NO_NAME;
    }

    @Override
    public boolean isSystem() {
      return false;
    }

    @Override
    public boolean isTemporary() {
      return false;
    }

    @NotNull
    @Override
    public Set<DasColumn.Attribute> getColumnAttrs(@Nullable DasColumn column) {
      if (column instanceof PsiElement && getSqlDialectSafe((PsiElement)column).isAutoIncrementColumn(column)) {
        Set<DasColumn.Attribute> attributes = EnumSet.of(DasColumn.Attribute.AUTO_GENERATED);
        return attributes;
      }
      Set<DasColumn.Attribute> attributes = DasUtil.NO_ATTRS;
      return attributes;
    }
  }

  /**
   * Input to createType: name can be null, in which case only the type goes into the table
   * specification; element is the column's PSI and sourceElement the declaration it came from.
   */
  public static class Column {
    public final String name;
    public final SqlType type;
    public final PsiElement element;
    public final PsiElement sourceElement;

    public Column(String name, SqlType type, @NotNull PsiElement element, PsiElement sourceElement) {
      this.name = name;
      this.type = type;
      this.element = element;
      this.sourceElement = sourceElement;
    }
  }

  /**
   * Fake PSI column for one index of a table type. Name, SQL type and navigation come from the
   * table type, while comment, data type, not-null and default come from the source element when
   * that element is a DAS object.
   */
  private static class MyColumnInfo extends RenameableFakePsiElement implements PsiColumn, SqlTypedDefinition {
    final DasTable myTableInfo;
    final int myIndex;
    final SqlTableType myTableType;
    final DasObject myInfo;

    public MyColumnInfo(DasTable parent, final int index, SqlTableType tableType) {
      // The parent table must be a PsiElement; the column lives in that element's file.
      super(((PsiElement)parent).getContainingFile());
      myTableInfo = parent;
      myIndex = index;
      myTableType = tableType;
      PsiElement columnElement = tableType.getSourceColumnElement(index);
      myInfo = ObjectUtils.tryCast(columnElement, DasObject.class);
    }

    @Override
    public boolean isNameQuoted() {
      // Quoting follows the source object when there is one, and otherwise the column element.
      if (myInfo != null) return DbSqlUtil.isQuoted(myInfo);
      return DbSqlUtil.isQuoted(ObjectUtils.tryCast(myTableType.getColumnElement(myIndex), SqlNameElement.class));
    }

    public String getTableName() {
      return myTableInfo.getName();
    }

    @Override
    public DasTable getTable() {
      return myTableInfo;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    @NotNull
    public String getName() {
      // An unnamed column reports NO_NAME instead of null.
      return StringUtil.notNullize(myTableType.getColumnName(myIndex), DasUtil.NO_NAME);
    }

    @Override
    public String getComment() {
      return myInfo == null ? null : myInfo.getComment();
    }

    @Override
    public DasObject getDasParent() {
      return getTable();
    }

    @Override
    @NotNull
    public DataType getDataType() {
      // A typed source object supplies its declared data type; otherwise one is made from the
      // column's SQL type display name.
      final DataType type = myInfo instanceof DasTypedObject ?
                            ((DasTypedObject)myInfo).getDataType() :
                            DataTypeFactory.of(myTableType.getColumnType(myIndex).getDisplayName());
      return type;
    }

    @Override
    @NotNull
    public SqlType getSqlType() {
      return myTableType.getColumnType(myIndex);
    }

    @Override
    public boolean isNotNull() {
      return myInfo instanceof DasTypedObject && ((DasTypedObject)myInfo).isNotNull();
    }

    @Override
    public String getDefault() {
      return myInfo instanceof DasTypedObject ? ((DasTypedObject)myInfo).getDefault() : null;
    }

    @Override
    public PsiElement getParent() {
      return (PsiElement)myTableInfo;
    }

    public String getTypeName() {
      return DbPresentation.getPresentableName(getKind(), GenericDialect.INSTANCE);
    }

    public Icon getIcon() {
      return DatabaseIcons.Col;
    }

    @NotNull
    public PsiElement getNavigationElement() {
      return myTableType.getColumnElement(myIndex);
    }

    @Nullable
    public SqlNameElement getNameElement() {
      return null;
    }

    @Nullable
    public PsiElement getNameIdentifier() {
      return null;
    }

    @Override
    public short getPosition() {
      // Positions count from 1, so index 0 reports 1.
      return (short)(myIndex + 1);
    }

    @NotNull
    @Override
    public String getDisplayOrder() {
      return DasUtil.NO_NAME;
    }

    public void accept(final SqlVisitor visitor) {
      visitor.visitSqlElement(this);
    }

    public void acceptChildren(final SqlVisitor visitor) {
      SqlImplUtil.acceptChildren(this, visitor);
    }
  }
}
