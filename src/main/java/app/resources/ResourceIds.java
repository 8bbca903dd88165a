/*
 * Holds five fixed integer arrays, filled once in the static initializer when the class is first
 * initialised. The class is abstract and declares nothing but these static fields, so it is read
 * only through them.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] toolbarAttrs;
    public static final int[] imageAttrs;
    public static final int[] buttonAttrs;
    public static final int[] checkAttrs;
    public static final int[] labelAttrs;

    static {
        toolbarAttrs = new int[] { 16842960, 2130969088, 2130969153, 2130969166, 2130969361, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969741 };
        imageAttrs = new int[] { 16842755, 16843245, 2130968685, 2130969644 };
        buttonAttrs = new int[] { 16844014, 2130968578, 2130969550, 2130970087 };
        checkAttrs = new int[] { 2130969855 };
        labelAttrs = new int[] { 16842753, 16842960, 2130969747 };
    }
}
