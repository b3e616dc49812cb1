// Stand-in for the injection runtime: Hilt ActivityRetainedComponentBuilder entry point.
package unnamed;

public interface ActivityRetainedComponentBuilderEntryPoint {
  RetainedComponent retainedComponent();
}
