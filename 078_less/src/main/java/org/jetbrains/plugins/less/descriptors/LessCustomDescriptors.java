/*
 * Holds a shared pseudo-class descriptor for the Less "extend" selector, allowed in any CSS
 * context, tied to CSS level 1 and to no browser versions.
 */
package org.jetbrains.plugins.less.descriptors;

import com.intellij.psi.css.descriptor.BrowserVersion;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.descriptor.CssPseudoSelectorDescriptor;
import com.intellij.psi.css.impl.descriptor.CssCommonDescriptorData;
import com.intellij.psi.css.impl.descriptor.CssPseudoClassDescriptorImpl;

public interface LessCustomDescriptors {
  /**
   * LessElementDescriptorProvider.findPseudoSelectorDescriptors returns this for the name "extend"
   * in any letter case.
   */
  CssPseudoSelectorDescriptor EXTEND_PSEUDO_CLASS_DESCRIPTOR = new CssPseudoClassDescriptorImpl(
    new CssCommonDescriptorData("extend",
                                "extend", new CssContextType[]{CssContextType.ANY}, BrowserVersion.EMPTY_ARRAY,
                                CssElementDescriptor.CssVersion.CSS_1, "", ""), true, true);
}
