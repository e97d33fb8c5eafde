// Stand-in for the Spring plug-in's package-scan discoverer (extension com.intellij.spring.packageScanDiscoverer): the package scan a class declares, where it declares one.
package com.intellij.spring.model.jam.stereotype;

import com.intellij.psi.PsiClass;
import com.intellij.spring.model.xml.context.SpringBeansPackagesScan;

public abstract class SpringPackageScanDiscoverer {
  public abstract SpringBeansPackagesScan getSpringComponentScan(PsiClass psiClass);
}
