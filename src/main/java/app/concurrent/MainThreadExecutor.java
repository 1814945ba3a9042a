/*
 * Runs tasks on the Android main thread by posting them to a Handler bound to the main Looper;
 * each task runs later, never inline.
 */
package app.concurrent;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor
{
    INSTANCE;

    @SuppressLint ( "ThreadPoolCreation" )
    private static final Handler mainHandler = new Handler( Looper.getMainLooper() );

    @Override
    public void execute ( Runnable command )
    {
        mainHandler.post( command );
    }
}
