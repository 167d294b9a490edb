/*
 * Fills content-page rows from two string-array resources and a fixed list of eight drawables. The
 * constructor loads titles and digests once. getView inflates a row only when none is recycled,
 * caching its four views in a ViewHolder tag. It then writes the image, title, digest and price
 * for the given position.
 */
package pts.wdzc.namespace_1821.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pts.wdzc.namespace_1821.R;

public class TestProduceAdapter extends BaseAdapter {

	// mContext与inflater公用
	private Context mContext;
	private LayoutInflater inflater;

	private String[] titles;

	private String[] digests;

	/**
	 * Four pictures repeated to make eight entries, one per position.
	 */
	private int[] images = { R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2, R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4, R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2, R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4, };

	public TestProduceAdapter(Context context) {
		mContext = context;

		// 获取布局管理器
		inflater = LayoutInflater.from(mContext);

		// 资源管理器
		titles = mContext.getResources().getStringArray(
				R.array.str_array_contentpage_title);

		// 获得字符数组
		digests = mContext.getResources().getStringArray(
				R.array.str_array_contentpage_digest);

	}

	@Override
	public int getCount() {

		// The row count comes from titles alone; digests and images are read at the same
		// positions, so both must be at least as long as titles or getView throws an index error.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the title.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_listitem_contentpage,
					null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_contentpage_listitem);
			viewHolder.tv_contentpage_title = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_title);
			viewHolder.tv_contentpage_digest = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_digest);
			viewHolder.tv_contentpage_price = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_price);
			// The tag lets later calls with a recycled row reuse the holder without findViewById.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.imageView.setImageResource(images[position]);
		viewHolder.tv_contentpage_title.setText(titles[position]);
		// The digest comes from digests; price has no source here and is cleared.
		viewHolder.tv_contentpage_digest.setText(digests[position]);
		viewHolder.tv_contentpage_price.setText("");

		return convertView;
	}

	class ViewHolder {

		public ImageView imageView;
		public TextView tv_contentpage_title;
		public TextView tv_contentpage_digest;
		public TextView tv_contentpage_price;
	}

}
