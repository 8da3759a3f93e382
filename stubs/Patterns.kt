// A stand-in for the IDE's class patterns.
package com.intellij.patterns

import com.intellij.psi.PsiClass

class PsiClassPattern(private val condition: (PsiClass) -> Boolean = { true }) {
    fun accepts(psiClass: PsiClass) = condition(psiClass)
    private fun and(next: (PsiClass) -> Boolean) = PsiClassPattern { condition(it) && next(it) }
    fun nonAnnotationType() = and { !it.isAnnotationType }
    fun withoutModifiers(vararg names: String) = and { it.modifiers.none(names::contains) }
    fun withAnnotation(name: String) = and { name in it.annotations }
}

object PsiJavaPatterns {
    fun psiClass() = PsiClassPattern()
}
