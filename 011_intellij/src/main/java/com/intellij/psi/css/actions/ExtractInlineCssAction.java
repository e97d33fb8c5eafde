/*
 * Moves CSS declarations out of an inline style attribute into a ruleset made by a chosen
 * StyleCreator, then removes them from the attribute. isAvailable offers the action only inside a
 * CSS block that sits directly in an XML attribute value. invoke may let the user pick a single
 * declaration or the whole block, then extractDeclarations collects selector candidates from the
 * host tag and passes the creator a callback. Only once the creator reports a created ruleset does
 * the callback delete the moved declarations, add any class or id the new selector names to the
 * tag, and drop or reformat the style attribute. In unit test mode the creator and selector are
 * read from project user data instead of popups.
 */
package com.intellij.psi.css.actions;

import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pass;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.codeStyle.CodeStyleManager;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElement;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSupportLoader;
import com.intellij.psi.css.actions.ruleset.CreateStyleCallback;
import com.intellij.psi.css.actions.ruleset.CssSelectTargetPopupFactory;
import com.intellij.psi.css.actions.ruleset.StyleCreator;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.util.AbstractTagUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.refactoring.BaseRefactoringIntentionAction;
import com.intellij.refactoring.IntroduceTargetChooser;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.text.StringTokenizer;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtractInlineCssAction extends BaseRefactoringIntentionAction {
  /**
   * Read only in unit test mode: the creator must be present (asserted), and a missing selector
   * falls back to the first tag-derived candidate.
   */
  public static final Key<StyleCreator> EXPLICITLY_CHOSEN_STYLE_CREATOR = new Key<>("EXPLICITLY_CHOSEN_STYLE_CREATOR");
  public static final Key<String> EXPLICITLY_CHOSEN_SELECTOR = new Key<>("EXPLICITLY_CHOSEN_SELECTOR");

  private static final Logger LOG = Logger.getInstance("#com.intellij.lang.css.actions.extract.ExtractInlineCssAction");
  private static final String EXTRACT_INLINE_CSS_ID_STRING = "extractInlineCss";
  private static final String CLASS_ATTRIBUTE = "class";
  private static final String ID_ATTRIBUTE = "id";

  /**
   * True only in files that support embedded CSS when the nearest enclosing CssBlock is a direct
   * child of an XmlAttributeValue, that is, inline style content.
   */
  @Override
  public boolean isAvailable(@NotNull Project project, Editor editor, @NotNull PsiElement element) {
    final PsiFile file = element.getContainingFile();
    if (file != null && CssSupportLoader.isInFileThatSupportsEmbeddedCss(file)) {
      final CssBlock cssBlock = PsiTreeUtil.getParentOfType(element, CssBlock.class);
      return cssBlock != null && cssBlock.getParent() instanceof XmlAttributeValue;
    }
    return false;
  }

  @Override
  public void invoke(@NotNull final Project project, @NotNull final Editor editor, @NotNull final PsiElement element) throws IncorrectOperationException {
    final PsiFile file = element.getContainingFile(); 
    final CssDeclaration inlineCssDeclaration = PsiTreeUtil.getNonStrictParentOfType(element, CssDeclaration.class);
    final CssBlock ownerBlock = PsiTreeUtil.getNonStrictParentOfType(element, CssBlock.class);

    // The chooser appears only outside tests, with the caret in a declaration and the block
    // holding more than one; otherwise every declaration of the block is extracted, and with no
    // block at all an error hint is shown.
    if (!ApplicationManager.getApplication().isUnitTestMode() && inlineCssDeclaration != null && ownerBlock != null && ownerBlock.getDeclarations().length > 1) {
      final List<CssElement> targets = Lists.<CssElement>newArrayList(inlineCssDeclaration, ownerBlock);
      IntroduceTargetChooser.showChooser(editor, targets, new Pass<CssElement>() {
        @Override
        public void pass(final CssElement expression) {
          // Choosing the block extracts all its declarations; choosing the declaration wraps it in
          // a one-element array.
          extractDeclarations(project, editor, file, ownerBlock, expression instanceof CssBlock ? ((CssBlock)expression).getDeclarations() : new CssDeclaration[] {(CssDeclaration)expression});
        }
      }, new Function<CssElement, String>() {
        @Override
        public String fun(@NotNull final CssElement expression) {
          return expression.getText();
        }
      });
    } else if (ownerBlock != null) {
      extractDeclarations(project, editor, file, ownerBlock, ownerBlock.getDeclarations());
    } else {
      showExtractErrorMessage(project, editor);
    }
  }
  
  private void extractDeclarations(@NotNull final Project project,
                                   @NotNull final Editor editor,
                                   @NotNull final PsiFile file,
                                   @NotNull final CssBlock ownerBlock,
                                   @NotNull final CssDeclaration... declarations) {
    // An empty block ends the action silently, without an error hint.
    if (declarations.length == 0) return;

    // Candidates come from the tag hosting the injected CSS; ".class" is the default only when
    // that list is empty.
    final List<String> selectorNameCandidates = AbstractTagUtil.getPossibleSelectorsForTag(AbstractTagUtil.findInjectionHostTagByCssElement(ownerBlock));
    final String defaultSelectorValue = Iterables.getFirst(selectorNameCandidates, ".class");
    // The enclosing attribute is what the callback later edits or deletes, so without it the
    // extraction stops with an error hint.
    final XmlAttribute styleAttribute = PsiTreeUtil.getParentOfType(ownerBlock, XmlAttribute.class);
    if (styleAttribute == null) {
      showExtractErrorMessage(project, editor);
      return;
    }

    // The callback holds the block, declarations and attribute; no source text changes until the
    // creator calls it back.
    final CreateStyleCallback createStyleCallback = new ExtractInlineCssCallback(project, ownerBlock, declarations, styleAttribute, editor);

    if (ApplicationManager.getApplication().isUnitTestMode()) {
      final StyleCreator styleCreator = project.getUserData(EXPLICITLY_CHOSEN_STYLE_CREATOR);
      // An explicit selector overrides the default, and the candidate list given to the creator
      // holds only that selector.
      final String selector = StringUtil.notNullize(project.getUserData(EXPLICITLY_CHOSEN_SELECTOR), defaultSelectorValue);
      assert styleCreator != null;
      styleCreator.createStyleDeclarationInteractively(editor, selector, Lists.newArrayList(selector), createStyleCallback, declarations);
    } else {
      // The popup asks which creator to use; creation then runs as a command on the editor's
      // document, so it can be undone as one step.
      CssSelectTargetPopupFactory.createSelectTargetPopup(getText(), file, new Pass<StyleCreator>() {
        @Override
        public void pass(@Nullable final StyleCreator creator) {
          final Runnable runnable = new Runnable() {
            @Override
            public void run() {
              LOG.assertTrue(creator != null);
              creator.createStyleDeclarationInteractively(editor, defaultSelectorValue, selectorNameCandidates, createStyleCallback, declarations);
            }
          };
          CommandProcessor.getInstance().executeCommand(project, runnable, getText(), EXTRACT_INLINE_CSS_ID_STRING, editor.getDocument());
        }
      }).showInBestPositionFor(editor);
    }
  }

  @NotNull
  @Override
  public String getText() {
    return CssBundle.message("css.extract.embedded.css.action");
  }

  @NotNull
  @Override
  public String getFamilyName() {
    return CssBundle.message("css.extract.embedded.css.family");
  }

  /**
   * Each declaration is removed together with its semicolon when that is the next visible leaf, so
   * "color: red; margin: 0" loses "color: red;" and not just "color: red". A declaration without a
   * following semicolon is deleted alone.
   */
  private static void deleteSourceDeclarations(@NotNull CssBlock ownerBlock, @NotNull final CssDeclaration... declarations) {
    for (CssDeclaration declaration : declarations) {
      final PsiElement semicolon = PsiTreeUtil.nextVisibleLeaf(declaration);
      if (semicolon != null && semicolon.getNode().getElementType() == CssElementTypes.CSS_SEMICOLON) {
        ownerBlock.deleteChildRange(declaration, semicolon);
      } else {
        declaration.delete();
      }
    }
  }

  /**
   * The tag gets its class or id first; then an attribute value that is null or only whitespace
   * removes the whole attribute, and any other value is reformatted.
   */
  private static void cleanUpXmlAfterExtracting(@NotNull String selectorText, @NotNull final XmlAttribute attribute) {
    final XmlTag tag = attribute.getParent();
    if (tag != null) {
      appendMissingIdOrClassDeclarations(tag, selectorText);
      final String value = attribute.getValue();
      if (value == null || value.trim().isEmpty()) { // delete whole style attribute when it is empty
        // Deleting the preceding whitespace as well turns a tag left as `<div style="">` into
        // `<div>` and not `<div >`.
        final PsiElement prevSibling = attribute.getPrevSibling();
        if (prevSibling instanceof PsiWhiteSpace) {
          tag.deleteChildRange(prevSibling, attribute);
        } else {
          attribute.delete();
        }
      } else {
        CodeStyleManager.getInstance(attribute.getProject()).reformat(attribute);
      }
    }
  }

  /**
   * The tokenizer also returns the delimiters, so "div.foo#bar" yields "div", ".", "foo", "#",
   * "bar". "div" comes before any delimiter and is skipped because both flags are false; "foo" is
   * added as a class and "bar" becomes the id.
   */
  private static void appendMissingIdOrClassDeclarations(@NotNull final XmlTag parent, final String newSelectorName) {
    final StringTokenizer st = new StringTokenizer(newSelectorName, "#.", true);
    boolean inClass = false;
    boolean inId = false;
    while (st.hasMoreTokens()) {
      String token = st.nextToken();

      // a '.' or '#' delimiter tells whether the following name is a class or an id
      if (token.length() == 1 && "#.".indexOf(token.charAt(0)) >= 0) {
        // Any delimiter that is not '.' must be '#'.
        switch (token.charAt(0)) {
          case '.':
            inClass = true;
            inId = false;
            break;
          default:
            inId = true;
            inClass = false;
            break;
        }
        continue;
      }

      if (inClass) {
        final XmlAttribute classAttribute = parent.getAttribute(CLASS_ATTRIBUTE);
        if (classAttribute == null) {
          parent.setAttribute(CLASS_ATTRIBUTE, token);
        } else {
          // Existing classes are split on single spaces and the token is appended only if absent:
          // class="a b" with token "c" becomes "a b c", while token "a" leaves it unchanged.
          final String classes = Strings.nullToEmpty(classAttribute.getValue());
          final List<String> list = StringUtil.split(classes, " ");
          if (!list.contains(token)) {
            parent.setAttribute(CLASS_ATTRIBUTE, classAttribute.getValue() + " " + token);
          }
        }
      } else if (inId) {
        // An equal id is left as it is; any other existing id is replaced, not merged.
        final String idAttribute = parent.getAttributeValue(ID_ATTRIBUTE);
        if (idAttribute != null && idAttribute.equals(token)) {
          continue;
        }
        parent.setAttribute(ID_ATTRIBUTE, token);
      }
    }
  }

  /**
   * invoke shows popups before anything is edited, and the callback opens its own write action for
   * the changes.
   */
  @Override
  public boolean startInWriteAction() {
    return false;
  }

  private void showExtractErrorMessage(@NotNull Project project, @Nullable Editor editor) {
    CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.message("introduce.selection.error"), getText(), null);
  }

  /**
   * Holds the state captured when extraction started, for use after the creator finishes.
   */
  private class ExtractInlineCssCallback implements CreateStyleCallback {
    private final Project myProject;
    private final CssBlock myOwnerBlock;
    private final CssDeclaration[] myDeclarations;
    private final XmlAttribute myStyleAttribute;
    private final Editor myEditor;

    public ExtractInlineCssCallback(Project project, CssBlock ownerBlock, CssDeclaration[] declarations, XmlAttribute styleAttribute, Editor editor) {
      myProject = project;
      myOwnerBlock = ownerBlock;
      myDeclarations = declarations;
      myStyleAttribute = styleAttribute;
      myEditor = editor;
    }

    /**
     * The source is changed only when a ruleset was created, with the deletions run in a write
     * action inside a command; a null ruleset leaves the attribute untouched and shows an error
     * hint.
     */
    @Override
    public void after(@NotNull final String newSelector, @Nullable final CssRuleset createdRuleset) {
      if (createdRuleset != null) {
        CommandProcessor.getInstance().executeCommand(myProject, new Runnable() {
          @Override
          public void run() {
            ApplicationManager.getApplication().runWriteAction(new Runnable() {
              @Override
              public void run() {
                deleteSourceDeclarations(myOwnerBlock, myDeclarations);
                cleanUpXmlAfterExtracting(newSelector, myStyleAttribute);
              }
            });
          }
        }, EXTRACT_INLINE_CSS_ID_STRING, EXTRACT_INLINE_CSS_ID_STRING, myEditor.getDocument());
      } else {
        showExtractErrorMessage(myProject, myEditor);
      }
    }
  }
}
