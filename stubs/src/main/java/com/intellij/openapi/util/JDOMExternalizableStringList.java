// Stand-in for the host's string list kept in settings: a list of strings.
package com.intellij.openapi.util;

import java.util.ArrayList;

public class JDOMExternalizableStringList extends ArrayList<String> {
}
