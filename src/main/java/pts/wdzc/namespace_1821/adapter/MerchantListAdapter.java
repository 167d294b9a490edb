/*
 * Binds a list of merchant beans to inflated rows showing company name, phone, address, a badge
 * and a thumbnail. Views are found once per inflated row and kept in a ViewHolder set as the row's
 * tag, so recycled rows skip the lookups. The thumbnail is read by its file name from a folder on
 * external storage when that file exists. Otherwise AsynImageLoader fetches it from the bean's
 * address, with photo_null as fallback. setMerchantList swaps the backing list between redraws.
 */
package pts.wdzc.namespace_1821.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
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
import pts.wdzc.namespace_1821.model.MerchantListItemBean;

/*
 * 商家列表
 * */
public class MerchantListAdapter extends BaseAdapter {

	// mContext与inflater公用
	private Context mContext;
	private LayoutInflater inflater;

	// 图片的获取类
	private AsynImageLoader asynImageLoader;
	/**
	 * May be null; getCount then returns zero and getView fills nothing.
	 */
	private List<MerchantListItemBean> list_merMerchantListItem = null;

	public MerchantListAdapter(Context context,
			List<MerchantListItemBean> list) {
		mContext = context;

		// 获取布局管理器
		inflater = LayoutInflater.from(mContext);

		list_merMerchantListItem = list;

		// 图片的获取类
		asynImageLoader = new AsynImageLoader();
	}

	@Override
	public int getCount() {

		return list_merMerchantListItem != null ? list_merMerchantListItem
				.size() : 0;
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

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_listitem_merchant,
					null);
			viewHolder = new ViewHolder();
			viewHolder.imageView_merchant_listitem = (ImageView) convertView
					.findViewById(R.id.image_merchant_listitem);
			viewHolder.image_company_vip = (ImageView) convertView
					.findViewById(R.id.image_company_vip);
			viewHolder.tv_merchant_title = (TextView) convertView
					.findViewById(R.id.tv_merchant_listitem_title);
			viewHolder.tv_merchant_phone = (TextView) convertView
					.findViewById(R.id.tv_merchant_listitem_phone);
			viewHolder.tv_merchant_address = (TextView) convertView
					.findViewById(R.id.tv_merchant_listitem_address);

			// The tag is what lets the else branch recover the holder from a recycled row.
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list_merMerchantListItem != null) {
			MerchantListItemBean merchantListItemBean = list_merMerchantListItem
					.get(position);

			viewHolder.tv_merchant_title.setText(merchantListItemBean
					.getCompany());
			viewHolder.tv_merchant_phone
					.setText(merchantListItemBean.getTel());
			viewHolder.tv_merchant_address.setText(merchantListItemBean
					.getAddress());

			// Both branches set visibility because a recycled row keeps whatever the previous item
			// left; only a vipId of exactly 99 shows the badge.
			if (merchantListItemBean.getvipId() == 99) {
				viewHolder.image_company_vip.setVisibility(View.VISIBLE);
			} else {
				viewHolder.image_company_vip.setVisibility(View.GONE);
			}

			// The file name is the segment after the last slash of the thumbnail address, the same
			// naming the other image adapters use for this folder.
			String[] bitmapName = merchantListItemBean.getThumbnail().split("/");

			// sdcard文件的保存位置
			String filePath = Environment.getExternalStorageDirectory()
					+ "/Hgive_ListView/" + bitmapName[bitmapName.length - 1];

			// 判断本地有没有这个文件
			File mfile = new File(filePath);

			if (mfile.exists()) {
				Log.v("AAAAA", "本地图片");
				// sdcard有图片就直接获得图片
				Bitmap bm = BitmapFactory.decodeFile(filePath);
				if (bm != null) {
					viewHolder.imageView_merchant_listitem.setImageBitmap(bm);
				} else {
					viewHolder.imageView_merchant_listitem
							.setImageResource(R.drawable.photo_null);
				}
			} else {
				// sdcard没有这份图片
				try {

					// 联网下载
					asynImageLoader.showImageAsyn(
							viewHolder.imageView_merchant_listitem,
							merchantListItemBean.getThumbnail(),
							R.drawable.photo_null);
				} catch (Exception e) {
				}
			}

		}

		return convertView;

	}

	/**
	 * Only replaces the reference; the list view redraws from it after the caller invokes
	 * notifyDataSetChanged.
	 */
	public void setMerchantList(List<MerchantListItemBean> list) {

		list_merMerchantListItem = list;

	}

	class ViewHolder {
		public ImageView imageView_merchant_listitem;
		public ImageView image_company_vip;

		public TextView tv_merchant_title;
		public TextView tv_merchant_phone;
		public TextView tv_merchant_address;
	}

}
