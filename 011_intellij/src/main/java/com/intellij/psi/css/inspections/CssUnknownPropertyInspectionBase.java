/*
 * Reports CSS declarations whose property name matches no descriptor and is not in the user's
 * custom-property list, and offers quick fixes for them. buildVisitor creates a visitor for each
 * problems holder, and the visitor handles each declaration. Declarations that do have descriptors
 * go to the context and media-type checks instead. A vendor-prefixed name is judged by its
 * unprefixed part, unless vendor properties are ignored. The custom list is kept lower-cased:
 * reparseProperties rebuilds it from comma-separated text, createPropertiesString turns it back
 * into that text, and isCustomProperty reads it. The vendor quick fix sets the ignore flag through
 * the project inspection profile, which it finds by SHORT_NAME_KEY.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInspection.InspectionProfile;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.JDOMExternalizableStringList;
import com.intellij.openapi.util.Key;
import com.intellij.profile.codeInspection.InspectionProjectProfileManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.impl.util.table.CssPropertyUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class CssUnknownPropertyInspectionBase extends CssBaseInspection {
  /**
   * Key the inspection profile uses to find this inspection's settings; the vendor-ignore quick
   * fix passes it to modifyToolSettings.
   */
  @NonNls public static final Key<CssUnknownPropertyInspectionBase> SHORT_NAME_KEY = Key.create("CssUnknownProperty");
  protected static final Logger LOG = Logger.getInstance("com.intellij.psi.css.inspections.CssUnknownPropertyInspection");
  /**
   * While false, the custom list is never consulted, so isReallyUnknownProperty reports listed
   * names too.
   */
  public boolean myCustomPropertiesEnabled;
  public boolean myIgnoreVendorSpecificProperties;
  /**
   * Entries are stored trimmed and lower-cased by both writers, which matches the lower-casing
   * lookup in isCustomProperty.
   */
  public JDOMExternalizableStringList myCustomPropertiesList = new JDOMExternalizableStringList();
  protected JCheckBox myIgnoreVendorSpecificPropertiesCheckBox;
  protected JCheckBox myCheckBox;

  @Override
  @Nls
  @NotNull
  public String getDisplayName() {
    return CssBundle.message("css.inspections.unknown.property");
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new UnknownPropertyVisitor(holder);
  }

  /**
   * Joins entries with bare commas, so ["foo", "bar"] gives "foo,bar" and an empty list gives an
   * empty string; this is the form reparseProperties splits.
   */
  protected String createPropertiesString() {
    StringBuilder buffer = new StringBuilder();

    for (String name : myCustomPropertiesList) {
      if (buffer.length() == 0) {
        buffer.append(name);
      }
      else {
        buffer.append(',').append(name);
      }
    }
    return buffer.toString();
  }

  /**
   * Lower-cases with Locale.US, so "Foo" matches a stored "foo"; it does not trim, so a name with
   * surrounding spaces misses.
   */
  public boolean isCustomProperty(@NotNull String name) {
    return myCustomPropertiesList.contains(name.toLowerCase(Locale.US));
  }

  public boolean isIgnoreVendorSpecificProperties() {
    return myIgnoreVendorSpecificProperties;
  }

  public boolean isCustomPropertiesEnabled() {
    return myCustomPropertiesEnabled;
  }

  public JDOMExternalizableStringList getCustomPropertiesList() {
    return myCustomPropertiesList;
  }

  /**
   * Replaces the list with a new instance. "Foo, bar" splits into "Foo" and " bar", which are
   * stored as "foo" and "bar". Duplicates are kept, and a blank token such as in "a, ,b" becomes
   * an empty entry.
   */
  protected void reparseProperties(@NotNull String text) {
    myCustomPropertiesList = new JDOMExternalizableStringList();
    StringTokenizer tokenizer = new StringTokenizer(text, ",");
    while (tokenizer.hasMoreTokens()) {
      myCustomPropertiesList.add(tokenizer.nextToken().toLowerCase(Locale.US).trim());
    }
  }

  /**
   * Normalises the name before the duplicate check, so " Foo" and "foo" count as one entry. It
   * also switches custom checking on so the added name takes effect.
   */
  public void addCustomPropertyName(@NotNull String string) {
    string = string.trim().toLowerCase(Locale.US);
    if (!isCustomProperty(string)) myCustomPropertiesList.add(string);
    if (!isCustomPropertiesEnabled()) {
      myCustomPropertiesEnabled = true;
    }
  }

  private class UnknownPropertyVisitor extends CssElementVisitor {
    private final ProblemsHolder myHolder;

    public UnknownPropertyVisitor(ProblemsHolder holder) {
      myHolder = holder;
    }

    @Override
    public void visitCssDeclaration(CssDeclaration declaration) {
      PsiElement propertyNameElement = declaration.getPropertyNameElement();

      if (propertyNameElement == null) return;
      // A non-empty descriptor collection means the property is known. Only context and media-type
      // problems are reported for it, and the unknown-property check stops here.
      Collection<? extends CssPropertyDescriptor> descriptors = declaration.getDescriptors();
      if (!descriptors.isEmpty()) {
        // handle context element, context property
        descriptors = CssInspectionsUtil.filterDescriptorsByContextAndCheck(descriptors, propertyNameElement, myHolder);
        CssInspectionsUtil.filterPropertiesByMediaTypeAndCheck(descriptors, propertyNameElement, myHolder);
        return;
      }

      // if in descriptor parents was not found descriptor - assume it's a custom property
      // with unknown descriptor.
      if (declaration.getDescriptor() != null) return;
      // Names that the helper does not accept as plain CSS property names are never reported.
      if (!CssInspectionsUtil.isPureCssPropertyName(propertyNameElement)) return;

      // only CSS-kind languages are checked here
      if (!propertyNameElement.getLanguage().isKindOf(CSSLanguage.INSTANCE)) return;

      // A declaration containing parse errors is left to the parser's own errors.
      if (PsiTreeUtil.hasErrorElements(declaration)) return;

      String propertyName = CssDescriptorsUtil.getCanonicalPropertyName(declaration);
      List<LocalQuickFix> quickFixes = new ArrayList<LocalQuickFix>();

      boolean reportError = false;
      // For a prefixed name such as "-webkit-foo", nothing is reported when vendor properties are
      // ignored. Otherwise only "foo" is tested, and "foo" is then used in the message and in the
      // fixes. The vendor-ignore fix is queued first, but it is registered only if reportError
      // becomes true.
      if (CssPropertyUtil.isVendorSpecificElement(propertyName)) {
        if (!isIgnoreVendorSpecificProperties()) {
          quickFixes.add(new CssIgnoreVendorSpecificPropertiesQuickFix());

          String postfix = CssPropertyUtil.getElementNameWithoutVendorPrefix(propertyName);
          if (isReallyUnknownProperty(declaration, postfix)) {
            propertyName = postfix;
            quickFixes.add(createUnknownPropertyFix(postfix));
            reportError = true;
          }
        }
      }
      else {
        if (isReallyUnknownProperty(declaration, propertyName)) {
          quickFixes.add(createUnknownPropertyFix(propertyName));
          reportError = true;
        }
      }

      // Every registered descriptor provider may add its own fixes for the same name; they are
      // appended after the built-in ones.
      if (reportError) {
        for (CssElementDescriptorProvider descriptorProvider : CssElementDescriptorProvider.EP_NAME.getExtensions()) {
          LocalQuickFix[] fixes = descriptorProvider.getQuickFixesForUnknownProperty(propertyName, declaration, myHolder.isOnTheFly());
          quickFixes.addAll(Arrays.asList(fixes));
        }

        myHolder.registerProblem(propertyNameElement,
                            CssBundle.message("css.inspections.unknown.message", propertyName),
                            ProblemHighlightType.GENERIC_ERROR_OR_WARNING,
                            quickFixes.toArray(new LocalQuickFix[quickFixes.size()]));
      }
    }

    private boolean isReallyUnknownProperty(CssDeclaration declaration, String propertyName) {
      return (!isCustomPropertiesEnabled() || !isCustomProperty(propertyName)) &&
             !isToIgnore(propertyName, declaration);
    }

    private boolean isToIgnore(String propertyName, CssDeclaration declaration) {
      return propertyName != null && declaration != null &&
        propertyName.equals("src") && CssUtil.isInsideFontFace(declaration);
    }
  }

  private static LocalQuickFix createUnknownPropertyFix(String content) {
    return CssFixFactory.getInstance().cssUnknownPropertyIntentionAction(content);
  }

  private static class CssIgnoreVendorSpecificPropertiesQuickFix implements LocalQuickFix {
    @Override
    @NotNull
    public String getName() {
      return CssBundle.message("css.unknown.vendor.property.fix.name");
    }

    @Override
    @NotNull
    public String getFamilyName() {
      return getName();
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull final ProblemDescriptor descriptor) {
      final PsiElement element = descriptor.getPsiElement();
      final InspectionProfile profile = InspectionProjectProfileManager.getInstance(project).getInspectionProfile();

      // Changes the settings stored in the profile for this element's context rather than this
      // instance, so the flag survives and later runs of the inspection pick it up.
      profile.modifyToolSettings(SHORT_NAME_KEY, element, new Consumer<CssUnknownPropertyInspectionBase>() {
        public void consume(final CssUnknownPropertyInspectionBase inspection) {
          inspection.myIgnoreVendorSpecificProperties = true;
        }
      });
    }
  }
}
