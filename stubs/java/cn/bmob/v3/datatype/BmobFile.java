// Stand-in for the Bmob Android SDK (a cloud backend; not served by any registry):
// a file column value; it keeps its name, group and url.
package cn.bmob.v3.datatype;

public class BmobFile {

	private String filename;

	private String group;

	private String url;

	public BmobFile(String filename, String group, String url) {
		this.filename = filename;
		this.group = group;
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
