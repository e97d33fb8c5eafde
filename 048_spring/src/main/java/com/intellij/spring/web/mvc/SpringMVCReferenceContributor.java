package com.intellij.spring.web.mvc;

import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.spring.web.mvc.pathVariables.MVCPathVariableReferenceProvider;
import com.intellij.spring.web.mvc.pathVariables.MVCRequestMappingReference;
import com.intellij.spring.web.mvc.tiles.TilesConfigurerDefinitionsConverter;

/**
 * The references of controller code: path variables in request mappings and the mappings' variables in @PathVariable names,
 * model attribute names, and the tiles definition files of tiles configurer beans.
 */
public class SpringMVCReferenceContributor extends PsiReferenceContributor {
  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    MVCPathVariableReferenceProvider.register(registrar);
    MVCRequestMappingReference.register(registrar);
    SpringControllerClassInfo.registerVariablesReferenceProvider(registrar);
    TilesConfigurerDefinitionsConverter.register(registrar);
  }
}
