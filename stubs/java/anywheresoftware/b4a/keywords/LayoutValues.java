/*
 * Stand-in for B4A's runtime (anywheresoftware.b4a, not served by any registry): the device values
 * handed to a designer script, which reads none of them here.
 */
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
