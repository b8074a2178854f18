/*
 * Models one moment in a feed: author fields, text and time, like and reply counts, tag state,
 * group flags, and nested lists of replies, likes, mentions, group mentions and attachments.
 * Setters exist only for the values the client changes on an existing object, namely the like
 * count and state, the tag fields, group_confirm, the likes list and flag, so a shown item can be
 * updated in place.
 */
package com.renvenia.renrentong.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A moment of a class or user circle. flag is kept on the client only (tag panel open or shut).
 */
public class ClassTagBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private int uid;
	private String identify;
	private String truename;
	private String headImage;
	private String content;
	/**
	 * Held as an int, so it can store values only up to 2147483647; a millisecond timestamp would
	 * not fit.
	 */
	private int create_at;
	/**
	 * likeCount is stored separately from likes, so changing one never changes the other or the
	 * size of the list.
	 */
	private int likeCount;
	private int reply_total;
	private int isLike;
	private int is_group;
	private int isHeaderTeacher;
	private String tag;
	private int tag_id;
	/**
	 * is_edited_tag and group_confirm are Strings while the other flags are ints, so compare these
	 * two as text.
	 */
	private String is_edited_tag;
	/**
	 * edit_tag_at and edit_tag_uid have setters but no getters; nothing in this class reads them
	 * back after they are set.
	 */
	private int edit_tag_at;
	private int edit_tag_uid;
	private String group_confirm;
	private String class_id;
	private int is_friends;
	private ArrayList<ClassRepliesBean> replies;
	private ArrayList<ClassLisksBean> likes;
	private ArrayList<ClassAtsBean> ats;
	/**
	 * groupAts is kept apart from ats, and this class never merges the two lists.
	 */
	private ArrayList<ClassAtsBean> groupAts;
	private ArrayList<ClassAttachBean> attachments;
	/**
	 * Defaults to 0 until the client sets it, so a freshly filled moment always starts with flag
	 * 0.
	 */
	private int flag;

	public int getId() {
		return id;
	}

	public int getUid() {
		return uid;
	}

	public String getIdentify() {
		return identify;
	}

	public String getTruename() {
		return truename;
	}

	public String getHeadImage() {
		return headImage;
	}

	public String getContent() {
		return content;
	}

	public int getCreate_at() {
		return create_at;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getReply_total() {
		return reply_total;
	}

	public int getIsLike() {
		return isLike;
	}

	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}

	public int getIs_group() {
		return is_group;
	}

	public int getIsHeaderTeacher() {
		return isHeaderTeacher;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getTag_id() {
		return tag_id;
	}

	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

	public String getIs_edited_tag() {
		return is_edited_tag;
	}

	public void setIs_edited_tag(String is_edited_tag) {
		this.is_edited_tag = is_edited_tag;
	}

	public void setEdit_tag_at(int edit_tag_at) {
		this.edit_tag_at = edit_tag_at;
	}

	public void setEdit_tag_uid(int edit_tag_uid) {
		this.edit_tag_uid = edit_tag_uid;
	}

	public String getGroup_confirm() {
		return group_confirm;
	}

	public void setGroup_confirm(String group_confirm) {
		this.group_confirm = group_confirm;
	}

	public String getClass_id() {
		return class_id;
	}

	public int getIs_friends() {
		return is_friends;
	}

	public ArrayList<ClassRepliesBean> getReplies() {
		return replies;
	}

	public ArrayList<ClassLisksBean> getLikes() {
		return likes;
	}

	public void setLikes(ArrayList<ClassLisksBean> likes) {
		this.likes = likes;
	}

	public ArrayList<ClassAtsBean> getAts() {
		return ats;
	}

	public ArrayList<ClassAtsBean> getGroupAts() {
		return groupAts;
	}

	public ArrayList<ClassAttachBean> getAttachments() {
		return attachments;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
