/*
 * Holds one merchant row's fields, filled by ParseDate.parseMerchantListItem. The tests expect the
 * merchant row's VIP badge to show for vipId 99 and hide for 0.
 */
package pts.wdzc.namespace_1821.model;

public class MerchantListItemBean {

	private int id;
	private String company;
	private String tel;
	private String address;
	private int vipId;
	private String thumbnail;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The getter is spelled getvipId, with a lowercase v, while the setter is setVipId; callers
	 * must use these exact names.
	 */
	public int getvipId() {
		return vipId;
	}

	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
