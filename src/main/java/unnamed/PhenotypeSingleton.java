package unnamed;

/** A lazily instantiated singleton. */
public class PhenotypeSingleton {
   public static volatile PhenotypeSingleton instance;
}
