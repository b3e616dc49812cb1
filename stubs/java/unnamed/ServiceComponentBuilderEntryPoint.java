// Stand-in for the injection runtime: Hilt ServiceComponentBuilder entry point.
package unnamed;

public interface ServiceComponentBuilderEntryPoint {
  ServiceComponentBuilder serviceComponentBuilder();
}
