// A stand-in for the IDE's Spring alias support.
package com.intellij.spring.model.aliasFor

import com.intellij.jam.reflect.JamClassMeta
import com.intellij.semantic.SemKey

object SpringAliasForUtils {
    fun getAnnotationMetaProducer(key: SemKey<*>, meta: JamClassMeta<*>) = key to meta
}
