/*
 * Plain mutable holder for one record: a certification string, an integer id, a web app name and
 * two record strings, each read and written only through its getter and setter.
 */
package pts.wdzc.namespace_1821.model;

public class CertiBean {

	/**
	 * The string fields start as null and stay null until their setter runs; id starts at 0.
	 */
	private String certification = null;
	private int id;
	private String webappname = null;
	private String recordpeople = null;
	private String recordof = null;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWebappname() {
		return webappname;
	}

	public void setWebappname(String webappname) {
		this.webappname = webappname;
	}

	public String getCertification() {
		return certification;
	}

	public void setCertification(String certification) {
		this.certification = certification;
	}

	public String getRecordpeople() {
		return recordpeople;
	}

	public void setRecordpeople(String recordpeople) {
		this.recordpeople = recordpeople;
	}

	public String getRecordof() {
		return recordof;
	}

	public void setRecordof(String recordof) {
		this.recordof = recordof;
	}

}
