/*
 * Launches the app's features from a tapped App entry or a raw id. checkApp picks one of four
 * routes, tried in order: an installed package, the lock screen when a "lock_<id>" preference is
 * set, an in-app web page for a URL, or a screen inside this package. startActivity maps a numeric
 * id, then a codeApp string, to an activity class name, attaching an OAMoudel parcelable for the
 * tab-style OA screens. Each route starts activities through the single Activity given to the
 * constructor, so an instance is bound to that screen.
 */
package com.dk.mp.core.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dk.mp.core.activity.HttpWebActivity;
import com.dk.mp.core.entity.OAMoudel;
import com.dk.mp.core.locus.LockActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

/**
 * 应用跳转统一调度工具类
 *
 */
public class AppUtil {
    
    /**
     * Every Intent is built against this Activity, and every launch goes through its
     * startActivity, so it must stay a live Activity while this object is in use.
     */
    private Activity context;
    
    public AppUtil(Activity context) {
        this.context = context;
    }
    
    /**
     * 根据应用id 执行跳转
     * @param id  应用id
     */
    public void startActivity(String id,String codeApp,String codeName) {
        // Only the id is logged, not codeApp or codeName, so the log alone does not show which
        // codeApp branch was taken.
        Logger.info( "跳转id====="+id);
        try {
            // The target is set by class name only, so Android resolves it when the activity is
            // started. A class that is not in the installed package throws at the launch line, and
            // the catch below handles it.
            Intent intent = new Intent();
            // Constants are compared with id.equals-style calls on the literal, so a null id or
            // codeApp falls through every test without throwing. All numeric id checks run before
            // any codeApp check, so a matching id wins even when codeApp is also set.
            if("60000".equals(id)) {
                // 学校地图
                intent.setClassName(context, "com.dk.mp.apps.map.SchoolMapActivity");
            } else if("1500000".equals(id)) {
                // 工资查询
                intent.setClassName(context, "com.dk.mp.apps.querysalary.SalaryActivity");
            } else if("200000".equals(id)) {
                // 校园风景
                
                intent.setClassName(context, "com.dk.mp.apps.schoolscenery.ui.SchSceneryTypeActivity");
            } else if("3600000".equals(id)) {
                // 课程统计
                intent.setClassName(context, "com.dk.mp.apps.coursestats.CoursestatsTabActivity");
            } else if("2400000".equals(id)) {
                intent.setClassName(context, "com.dk.mp.apps.examapply.ExamListActivity");
            } else if("3000000".equals(id)) {
                // 执行预算查询
                intent.setClassName(context, "com.dk.mp.apps.executebudget.ExecutebudgetMainActivity");
            } else if("1800000".equals(id)) {
                // 考试安排查询
                intent.setClassName(context, "com.dk.mp.apps.exam.ExamActivity");
            } else if("2000000".equals(id)) {
                // 教学信息
                intent.setClassName(context, "com.dk.mp.apps.teachinfo.TeachInfoActivity");
            } else if("3100000".equals(id)) {
                // 联系人
                intent.setClassName(context, "com.dk.mp.apps.contacts.ContactsTabActivity");
            } else if("3400000".equals(id)) {
                // 就业信息
                intent.setClassName(context, "com.dk.mp.apps.employment.EmploymentActivity");
            } else if("3800000".equals(id)) {
                // 班级黄页
                intent.setClassName(context, "com.dk.mp.apps.classyellowpage.ClassYellowpageActivity");
            } else if("800000".equals(id)) {
                intent.setClassName(context, "com.dk.mp.apps.leaveschstats.LevaeStatsActivity");
            } else if("700000".equals(id)) {
                // 校外请假
                intent.setClassName(context, "com.dk.mp.apps.leavesch.LeaveSchActivity");
            } else if("3700000".equals(id)) {
                // 我的图书
                intent.setClassName(context, "com.dk.mp.apps.library.ui.LibraryActivity");
            } else if("3300000".equals(id)) {
                // 缴费统计
                intent.setClassName(context, "com.dk.mp.apps.paymentcount.PaymentCountActivity");
            } else if("3200000".equals(id)) {
                // 缴费情况
                intent.setClassName(context, "com.dk.mp.apps.paymentdetail.PaymentDetailMainActivity");
            } else if("1700000".equals(id)) {
                // 课程评价
                intent.setClassName(context, "com.dk.mp.apps.queryevalteacher.ValTeacherActivity");
            } else if("500000".equals(id)) {
                // 迎新统计
                intent.setClassName(context, "com.dk.mp.apps.welstats.WelcomeStatsActivity");
            } else if("600000".equals(id)) {
                // 迎新
                
                intent.setClassName(context, "com.dk.mp.apps.welstudent.ui.WelStuActivity");
            } else if("2100000".equals(id)) {
                // 辅助教学
                intent.setClassName(context, "com.dk.mp.apps.auxiliaryteach.AuxiliaryTeachActivity");
            } else if("2200000".equals(id)) {
                // 在线选课
                intent.setClassName(context, "com.dk.mp.apps.coursechoose.CoursechooseTabActivity");
            } else if("3500000".equals(id)) {
                // 校车路线
                intent.setClassName(context, "com.dk.mp.apps.bus.BusLinesActivity");
            } else if("400000".equals(id)) {
                // 成绩查询
                CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(context); 
                intent.setClassName(context, "com.dk.mp.apps.queryscore.ui.ScoreMainActivity");
            } else if("1100000".equals(id)) {
                // 学校简介
                intent.setClassName(context, "com.dk.mp.apps.schiofo.SchIntroTabActivity");
            } else if("900000".equals(id)) {
                // 黄页
                intent.setClassName(context, "com.dk.mp.apps.yellowpage.YellowPageActivity");
            } else if("100000".equals(id)) {
                // 新闻
                intent.setClassName(context, "com.dk.mp.apps.news.NewsTabActivity");
            } else if("1200000".equals(id)) {
                // 通知公告
                intent.setClassName(context, "com.dk.mp.apps.notice.NoticeListActivity");
            } else if("1600000".equals(id)) {
                // 课程表
                intent.setClassName(context, "com.dk.mp.apps.kcb.KcbActivity");
            } else if("1300000".equals(id)) {
                // 校园卡
                intent.setClassName(context, "com.dk.mp.apps.schoolcard.ui.CardActivity");
            } else if("1900000".equals(id)) {
                // 我的监考
                intent.setClassName(context, "com.dk.mp.apps.invigilate.InvigilateActivity");
            } else if("666666".equals(id)) {
                // 在线教务
                intent.setClassName(context, "com.dk.mp.apps.teacher.TeacherActivity");
            } else if("888888".equals(id)) {
                // 失物招领
                intent.setClassName(context, "com.dk.mp.apps.lose.activity.MainActivity");
            } else if("65357".equals(id)) {
                // 学生综合信息
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // No other branch sets FLAG_ACTIVITY_NEW_TASK, so only this screen is launched
                // with it.
                intent.setClassName(context, "com.dk.mp.apps.student.StudentActivity");
            } else if("3900000".equals(id)) {
                // EAS
                intent.setClassName(context, "com.dk.mp.apps.oa.activity.MainActivity");
            } else if("4000000".equals(id)) {
                // 课表查询
                intent.setClassName(context, "com.dk.mp.apps.schedule.activity.ScheduleMain");
            } else if("909090".equals(id)) {
                // 跳蚤市场
                intent.setClassName(context, "com.dk.edu.fleamarket.ui.MainActivity");
            } else if("2323000".equals(id)) {
                // 财务收支查询
                intent.setClassName(context, "com.dk.mp.apps.financial.FinancialActivity");
            } else if("2321000".equals(id)) {
                intent.setClassName(context, "com.dk.mp.apps.searchfinancial.SearchFinancialActivity");
            } else if("2322000".equals(id)) {
                // 教学评估
                intent.setClassName(context, "com.dk.mp.apps.evaluate.EvaluateActivity");
            } else if("510000".equals(id)) {
                //日历
                intent.setClassName(context, "com.dk.mp.apps.rili.activity.RiliActivity");
            } else if("OA_SW".equals(codeApp)) {//收文管理
            	// From here the branches match on codeApp instead of id. Each OA branch opens the
            	// same OATabActivity and differs only in the OAMoudel it attaches: codeName as the
            	// first argument, a module code as the second, and the fixed string "db,yb" as the
            	// third.
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_SW", "db,yb");
            	// The parcelable is filed under the key "oaMoudel", so whatever reads it must use
            	// exactly that key.
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("OA_RECEPTION_APPLICATION".equals(codeApp)) {//接待申请管理
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_RECEPTION_APPLICATION", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("OA_LXHTQS".equals(codeApp)) {//立项合同签字管理
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	// The module code passed on does not always equal codeApp. Here OA_LXHTQS becomes
            	// OA_HTSP, and later branches map OA_QSBG_CY, OA_SW_CY, OA_MEETING_APPLICATION,
            	// OA_SIGNET_APPLICATION and jcsh to other codes. Edit the second argument, not the
            	// tested string, to change what the tab screen receives.
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_HTSP", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("OA_QSBG_CY".equals(codeApp)) {//签收报告
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_QSBGCY", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("OA_SW_CY".equals(codeApp)) {
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_LWCY", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("OA_FW_CY".equals(codeApp)) {//发文报告
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_FWCY", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("OA_MEETING_APPLICATION".equals(codeApp)) {//会场管理
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_HCGL", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			}  else if("OA_FW".equals(codeApp)) {//发文管理
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_FW", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("OA_SIGNET_APPLICATION".equals(codeApp)) {//印鉴使用申请
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_YYGL", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("OA_QSBG".equals(codeApp)) {//签收报告
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_QSBG", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("ao_information".equals(codeApp)) {//综合信息
            	// This opens the same notice list activity as id 1200000, but reached by codeApp.
            	intent.setClassName(context, "com.dk.mp.apps.notice.NoticeListActivity");
			} else if("OA_ZXDB".equals(codeApp)) {
            	// Unlike the tab branches, this one attaches no OAMoudel extra.
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.AllListActivity");
			} else if("jcsh".equals(codeApp)) {//进餐审核
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.OATabActivity");
            	Bundle mBundle = new Bundle();
            	OAMoudel oaMoudel = new OAMoudel(codeName, "OA_JCGL", "db,yb");
            	mBundle.putParcelable("oaMoudel", oaMoudel);
            	intent.putExtras(mBundle);
			} else if("jcsq".equals(codeApp)) {//进餐申请
            	// Unlike jcsh, which opens the tab screen with OA_JCGL, this opens a separate list
            	// activity with no extras.
            	intent.setClassName(context, "com.dk.mp.apps.oanew.activity.RepastApplyListActivity");
			}
            // When neither id nor codeApp matched, the intent still has no component here. It is
            // passed on as is, and anything thrown is caught below.
            context.startActivity(intent);
        } 
        catch (Exception e) {
            // Failures, including a target class that cannot be found, are only printed, so the
            // caller gets no signal that nothing opened.
            e.printStackTrace();
        }
    }
    
    /**
     * 检查应用是否需要由二级密码验证
     * 
     * @param app
     */
    public void checkApp(App app) {
        // Order of checks: a package name wins over everything, then the lock preference, then a
        // URL, and only then the id and codeApp lookup.
        try {
            if(StringUtils.isNotEmpty(app.getPackageName())) {
                // An entry with a non-empty package name is handed to ApkManager, and its lock
                // setting and URL are never consulted.
                ApkManager.startApkActivity(context, app.getPackageName());
            } 
            else {
                CoreSharedPreferencesHelper shared = new CoreSharedPreferencesHelper(context);
                // The lock flag is stored per app id, for example id 400000 reads the key
                // "lock_400000".
                String needLock = shared.getValue("lock_" + app.getId());
                // A missing key (null) or exactly "false" means no lock. Any other stored string,
                // such as "true", sends the user to LockActivity first.
                if(needLock != null && !"false".equals(needLock)) {
                    // The lock screen gets the url, name, id and codeApp that checkApp would
                    // otherwise use. The name travels under the key "title".
                    Intent intent = new Intent(context, LockActivity.class);
                    // The action string is passed exactly as spelled, "vertify", so anything
                    // comparing against it must use the same spelling.
                    intent.putExtra("action", "vertify");
                    intent.putExtra("url", app.getUrl());
                    intent.putExtra("title", app.getName());
                    intent.putExtra("id", app.getId());
                    intent.putExtra("codeApp", app.getCodeApp());
                    context.startActivity(intent);
                } else {
                    // A non-empty URL takes precedence over the id, so an entry carrying both
                    // opens as a web page.
                    if(StringUtils.isNotEmpty(app.getUrl())) {
                        startUrlActivity(app.getUrl(), app.getName());
                    } 
                    else {
                        // The app name is passed as codeName, which the OA branches put into
                        // OAMoudel.
                        startActivity(app.getId(),app.getCodeApp(),app.getName());
                    }
                }
            }
        } 
        catch (Exception e) {
            // Exceptions from any route, including a null App or a failed launch, are printed and
            // swallowed here.
            e.printStackTrace();
        }
    }
    
    /**
     * 用浏览器打开URL
     * 
     * @param url
     * @param actionBarTitle
     */
    public void startUrlActivity(String url,String actionBarTitle) {
        // 其他链接
        Intent intent = new Intent(context, HttpWebActivity.class);
        // The title is set before the check below, and that check calls equals on it, so a null
        // title throws here with no local catch. Through checkApp, that exception is caught there.
        intent.putExtra("title", actionBarTitle);
        // Only these three exact titles get the user id appended. Matching is by the displayed
        // name, so renaming an entry drops the parameter.
        if(actionBarTitle.equals("食堂评价") || actionBarTitle.equals("菜谱评价") || actionBarTitle.equals("报修申请")) {
            CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(context);
            // "&uid=" is appended without checking for an existing query, so the URL is expected
            // to already contain "?". For example, a URL ending in ?a=1 becomes ?a=1&uid= followed
            // by the logged-in uid.
            url = url+"&uid=" + helper.getLoginMsg().getUid();
        }
        // The URL is stored after any change, so the web page receives the version with the uid.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    
}
