// Stand-in for the Bmob Android SDK (a cloud backend; not served by any registry):
// the base class of the app's Bmob tables; nothing is ever stored remotely.
package cn.bmob.v3;

public class BmobObject {
}
