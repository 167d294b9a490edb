/*
 * Holds a single static list of column beans, null until something assigns it. The tests assign it
 * and reset it to null afterwards.
 */
package pts.wdzc.namespace_1821.view;

import java.util.List;

import pts.wdzc.namespace_1821.model.NewTobuyCOLUMNItemBean;

public class HomeView {

	// 首页的栏目，SearchWholeView从这里取分类按钮的标题
	public static List<NewTobuyCOLUMNItemBean> list_moreindexItem = null;

}
