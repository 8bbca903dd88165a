/*
 * Holds one shared static table of eight int values, which are read in this fixed order.
 */
package theme;

public abstract class ThemeAttributes
{
    public static final int[] attrs = {
            16843037,
            2130969846,
            2130969847,
            2130969848,
            2130969849,
            2130969850,
            2130969851,
            2130969852
    };
}
