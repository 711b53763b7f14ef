/*
 * An empty subclass of android.os.Binder that declares no members of its own.
 */
package binder;

import android.os.Binder;

public final class ServiceBinder extends Binder {
}
