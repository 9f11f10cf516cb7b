/*
 * Wraps one item's bounds as a node for collision tests, using only the box's center, width and
 * height. Nodes sort by center x through compareTo, and the public next and visited fields let
 * callers chain nodes and mark them during a pass. Overlap can be tested plainly, with an extra
 * left-shifted case, or with a margin.
 */
package com.didi.sdk.map.mappoiselect.collision;

public class CollisionNode implements Comparable {

    private ItemBounds bounds = null;

    public CollisionNode next = null;
    public boolean visited = false;

    @Override
    public int compareTo(Object o) {
        return compareByX((CollisionNode) o);
    }

    public CollisionNode(ItemBounds bounds) {
        this.bounds = bounds;
    }

    public ItemBounds getBounds() {
        return bounds;
    }

    /**
     * 判断此点与某标注是否碰撞(基于标注其他优化)
     * @param node 传入的节点
     */
    public boolean collidesWith(CollisionNode node) {
        ItemBounds otherBounds = node.getBounds();
        double thisX = xOf(bounds);
        double thisY = yOf(bounds);
        double otherX = xOf(otherBounds);
        double otherY = yOf(otherBounds);
        // Gap between centers minus half the summed widths; a negative value means the boxes
        // overlap on that axis, e.g. centers 10 apart with widths 8 and 16 give 10 - 12 = -2.
        double x = Math.abs(thisX - otherX) - (otherBounds.getWidth() + bounds.getWidth()) / 2.0f;
        double y = Math.abs(thisY - otherY) - (otherBounds.getHeight() + bounds.getHeight()) / 2.0f;
        if (x < 0 && y < 0) {
            // 水平和竖直轴方向都发生了碰撞，才算碰撞，如果仅某一方向上发生碰撞不算碰撞
            return true;
        }

        // Repeats the horizontal test against the other center moved left by this box's width.
        // With widths 10, this x 1 and other x 20, this gives |1 - 10| - 10 = -1, so it still
        // collides if y overlaps.
        if (Math.abs(thisX - (otherX - bounds.getWidth())) -
                (otherBounds.getWidth() + bounds.getWidth()) / 2.0f < 0 && y < 0) {
            return true;
        }

        return false;
    }

    /**
     * 判断两个标注点是否碰撞
     */
    public boolean overlaps(CollisionNode node) {
        ItemBounds otherBounds = node.getBounds();
        double thisX = xOf(bounds);
        double thisY = yOf(bounds);
        double otherX = xOf(otherBounds);
        double otherY = yOf(otherBounds);
        double x = Math.abs(thisX - otherX) - (otherBounds.getWidth() + bounds.getWidth()) / 2.0f;
        double y = Math.abs(thisY - otherY) - (otherBounds.getHeight() + bounds.getHeight()) / 2.0f;
        return x < 0 && y < 0;
    }

    private double xOf(ItemBounds bounds) {
        return bounds.getCenterX();
    }

    private double yOf(ItemBounds bounds) {
        return bounds.getCenterY();
    }

    /**
     * 点按照X轴的大小比较
     */
    public int compareByX(CollisionNode other) {
        ItemBounds otherBounds = other.getBounds();
        double thisX = xOf(bounds);
        double otherX = xOf(otherBounds);

        // Equal center x returns 0, so nodes tie whatever their y.
        if (thisX < otherX) {
            return -1;
        } else if (thisX > otherX) {
            return 1;
        }
        return 0;
    }

    /**
     * 带有边的碰撞检测，增加停靠离
     */
    public boolean overlapsWithMargin(CollisionNode other, double margin) {
        ItemBounds otherBounds = other.getBounds();
        double x1 = xOf(bounds);
        double y1 = yOf(bounds);
        double width1 = bounds.getWidth();
        double height1 = bounds.getHeight();

        double x2 = xOf(otherBounds);
        double y2 = yOf(otherBounds);
        double width2 = otherBounds.getWidth();
        double height2 = otherBounds.getHeight();

        double xDistance;
        // Subtracts the full width of the box with the smaller center x. For example, x1 0, x2 10,
        // width1 6 and margin 1 give 10 - 6 - 2 = 2, which is not an overlap.
        if (x1 < x2) {
            xDistance = Math.abs(x1 - x2) - width1;
        } else {
            xDistance = Math.abs(x1 - x2) - width2;
        }
        xDistance = xDistance - 2 * margin;
        // Vertically it uses half the summed heights, and the margin counts twice on each axis.
        double yDistance = Math.abs(y1 - y2) - (height1 + height2) / 2 - 2 * margin;
        return xDistance < 0 && yDistance < 0;
    }
}
