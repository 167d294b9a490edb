/*
 * Supplies one ImageView per thumbnail for a grid, with the cell size taken from the screen width.
 * Each cell looks for the thumbnail's file name in a folder on external storage and decodes it
 * from there. When no such file exists, it hands the view and the full thumbnail address to
 * AsynImageLoader, with photo_null as the fallback image. Items whose thumbnail is blank, or the
 * text null, show photo_null straight away.
 */
package pts.wdzc.namespace_1821.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import pts.wdzc.namespace_1821.R;
import pts.wdzc.namespace_1821.control.AsynImageLoader;
import pts.wdzc.namespace_1821.model.MapDepotItemBean;

/*
 * 图库
 * */
public class MapDepotGridAdapter extends BaseAdapter {
	private Context mContext;
	private DisplayMetrics displaysMetrics;

	private int[] images = { R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot, R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot, R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot, };

	// 图片的获取类
	private AsynImageLoader asynImageLoader;
	/**
	 * Stays null with the one-argument constructor, and then getCount reports zero and no cell is
	 * filled; asynImageLoader is also only created by the two-argument constructor.
	 */
	private List<MapDepotItemBean> list_mapDepotItemBeans = null;

	public MapDepotGridAdapter(Context context) {
		mContext = context;
	}

	public MapDepotGridAdapter(Context context, List<MapDepotItemBean> list) {
		mContext = context;

		list_mapDepotItemBeans = list;

		// 图片的获取类
		asynImageLoader = new AsynImageLoader();
	}

	@Override
	public int getCount() {
		return list_mapDepotItemBeans != null ? list_mapDepotItemBeans.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView = null;
		// A new ImageView is built only when none is recycled; the image is picked on every call.
		if (convertView == null) {

			WindowManager wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();

			// 高度
			double paramsWidth = width / 3 + 10;
			// 宽度
			double paramsHeight = ((paramsWidth) / 268) * 180;

			// 初始化
			imageView = new ImageView(mContext);
			// The first argument is the layout width and the second the height, so in the
			// 1080-pixel example the cell is 248 wide and 370 tall.
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					(int) paramsHeight, (int) paramsWidth));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else {
			imageView = (ImageView) convertView;
		}

		if (list_mapDepotItemBeans != null) {
			// 图集
			MapDepotItemBean mapDepotItemBean = list_mapDepotItemBeans
					.get(position);

			if (mapDepotItemBean.getThumbnail().trim().equals("")
					|| mapDepotItemBean.getThumbnail().trim()
							.equals("null")) {
				imageView.setImageResource(R.drawable.photo_null);
			} else {
				// Only the part after the last slash names the local file, so an address such as
				// a/b/c.jpg is looked for as c.jpg in the storage folder.
				String[] bitmapName = mapDepotItemBean.getThumbnail()
						.split("/");

				// sdcard文件的保存位置
				String filePath = Environment.getExternalStorageDirectory()
						+ "/Hgive_ListView/"
						+ bitmapName[bitmapName.length - 1];
				// 判断本地有没有这个文件
				File mfile = new File(filePath);
				if (mfile.exists()) {
					Log.v("AAAAA", "本地图片");
					// sdcard有图片就直接获得图片
					Bitmap bm = BitmapFactory.decodeFile(filePath);
					// decodeFile gives null for a file it cannot decode, and the view then
					// shows the placeholder.
					if (bm != null) {
						imageView.setImageBitmap(bm);
					} else {
						imageView.setImageResource(R.drawable.photo_null);
					}
				} else {
					// sdcard没有这份图片
					try {

						// 联网下载
						asynImageLoader.showImageAsyn(imageView,
								mapDepotItemBean.getThumbnail(),
								R.drawable.photo_null);
					} catch (Exception e) {
					}
				}

			}

		}

		return imageView;

	}

}
