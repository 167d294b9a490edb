/*
 * Feeds a gallery with one new ImageView per image address. Each image is loaded from a file of
 * the same name on external storage or, failing that, through AsynImageLoader with photo_null as
 * fallback. The nested GalleryOnItemSelectedListener settles on a selection only after it has
 * stayed unchanged for 300 milliseconds. Each selection records the target index and starts a
 * thread that sleeps, then posts to a Handler that updates showingIndex.
 */
package pts.wdzc.namespace_1821.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

import pts.wdzc.namespace_1821.R;
import pts.wdzc.namespace_1821.control.AsynImageLoader;

public class ProdetailGalleryAdapter extends BaseAdapter {
	private Context mContext;

	// 默认显示的图片
	private int[] images = { R.drawable.photo_prodetail,
			R.drawable.photo_news_detail1, R.drawable.photo_news_detail2 };

	// 图片获取的类
	private AsynImageLoader asynImageLoader;
	// 地址
	private String[] imageURLs = null;

	public ProdetailGalleryAdapter(Context context) {
		mContext = context;

	}

	public ProdetailGalleryAdapter(Context context, String[] images) {
		mContext = context;

		imageURLs = images;

		// 图片获取的类
		asynImageLoader = new AsynImageLoader();

	}

	@Override
	public int getCount() {
		return imageURLs != null ? imageURLs.length : 0;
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
		// 每次都新建视图，不复用convertView
		ImageView imageView = new ImageView(mContext);

		String[] bitmapName = imageURLs[position].split("/");

		// sdcard文件的保存位置
		String filePath = Environment.getExternalStorageDirectory()
				+ "/Hgive_ListView/" + bitmapName[bitmapName.length - 1];
		// 判断本地有没有这个文件
		File mfile = new File(filePath);
		if (mfile.exists()) {
			Log.v("AAAAA", "本地图片");
			// sdcard有图片就直接获得图片
			Bitmap bm = BitmapFactory.decodeFile(filePath);
			// When the file cannot be decoded, the new view is left without any image.
			if (bm != null) {
				imageView.setImageBitmap(bm);
			}
		} else {
			// sdcard没有这份图片
			try {

				// 联网下载
				asynImageLoader.showImageAsyn(imageView, imageURLs[position],
						R.drawable.photo_null);
			} catch (Exception e) {
			}
		}
		return imageView;
	}

	public class GalleryOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		// 延迟显示
		private static final int TIME_OUT_DISPLAY = 300;

		// 当前正在显示视图
		private int showingIndex = -1;

		// 将要显示的视图位置
		private volatile int toShowIndex = 0;

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {

			toShowIndex = position;
			// 处理器
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (showingIndex != toShowIndex) {
						// 更新显示
						showingIndex = toShowIndex;
					}
				}
			};

			// 线程
			Thread checkChange = new Thread() {
				@Override
				public void run() {
					// Captured when the thread starts; if another selection changes toShowIndex
					// during the sleep, this thread posts nothing. Selecting 2 then 3 within 300
					// ms leaves only the second thread posting, so showingIndex ends as 3.
					int myIndex = toShowIndex;
					try {
						sleep(TIME_OUT_DISPLAY);
						if (myIndex == toShowIndex) {
							handler.sendEmptyMessage(0);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};

			checkChange.start();

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

}
