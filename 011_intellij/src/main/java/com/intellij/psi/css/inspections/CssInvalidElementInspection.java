/*
 * Reports unresolved references in CSS strings, and in CSS tokens that sit outside any declaration
 * or are url tokens. The visitor from buildVisitor routes both kinds into processElement. That
 * method first drops invalid elements, template-adjacent tokens before an error element,
 * vendor-specific text and parts of declarations whose property has no descriptor. It then checks
 * each remaining hard reference and registers a problem with that reference's own unresolved
 * message.
 */
package com.intellij.psi.css.inspections;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssString;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.CssTokenImpl;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.references.CssIdentifierReference;
import com.intellij.psi.css.impl.util.table.CssPropertyUtil;
import com.intellij.psi.css.reference.CssReference;
import com.intellij.psi.css.reference.UrlReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceOwner;
import com.intellij.psi.templateLanguages.OuterLanguageElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class CssInvalidElementInspection extends CssBaseInspection {
	/**
	 * True when the element lies inside a declaration but is not its first child, and that first
	 * child passes isMatchingElement, meaning the declaration's property has no descriptor;
	 * outside any declaration the result is false.
	 */
	private static boolean isValueForMatchingElement(PsiElement element) {
		final CssDeclaration declaration = CssUtil.getDeclaration(element);
		if(declaration != null) {
			final PsiElement child = declaration.getFirstChild();
			return child != element && isMatchingElement(child);
		}
		return false;
	}

	/**
	 * True only for the first child of a CssDeclaration whose getDescriptor() is null; error
	 * elements and outer-language elements are rejected before the parent is read.
	 */
	private static boolean isMatchingElement(PsiElement element) {
		if(element instanceof PsiErrorElement) {
			return false;
		}
		if(element instanceof OuterLanguageElement) {
			return false;
		}
		final PsiElement parent = element.getParent();

		if(parent instanceof CssDeclaration && parent.getFirstChild() == element) {
			return ((CssDeclaration) parent).getDescriptor() == null;
		}
		return false;
	}

	@NotNull
	@Nls
	public String getDisplayName() {
		return CssBundle.message("css.inspections.invalid.element");
	}

	@NotNull
	public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
		return new CssElementVisitor() {
			@Override
			public void visitCssString(final CssString cssString) {
				processElement(cssString, holder);
			}

			// Tokens that fail isSuitableElement are ignored. Of the rest, a token inside a
			// declaration is processed only when its type is CSS_URL, while a token outside any
			// declaration always is.
			public void visitXmlToken(final XmlToken token) {
				if(token instanceof CssTokenImpl) {
					if(!isSuitableElement(token)) {
						return;
					}

					final CssDeclaration declaration = CssUtil.getDeclaration(token);
					if(declaration == null || CssElementTypes.CSS_URL == token.getTokenType()) {
						processElement(token, holder);
					}
				}
			}
		};
	}

	private static void processElement(@NotNull final PsiElement element, final ProblemsHolder holder) {
		if(!element.isValid()) {
			return;
		}

		if(element.getNextSibling() instanceof PsiErrorElement) {
			// Skip template language related tokens
			final PsiElement psiElement = PsiTreeUtil.prevLeaf(element);

			if(psiElement != null && PsiTreeUtil.getParentOfType(psiElement, OuterLanguageElement.class, false) != null) {
				return;
			}
		}

		String text = element.getText();

		if(text != null && CssPropertyUtil.isVendorSpecificElement(text)) {
			return;
		}

		// Name and value parts of a declaration whose property has no descriptor are skipped,
		// except a CssString nested in a CssFunction, which still has its references checked.
		if((isMatchingElement(element) || isValueForMatchingElement(element)) &&
				(!(element instanceof CssString) || PsiTreeUtil.getParentOfType(element, CssFunction.class) == null)) {
			return;
		}

		if(!element.isValid()) {
			return;
		}

		PsiReference[] references = element.getReferences();

		// File, url and identifier references and soft references are passed over, as are
		// references whose element is no longer valid; only the remaining ones can produce a
		// problem.
		for(PsiReference reference : references) {
			if(reference instanceof FileReference || reference instanceof FileReferenceOwner ||
					reference instanceof UrlReference || reference instanceof CssIdentifierReference || reference.isSoft()) {
				continue;
			}

			if(!reference.getElement().isValid()) {
				continue;
			}

			final boolean unresolved;

			// A poly-variant reference counts as unresolved when multiResolve yields no results;
			// any other reference counts as unresolved when resolve returns null.
			if(reference instanceof PsiPolyVariantReference) {
				unresolved = ((PsiPolyVariantReference) reference).multiResolve(false).length == 0;
			} else {
				unresolved = reference.resolve() == null;
			}

			if(unresolved) {
			    // A CssReference supplies its own message pattern, and other references need
			    // EmptyResolveMessageProvider for a generic message. With neither, or with an
			    // empty message, nothing is registered.
			    String errorMessage = null;
			    if (reference instanceof CssReference) {
			        errorMessage = ((CssReference)reference).getUnresolvedMessagePattern();
			    } else if (reference instanceof EmptyResolveMessageProvider && !reference.isSoft()) {
			        errorMessage = ProblemsHolder.unresolvedReferenceMessage(reference);
			    }
			    if (!StringUtil.isEmpty(errorMessage)) {
                    holder.registerProblem(reference, errorMessage, ProblemHighlightType.LIKE_UNKNOWN_SYMBOL);
                }
			}
		}
	}
}
