/*
 * Finds MessageChannel beans by querying the Spring model that SpringManager builds for a module.
 */
package com.intellij.spring.integration.util;

import com.intellij.openapi.module.Module;
import com.intellij.spring.SpringManager;
import com.intellij.spring.contexts.model.SpringModel;
import com.intellij.spring.model.xml.beans.SpringBaseBeanPointer;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpringIntegrationUtil {
	private SpringIntegrationUtil() {
	}

	/**
	 * Looks up beans by the MessageChannel class name in the combined model that SpringManager
	 * returns for the module.
	 */
	@NotNull
	public static List<SpringBaseBeanPointer> getMessageChannels(@NotNull Module module) {

		SpringModel springModel = SpringManager.getInstance(module.getProject()).getCombinedModelWithDeps(module);
		List beans = springModel.findBeansByPsiClassWithInheritance("org.springframework.integration.MessageChannel");
		return beans;
	}
}
