/*
 * Offers completion of Drupal hook implementation names at the name of a function declared in a
 * ".module" file, and fills in the rest of the declaration when one is accepted. The provider
 * gathers candidates from two sources: hook keys in DrupalHooksIndex, and indexed function names
 * starting with "hook_" that are defined in the API files scope. It prefixes each with the module
 * name taken from the file name and merges both lists into a set. An accepted
 * HookImplementationLookupElement copies the parameter list of the matching hook_ function from a
 * ".api.php" file, runs statement completion, and inserts a doc comment built from a file
 * template.
 */
package com.jetbrains.php.drupal.hooks;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.InsertionContext;
import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.ide.fileTemplates.FileTemplate;
import com.intellij.ide.fileTemplates.FileTemplateManager;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.actionSystem.EditorActionManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.StandardPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.CommonProcessors;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.HashSet;
import com.intellij.util.indexing.FileBasedIndex;
import com.jetbrains.php.completion.insert.PhpInsertHandlerUtil;
import com.jetbrains.php.drupal.DrupalBundle;
import com.jetbrains.php.drupal.DrupalVersion;
import com.jetbrains.php.drupal.settings.DrupalDataService;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.PhpCodeEditUtil;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.Constant;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.ParameterList;
import com.jetbrains.php.lang.psi.stubs.indexes.PhpFunctionNameIndex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Completion Contributor to support for Drupal Hook Implementations.
 * For example. (Auto-suggestion to get function definition with hook_xxxx().)
 */
public class DrupalHooksCompletionContributor extends CompletionContributor {
  /**
   * Name of the file template that getTemplate looks up; when no such pattern exists, the inserted
   * doc comment is an empty block.
   */
  private static final String HOOK_IMPLEMENTATION_DOC_COMMENT_TEMPLATE_NAME = "Drupal Hook Implementation Doc Comment";
  /**
   * Template attribute that receives the hook name without the module prefix, e.g. "menu" for
   * "mymodule_menu".
   */
  private static final String HOOK_NAME_ATTR = "HOOK_NAME";

  public DrupalHooksCompletionContributor() {
    // Registers the provider for basic completion inside a function element of a PHP file whose
    // name ends in ".module"; addCompletions checks the original file's name again.
    extend(
      CompletionType.BASIC,
      PlatformPatterns.psiElement()
        .inside(PlatformPatterns.psiElement().withElementType(PhpStubElementTypes.FUNCTION))
        .inFile(
          PlatformPatterns.psiElement(PhpFile.class).withName(StandardPatterns.string().endsWith(".module"))
        ),
      new DrupalHooksCompletionProvider()
    );

  }

  private static class DrupalHooksCompletionProvider extends CompletionProvider<CompletionParameters> {
    @Override
    public void addCompletions(@NotNull CompletionParameters parameters, ProcessingContext context, @NotNull CompletionResultSet result) {
      Project project = parameters.getOriginalFile().getProject();
      DrupalDataService service = DrupalDataService.getInstance(project);
      // Nothing is offered unless the Drupal data service is enabled and has a version, since
      // index hooks are filtered by that version.
      if (!service.isEnabled()) {
        return;
      }

      DrupalVersion drupalVersion = service.getVersion();
      if (drupalVersion == null) {
        return;
      }

      PsiFile psiFile = parameters.getOriginalFile();
      String fileName = psiFile.getName();
      if (!fileName.endsWith(".module")) {
        return;
      }

      // The module name is the file name minus its suffix, e.g. "mymodule.module" gives
      // "mymodule", which then prefixes every suggestion.
      String moduleName = fileName.substring(0, fileName.length() - ".module".length());

      PsiElement position = parameters.getPosition().getOriginalElement();
      PsiElement parent = position.getParent();
      // Only the identifier token whose parent is the function itself, its name, qualifies, so
      // completion elsewhere inside the function adds nothing.
      if (position instanceof LeafPsiElement && parent instanceof Function &&
          position.getNode().getElementType() == PhpTokenTypes.IDENTIFIER) {

        PrefixMatcher prefixMatcher = result.getPrefixMatcher();
        // With at most one invocation and nothing typed, the full hook list is withheld, so a
        // repeated invocation or at least one typed character is needed.
        if (parameters.getInvocationCount() <= 1 && prefixMatcher.getPrefix().length() <= 0) {
          return;
        }

        // Both lookups receive the result's prefix matcher, so each already returns only names
        // that match the typed text.
        Collection<String> functionNamesFromIndex = getAllHooksInvocationsFromIndex(prefixMatcher, moduleName, drupalVersion, project);
        Collection<String> functionNamesFromDocs = getAllHooksInvocationsFromDocs(prefixMatcher, moduleName, project);

        // The set merges both sources, so a hook found both in the index and in an API file yields
        // a single element.
        Collection<String> functionNames = new HashSet<>();
        functionNames.addAll(functionNamesFromIndex);
        functionNames.addAll(functionNamesFromDocs);
        for (String name : functionNames) {
          result.addElement(new HookImplementationLookupElement(name, moduleName));
        }
      }
    }
  }

  /**
   * Returns "<module>_<hook>" for each indexed hook key whose description suits the given Drupal
   * version and matches the typed prefix, and which at least one file in the whole project scope
   * still contains.
   */
  private static Collection<String> getAllHooksInvocationsFromIndex(@NotNull PrefixMatcher prefixMatcher,
                                                                    String moduleName,
                                                                    DrupalVersion version,
                                                                    Project project) {

    CommonProcessors.CollectUniquesProcessor<DrupalHookIndexDescription> processor = new CommonProcessors.CollectUniquesProcessor<>();
    FileBasedIndex index = FileBasedIndex.getInstance();
    index.processAllKeys(DrupalHooksIndex.KEY, processor, project);
    String prefix = moduleName + "_";
    ArrayList<String> filtered = new ArrayList<>();
    GlobalSearchScope searchScope = GlobalSearchScope.allScope(project);
    for (DrupalHookIndexDescription result : processor.getResults()) {
      if (!result.suits(version)) {
        continue;
      }
      // For example, module "mymodule" and hook "menu" give "mymodule_menu", and this full name is
      // what the prefix matcher tests.
      String hookImplementationText = prefix + result.getName();
      if (!prefixMatcher.prefixMatches(hookImplementationText)) {
        continue;
      }
      // Keys that no file in the search scope contains are dropped, so only hooks with live
      // declarations are suggested.
      Collection<VirtualFile> fileCollection = index.getContainingFiles(DrupalHooksIndex.KEY, result, searchScope);
      if (fileCollection.isEmpty()) {
        continue;
      }

      filtered.add(hookImplementationText);
    }

    return filtered;
  }

  /**
   * Scans all indexed function names for those starting with "hook_" and rewrites each to the
   * module's implementation name, e.g. "hook_menu" becomes "mymodule_menu". A name is kept only
   * when it matches the typed prefix and is defined in some file of the API files scope.
   */
  private static Collection<String> getAllHooksInvocationsFromDocs(@NotNull PrefixMatcher prefixMatcher,
                                                                   String moduleName,
                                                                   Project project) {
    CommonProcessors.CollectUniquesProcessor<String> processor = new CommonProcessors.CollectUniquesProcessor<>();
    FileBasedIndex.getInstance().processAllKeys(PhpFunctionNameIndex.KEY, processor, project);
    ArrayList<String> filtered = new ArrayList<>();
    GlobalSearchScope apiFilesScope = new NameSuffixFilesScope.ApiFilesScope(project);
    Collection<String> results = processor.getResults();
    String prefix = moduleName + "_";
    for (String key : results) {
      if (!key.startsWith(DrupalHooksUtils.HOOK_FUNCTION_NAME_PREFIX)) {
        continue;
      }

      String hookImplementationText = (prefix + key.substring(DrupalHooksUtils.HOOK_FUNCTION_NAME_PREFIX.length()));
      if (!prefixMatcher.prefixMatches(hookImplementationText)) {
        continue;
      }

      Collection<VirtualFile> fileCollection =
        FileBasedIndex.getInstance().getContainingFiles(PhpFunctionNameIndex.KEY, key, apiFilesScope);
      if (fileCollection.size() > 0) {
        filtered.add(hookImplementationText);
      }
    }
    return filtered;
  }

  /**
   * Lookup item whose text is the full implementation name; it also keeps the module name so that
   * getSimpleHookName can strip it off again.
   */
  static class HookImplementationLookupElement extends LookupElement {
    private final String myFunctionName;
    private final String myModuleName;

    private HookImplementationLookupElement(String functionName, String moduleName) {
      myFunctionName = functionName;
      myModuleName = moduleName;
    }

    @Override
    @NotNull
    public String getLookupString() {
      return myFunctionName;
    }

    /**
     * After the default insertion of the name, appends the documenting function's parameter text
     * in parentheses, or "()" when no hook_ function in a ".api.php" file is found. It then
     * completes the statement and adds a doc comment above the declaration.
     */
    @Override
    public void handleInsert(InsertionContext context) {
      Editor editor = context.getEditor();
      super.handleInsert(context);

      Function docFunction = DrupalHooksUtils
        .getDescriptiveFunctionByHookName(getSimpleHookName(), context.getProject());

      String parameterListText = "";
      if (docFunction != null) {
        ParameterList parameterList = PhpPsiUtil.getChildByCondition(docFunction, ParameterList.INSTANCEOF);
        if (parameterList != null) {
          parameterListText = parameterList.getText();
        }
      }

      // The copied text is wrapped here, e.g. "$a, $b" becomes "($a, $b)", and an empty list gives
      // "()".
      parameterListText = "(" + parameterListText + ")";
      PhpInsertHandlerUtil.insertStringAtCaret(editor, parameterListText);
      // Runs the editor's Complete Statement action on the declaration just typed; this happens
      // before the doc comment is inserted.
      completeFunction(editor, context.getProject());
      insertDocComment(getSimpleHookName(), context);
    }

    private static void completeFunction(Editor editor, Project project) {
      DataContext context = SimpleDataContext.getProjectContext(project);
      EditorActionManager.getInstance()
        .getActionHandler("EditorCompleteStatement")
        .execute(editor, context);
    }

    /**
     * Finds the element at the lookup's start offset and, when it is an identifier, inserts the
     * doc comment before that identifier's parent. Any other token, or no element at all, means no
     * comment is added.
     */
    private static void insertDocComment(String simpleHookName, InsertionContext context) {
      int offset = context.getStartOffset();
      PsiElement element = context.getFile().findElementAt(offset);
      if (element == null) {
        return;
      }

      IElementType elementType = element.getNode().getElementType();
      if (elementType != PhpTokenTypes.IDENTIFIER) {
        return;
      }
      PsiElement beforeElement = element.getParent();
      // When the identifier belongs to a Field or Constant, the comment goes one level higher,
      // before the enclosing element.
      if ((beforeElement instanceof Field) || (beforeElement instanceof Constant)) {
        //noinspection ConstantConditions
        beforeElement = beforeElement.getParent();
      }
      if (beforeElement == null) {
        return;
      }

      PhpDocComment docComment = constructDocComment(simpleHookName, context.getProject());
      if (docComment != null) {
        PhpCodeEditUtil.insertDocCommentBefore(beforeElement, docComment);
      }
    }

    /**
     * Create PhpDocComment PSI element for Drupal hook implementation, based on documentation file template.
     */
    @Nullable
    private static PhpDocComment constructDocComment(String simpleHookName, Project project) {
      StringBuilder builder = new StringBuilder();
      builder.append("<?php\n");
      generateContent(simpleHookName, builder);

      // The text starts with "<?php" so the factory parses it as PHP and can find the doc comment
      // in it. On failure, outside unit tests an error notification shows the generated text; in
      // unit-test mode an assertion fails. Either way a bare comment is then parsed from fixed
      // text.
      PhpDocComment docComment = PhpPsiElementFactory.createFromText(project, PhpDocComment.class, builder.toString());
      if (docComment == null) {
        if (!ApplicationManager.getApplication().isUnitTestMode()) {
          Notifications.Bus.notify(new Notification(
            DrupalBundle.message("drupal.title"),
            DrupalBundle.message("drupal.invalid.template"),
            DrupalBundle.message("drupal.can.not.build.a.php.doc.comment.0", builder.toString()),
            NotificationType.ERROR)
          );
        }
        else {
          assert false : "Invalid Drupal PHP Doc Comment Template.";
        }

        docComment = PhpPsiElementFactory.createFromText(project, PhpDocComment.class, "<?php\n/**\n *\n */");
      }

      return docComment;
    }

    private static void generateContent(String simpleHookName, StringBuilder builder) {
      String docText = getTemplate(simpleHookName);
      if (docText == null || isEmptyDoc(docText)) {
        builder.append("/**\n *\n */");
        return;
      }
      // Collapses blank lines and trailing whitespace before a newline into a single newline, e.g.
      // "a  \n\n\n b" becomes "a\n b".
      docText = docText.replaceAll("(\\s*\\n)+", "\n");
      builder.append(docText);
    }

    /**
     * Fills the template's HOOK_NAME attribute with the hook name; if that substitution throws
     * IOException, the raw template text is used instead.
     */
    @Nullable
    private static String getTemplate(String simpleHookName) {
      FileTemplate fileTemplate =
        FileTemplateManager.getInstance().getPattern(HOOK_IMPLEMENTATION_DOC_COMMENT_TEMPLATE_NAME);
      if (fileTemplate == null) {
        return null;
      }

      Properties attributes = new Properties();
      attributes.setProperty(HOOK_NAME_ATTR, simpleHookName);

      String template;
      try {
        template = fileTemplate.getText(attributes);
      }
      catch (IOException e) {
        template = fileTemplate.getText();
      }

      return template;
    }

    private static boolean isEmptyDoc(@NotNull String docText) {
      String textToCheck = docText.trim();
      return (textToCheck.isEmpty() || textToCheck.matches("/\\*[\\*\\s]*/"));
    }

    /**
     * Strips the module name and its underscore, e.g. "mymodule_menu" with module "mymodule" gives
     * "menu". The assertion, when enabled, checks that the name carries that prefix.
     */
    @NotNull
    public String getSimpleHookName() {
      //noinspection assertWithSideEffects
      assert myFunctionName.startsWith(myModuleName + "_") : "funName = " + myFunctionName + ", moduleName = " + myModuleName;
      return myFunctionName.substring(myModuleName.length() + 1);
    }
  }
}
