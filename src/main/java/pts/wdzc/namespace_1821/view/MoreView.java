/*
 * Inflates the more layout once and hands it to MainActivity. A static handler created in the
 * constructor sets the page title by message code.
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
 * 更多：发布供应、发布求购、退出后的页面
 * */
public class MoreView {

	/**
	 * Reassigned by every new MoreView, so only the newest instance's title responds; null before
	 * any MoreView exists.
	 */
	public static Handler moreHandler = null;

	private LinearLayout moreView = null;
	private TextView tv_more_title;

	public MoreView(Context context) {
		moreView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_more, null);
		tv_more_title = (TextView) moreView.findViewById(R.id.tv_more_title);
		moreHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Codes 0, 1 and 2 each set a title; any other code leaves the title as it is.
				switch (msg.what) {
				case 0:
					tv_more_title.setText("发布供应");
					break;
				case 1:
					tv_more_title.setText("发布求购");
					break;
				case 2:
					tv_more_title.setText("已退出");
					break;
				}
			}
		};
	}

	public LinearLayout getMoreView() {
		return moreView;
	}

}
