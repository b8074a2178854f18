package com.renvenia.renrentong.http.response;

import java.io.Serializable;

/**
 * A moment attachment's file: its url, the cover image of a video and the original file name.
 */
public class AttachmentBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String attachment_src;
	private String attachment_src_image;
	private String ori_name;

	public String getAttachment_src() {
		return attachment_src;
	}

	public void setAttachment_src(String attachment_src) {
		this.attachment_src = attachment_src;
	}

	public String getAttachment_src_image() {
		return attachment_src_image;
	}

	public String getOri_name() {
		return ori_name;
	}
}
