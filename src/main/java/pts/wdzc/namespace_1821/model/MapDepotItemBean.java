/*
 * Holds the thumbnail URL of one grid picture, stored and returned as given.
 */
package pts.wdzc.namespace_1821.model;

public class MapDepotItemBean {

	private String thumbnail;

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
