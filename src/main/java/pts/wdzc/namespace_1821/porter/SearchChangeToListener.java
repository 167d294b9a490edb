/*
 * Single-method callback that switches to a search result view, given an origin code and view
 * name.
 */
package pts.wdzc.namespace_1821.porter;

/**
 * 搜索改变监听类
 */
public interface SearchChangeToListener {
    
    void searchResultChangeTo(int origin, String otherView);
    
}
