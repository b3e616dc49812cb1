// Stand-in for the executor wrapping helper (also ExecutorDecorators, ExecutorDecorators): a ListeningScheduledExecutorService is
// already listening, so it is handed back; a plain scheduled executor gets the listening decorator.
package unnamed;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorDecorators {
}
