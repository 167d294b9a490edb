/*
 * Binds a list of trade items to rows showing title, digest and price, plus a thumbnail. A
 * ViewHolder kept in the row's tag means the four findViewById lookups happen only when a row is
 * first inflated; recycled rows just get new values. The thumbnail is first looked for as a file
 * in Hgive_ListView on external storage. When that file is missing or can't be decoded,
 * AsynImageLoader shows photo_null, downloads the image and writes that same file, so the next
 * bind finds it.
 */
package pts.wdzc.namespace_1821.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import pts.wdzc.namespace_1821.R;
import pts.wdzc.namespace_1821.control.AsynImageLoader;
import pts.wdzc.namespace_1821.model.NewTradeListItemBean;

/*
 * 供应列表
 * */
public class ContentPageAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	// 图片的获取类
	private AsynImageLoader asynImageLoader;
	/**
	 * A null list shows zero rows instead of throwing.
	 */
	private List<NewTradeListItemBean> list_newtraItemBeans = null;

	public ContentPageAdapter(Context context, List<NewTradeListItemBean> list) {
		inflater = LayoutInflater.from(context);
		list_newtraItemBeans = list;
		asynImageLoader = new AsynImageLoader();
	}

	@Override
	public int getCount() {
		return list_newtraItemBeans != null ? list_newtraItemBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean.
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
			// Inflated without a parent, so the layout's root layout parameters are not applied.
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
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		NewTradeListItemBean newTradeListItemBean = list_newtraItemBeans
				.get(position);
		viewHolder.tv_contentpage_title.setText(newTradeListItemBean.getTitle());
		viewHolder.tv_contentpage_digest.setText(newTradeListItemBean
				.getDigest());
		viewHolder.tv_contentpage_price.setText(newTradeListItemBean.getPrice());

		// sdcard有图片就直接获得图片，没有就联网下载
		String[] bitmapName = newTradeListItemBean.getThumbnail().split("/");
		String filePath = Environment.getExternalStorageDirectory()
				+ "/Hgive_ListView/" + bitmapName[bitmapName.length - 1];
		// decodeFile yields null for an unreadable file, which also falls through to the download.
		Bitmap bm = new File(filePath).exists() ? BitmapFactory
				.decodeFile(filePath) : null;
		if (bm != null) {
			viewHolder.imageView.setImageBitmap(bm);
		} else {
			// The loader shows photo_null at once and replaces it only if the download and decode
			// succeed.
			asynImageLoader.showImageAsyn(viewHolder.imageView,
					newTradeListItemBean.getThumbnail(), R.drawable.photo_null);
		}

		return convertView;
	}

	/**
	 * Holds a row's views so a recycled row skips the lookups.
	 */
	class ViewHolder {
		public ImageView imageView;
		public TextView tv_contentpage_title;
		public TextView tv_contentpage_digest;
		public TextView tv_contentpage_price;
	}

}
