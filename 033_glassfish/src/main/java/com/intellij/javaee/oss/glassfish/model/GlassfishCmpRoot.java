package com.intellij.javaee.oss.glassfish.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * The root &lt;sun-cmp-mappings&gt; of the container-managed persistence mappings, sun-cmp-mappings.xml.
 */
public interface GlassfishCmpRoot extends JavaeeDomModelElement {
}
