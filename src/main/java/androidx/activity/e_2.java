/*
 * Wraps one of eight deferred actions as a Runnable, so a caller can create it with its data and
 * run it later. The field a picks the branch, and c, b and d carry that branch's target, integer
 * and argument, which each branch casts to the types it needs. The branches deliver activity
 * results to an ActivityResultRegistry, report a failed IntentSender launch, apply a typeface and
 * style, report a download status, forward an intent result, post a foreground notification,
 * report current permission grants, or store one finished input of a CombinedFuture. The two
 * constructors differ only in parameter order.
 */
package androidx.activity;

import app.almanac.ActionDispatcher;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.download.library.DownloadStatusListener;
import com.download.library.DownloadTask;
import com.google.common.util.concurrent.ListenableFuture;

import intents.IntentResultListener;

import permission.PermissionRequester;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

// Runs one of several small tasks, chosen by a.
public final class e_2 implements Runnable
{
    /**
     * Values 0 to 6 select a numbered case, and any other value runs the combined-future branch.
     */
    public final int a;

    public final Object c;
    public final int b;
    public final Object d;

    /**
     * Both constructors fill the same four fields, so choosing one only changes the argument order
     * at the call site.
     */
    public e_2(Object argument, Object target, int code, int caseId)
    {
        this.a = caseId;
        this.d = argument;
        this.c = target;
        this.b = code;
    }

    public e_2(Object target, int code, Object argument, int caseId)
    {
        this.a = caseId;
        this.c = target;
        this.b = code;
        this.d = argument;
    }

    @Override
    public final void run()
    {
        switch (a)
        {
            case 0:
            {
                ActionDispatcher dispatcher = (ActionDispatcher) d;
                // Here b is the request code, and the target of dispatcher is cast to the result
                // map that is dispatched.
                int requestCode = this.b;
                androidx.activity.result.ActivityResultRegistry registry = (androidx.activity.result.ActivityResultRegistry) c;

                // The registry looks the key up, drops it from the launched keys and hands the
                // map to the key's callback, or keeps it as a pending result.
                registry.dispatchResult(requestCode, (Map) dispatcher.target);
                return;
            }
            case 1:
            {
                // Case 1 builds an intent that carries the SendIntentException under the
                // contract's extra key and dispatches it with result code 0
                // (Activity.RESULT_CANCELED), so the registered callback for request b receives
                // the failure as a result.
                Intent intent = new Intent();
                intent.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                intent.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.d);
                ((androidx.activity.result.ActivityResultRegistry) this.c).dispatchResult(this.b, 0, intent);
                return;
            }
            // Case 2 applies typeface c with style b to the text view d.
            case 2:
            {
                ((TextView) d).setTypeface((Typeface) c, b);
                return;
            }
            // Case 3 passes the listener the value returned by the task's clone() together with
            // status code b.
            case 3:
            {
                ((DownloadStatusListener) this.d).onDownloadStatusChanged(((DownloadTask) this.c).clone(), this.b);
                return;
            }
            case 4:
            {
                ((IntentResultListener) d).a(b, (Intent) c);
                return;
            }
            // Case 5 posts notification d under id b through the service c.
            case 5:
            {
                ((SystemForegroundService) c).notify(b, (Notification) d);
                return;
            }
            case 6:
            {
                // The grant array has one slot per requested permission, so slot i holds the check
                // for permission i; an empty permission array gives an empty result and skips the
                // loop. The activity must implement PermissionRequester, or the cast at the end
                // throws ClassCastException.
                int[] grantResults = new int[((String[]) d).length];
                PackageManager packageManager = ((Activity) c).getPackageManager();
                String packageName = ((Activity) c).getPackageName();
                int permissionCount = grantResults.length;
                for (int i = 0; i < permissionCount; i++)
                {
                    // checkPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for
                    // this app's package.
                    grantResults[i] = packageManager.checkPermission(((String[]) d)[i], packageName);
                }
                ((PermissionRequester) ((Activity) c)).onRequestPermissionsResult(b, (String[]) d, grantResults);
                return;
            }
            default:
            {
                // In the default branch, b is the slot index in the combined values list, d is the
                // input future that finished, and c is the combined future.
                int index = b;
                ListenableFuture futureField = (ListenableFuture) d;
                util.future.CombinedFuture combinedFuture = (util.future.CombinedFuture) c;
                AtomicInteger atomicInteger = combinedFuture.remaining;
                ArrayList arrayList = combinedFuture.values;
                Future interfaceFuture = combinedFuture.result;
                boolean isInterruptTask = interfaceFuture.isDone();
                boolean isTimeoutExecution = combinedFuture.allMustSucceed;
                if (!isInterruptTask && arrayList != null)
                {
                    try
                    {
                        // The state check throws before getDone is reached if the input has not
                        // finished.
                        androidx.core.util.Preconditions.checkState(futureField.isDone(), "Tried to set value from future which is not done");
                        Object result = util.future.Futures.getDone(futureField);
                        arrayList.set(index, result);
                    }
                    catch (CancellationException e)
                    {
                        // A cancelled input cancels the combined future only when allMustSucceed
                        // is set; otherwise the slot at index keeps its earlier value.
                        if (isTimeoutExecution)
                        {
                            combinedFuture.cancel(false);
                        }
                    }
                    catch (ExecutionException e)
                    {
                        // The wrapped cause is reported, not the ExecutionException itself.
                        if (isTimeoutExecution)
                        {
                            combinedFuture.callback.setException(e.getCause());
                        }
                    }
                    catch (RuntimeException e)
                    {
                        if (isTimeoutExecution)
                        {
                            combinedFuture.callback.setException(e);
                        }
                    }
                    catch (Error e)
                    {
                        // An Error fails the combined future whether or not allMustSucceed is set.
                        combinedFuture.callback.setException(e);
                    }
                    finally
                    {
                        // The last finished input completes the combined list
                        int remainingCount = atomicInteger.decrementAndGet();
                        // Each input decrements the counter once, so with three inputs it goes 3,
                        // 2, 1, 0 and only the third completion reaches zero; a negative count
                        // fails the check.
                        androidx.core.util.Preconditions.checkState(remainingCount >= 0, "Less than 0 remaining futures");
                        if (remainingCount == 0)
                        {
                            // The values are copied into a new list before being set as the
                            // result; if values is null, the combined result must already be done.
                            ArrayList values = combinedFuture.values;
                            if (values != null)
                                combinedFuture.callback.set(new ArrayList(values));
                            else
                                androidx.core.util.Preconditions.checkState(interfaceFuture.isDone());
                        }
                    }
                    break;
                }
                else
                {
                    // This branch runs when the combined result is done or values is null, which
                    // the check allows only when allMustSucceed is set.
                    androidx.core.util.Preconditions.checkState(isTimeoutExecution, "Future was done before all dependencies completed");
                    break;
                }
            }
        }
    }
}
