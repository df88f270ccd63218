/*
 * Fetches the exam list from the apps/examRest/getMyExamList endpoint and converts it into
 * ExamInfos groups. Each group holds a time string and its ExamInfo entries, and each exam is
 * marked with whether a local alarm already exists for it.
 */
package com.dk.mp.apps.exam.http;

import android.content.Context;

import com.dk.mp.apps.exam.entity.ExamInfo;
import com.dk.mp.apps.exam.entity.ExamInfos;
import com.dk.mp.core.activity.alerm.AlermDBHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamHttpUtil {
	
	/**
	 * 获取考试列表
	 */
	public static List<ExamInfos> listExams(Context context) {
		// Callers always get a non-null list, empty when the response is null or anything fails.
		List<ExamInfos> examInfos = new  ArrayList<ExamInfos>();
		try{
			// The expected shape is a "data" array of groups, each with "time" and an "infos"
			// array of exam objects. A missing key throws a JSONException and lands in the catch.
			JSONObject json = HttpClientUtil.getJsonByGet(context,"apps/examRest/getMyExamList");
			if(json!=null){
				JSONArray jsa = json.getJSONArray("data");
				for(int i=0;i<jsa.length();i++){
					JSONObject jso = jsa.getJSONObject(i);
					ExamInfos e = new ExamInfos();
					e.setTime(jso.getString("time"));
					Logger.info(jso.getString("time"));
					JSONArray ja = jso.getJSONArray("infos");
					List<ExamInfo> exams = new ArrayList<ExamInfo>();
					for(int j=0;j<ja.length();j++){
						JSONObject jo = ja.getJSONObject(j);
						ExamInfo exam = new ExamInfo();
						exam.setCourseId(jo.getString("courseId"));
						exam.setArea(jo.getString("area"));
						exam.setClickAble(jo.getString("clickAble"));
						exam.setCourseName(jo.getString("courseName"));
						exam.setPlace(jo.getString("place"));
						exam.setSemester(jo.getString("semester"));
						exam.setTeacher(jo.getString("teacher"));
						exam.setTime(jo.getString("time"));
						AlermDBHelper helper = new AlermDBHelper(context);
						// The alarm lookup key is "examActivity_" plus the course id, e.g. course
						// "C01" checks "examActivity_C01".
						exam.setAlerm(helper.checkAlermExit("examActivity_" + jo.getString("courseId")));
						exams.add(exam);
					}
					e.setInfos(exams);
					examInfos.add(e);
				}
			}else{
				examInfos = new  ArrayList<ExamInfos>();
			}
		}catch(Exception e){
			e.printStackTrace();
			// Groups parsed before the failure are discarded, not returned partially.
			examInfos = new  ArrayList<ExamInfos>();
		}
		return examInfos;
	}
}
