/*
 * Tree node exposing its children; TreeActivity treats null or empty children as a leaf.
 */
package com.talroza.design;

import java.util.List;

public interface TreeNode {
    public List<? extends TreeNode> getChilds();
}
