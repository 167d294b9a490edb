/*
 * Fetches a URL's body as text for the JSON parsers. It copies the response into memory in
 * 4096-byte chunks and decodes it once at the end.
 */
package pts.wdzc.namespace_1821.control;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 从网络获取数据
 * */
public class GetDateFromHttp {

	/**
	 * GETs the URL and returns the body as UTF-8 text. A failed connection or an error status
	 * throws IOException.
	 */
	public String obtainData(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// Decoding only after all bytes are read keeps a multibyte character intact when it is
			// split across two chunks.
			return out.toString("UTF-8");
		} finally {
			// Runs even when reading throws, so the connection is always released.
			connection.disconnect();
		}
	}

}
