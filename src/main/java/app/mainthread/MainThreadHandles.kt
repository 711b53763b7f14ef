/*
 * Builds a main-looper Handler once, when the object is first used, through createMainHandler. On
 * API 28 and later it is made through Handler.createAsync; on older versions it is made through
 * the hidden three-argument constructor, falling back to a plain Handler.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandles {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any failure here, including a failed reflective call, into a null field
     * instead of an initialization error.
     */
    private val mainHandlerResult: MainHandlerResult? = runCatching {
        val looper = Looper.getMainLooper()
        MainHandlerResult(createMainHandler(looper))
    }.getOrNull()

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            // API 28+：通过反射调用 Handler.createAsync
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            method.invoke(null, looper) as Handler
        } else {
            // If the hidden constructor is absent, the lookup fails and a plain Handler on the
            // same looper is returned.
            val ctor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The arguments are the looper, a null callback and true for the boolean parameter.
            ctor.newInstance(looper, null, true)
        }
    }
}
