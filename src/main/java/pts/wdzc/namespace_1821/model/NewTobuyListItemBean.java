/*
 * Holds one purchase-request row: id, title, contact name and phone. ParseDate fills it, with
 * empty strings for missing fields.
 */
package pts.wdzc.namespace_1821.model;

public class NewTobuyListItemBean {

	private int id;
	private String title;
	private String contact;
	private String tel;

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

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

}
