/*
 * Shows a placeholder on an ImageView at once. A new thread then downloads the URL into
 * Hgive_ListView on external storage, naming the file after the URL's last path segment. It
 * decodes the saved file and posts the bitmap back to the view on the main thread.
 * ContentPageAdapter checks this same file before calling here.
 */
package pts.wdzc.namespace_1821.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/*
 * 异步下载图片，保存到sdcard的Hgive_ListView目录（列表先从这里找），再显示
 * */
public class AsynImageLoader {

	/**
	 * Bound to the main looper so setImageBitmap always runs on the UI thread, never on the
	 * download thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public void showImageAsyn(final ImageView imageView, final String url,
			int defaultResId) {
		// Set synchronously, so the caller sees the placeholder before the thread starts.
		imageView.setImageResource(defaultResId);
		new Thread() {
			@Override
			public void run() {
				String[] bitmapName = url.split("/");
				File dir = new File(Environment.getExternalStorageDirectory(),
						"Hgive_ListView");
				File file = new File(dir, bitmapName[bitmapName.length - 1]);
				try (InputStream in = new URL(url).openStream()) {
					// The folder is created on every download; mkdirs does nothing when it already
					// exists.
					dir.mkdirs();
					// REPLACE_EXISTING lets a repeat download overwrite an old or broken file
					// instead of failing.
					Files.copy(in, file.toPath(),
							StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException e) {
					// 下载失败，保留默认图片
					return;
				}
				final Bitmap bm = BitmapFactory.decodeFile(file.getPath());
				// A body that is not an image decodes to null, and the placeholder stays.
				if (bm != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bm);
						}
					});
				}
			}
		}.start();
	}

}
