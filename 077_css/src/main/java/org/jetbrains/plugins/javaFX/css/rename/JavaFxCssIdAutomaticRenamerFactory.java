/*
 * Offers, when a controller field or an fx:id attribute value in an FXML file is renamed, to also
 * rename the CSS id selectors carrying the same name in the stylesheets those FXML files use.
 * isApplicable accepts only these two kinds of element, and createRenamer builds a renamer that
 * gathers stylesheet files from the FXML tags and from attached stylesheets, then collects the
 * matching selectors. Whether the option is on is kept in JavaFxCssRefactoringsSettings.
 */
package org.jetbrains.plugins.javaFX.css.rename;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.XmlRecursiveElementVisitor;
import com.intellij.psi.css.CssFile;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.refactoring.rename.naming.AutomaticRenamer;
import com.intellij.refactoring.rename.naming.AutomaticRenamerFactory;
import com.intellij.usageView.UsageInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.javaFX.JavaFxControllerClassIndex;
import org.jetbrains.plugins.javaFX.css.refs.JavaFxCSSUtil;
import org.jetbrains.plugins.javaFX.fxml.JavaFxFileTypeFactory;

public class JavaFxCssIdAutomaticRenamerFactory implements AutomaticRenamerFactory {
  @Override
  public boolean isApplicable(final PsiElement element) {
    if (element instanceof PsiField) {
      final PsiField field = (PsiField)element;
      final PsiClass containingClass = field.getContainingClass();
      if (containingClass != null) {
        final String qualifiedName = containingClass.getQualifiedName();
        if (qualifiedName != null) {
          // A field qualifies only if its class is the controller of at least one FXML file.
          return !JavaFxControllerClassIndex.findFxmlWithController(containingClass.getProject(), qualifiedName).isEmpty();
        }
      }
    }
    if (element instanceof XmlAttributeValue) {
      if (JavaFxFileTypeFactory.isFxml(element.getContainingFile())) {
        final PsiElement parent = element.getParent();
        // An attribute value qualifies only when it is the value of fx:id inside an FXML file.
        return parent instanceof XmlAttribute && "fx:id".equals(((XmlAttribute)parent).getName());
      }
    }
    return false;
  }

  @Nullable
  @Override
  public String getOptionName() {
    return "Rename id selector in css";
  }

  @Override
  public boolean isEnabled() {
    // Reads and writes go through the application-level settings service, so the choice persists
    // between sessions.
    return JavaFxCssRefactoringsSettings.getInstance().RENAME_ID_SELECTOR;
  }

  @Override
  public void setEnabled(final boolean enabled) {
    JavaFxCssRefactoringsSettings.getInstance().RENAME_ID_SELECTOR = enabled;
  }

  @Override
  public AutomaticRenamer createRenamer(final PsiElement element, final String newName, final Collection<UsageInfo> usages) {
    if (element instanceof XmlAttributeValue) {
      return new JavaFxCssIdAutomaticRenamer((XmlAttributeValue)element, newName);
    }
    // Any element that is not an attribute value is a field here, since isApplicable accepts
    // nothing else.
    return new JavaFxCssIdAutomaticRenamer(((PsiField)element), newName);
  }

  private static class JavaFxCssIdAutomaticRenamer extends AutomaticRenamer {
    private static final Logger LOG = Logger.getInstance("#" + JavaFxCssIdAutomaticRenamer.class.getName());

    public JavaFxCssIdAutomaticRenamer(PsiField field, String newName) {
      final String fieldName = field.getName();
      final PsiClass containingClass = field.getContainingClass();
      // These assertions hold because isApplicable already required a containing class with a
      // qualified name.
      LOG.assertTrue(containingClass != null);
      final String qualifiedName = containingClass.getQualifiedName();
      LOG.assertTrue(qualifiedName != null);
      final List<PsiFile> files = JavaFxControllerClassIndex.findFxmlWithController(containingClass.getProject(), qualifiedName);
      collectAllNames(field, newName, fieldName, files);
    }

    public JavaFxCssIdAutomaticRenamer(XmlAttributeValue element, String newName) {
      // For fx:id, only the FXML holding the attribute is searched, and the old name is the
      // attribute's current value.
      collectAllNames(element, newName, element.getValue(), Collections.singletonList(element.getContainingFile()));
    }

    private void collectAllNames(PsiElement element, String newName, String oldName, List<PsiFile> files) {
      // A set, so a stylesheet referenced from several tags or files is scanned once.
      final HashSet<VirtualFile> cssFiles = new HashSet<VirtualFile>();
      for (PsiFile file : files) {
        file.accept(new XmlRecursiveElementVisitor(){
          @Override
          public void visitXmlTag(XmlTag tag) {
            super.visitXmlTag(tag);
            JavaFxCSSUtil.collectStylesheets(tag, cssFiles);
          }
        });
        // Adds the stylesheets attached to the file, given the whole list of files being
        // processed.
        JavaFxCSSUtil.collectInjectedStylesheets(file, cssFiles, files);
      }
      final PsiManager psiManager = element.getManager();
      for (VirtualFile file : cssFiles) {
        final PsiFile psiFile = psiManager.findFile(file);
        if (psiFile instanceof CssFile) {
          final CssStylesheet stylesheet = ((CssFile)psiFile).getStylesheet();
          final Collection<CssIdSelector> selectors = PsiTreeUtil.findChildrenOfType(stylesheet, CssIdSelector.class);
          for (CssIdSelector selector : selectors) {
            // Only selectors whose name equals the old name exactly are collected, e.g. a field
            // okButton matches a selector named okButton.
            if (oldName.equals(selector.getName())) {
              myElements.add(selector);
            }
          }
        }
      }

      // Proposes newName for every collected selector, based on the old and new names.
      suggestAllNames(oldName, newName);
    }

    @Override
    public String getDialogTitle() {
      return "Rename JavaFX CSS Id Selectors";
    }

    @Override
    public String getDialogDescription() {
      return "Rename css id selectors with the following names to:";
    }

    @Override
    public String entityName() {
      return "CSS id selector";
    }
  }
}
