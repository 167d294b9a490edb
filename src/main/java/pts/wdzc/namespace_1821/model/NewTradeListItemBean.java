/*
 * Holds one supply row: id, title, digest, price and thumbnail URL. ContentPageAdapter shows the
 * texts and uses the thumbnail URL both to download and to name the cached file.
 */
package pts.wdzc.namespace_1821.model;

public class NewTradeListItemBean {

	private int id;
	private String title;
	private String digest;
	/**
	 * Kept as text and shown as given, e.g. "4500.00".
	 */
	private String price;
	private String thumbnail;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
