/*
 * Flags a minus sign placed before a number in classic-CSS declarations whose property does not
 * accept negative values. buildVisitor sends CSS strings and CSS tokens to processElement, which
 * acts only on minus tokens inside a declaration. There the property name is canonicalised through
 * its descriptor, then checked against the allow-list in isNegativeAllowed, against unresolved
 * property references and against vendor prefixes. If none of these excuses it and a number term
 * follows the minus, a problem spanning the minus and the number is registered, at the default
 * ERROR level and with a quick fix.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeHighlighting.HighlightDisplayLevel;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.actions.RemoveElementAction;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.impl.util.table.CssPropertyUtil;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class CssNegativeValueInspection extends CssBaseInspection {
	/**
	 * Property names accepted by isNegativeAllowed; box-shadow is the only one checked by the
	 * position of the value rather than by name alone.
	 */
	@NonNls private static final String MARGIN_PROPERTY_NAME = "margin";
	@NonNls private static final String LETTER_SPACING_PROPERTY_NAME = "letter-spacing";
	@NonNls private static final String WORD_SPACING_PROPERTY_NAME = "word-spacing";
	@NonNls private static final String TEXT_INDENT_PROPERTY_NAME = "text-indent";
	@NonNls private static final String TOP_PROPERTY_NAME = "top";
	@NonNls private static final String RIGHT_PROPERTY_NAME = "right";
	@NonNls private static final String BOTTOM_PROPERTY_NAME = "bottom";
	@NonNls private static final String LEFT_PROPERTY_NAME = "left";
	@NonNls private static final String BACKGROUND_POSITION_PROPERTY_NAME = "background-position";
	@NonNls private static final String BACKGROUND_PROPERTY_NAME = "background";
	@NonNls private static final String VERTICAL_ALIGN = "vertical-align";
	@NonNls private static final String BOX_SHADOW_PROPERTY_NAME = "box-shadow";
	@NonNls private static final String Z_INDEX = "z-index";
	@NonNls private static final String OUTLINE_OFFSET_PROPERTY_NAME = "outline-offset";
	@NonNls private static final String TEXT_SHADOW_PROPERTY_NAME = "text-shadow";
	@NonNls private static final String COUNTER_INCREMENT_PROPERTY_NAME = "counter-increment";
	@NonNls private static final String COUNTER_RESET_PROPERTY_NAME = "counter-reset";

	@NotNull
	@Nls
	public String getDisplayName() {
		return CssBundle.message("css.inspections.negative.value");
	}

	/**
	 * For box-shadow the answer depends on how many numeric terms (plain or negative numbers and
	 * lengths) come before the term holding the minus in its term list. Exactly two means the
	 * minus sits on the third numeric value, and it is rejected. Example: in 2px 3px -4px, -4px
	 * has two numeric terms before it, so false; in 2px -3px the count is 1, so true. Without an
	 * enclosing term or term list the result is false.
	 */
	private static boolean isNegativeAllowed(@NotNull String propertyName, PsiElement element) {
		if(BOX_SHADOW_PROPERTY_NAME.equals(propertyName)) {
			CssTerm parentOfType = PsiTreeUtil.getParentOfType(element, CssTerm.class);

			if(parentOfType == null) {
				return false;
			}
			final PsiElement parent = parentOfType.getParent();

			if(!(parent instanceof CssTermList)) {
				return false;
			}
			CssTermList list = (CssTermList) parent;

			int mandatoryItems = 0;

			// Counting stops at the term containing the minus, so only earlier siblings are
			// counted; children that are not CssTerm, such as whitespace, are ignored.
			for(PsiElement el = list.getFirstChild(); el != null && el != parentOfType; el = el.getNextSibling()) {
				if(el instanceof CssTerm) {
					CssTermType termType = ((CssTerm) el).getTermType();
					if(termType == CssTermTypes.NUMBER ||
							termType == CssTermTypes.NEGATIVE_NUMBER ||
							termType == CssTermTypes.LENGTH ||
							termType == CssTermTypes.NEGATIVE_LENGTH) {
						mandatoryItems++;
					}
				}
			}
			return mandatoryItems != 2;
		}
		// margin matches by substring, so longhands such as margin-left pass too; the other names
		// need an exact match.
		return propertyName.contains(MARGIN_PROPERTY_NAME) ||
				LETTER_SPACING_PROPERTY_NAME.equals(propertyName) ||
				WORD_SPACING_PROPERTY_NAME.equals(propertyName) ||
				TEXT_INDENT_PROPERTY_NAME.equals(propertyName) ||
				TOP_PROPERTY_NAME.equals(propertyName) ||
				RIGHT_PROPERTY_NAME.equals(propertyName) ||
				BOTTOM_PROPERTY_NAME.equals(propertyName) ||
				BACKGROUND_POSITION_PROPERTY_NAME.equals(propertyName) ||
				BACKGROUND_PROPERTY_NAME.equals(propertyName) ||
				LEFT_PROPERTY_NAME.equals(propertyName) ||
				VERTICAL_ALIGN.equals(propertyName) ||
				Z_INDEX.equals(propertyName) ||
				OUTLINE_OFFSET_PROPERTY_NAME.equals(propertyName) ||
				TEXT_SHADOW_PROPERTY_NAME.equals(propertyName) ||
				COUNTER_INCREMENT_PROPERTY_NAME.equals(propertyName) ||
				COUNTER_RESET_PROPERTY_NAME.equals(propertyName);
	}

	@NotNull
	public HighlightDisplayLevel getDefaultLevel() {
		return HighlightDisplayLevel.ERROR;
	}

	@NotNull
	public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
		return new CssElementVisitor() {
			@Override
			public void visitCssString(final CssString cssString) {
				processElement(cssString, holder);
			}

			public void visitXmlToken(final XmlToken token) {
				if(token instanceof CssTokenImpl) {
					processElement(token, holder);
				}
			}
		};
	}

	/**
	 * Reads the references of the declaration's first child, its property name, and reports the
	 * property as unknown if any of them resolves to null; with no references it returns false.
	 */
	private static boolean isUnknownProperty(@NotNull final PsiElement element) {
		PsiReference[] references = element.getFirstChild().getReferences();

		for(PsiReference reference : references) {
			final PsiElement psiElement = reference.resolve();
			if(psiElement == null) {
				return true;
			}
		}
		return false;
	}

	private static void processElement(@NotNull final PsiElement element, @NotNull final ProblemsHolder holder) {
		// The node is asserted non-null because its element type decides whether the element is a
		// minus token.
		final ASTNode node = element.getNode();
		assert node != null;

		if(CssElementTypes.CSS_MINUS == node.getElementType()) {
			final CssDeclaration declaration = CssUtil.getDeclaration(element);

			if(declaration == null) {
				return;
			}
			final CssElementDescriptorProvider descriptorProvider = CssDescriptorsUtil.findDescriptorProvider(declaration);

			// Only declarations handled by a provider that supplies classic CSS are checked; with
			// no provider, nothing is reported.
			if(descriptorProvider != null && descriptorProvider.providesClassicCss()) {
				String propertyName = declaration.getPropertyName();

				final CssPropertyDescriptor propertyDescriptor = descriptorProvider.getPropertyDescriptor(propertyName, declaration);
				if(propertyDescriptor != null) {
					// Canonicalising lets the name comparisons in isNegativeAllowed apply to the
					// descriptor's canonical spelling; without a descriptor the name is used as
					// declared.
					propertyName = propertyDescriptor.toCanonicalName(propertyName);
				}

				if(isNegativeAllowed(propertyName, element) || isUnknownProperty(declaration)) {
					return;
				}
				if(CssPropertyUtil.isVendorSpecificElement(propertyName)) {
					return;
				}
				// At most one whitespace sibling is skipped, so both -5 and - 5 reach the number
				// check; any other following element, or none, ends processing without a problem.
				PsiElement numberElement = element.getNextSibling();

				if(numberElement instanceof PsiWhiteSpace) {
					numberElement = numberElement.getNextSibling();
				}

				if(numberElement != null && numberElement.getNode().getElementType() == CssElementTypes.CSS_NUMBER_TERM) {
					// The problem range runs from the minus token to the number term, and the
					// quick fix is a RemoveElementAction built from the minus token's text.
					final ProblemDescriptor problemDescriptor = holder.getManager().createProblemDescriptor(
							element,
							numberElement,
							CssBundle.message("css.inspections.negative.value.text", propertyName),
							ProblemHighlightType.LIKE_UNKNOWN_SYMBOL,
							holder.isOnTheFly(),
							new LocalQuickFix[]{new RemoveElementAction(element.getText())}
					);

					holder.registerProblem(problemDescriptor);
				}
			}
		}
	}
}
