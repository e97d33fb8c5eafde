/*
 * Registers a reference provider for string literals inside Spring Integration's Header
 * annotation, so those values can resolve to targets.
 */
package com.intellij.spring.integration.references;

import com.intellij.patterns.PsiJavaPatterns;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;

public class SpringIntegrationReferenceContributor extends PsiReferenceContributor {
	public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
		// The pattern matches any literal nested in an annotation with this qualified name, and
		// 100.0 is the priority the provider is given.
		registrar.registerReferenceProvider(PsiJavaPatterns.literalExpression().inside(PsiJavaPatterns.psiAnnotation().qName("org.springframework.integration.annotation.Header")), new SpringIntegrationHeaderPsiReferenceProvider(), 100.0D);
	}
}
