/*
 * Renders new-post beans as rows with title, contact and phone, inflated from
 * layout_listitem_newtobuy. On first use of a row, the five TextViews are looked up and held in a
 * ViewHoler stored as the row's tag. Later calls with a recycled row read the holder back and only
 * rewrite the three text fields. updataNewtobuyList replaces the backing list.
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
import pts.wdzc.namespace_1821.model.NewTobuyListItemBean;

/*
 * 新动态
 * */
public class NewTobuyListAdapter extends BaseAdapter {

	// mContext与inflater公用
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * Null is allowed and yields an empty list view.
	 */
	private List<NewTobuyListItemBean> list_newTobuyListItemBeans = null;

	public NewTobuyListAdapter(Context context,
			List<NewTobuyListItemBean> list) {
		mContext = context;

		// 获取布局管理器
		inflater = LayoutInflater.from(mContext);

		list_newTobuyListItemBeans = list;

	}

	@Override
	public int getCount() {
		if (list_newTobuyListItemBeans != null) {

			return list_newTobuyListItemBeans.size();
		} else {
			return 0;
		}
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

		ViewHoler viewHoler = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_listitem_newtobuy,
					null);
			viewHoler = new ViewHoler();
			viewHoler.tv_newtobuy_contact = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_contact);
			viewHoler.tv_newtobuy_tel = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_tel);
			viewHoler.tv_newtobuy_title = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_title);
			// The two hint views are looked up and cached, but getView never changes their text,
			// so they show whatever the layout gives them.
			viewHoler.tv_newtobuy_contact_hint = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_contact_hint);
			viewHoler.tv_newtobuy_tel_hint = (TextView) convertView
					.findViewById(R.id.tv_newtobuy_listitem_tel_hint);
			convertView.setTag(viewHoler);
		} else {
			viewHoler = (ViewHoler) convertView.getTag();
		}

		if (list_newTobuyListItemBeans != null) {
			NewTobuyListItemBean newTobuyListItemBean = list_newTobuyListItemBeans
					.get(position);

			// Every bound field is overwritten on each call, which keeps a recycled row from
			// showing the previous item's text.
			viewHoler.tv_newtobuy_tel.setText(newTobuyListItemBean.getTel());
			viewHoler.tv_newtobuy_contact.setText(newTobuyListItemBean
					.getContact());
			viewHoler.tv_newtobuy_title.setText(newTobuyListItemBean.getTitle());

		}

		return convertView;
	}

	/**
	 * Only the reference changes; callers need notifyDataSetChanged afterwards.
	 */
	public void updataNewtobuyList(List<NewTobuyListItemBean> list) {
		list_newTobuyListItemBeans = list;
	}

	class ViewHoler {
		public TextView tv_newtobuy_title;
		public TextView tv_newtobuy_contact_hint;
		public TextView tv_newtobuy_contact;
		public TextView tv_newtobuy_tel_hint;
		public TextView tv_newtobuy_tel;
	}
}
