/*
 * Collects everything needed to publish a moment: the author, the target class or circle, a group
 * flag, mentioned users, a tag, a term, the text and the attachments. Each setter stores its value
 * as given, so unset ints stay 0 and unset Strings stay null.
 */
package com.renvenia.renrentong.http.request;

import com.renvenia.renrentong.http.BaseRequest;

/**
 * 发布动态请求参数
 */
public class TrendUpBean extends BaseRequest {

	private int uid;
	private int class_id;
	private int circle_id;
	private int is_group;
	/**
	 * All mentioned user ids travel in one String rather than a list, so any joining of ids is
	 * done before this setter is called.
	 */
	private String at_uids;
	private int tagId;
	private String tag;
	private String term;
	private String content;
	/**
	 * Image and video attachments are passed as Strings, so this bean never reads file contents
	 * itself.
	 */
	private String attachment_image;
	private String attachment_video;
	private String attachment_video_path;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}

	public void setCircle_id(int circle_id) {
		this.circle_id = circle_id;
	}

	public void setIs_group(int is_group) {
		this.is_group = is_group;
	}

	public void setAt_uids(String at_uids) {
		this.at_uids = at_uids;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAttachment_image(String attachment_image) {
		this.attachment_image = attachment_image;
	}

	public void setAttachment_video(String attachment_video) {
		this.attachment_video = attachment_video;
	}

	public void setAttachment_video_path(String attachment_video_path) {
		this.attachment_video_path = attachment_video_path;
	}
}
