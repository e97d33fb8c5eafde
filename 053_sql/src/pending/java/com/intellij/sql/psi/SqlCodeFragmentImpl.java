/*
 * Represents a standalone piece of SQL text as a PSI file whose root is parsed as a caller-chosen
 * element type under a given dialect. All constructors lead to one that binds the fragment to its
 * view provider and forces that provider to cache this object as its PSI. It then initializes the
 * tree with a code-fragment element type whose parseContents runs the dialect's parser for the
 * requested type. Context, physicality, view provider and resolve scope can each be overridden per
 * instance; context, physicality and view provider fall back to the superclass when unset. Cloning
 * builds a non-physical copy with its own light file and provider. A nested error filter hides
 * error highlighting in blank fragments.
 */
package com.intellij.sql.psi;

import com.intellij.codeInsight.highlighting.HighlightErrorFilter;
import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.ParsingDiagnostics;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.TokenType;
import com.intellij.psi.impl.PsiManagerEx;
import com.intellij.psi.impl.file.impl.FileManager;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.ICodeFragmentElementType;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.impl.source.tree.injected.InjectedFileViewProvider;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.testFramework.ReadOnlyLightVirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlCodeFragmentImpl extends SqlFileImpl implements SqlCodeFragment {
  /**
   * An explicit context set through setContext; getContext uses it only while it is still valid.
   */
  private PsiElement myContext;
  /**
   * Boxed so that null means deferring to the superclass. The main constructor copies
   * eventSystemEnabled into it, and clone forces it to false.
   */
  private Boolean myPhysical;
  /**
   * Assigned only on clones; while it is null, the provider given at construction is returned.
   */
  private FileViewProvider myViewProvider;
  /**
   * Scope stored by forceResolveScope; within this class it is read only through
   * getForcedResolveScope.
   */
  private GlobalSearchScope myScope = null;
  private final IElementType myElementType;

  /**
   * Takes the project, dialect, element type, name and physicality from an existing fragment, but
   * uses the new text in a fresh light file.
   */
  public SqlCodeFragmentImpl(@NotNull SqlCodeFragmentImpl copy, @NotNull String text) {
    this(copy.getProject(), copy.getSqlLanguage(), copy.getElementType(), copy.getName(), text, copy.isPhysical());
  }

  public SqlCodeFragmentImpl(@NotNull Project project, @NotNull SqlLanguageDialect dialect,
                             @NotNull IElementType elementType,
                             @NotNull String name, @NotNull CharSequence text, boolean eventSystemEnabled) {
    this(project, dialect, elementType, name, text, eventSystemEnabled, false);
  }
  /**
   * Either kind of light file holds the text in memory with the dialect as its language; readOnly
   * picks the read-only variant.
   */
  public SqlCodeFragmentImpl(@NotNull Project project, @NotNull SqlLanguageDialect dialect,
                             @NotNull IElementType elementType,
                             @NotNull String name, @NotNull CharSequence text, boolean eventSystemEnabled, boolean readOnly) {
    this(project, dialect, elementType,
         readOnly ? new ReadOnlyLightVirtualFile(name, dialect, text) : new LightVirtualFile(name, dialect, text),
         eventSystemEnabled);
  }

  public SqlCodeFragmentImpl(@NotNull Project project, @NotNull SqlLanguageDialect dialect,
                             @NotNull IElementType elementType,
                             @NotNull VirtualFile originalFile, boolean eventSysEnabled) {
    this(createFragmentViewProvider(project, originalFile, eventSysEnabled), dialect, elementType, eventSysEnabled);
  }

  @NotNull
  private static FileViewProvider createFragmentViewProvider(@NotNull Project project, @NotNull VirtualFile file, boolean eventSystemEnabled) {
    // Exempts the file from the size-limit check before its provider is created.
    SingleRootFileViewProvider.doNotCheckFileSizeLimit(file);
    FileViewProvider result = PsiManagerEx.getInstanceEx(project).getFileManager().createFileViewProvider(file, eventSystemEnabled);
    return result;
  }

  public SqlCodeFragmentImpl(@NotNull FileViewProvider provider,
                             @NotNull SqlLanguageDialect dialect,
                             @NotNull IElementType elementType, @Nullable Boolean eventSystemEnabled) {
    super(provider, dialect);
    myElementType = elementType;
    myPhysical = eventSystemEnabled;
    FileViewProvider viewProvider = getViewProvider();
    // Forcing the cached PSI makes the provider hand back this fragment for its file. Provider
    // kinds other than the two handled here are left untouched.
    if (viewProvider instanceof SingleRootFileViewProvider) {
      ((SingleRootFileViewProvider)viewProvider).forceCachedPsi(this);
    }
    else if (viewProvider instanceof InjectedFileViewProvider) {
      ((InjectedFileViewProvider)viewProvider).forceCachedPsi(this);
    }
    // Runs after the provider is bound. The wrapper type carries the requested element type
    // through to parseContents.
    init(TokenType.CODE_FRAGMENT, new MyElementType(dialect, elementType));
  }

  @Override
  public TreeElement createContentLeafElement(CharSequence leafText) {
    // The content leaf is a file element whose PSI is set to this fragment, which links the tree
    // and the PSI in both directions.
    FileElement element = new FileElement(getContentElementType(), leafText);
    element.setPsi(this);
    return element;
  }

  /*
   * Type of element to be parsed in this code fragment.
   */
  @Override
  public IElementType getElementType() {
    return myElementType;
  }

  @Override
  public PsiElement getContext() {
    return myContext != null && myContext.isValid()? myContext : super.getContext();
  }

  @NotNull
  @Override
  public FileViewProvider getViewProvider() {
    if (myViewProvider != null) {
      return myViewProvider;
    }

    FileViewProvider provider = super.getViewProvider();
    return provider;
  }

  @Override
  protected SqlCodeFragmentImpl clone() {
    // The tree is cloned first. The copy then gets a new light file holding the current text and a
    // provider created without events, which detaches it from this fragment's file.
    SqlCodeFragmentImpl clone = (SqlCodeFragmentImpl)cloneImpl((FileElement)calcTreeElement().clone());
    clone.myPhysical = false;
    // Lets the copy report this fragment as its original file.
    clone.myOriginalFile = this;
    final FileManager fileManager = ((PsiManagerEx)getManager()).getFileManager();
    final LightVirtualFile original = new LightVirtualFile(getName(), getLanguage(), getText());
    SingleRootFileViewProvider cloneProvider = (SingleRootFileViewProvider)fileManager.createFileViewProvider(original, false);
    clone.myViewProvider = cloneProvider;
    cloneProvider.forceCachedPsi(clone);
    // Reuses this fragment's content element type, so the clone parses its text as the same
    // element type.
    clone.init(TokenType.CODE_FRAGMENT, getContentElementType());
    return clone;
  }

  @Override
  public boolean isPhysical() {
    // An explicit value takes precedence; when it is null, the superclass decides.
    return myPhysical == null ? super.isPhysical() : myPhysical.booleanValue();
  }

  @Override
  public void setContext(@Nullable PsiElement context) {
    myContext = context;
  }

  public void forceResolveScope(GlobalSearchScope scope) {
    myScope = scope;
  }

  public GlobalSearchScope getForcedResolveScope() {
    return myScope;
  }

  private static class MyElementType extends ICodeFragmentElementType {
    final IElementType myElementType;

    MyElementType(@NotNull SqlLanguageDialect dialect, @NotNull IElementType elementType) {
      super("SQL_CODE_FRAGMENT", dialect, false);
      myElementType = elementType;
    }

    @Nullable
    @Override
    public ASTNode parseContents(@NotNull ASTNode chameleon) {
      // The project is taken from the chameleon's manager because this element type holds no
      // project reference of its own.
      Project project = ((TreeElement)chameleon).getManager().getProject();
      final Language language = getLanguage();
      final PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(project, chameleon, null, language, chameleon.getChars());
      final PsiParser parser = LanguageParserDefinitions.INSTANCE.forLanguage(language).createParser(project);
      // Links the chameleon's PSI to the builder before parse is called, so the link is in place
      // for the whole parse.
      SqlLazyElementTypeImpl.setChameleonElement(chameleon.getPsi(), builder);
      // The nanoseconds spent in parse are reported to ParsingDiagnostics against the language of
      // the requested type, not the wrapper's dialect.
      long start = System.nanoTime();
      // The root node is built as the requested myElementType, not as this wrapper type.
      final ASTNode result = parser.parse(myElementType, builder);
      ParsingDiagnostics.registerParse(builder, myElementType.getLanguage(), System.nanoTime() - start);
      return result;
    }
  }

  public static final class ErrorFilter extends HighlightErrorFilter {
    @Override
    public boolean shouldHighlightErrorElement(@NotNull PsiErrorElement element) {
      final PsiFile file = element.getContainingFile();
      // Errors are hidden only in SQL fragments whose text is empty or whitespace. For example, a
      // fragment of three spaces shows no errors, while any other file or any non-blank fragment
      // is highlighted as usual.
      return !(file instanceof SqlCodeFragment) || !StringUtil.isEmptyOrSpaces(file.getText());
    }
  }
}
