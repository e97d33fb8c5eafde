/*
 * Adapts the CSS descriptor provider to Less stylesheets. It claims only contexts whose stylesheet
 * language is Less, and it adds the "extend" pseudo-selector to the names CSS already knows. It
 * also accepts Less variables wherever a value is checked, and widens the allowed context inside
 * mixins. Selector declarations and style references are not resolved: the first yields no
 * elements and the second a stub reference.
 */
package org.jetbrains.plugins.less.descriptors;

import com.intellij.css.util.CssPsiUtil;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptorStub;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.descriptor.value.CssValueValidator;
import com.intellij.psi.css.impl.descriptor.value.CssValueValidatorImpl;
import com.intellij.psi.css.impl.util.scheme.CssElementDescriptorProviderImpl;
import com.intellij.psi.css.resolve.CssStyleReferenceStub;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.less.LESSLanguage;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;

public class LessElementDescriptorProvider extends CssElementDescriptorProviderImpl {
  /**
   * Created once per provider instance, with this provider passed to the base validator.
   */
  private final CssValueValidatorImpl LESS_VALUE_VALIDATOR = new CssValueValidatorImpl(this) {
    @Override
    public boolean isValid(@Nullable PsiElement term, @NotNull CssValueDescriptor valueDescriptor) {
      // Because && binds tighter than ||, a term that is a Less variable or starts with one is
      // valid outright, as "@width" where a length is expected; anything else, null included, goes
      // to the CSS check.
      return term != null && (term instanceof LESSVariableImpl || term.getFirstChild() instanceof LESSVariableImpl) ||
             super.isValid(term, valueDescriptor);
    }
  };

  @Override
  public boolean isMyContext(@Nullable PsiElement context) {
    // Needs a non-null, still-valid element whose stylesheet language is Less.
    return context != null && context.isValid() && LESSLanguage.INSTANCE.is(CssPsiUtil.getStylesheetLanguage(context));
  }

  @Override
  @NotNull
  public Collection<? extends CssPseudoSelectorDescriptor> getAllPseudoSelectorDescriptors(@Nullable PsiElement context) {
    Set<CssPseudoSelectorDescriptor> result = ContainerUtil.newHashSet();
    // Completion gets a stub for "extend", while lookup by name returns the full descriptor; the
    // hash set merges entries equal to one another.
    result.add(new CssPseudoSelectorDescriptorStub("extend"));
    result.addAll(super.getAllPseudoSelectorDescriptors(context));
    return result;
  }

  @NotNull
  @Override
  public Collection<? extends CssPseudoSelectorDescriptor> findPseudoSelectorDescriptors(@NotNull String name) {
    return "extend".equalsIgnoreCase(name) ? ContainerUtil.newSmartList(LessCustomDescriptors.EXTEND_PSEUDO_CLASS_DESCRIPTOR) : super.findPseudoSelectorDescriptors(name);
  }

  @NotNull
  public PsiElement[] getDeclarationsForSimpleSelector(@NotNull CssSimpleSelector selector) {
    return PsiElement.EMPTY_ARRAY;
  }

  @Override
  public boolean providesClassicCss() {
    return false;
  }

  @NotNull
  @Override
  public PsiReference getStyleReference(PsiElement element, int start, int end, boolean caseSensitive) {
    // Covers the start-to-end range of the element with a stub reference, whatever caseSensitive
    // says.
    return new CssStyleReferenceStub(element, TextRange.create(start, end));
  }

  @Override
  public CssContextType getCssContextType(@Nullable PsiElement context) {
    CssContextType ruleType = super.getCssContextType(context);
    // Applies only when CSS finds no context: inside a mixin definition or a mixin invocation, any
    // CSS content is accepted.
    if (ruleType == CssContextType.NONE) {
      LESSMixin mixin = PsiTreeUtil.getParentOfType(context, LESSMixin.class);
      if (mixin != null) {
        return CssContextType.ANY;
      }
      LESSMixinInvocation mixinInvocation = PsiTreeUtil.getParentOfType(context, LESSMixinInvocation.class);
      if (mixinInvocation != null) {
        return CssContextType.ANY;
      }
    }
    return ruleType;
  }

  @NotNull
  @Override
  public CssValueValidator getValueValidator() {
    // The same validator instance is returned on every call.
    return LESS_VALUE_VALIDATOR;
  }
}
