/*
 * Looks up code that uses the Header annotation through IntelliJ's JAM service, limited to one
 * module.
 */
package com.intellij.spring.integration.util;

import com.intellij.jam.JamService;
import com.intellij.openapi.module.Module;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.spring.integration.model.jam.SpringIntegrationJamHeader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Utility methods for finding elements in Spring Integration Code
 */
public class SpringIntegrationJamUtil {

	private SpringIntegrationJamUtil() {
	}

	/**
	 * Fetches the project's JamService and searches the module together with its dependencies and
	 * libraries. It returns the parameter elements annotated with Header, wrapped through the
	 * SpringIntegrationJamHeader meta key.
	 */
	public static List<SpringIntegrationJamHeader> getJamHeaders(@NotNull Module module) {
		JamService jamService = JamService.getJamService(module.getProject());
		// Widens the search past the module's own sources, so annotated parameters in its
		// dependencies and libraries are found as well.
		GlobalSearchScope searchScope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);

		return jamService.getJamParameterElements(SpringIntegrationJamHeader.META.getJamKey(), "org.springframework.integration.annotation.Header", searchScope);

	}
}
