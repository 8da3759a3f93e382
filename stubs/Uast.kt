// A stand-in for the IDE's UAST language.
package com.intellij.uast

import com.intellij.lang.Language

class UastMetaLanguage : Language("java", "kt")
