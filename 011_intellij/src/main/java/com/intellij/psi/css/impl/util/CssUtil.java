/*
 * Static helpers over the CSS PSI tree. They find the term, declaration or one-line statement that
 * encloses an element, walk a stylesheet together with its imports and inclusion-context files,
 * recognize browser hack comments and property names, split class-name attribute text, and insert
 * a missing semicolon. processStylesheetWithImports drives getImportedFiles. findOneLineStatement
 * and isSemicolonMissing together decide whether appendStatementWithSemicolonIfNeeded edits the
 * tree. The two scope methods build the search scope used for completion and resolving, taken from
 * the element's module or else from the whole project. No mutable state is kept: the fields are
 * constants, and the private constructor keeps the class from being instantiated elsewhere.
 */
package com.intellij.psi.css.impl.util;

import com.google.common.base.Strings;
import com.google.common.collect.Sets;
import com.google.common.net.MediaType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.injection.InjectedLanguageManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementFactory;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssKeyframesSelector;
import com.intellij.psi.css.CssOneLineStatement;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.psi.css.resolve.impl.CssInclusionContext;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.impl.source.resolve.reference.impl.PsiPolyVariantCachingReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceOwner;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.PsiFileReference;
import com.intellij.psi.impl.source.tree.TreeUtil;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.Consumer;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.io.URLUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CssUtil {

  @NonNls
  public final static String ANIMATION_NAME_PROPERTY = "animation-name";
  @NonNls
  public final static String ANIMATION_PROPERTY = "animation";
  @NonNls
  private static final String EMPTY_STRING = "";

  /**
   * True only when the application runs in unit test mode or in internal mode.
   */
  public static boolean isNewSchemeEnabled() {
    final Application application = ApplicationManager.getApplication();
    return application.isUnitTestMode() || application.isInternal();
  }

  @Nullable
  public static CssTerm getEnclosingTerm(@Nullable PsiElement element) {
    if (element == null) {
      return null;
    }
    // Passing false lets the element itself count as the term. The term qualifies only when its
    // parent, a term list, sits directly in a declaration.
    CssTerm term = PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
    if (term != null) {
      PsiElement termList = term.getParent();
      if (termList != null) {
        if (termList.getParent() instanceof CssDeclaration) {
          return term;
        }
        else {
          // maybe we are inside a nested term, e.g. calc (5px + 10px)
          term = PsiTreeUtil.getParentOfType(term, CssTerm.class, true);
          if (term != null) {
            PsiElement t = term.getParent();
            if (t != null && t.getParent() instanceof CssDeclaration) {
              return term;
            }
          }
        }
      }
    }
    return null;
  }

  public static float getPercentValue(String s) {
    // Everything before the first '%' is parsed and scaled, so "50%" gives 0.5 and "12.5%" gives
    // 0.125. Input with no '%' gives -1, and a non-numeric prefix makes Float.valueOf throw
    // NumberFormatException.
    int ndx = s.indexOf('%');
    return ndx >= 0 ? (Float.valueOf(s.substring(0, ndx)) / 100) : -1;
  }

  @NotNull
  public static CssDeclaration[] getCssDeclarationsDefinedForTag(@NotNull XmlTag tag) {
    // An invalid tag yields an empty array before any of its attributes or references are read.
    if (!tag.isValid()) {
      return new CssDeclaration[0];
    }

    List<CssDeclaration> result = new ArrayList<CssDeclaration>();

    // collect declarations of rulesets that attribute values refer to
    for(XmlAttribute a:tag.getAttributes()) {
      XmlAttributeValue valueElement = a.getValueElement();

      if (valueElement != null) {
        // Only references supplied by registered providers are asked, and of those only
        // PsiPolyVariantCachingReference instances are resolved.
        final PsiReference[] references = ReferenceProvidersRegistry.getReferencesFromProviders(valueElement);

        for(int j = 0; j < references.length; ++j) {
          if (references[j] instanceof PsiPolyVariantCachingReference) {
            ResolveResult[] results =
              ((PsiPolyVariantCachingReference)references[j]).multiResolve(false);

            for(int k = 0; k < results.length; ++k) {
              PsiElement element = results[k].getElement();

              // Every resolved target contributes all declarations of its enclosing ruleset. Two
              // attributes that resolve into the same ruleset add its declarations twice, since
              // the list is not deduplicated.
              CssRuleset ruleset = PsiTreeUtil.getParentOfType(element, CssRuleset.class);
              if (ruleset != null) {
                final CssBlock block = ruleset.getBlock();
                if (block != null) {
                  CssDeclaration[] declarations = block.getDeclarations();
                  ContainerUtil.addAll(result, declarations);
                }
              }
            }
          }
        }
      }
    }

    return result.toArray(new CssDeclaration[result.size()]);
  }

  @Nullable
  public static CssDeclaration getDeclaration(@Nullable PsiElement element) {
    return PsiTreeUtil.getParentOfType(element, CssDeclaration.class);
  }

  public static boolean isIdent(PsiElement element) {
    return element instanceof CssTokenImpl &&
           ((CssTokenImpl)element).getTokenType() == CssElementTypes.CSS_IDENT;
  }

  public static boolean isInSelector(PsiElement element) {
    return PsiTreeUtil.getParentOfType(element, CssSelector.class) != null;
  }

  public static boolean isCssDeclaration(PsiElement element) {
    // Checks only the direct parent, so a token nested deeper inside a declaration gives false. A
    // null element gives false.
    final PsiElement parent = element != null ? element.getParent() : null;
    return parent instanceof CssDeclaration;
  }

  public static PsiElement replaceToken(@NotNull PsiElement token, String value) throws IncorrectOperationException {
    // The manipulator replaces the token's whole text range, from 0 to its length, and returns the
    // element that now holds the new text.
    return ElementManipulators.getManipulator(token).
      handleContentChange(token, new TextRange(0, token.getTextLength()), value);
  }

  public static boolean processStylesheetWithImports(final CssStylesheet stylesheet, Processor<PsiFile> processor,
                                                     @Nullable PsiElement context,
                                                     boolean withImportsFromImportListOnly) {
    // Depth-first walk with an explicit stack. The visited set stops import cycles such as a.css
    // importing b.css, which imports a.css, from looping.
    final Stack<PsiElement> walkStack = new Stack<PsiElement>();
    final HashSet<PsiElement> visited = new HashSet<PsiElement>();

    walkStack.push(stylesheet);
    // Fixed to the starting file. Every import further down the walk is checked for visibility
    // against this file and the given context, not against the file that holds the import.
    PsiFile file = stylesheet.getContainingFile();

    // process css inclusion contexts
    final CssInclusionContext[] contexts = Extensions.getExtensions(CssInclusionContext.EXTENSION_POINT_NAME);

    for (CssInclusionContext inclusionContext : contexts) {
      final PsiFile[] contextFiles = inclusionContext.getContextFiles(stylesheet.getContainingFile());
      if (contextFiles != null) {
        for (PsiFile contextFile : contextFiles) {
          // Context files are pushed after the starting stylesheet. Because the stack is LIFO,
          // they are processed before it.
          if (contextFile instanceof CssFile) walkStack.push(contextFile);
        }
      }
    }

    while(!walkStack.isEmpty()) {
      final PsiElement element2process = walkStack.pop();

      if (visited.contains(element2process)) {
        continue;
      }

      visited.add(element2process);

      // The processor gets each element's containing file; for a CssFile that is the file itself.
      // A false answer stops the whole walk at once and returns false.
      if (!processor.process(element2process.getContainingFile())) {
        return false;
      }

      CssStylesheet stylesheet2process = null;

      if (element2process instanceof CssFile) {
        stylesheet2process = ((CssFile) element2process).getStylesheet();
      } else if (element2process instanceof CssStylesheet) {
        stylesheet2process = (CssStylesheet) element2process;
      }

      if (stylesheet2process == null) {
        continue;
      }

      // Only resolved CssFile targets are pushed, so imports that resolve to other file types are
      // not walked.
      for(CssImport cssImport:stylesheet2process.getImports(withImportsFromImportListOnly)) {
        boolean importVisible = true;

        if (file instanceof CssFile) {
          importVisible = ((CssFile)file).isImportVisibleInContext(cssImport, context);
        }

        if (importVisible) {
          PsiFile[] resolvedFiles = cssImport.resolve();
          for (PsiFile psiFile : resolvedFiles) {
            if (psiFile instanceof CssFile) walkStack.push(psiFile);
          }
        }
      }
    }
    return true;
  }

  public static Set<VirtualFile> getImportedFiles(PsiFile file, final PsiElement context, final boolean withImportsFromImportListOnly) {
    CssStylesheet sheet;
    if (file instanceof CssFile) {
      sheet = ((CssFile)file).getStylesheet();
    }
    else {
      // For a non-CSS file, the stylesheet around the context element is used, for example a style
      // block inside HTML. A null context leaves the sheet null.
      sheet = PsiTreeUtil.getParentOfType(context, CssStylesheet.class);
    }

    if (sheet != null) {
      final Set<VirtualFile> importedVirtualFiles = Sets.newHashSet();
      processStylesheetWithImports(sheet, new Processor<PsiFile>() {
        public boolean process(PsiFile file) {
          final VirtualFile virtualFile = file.getVirtualFile();
          if (virtualFile != null) {
            importedVirtualFiles.add(virtualFile);
          }
          return true;
        }
      }, context, withImportsFromImportListOnly);
      return importedVirtualFiles;
    }
    // With no stylesheet to walk, the result holds just this file's virtual file, or is empty when
    // it has none.
    final VirtualFile virtualFile = file.getVirtualFile();
    return virtualFile != null ? Sets.newHashSet(virtualFile) : Collections.<VirtualFile>emptySet();
  }

  public static boolean containsStrangeCharacter(String text) {
    for(int i = 0; i < text.length(); ++i) {
      char c = text.charAt(i);
      // Letters, digits, '_', '$', '-' and ':' are allowed. "a-b:c" gives false, while "a.b" or
      // "a*b" gives true, and an empty string gives false.
      if (c == '*' || (c != ':' && (c != '-' && !Character.isJavaIdentifierPart(c)))) return true;
    }
    return false;
  }

  public static boolean isSelectorInjected(PsiElement element) {
    final Project project = element.getProject();
    final InjectedLanguageManager languageManager = InjectedLanguageManager.getInstance(project);
    PsiElement context = languageManager.getInjectionHost(element);
    // True only when the element is injected into a host whose text has no newline and whose file
    // is not an XML file.
    return context != null && !context.textContains('\n') && !(context.getContainingFile() instanceof XmlFile);
  }

  public static boolean isHackComment(@Nullable String commentText) {
    // Null is treated as empty and surrounding whitespace is dropped, so " \9 " matches but "\9x"
    // does not.
    commentText = Strings.nullToEmpty(commentText).trim();
    return "\\0/".equals(commentText)
           || "\\9".equals(commentText)
           || "!ie".equals(commentText);
  }

  public static boolean isHackPropertyName(@NotNull String name) {
    // Matches a leading '*', '_' or '#' anywhere in the name's first character, so "_color" and
    // "*zoom" are hack names.
    return name.startsWith("*") ||
           name.startsWith("_") ||
           name.startsWith("#");
  }

  @NotNull
  public static String getTokenText(PsiElement element) {
    // A null element gives the empty string instead of null, which keeps the @NotNull contract.
    final String s = element == null ? EMPTY_STRING : element.getText();
    assert s != null; // PsiElement.getText doesn't return null
    return s;
  }

  private CssUtil() {
  }

  /**
   * Rebinds file reference inside given {@code referenceOwner} to the new {@code referenceTarget}.
   *
   * @param referenceOwner  reference owner
   * @param referenceTarget new reference target
   * @throws IncorrectOperationException if the modification is not supported or not possible for some reason
   */
  public static void rebindFileReference(@NotNull final PsiElement referenceOwner, @NotNull final PsiFile referenceTarget) {
    // Only the first FileReferenceOwner that has a non-null last file reference is rebound, and
    // the loop then stops. If there is none, nothing changes.
    for (PsiReference reference : referenceOwner.getReferences()) {
      if (reference instanceof FileReferenceOwner) {
        PsiFileReference lastReference = ((FileReferenceOwner)reference).getLastFileReference();
        if (lastReference != null) {
          lastReference.bindToElement(referenceTarget);
          break;
        }
      }
    }
  }

  public static boolean isInsideKeyframes(final PsiElement context) {
    // Passing false lets a CssKeyframesSelector element count as being inside itself.
    return PsiTreeUtil.getParentOfType(context, CssKeyframesSelector.class, false) != null;
  }

  public static boolean isInsideFontFace(@Nullable final PsiElement psiElement) {
    // Searches the AST ancestors by node type rather than PSI class. A null element gives false.
    return psiElement != null && TreeUtil.findParent(psiElement.getNode(), CssElementTypes.CSS_FONTFACE) != null;
  }

  public static boolean isInsidePageRuleset(@Nullable final PsiElement psiElement) {
    return psiElement != null && TreeUtil.findParent(psiElement.getNode(), CssElementTypes.CSS_PAGE) != null;
  }

  @NotNull
  public static List<String> getClassNames(final String text, PsiElement element, @Nullable Consumer<String> fun) {
    // Space and tab always separate names. Attributes whose name ends in "Classes" also split on
    // ','. For text "a, b", such an attribute gives [a, b], and any other gives [a,, b].
    String delim = " \t";

    if (element.getParent() instanceof XmlAttribute) {
      XmlAttribute attr = (XmlAttribute)element.getParent();
      if (attr.getName().endsWith("Classes")) delim = " \t,";
    }
    // attributes whose name ends with "Classes" also accept ',' as delimiter
    StringTokenizer st = new StringTokenizer(text, delim);
    List<String> names = new ArrayList<String>();
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      names.add(token);
      // The optional consumer receives each token in order as it is found, before the full list is
      // returned. Empty text gives an empty list, and the consumer is never called.
      if (fun != null) fun.consume(token);
    }
    return names;
  }

  @Nullable
  public static MediaType getMediaTypeFromDataUri(@NotNull String dataUrl) {
    // Surrounding quotes are stripped first, so a quoted url() argument still matches. Group 1 of
    // the data-URI pattern is handed to Guava's MediaType parser.
    final Matcher matcher = URLUtil.DATA_URI_PATTERN.matcher(StringUtil.stripQuotesAroundValue(dataUrl));
    if (matcher.matches()) {
      try {
        return MediaType.parse(matcher.group(1));
      }
      catch (IllegalArgumentException ignored) {
      }
    }
    return null;
  }

  public static boolean isSemicolonMissing(@Nullable CssOneLineStatement oneLineStatement) {
    if (oneLineStatement == null) {
      return false;
    }
    // The statement counts as terminated if its own deepest last leaf is already a semicolon.
    ASTNode deepestLast = PsiTreeUtil.getDeepestLast(oneLineStatement).getNode();
    if (deepestLast != null && deepestLast.getElementType() == CssElementTypes.CSS_SEMICOLON) {
      return false;
    }
    PsiElement nextSibling = PsiTreeUtil.nextVisibleLeaf(oneLineStatement);
    while (nextSibling instanceof PsiComment) {
      nextSibling = PsiTreeUtil.nextVisibleLeaf(nextSibling);
    }
    // Reaching the end of the file with no further leaf counts as missing.
    return nextSibling == null || CssElementTypes.CSS_SEMICOLON != nextSibling.getNode().getElementType();
  }

  public static CssOneLineStatement findOneLineStatement(@Nullable PsiElement psiElement) {
    // Passing false lets the element itself be the statement.
    CssOneLineStatement oneLineStatement = PsiTreeUtil.getParentOfType(psiElement, CssOneLineStatement.class, false);
    if (oneLineStatement != null) {
      final PsiElement parent = oneLineStatement.getParent();
      if (parent != null) {
        final IElementType type = parent.getNode().getElementType();
        // Null is returned for statements in these parents, so no semicolon is suggested or
        // inserted there.
        if (type == CssElementTypes.CSS_MEDIA_EXPRESSION ||
            type == CssElementTypes.CSS_SUPPORTS_CONDITION ||
            type == CssElementTypes.CSS_RULESET) {
          // statement is placed inside a @media/@supports condition or directly in a ruleset
          return null;
        }
      }
    }

    return oneLineStatement;
  }

  public static CssOneLineStatement appendStatementWithSemicolonIfNeeded(@NotNull Project project, @NotNull PsiElement psiElement) {
    final CssOneLineStatement oneLineStatement = findOneLineStatement(psiElement);
    // The semicolon token is created for the file type of the element's own file.
    if (oneLineStatement != null && CssUtil.isSemicolonMissing(oneLineStatement)) {
      final CssElementFactory factory = CssElementFactory.getInstance(project);
      final PsiElement semicolon = factory.createToken(";", psiElement.getContainingFile().getFileType());
      if (oneLineStatement instanceof CssDeclaration) {
        // A declaration gets the semicolon as a sibling placed right after it in its parent block.
        oneLineStatement.getParent().addAfter(semicolon, oneLineStatement);
      }
      else {
        // Other statements get the semicolon as their own last child.
        final PsiElement element = oneLineStatement.add(semicolon);
        final PsiElement prevSibling = element.getPrevSibling();
        // If the parser had put an "expected ';'" error just before the new token, that error is
        // deleted, since the semicolon now satisfies it. The match is against the localized bundle
        // message, so other error texts stay.
        if (prevSibling instanceof PsiErrorElement &&
            CssBundle.message("expected", "';'").equals(((PsiErrorElement)prevSibling).getErrorDescription())) {
          prevSibling.delete();
        }
      }
    }
    // Returns the statement found whether or not a semicolon was inserted, or null when there is
    // none.
    return oneLineStatement;
  }

  @NotNull
  public static GlobalSearchScope getCompletionAndResolvingScopeForElement(@NotNull PsiElement element) {
    // Elements outside any module fall back to the whole project scope.
    final Module module = ModuleUtilCore.findModuleForPsiElement(element);
    final GlobalSearchScope scope = module != null
                                    ? getCompletionAndResolvingScopeForModule(module)
                                    : GlobalSearchScope.projectScope(element.getProject());
    assert scope != null;
    return scope;
  }

  @NotNull
  public static GlobalSearchScope getCompletionAndResolvingScopeForModule(@NotNull Module module) {
    // Unites the module's scope with dependencies and libraries and its content scope with
    // dependencies, so both library files and content from dependent modules are searched.
    final GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module).uniteWith(module.getModuleContentWithDependenciesScope());
    assert scope != null;
    return scope;
  }
}
