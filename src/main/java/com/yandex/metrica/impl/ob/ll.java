/*
 * Walks a view hierarchy depth first through a traverser and keeps the node built for the top view
 * in field a. Later it converts that stored node into a JSON object, falling back to an empty one.
 */
package com.yandex.metrica.impl.ob;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

class ll {

    private Wk a;

    void a(Yk viewTraverser, View view, Nk callback) {
        Wk node = viewTraverser.b(null, view, 0);
        a = node;
        if (node != null) {
            a(viewTraverser, node, view, 1, callback);
        }
    }

    /**
     * A view with no children from viewTraverser.a passes its node's value to callback.a. Children
     * whose b result is null are skipped along with their whole subtree.
     */
    private void a(Yk viewTraverser, Wk root, View view, int depth, Nk callback) {
        ArrayList<View> children = (ArrayList<View>) viewTraverser.a(view, depth);
        if (children.size() == 0) {
            callback.a(root.a());
        } else {
            for (View child : children) {
                Wk childNode = viewTraverser.b(root.a(), child, depth);
                if (childNode != null) {
                    root.a(childNode);
                    a(viewTraverser, childNode, child, depth + 1, callback);
                }
            }
        }
    }

    /**
     * Returns an empty JSONObject when a was never set or the conversion gives a null c.
     */
    JSONObject a(pl_2 f, Gk hostInfo, int pageType) {
        JSONObject result = null;
        Wk node = a;
        if (node != null) {
            result = node.a(f, hostInfo, pageType, 0).c;
        }
        if (result == null) {
            result = new JSONObject();
        }
        return result;
    }
}
