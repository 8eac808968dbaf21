package com.renlalio.metrica.alarms.alarmmanagergui.common;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * This class represents a node of type ContextNodeType for the Tree
 * which represents the hierarchical element structure.
 * One instance of this class will be created for each ContextNodeType in
 * the hierarchy and their children.  Children are also of type ContextNode,
 * and are added through this class to show the hierarchy of elements in
 * the tree.
 */
public class ContextNode implements CommonTreeNode {
  /**
   * Children are kept sorted by compareTo, that is by dotted name. A child whose name equals an
   * existing one is not added.
   */
  private TreeSet _children = new TreeSet();
  private TreeNode _parent = null;
  private LinkedList _contextList = new LinkedList();
  public static final String SOURCE_VERSION_INFO =
    "%Z% %M% %I% %G% %Z%";

  /**
   * Constructor for ContextNode.
   *
   * @param contextName The string representation of the Alarm origin context.
   *                    The string is assumed to have context level
   *                    separators of period notation.
   * @param parent      The parent of this node.
   * @param children    A Set to hold the contained children of the node.
   */
  public ContextNode(String contextName, TreeNode parent, Set children) {
    _parent = parent;

    if (children != null) {
      _children.addAll(children);
    }

    // Splits on every "." in order: "a.b.c" gives [a, b, c], "a..b" gives [a, "", b], and "" gives
    // [""]. A null name leaves the list empty.
    int startIndex = -1;

    // Build up the context name by "."'s
    if (contextName != null) {
      while ((startIndex = contextName.indexOf(".")) != -1) {
        _contextList.add(contextName.substring(0, startIndex));
        contextName = contextName.substring(startIndex + 1);
        startIndex = -1;
      }

      _contextList.add(contextName);
    }
  }

  /**
   * Change the ContextNode's parent.
   *
   * @param newParent - the new parent context node.
   */
  public void setParent(TreeNode newParent) {
    _parent = newParent;
  }

  /**
   * Return child at specified index.
   *
   * @param childIndex Index of the child.
   *
   * @return The child at the specified index.
   */
  public TreeNode getChildAt(int childIndex) {
    // toArray copies the set in ascending order on every call, so the index means position in
    // sorted order.
    return (TreeNode) _children.toArray()[childIndex];
  }

  /**
   * Returns the number of children.
   *
   * @return The number of children of the node.
   */
  public int getChildCount() {
    return _children.size();
  }

  /**
   * Returns the level of the context, one less than the number of
   * context tokens.  A node without a context name has level -1.
   *
   * @return The level of the node.
   */
  public int getLevel() {
    // "a.b.c" has three tokens and level 2; a single token has level 0.
    return (_contextList.size() - 1);
  }

  /**
   * Returns the parent of the node.
   *
   * @return The parent of the node.
   */
  public TreeNode getParent() {
    return _parent;
  }

  /**
   * Returns the index of the child node in the list of children.
   *
   * @param node The child to search for.
   *
   * @return The index of the child node, or a negative value if not a
   *         child of this context.
   */
  public int getIndex(TreeNode node) {
    // This relies on toArray being in the set's own sort order. A node that is not a child gives a
    // negative insertion point, not -1.
    return Arrays.binarySearch(_children.toArray(), (CommonTreeNode) node);
  }

  /**
   * Returns the index of the child node in the list of children.
   *
   * @param nodeName The child to search for.
   *
   * @return The index of the child node, or -1 if not a child of this
   *         context.
   */
  public int getIndex(String nodeName) {
    Object children[] = _children.toArray();

    for (int i = 0; i < children.length; ++i) {
      if (((CommonTreeNode) children[i]).toDotConvention().equals(nodeName)) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Returns true if the receiver is a leaf.
   *
   * @return true if this is a leaf node, else false.
   */
  public boolean isLeaf() {
    return _children.isEmpty();
  }

  /**
   * Returns true if the receiver is at the root of the tree.
   *
   * @return true if this is a root node, else false.
   */
  public boolean isRoot() {
    // Any single-token name counts as a root, whatever _parent holds.
    return (_contextList.size() == 1);
  }

  /**
   * Returns true if the receiver allows children.
   *
   * @return true if this node allows children, else false.
   */
  public boolean getAllowsChildren() {
    return true;
  }

  /**
   * Removes all of the child nodes from this object.
   */
  public void removeAllChildren() {
    // Children dropped here keep their parent links.
    _children = new TreeSet();
  }

  /**
   * Adds the given element to the children set.
   * 
   * @param newChild The child node to add.
   */
  public void add(TreeNode newChild) {
    // Throws ClassCastException if the node is not a CommonTreeNode.
    CommonTreeNode node = (CommonTreeNode) newChild;
    // A node that another context holds leaves that context's children first.
    if (node.getParent() instanceof ContextNode) {
      ((ContextNode) node.getParent()).remove(newChild);
    }
    node.removeFromParent();
    node.setParent(this);
    _children.add(newChild);
  }

  /**
   * Removes the node from the context tree.
   */
  public void removeFromParent() {
    // Only the link to the parent is cleared.
    _parent = null;
  }

  /**
   * Removes a child from the children set.
   * 
   * @param aChild The child node to remove.
   */
  public void remove(TreeNode aChild) {
    _children.remove(aChild);
    ((CommonTreeNode) aChild).removeFromParent();
  }

  /**
   * Returns an enumeration of the context node's children.
   *
   * @return An enumeration of all of a context node's children.
   */
  public Enumeration children() {
    // Since the Tree Set container doesn't have an enumerator,
    // you have to do this loop to simulate it.
    Vector v = new Vector();

    // The Vector is a snapshot, so later changes to the children are not reflected in the
    // enumeration.
    for (Iterator it = _children.iterator(); it.hasNext();) {
      v.add(it.next());
    }

    return v.elements();
  }

  /**
   * Compare this node with another node by their dotted context names.
   *
   * @param obj - Object to compare with.
   *
   * @return result from compare using the the Comparable.compareTo() method.
   */
  public int compareTo(Object obj) {
    CommonTreeNode node = (CommonTreeNode) obj;

    // Plain string order: "a.b" < "a.b.c" < "a.c".
    return toDotConvention().compareTo(node.toDotConvention());
  }

  /**
   * Return the last ContextNodeType descriptor in the ContextNodeType list.
   *
   * @return The last token of the Context Name.
   */
  public String toString() {
    // Needs at least one token. With a null context name the list is empty and getLast throws
    // NoSuchElementException.
    return (String) _contextList.getLast();
  }

  /**
   * Return the list of parsed context tokens.
   *
   * @return The list of the parsed out context tokens.
   */
  public List toList() {
    // Returns the internal list itself, so changes made by callers alter this node's name.
    return _contextList;
  }

  /**
   * Return the back-slash representation of the ContextNodeType.
   *
   * @return The back-slashed representation of the context.
   */
  public String toBackSlashConvention() {
    // [a, b, c] gives "a\b\c".
    StringBuffer context = new StringBuffer();

    for (int i = 0; i < _contextList.size(); ++i) {
      context.append(_contextList.get(i));

      if (i < (_contextList.size() - 1)) {
        context.append("\\");
      }
    }

    return context.toString();
  }

  /**
   * Return the dotted representation of the ContextNodeType.
   *
   * @return A String with the dot separated contexts listed.
   */
  public String toDotConvention() {
    StringBuffer context = new StringBuffer();

    for (int i = 0; i < _contextList.size(); ++i) {
      context.append(_contextList.get(i));

      if (i < (_contextList.size() - 1)) {
        context.append(".");
      }
    }

    return context.toString();
  }
}
