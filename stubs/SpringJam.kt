// A stand-in for the IDE's Spring JAM.
package com.intellij.spring.model.jam

import com.intellij.patterns.PsiClassPattern
import com.intellij.psi.PsiClass
import com.intellij.semantic.SemKey
import com.intellij.semantic.SemRegistrar
import com.intellij.semantic.SemService
import java.util.function.BiFunction

object SpringSemContributorUtil {
    val stereotypes = mutableSetOf<Any?>()

    fun <T> createFunction(jamKey: SemKey<T>, annotations: List<String>, producer: BiFunction<String, PsiClass, T>, consumer: ((T) -> Unit)?, metaProducer: Any, flag: Boolean): (PsiClass) -> List<T> = { psiClass ->
        psiClass.annotations.filter { name -> psiClass.project.classes.any { it.qualifiedName == name && it.annotations.any(annotations::contains) } }
            .map { producer.apply(it, psiClass).also { model -> consumer?.invoke(model) } }
    }

    fun <T> registerMetaComponents(semService: SemService, registrar: SemRegistrar, pattern: PsiClassPattern, metaKey: SemKey<*>, jamKey: SemKey<T>, function: (PsiClass) -> List<T>) =
        registrar.registerSemElementProvider(jamKey, pattern, function)

    fun createStereotypeConsumer(): (Any?) -> Unit = { stereotypes += it }
}
