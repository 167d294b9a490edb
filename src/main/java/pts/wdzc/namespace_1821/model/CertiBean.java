package pts.wdzc.namespace_1821.model;

public class CertiBean {

	/**
	 * Static, so every CertiBean shares one certification value; there is no per-instance copy.
	 */
	private static String certification = null;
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

	public static String getCertification() {
		return certification;
	}

	/**
	 * This instance setter writes the shared static field, so the last call on any instance wins.
	 */
	public void setCertification(String certification) {
		CertiBean.certification = certification;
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
