package UI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.StringTokenizer;

/*
 *    XYLayout
 *
 * A class implementing an X-Y layout manager.  Instances of this
 * class permit a container to be created (such as a frame, window,
 * or JPanel) that allow for the absolute placement of components,
 * by specifying constraints in terms of pixel x,y pairs, and the
 * width and height in pixels.
 *
 */

class XYLayout implements LayoutManager {
    /**
     * The size is fixed; both preferred and minimum size return it as it is.
     */
    Dimension size;

    private Component Components[];

    private int ComponentX[];

    private int ComponentY[];

    private int ComponentH[];

    private int ComponentW[];

    private int numComponents = 0;

    public XYLayout(int width, int height) {
        size = new Dimension(width, height);
        // Holds at most 100 components; any component after that is ignored.
        Components = new Component[100];
        ComponentX = new int[100];
        ComponentY = new int[100];
        ComponentW = new int[100];
        ComponentH = new int[100];
    }

    public void SizeLayout(Dimension s) {
        size = s;
    }

    public void setSize(Dimension s) {
        size = s;
    }

    public Dimension getSize() {
        return size;
    }

    public void addLayoutComponent(String constraints, Component component) {
        if (numComponents > 99) {
            return;
        }
        Components[numComponents] = component;
        try {
            // Constraints are expected as "x,y,w,h". If parsing fails the missing values stay 0,
            // but the component is still counted.
            StringTokenizer st = new StringTokenizer(constraints, ",");
            ComponentX[numComponents] = Integer.parseInt(st.nextToken());
            ComponentY[numComponents] = Integer.parseInt(st.nextToken());
            ComponentW[numComponents] = Integer.parseInt(st.nextToken());
            ComponentH[numComponents] = Integer.parseInt(st.nextToken());
        }
        catch (Exception e) {
        }
        numComponents++;
    }

    /**
     * Components are never removed, so a removed one keeps its slot and is still laid out.
     */
    public void removeLayoutComponent(Component component) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        return size;
    }

    public Dimension minimumLayoutSize(Container parent) {
        return size;
    }

    public void layoutContainer(Container parent) {
        // Nothing is laid out while the container is empty, even if components have been
        // registered.
        if (parent.countComponents() == 0) {
            return;
        }
        for (int x = 0; x < numComponents; x++) {
            // Bounds come from the stored constraints, so a component added with setBounds and
            // null constraints gets 0,0,0,0 here.
            Components[x].reshape(ComponentX[x], ComponentY[x],
                                  ComponentW[x], ComponentH[x]);
            Components[x].validate();
        }
    }
}
