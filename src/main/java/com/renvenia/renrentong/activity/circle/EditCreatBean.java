/*
 * Carries the parameters of a create-circle or edit-circle request as private fields. Each field
 * is written through its own setter and never read inside the class.
 */
package com.renvenia.renrentong.activity.circle;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 创建、修改圈子请求参数
 */
public class EditCreatBean extends BaseRequest {

	/**
	 * An int field stays 0 and a String field stays null until its setter runs.
	 */
	private int found_uid;
	private String name;
	private String intro;
	private String memberUids;
	private int classId;
	private int circleId;

	public void setFound_uid(int found_uid) {
		this.found_uid = found_uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setMemberUids(String memberUids) {
		this.memberUids = memberUids;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}
}
