// A stand-in for the IDE's semantic elements.
package com.intellij.semantic

import com.intellij.openapi.project.Project
import com.intellij.patterns.PsiClassPattern
import com.intellij.psi.PsiClass

class SemKey<T>

abstract class SemContributor {
    abstract fun isAvailable(project: Project): Boolean
    abstract fun registerSemProviders(registrar: SemRegistrar, project: Project)
}

/**
 * Here the registrar is the service itself, whereas in the IDE SemRegistrar is a separate
 * interface.
 */
typealias SemRegistrar = SemService

class SemService {
    private val providers = mutableListOf<Triple<SemKey<*>, PsiClassPattern, (PsiClass) -> List<*>>>()

    fun <T> registerSemElementProvider(key: SemKey<T>, pattern: PsiClassPattern, provider: (PsiClass) -> List<T>) {
        providers += Triple(key, pattern, provider)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getSemElements(key: SemKey<T>?, psiClass: PsiClass) =
        providers.filter { (key == null || it.first == key) && it.second.accepts(psiClass) }.flatMap { it.third(psiClass) } as List<T>

    companion object {
        fun getSemService(project: Project) = project.semService
    }
}
