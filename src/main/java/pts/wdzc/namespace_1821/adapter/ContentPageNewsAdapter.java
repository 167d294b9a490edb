/*
 * Binds news items to one-line rows that show each item's title. A recycled row is reused as it
 * is, and only its text is reset, so it never keeps an earlier item's title. getItem and getItemId
 * both return the position.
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
import pts.wdzc.namespace_1821.model.NewsListItemBean;

/*
 * 资讯列表
 * */
public class ContentPageNewsAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<NewsListItemBean> list_newsItemBeans = null;

	public ContentPageNewsAdapter(Context context, List<NewsListItemBean> list) {
		inflater = LayoutInflater.from(context);
		list_newsItemBeans = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return list_newsItemBeans != null ? list_newsItemBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no row to recycle.
			convertView = inflater.inflate(R.layout.layout_listitem_news_one,
					null);
		}
		((TextView) convertView.findViewById(R.id.textView1))
				.setText(list_newsItemBeans.get(position).getTitle());
		return convertView;
	}

}
