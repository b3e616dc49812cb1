/*
 * Categories a standard response can be classified into.
 */
package unnamed;

public enum ResponseCategory {
  STATUS,
  SYSTEM_INFORMATION
}
