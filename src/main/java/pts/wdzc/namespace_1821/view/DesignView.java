/*
 * Inflates the design layout once and hands it to MainActivity to show. A static handler created
 * in the constructor retitles the page when it receives message 3 and ignores every other code.
 */
package pts.wdzc.namespace_1821.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import pts.wdzc.namespace_1821.R;

/*
 * 我的供求页面
 * */
public class DesignView {

	/**
	 * Reassigned by every new DesignView, so messages reach only the newest instance's title; null
	 * until one is built.
	 */
	public static Handler designHandler = null;

	private LinearLayout designView = null;
	private TextView tv_design_title;

	public DesignView(Context context) {
		designView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_design, null);
		tv_design_title = (TextView) designView
				.findViewById(R.id.tv_design_title);
		// Bound to the looper of the thread that builds the view, which is the main thread when
		// MainActivity.onCreate builds it.
		designHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 3) {
					tv_design_title.setText("我的供求");
				}
			}
		};
	}

	public LinearLayout getDesignView() {
		return designView;
	}

}
