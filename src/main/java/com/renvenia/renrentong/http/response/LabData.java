package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * 展示 标签数据实体
 *
 */
public class LabData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set, and nothing ties it to tag_id.
	 */
	private String tag;

	// 标签id
	private int tag_id;

	// 对 标签 编辑的uid
	private int edit_tag_uid;
	// 对 标签 编辑时间，时间戳
	private int edit_tag_at;
	// 是否被编辑，0-未经编辑，1-编辑
	private int is_edited_tag;

	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return the tag_id
	 */
	public int getTag_id() {
		return tag_id;
	}

	/**
	 * @param tag_id the tag_id to set
	 */
	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

	/**
	 * @return the edit_tag_uid
	 */
	public int getEdit_tag_uid() {
		return edit_tag_uid;
	}

	/**
	 * @param edit_tag_uid the edit_tag_uid to set
	 */
	public void setEdit_tag_uid(int edit_tag_uid) {
		this.edit_tag_uid = edit_tag_uid;
	}

	/**
	 * @return the edit_tag_at
	 */
	public int getEdit_tag_at() {
		return edit_tag_at;
	}

	/**
	 * @param edit_tag_at the edit_tag_at to set
	 */
	public void setEdit_tag_at(int edit_tag_at) {
		// The value is stored as given; millisecond timestamps exceed the int limit of 2147483647,
		// so only second-based values fit.
		this.edit_tag_at = edit_tag_at;
	}

	/**
	 * @return the is_edited_tag
	 */
	public int getIs_edited_tag() {
		return is_edited_tag;
	}

	/**
	 * @param is_edited_tag the is_edited_tag to set
	 */
	public void setIs_edited_tag(int is_edited_tag) {
		// Any int is accepted, though only 0 and 1 are described.
		this.is_edited_tag = is_edited_tag;
	}


}
