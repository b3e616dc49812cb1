package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Holds the phenotype state that is shared across classes. */
public final class PhenotypeState extends PhenotypeSingleton {
   /** Whether the default values listener has been registered. */
   public static final AtomicBoolean initialized = new AtomicBoolean(false);

   /** Package name to experiment token data. */
   public static final ConcurrentMap tokenDataByPackage;

   /** Name to set of experiment token data. */
   public static final ConcurrentMap tokenDataByFlag;

   /** Listener for the default flag values. */
   public static final Listener defaultValues;

   static {
      new ConcurrentHashMap<>();
      tokenDataByPackage = new ConcurrentHashMap<>();
      new ConcurrentHashMap<>();
      tokenDataByFlag = new ConcurrentHashMap<>();
      defaultValues = DefaultFlags.listener;
   }
}
