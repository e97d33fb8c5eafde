package com.intellij.database.model.basic;

import com.intellij.database.model.DasArgument;

public interface BasicArgument extends BasicNamedElement, DasArgument {
}
