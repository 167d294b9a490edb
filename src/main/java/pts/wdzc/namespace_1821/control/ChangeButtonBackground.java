/*
 * Highlights one tab and its twin by index and resets all the others, keeping two parallel button
 * arrays in step.
 */
package pts.wdzc.namespace_1821.control;

import android.widget.Button;

import pts.wdzc.namespace_1821.R;

/*
 * 切换按钮背景：选中的按钮与其对应按钮高亮，其余恢复
 * */
public class ChangeButtonBackground {

	private Button[] btns;
	private Button[] btns1;

	public ChangeButtonBackground(Button[] btns, Button[] btns1) {
		this.btns = btns;
		this.btns1 = btns1;
	}

	public void changeButtonBackground(int index) {
		for (int i = 0; i < btns.length; i++) {
			// btns1 must be at least as long as btns. For example, index 3 of four colours btns[3]
			// and btns1[3] as selected and 0 to 2 as normal; an index outside the range leaves
			// every button normal.
			int color = i == index ? R.color.btn_selected : R.color.btn_normal;
			btns[i].setBackgroundResource(color);
			btns1[i].setBackgroundResource(color);
		}
	}

}
