/*
 * Single-method callback that switches to another view named by a string, with an int flag.
 */
package pts.wdzc.namespace_1821.porter;

/**
 * 小海报改变监听类
 */
public interface SmallPosterChangeToListener {
    
    void smallPosterChangeTo(String otherView, int flag);
    
}
