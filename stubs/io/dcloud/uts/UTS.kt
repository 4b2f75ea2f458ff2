/*
 * Stand-in for the host's runtime (io.dcloud.uts), which no registry here serves: only the members
 * that the module calls. The host that loads the module hands UTSAndroid its Activity.
 */
package io.dcloud.uts

import android.app.Activity
import java.lang.reflect.Modifier

/** Marks a field that is never null in the host's JSON. */
annotation class JsonNotNull

/** Base of the option and result objects; shows its fields as the host's console would. */
open class UTSObject {
    override fun toString(): String =
        generateSequence<Class<*>>(javaClass) { it.superclass }
            .takeWhile { it != UTSObject::class.java }
            .toList().asReversed()
            .flatMap { type -> type.declaredFields.filter { !Modifier.isStatic(it.modifiers) } }
            .joinToString(", ", "{", "}") { it.isAccessible = true; "${it.name}: ${it.get(this)}" }
}

open class UTSJSONObject : UTSObject()

/** A JS function handed over the bridge. */
abstract class UTSCallback {
    abstract fun invoke(vararg args: Any?): Any?
}

fun numberEquals(a: Number, b: Number): Boolean = a.toDouble() == b.toDouble()

@Suppress("ClassName")
object console {
    fun log(vararg args: Any?) = println(args.joinToString(" "))
    fun error(vararg args: Any?) = System.err.println(args.joinToString(" "))
}

object UTSAndroid {
    /** The Activity that the host hands over; null until it does. */
    var activity: Activity? = null

    fun getUniActivity(): Activity? = activity
}
