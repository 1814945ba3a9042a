/*
 * Supplies executors. directExecutor runs each task synchronously on the calling thread through a
 * singleton enum. sequentialExecutor uses Guava to run a delegate's tasks one at a time, in
 * submission order.
 */
package app.concurrent;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

public class Executors2
{
    public static Executor directExecutor ()
    {
        return OrderlyExecutor.INSTANCE;
    }

    public static Executor sequentialExecutor ( Executor delegate )
    {
        return MoreExecutors.newSequentialExecutor( delegate );
    }

    private enum OrderlyExecutor implements Executor
    {
        INSTANCE;

        @Override
        public void execute ( Runnable command )
        {
            command.run();
        }
    }
}
