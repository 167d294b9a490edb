/*
 * Shows a list of column beans as rows that hold just the title, inflated from
 * layout_listitem_news_one. The single TextView is found once and cached in a ViewHoler tag for
 * reuse. updataNewtobuyList swaps the list the rows read from.
 */
package pts.wdzc.namespace_1821.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pts.wdzc.namespace_1821.R;
import pts.wdzc.namespace_1821.model.NewTobuyCOLUMNItemBean;

/*
 * 新动态的栏目
 * */
public class NewTobuyCOLUMNAdapter extends BaseAdapter {

	// mContext与inflater公用
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * A null list makes getCount return zero, so no rows are drawn.
	 */
	private List<NewTobuyCOLUMNItemBean> list_newTobuyCOLUMNItemBeans = null;

	public NewTobuyCOLUMNAdapter(Context context,
			List<NewTobuyCOLUMNItemBean> list) {
		mContext = context;

		// 获取布局管理器
		inflater = LayoutInflater.from(mContext);

		list_newTobuyCOLUMNItemBeans = list;

	}

	@Override
	public int getCount() {
		if (list_newTobuyCOLUMNItemBeans != null) {

			return list_newTobuyCOLUMNItemBeans.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// The position is returned in place of the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHoler viewHoler = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_listitem_news_one,
					null);
			viewHoler = new ViewHoler();
			viewHoler.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			// Stored as the tag so a recycled row can skip findViewById.
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}

		if (list_newTobuyCOLUMNItemBeans != null) {
			NewTobuyCOLUMNItemBean newTobuyCOLUMNItemBean = list_newTobuyCOLUMNItemBeans
					.get(position);

			viewHoler.textView1.setText(newTobuyCOLUMNItemBean.getTitle());

		}

		return convertView;
	}

	/**
	 * Replaces the reference only; notifyDataSetChanged must follow for visible rows to show the
	 * new titles.
	 */
	public void updataNewtobuyList(List<NewTobuyCOLUMNItemBean> list) {
		list_newTobuyCOLUMNItemBeans = list;
	}

	class ViewHoler {

		public TextView textView1;

	}
}
