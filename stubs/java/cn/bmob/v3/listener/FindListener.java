// Stand-in for the Bmob Android SDK (a cloud backend; not served by any registry):
// the answer to BmobQuery.findObjects: the rows found, or an error code and message.
package cn.bmob.v3.listener;

import java.util.List;

public abstract class FindListener<T> {

	public abstract void onSuccess(List<T> list);

	public abstract void onError(int code, String msg);
}
